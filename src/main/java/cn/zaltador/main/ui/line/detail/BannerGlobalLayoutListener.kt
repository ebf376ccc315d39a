/*
 * Fits the line-detail layout around a banner view once the banner has been measured. The station
 * list gets bottom padding and the operate layout gets a bottom margin, both clearing the banner.
 * Both animators get ranges that match the new sizes, and the listener then detaches itself.
 */
package cn.zaltador.main.ui.line.detail

import android.view.View
import android.view.ViewTreeObserver

import cn.zaltador.main.common.widget.marginBottom
import cn.zaltador.main.common.widget.setMargin
import cn.galrera.android.project.base.common.UnitUtil

class BannerGlobalLayoutListener(private val view: View, private val lineDetailActivity: LineDetailActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes before the banner has a size are skipped, and the listener stays attached
        // until a real size appears.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            val height = view.height
            // With a 200px banner, the padding becomes 200px plus 60dp and the operate margin
            // becomes 200px plus 12dp.
            lineDetailActivity.binding.layoutLineStation.setPadding(
                lineDetailActivity.binding.layoutLineStation.paddingLeft,
                lineDetailActivity.binding.layoutLineStation.paddingTop,
                lineDetailActivity.binding.layoutLineStation.paddingRight,
                height + UnitUtil.dp2px(lineDetailActivity.activity, 60f)
            )
            lineDetailActivity.binding.layoutOperate.setMargin(
                bottom = height + UnitUtil.dp2px(lineDetailActivity.activity, 12f)
            )
            lineDetailActivity.animatorLayoutOperate.setIntValues(
                0,
                lineDetailActivity.binding.layoutOperate.height + lineDetailActivity.binding.layoutOperate.marginBottom
            )
            lineDetailActivity.animatorVgADContainer.setIntValues(0, height)
            // Removing the listener here stops the sizes from being applied again on later layout
            // passes.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }
}
