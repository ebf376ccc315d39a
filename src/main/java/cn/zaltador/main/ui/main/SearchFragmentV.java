/*
 * Callbacks the presenter uses to report the start, failure and success of loading the typed line
 * list.
 */
package cn.zaltador.main.ui.main;

import cn.zaltador.main.bean.TypedLine;
import cn.telrinex.libs.app.ui.BaseFragmentV;

import java.util.List;

public interface SearchFragmentV extends BaseFragmentV {
    void onStartGetAllLine();

    void onGetAllLineFailed();

    void onGetAllLineTypesSuccess(List<TypedLine> typedLineList);

}
