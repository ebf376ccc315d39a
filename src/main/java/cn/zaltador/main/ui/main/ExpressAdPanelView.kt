/*
 * A panel that inflates view_panel_express_ad under the tag "panel_express_ad" and reports itself
 * as not draggable. Its initView adds nothing beyond the base setup.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.view.ViewGroup
import cn.zaltador.main.R
import cn.zaltador.main.databinding.ViewPanelExpressAdBinding

class ExpressAdPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean)
    : BasePanelView<ViewPanelExpressAdBinding>(activity, parent, attachToParent) {
    override fun getTag(): String {
        return "panel_express_ad"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_panel_express_ad
    }

    override fun initView() {
        super.initView()

    }
    override fun isDraggable(): Boolean {
        return false
    }
}
