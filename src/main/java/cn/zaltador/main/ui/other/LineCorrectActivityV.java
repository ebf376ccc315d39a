/*
 * View contract: login callbacks plus refilling the form from a correction.
 */
package cn.zaltador.main.ui.other;

import cn.zaltador.main.bean.LineCorrection;
import cn.zaltador.main.ui.base.LoginV;

public interface LineCorrectActivityV extends LoginV {
    void initLineDetail(LineCorrection lineDetail);
}
