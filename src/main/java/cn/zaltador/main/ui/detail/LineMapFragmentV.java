/*
 * Empty view contract for the line map fragment beyond the base fragment callbacks.
 */
package cn.zaltador.main.ui.detail;

import cn.telrinex.libs.app.ui.BaseFragmentV;

public interface LineMapFragmentV extends BaseFragmentV {
}
