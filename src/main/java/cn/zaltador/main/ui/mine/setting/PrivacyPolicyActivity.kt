/*
 * Shows a privacy policy screen whose only behaviour is a tinted toolbar back icon that closes it.
 * Unlike the agreement screen, it has no view model or buttons, and onCreate only inflates the
 * binding that initView later uses.
 */
package cn.zaltador.main.ui.mine.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityPrivacyPolicyBinding
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.functions.Consumer

class PrivacyPolicyActivity : AppActivity() {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_privacy_policy)
    }

    override fun initView() {
        initToolbar()
        // This makes tvPermission go through measure and layout again once the toolbar is set up.
        binding.tvPermission.requestLayout()
    }

    fun initToolbar() {

        val navigation_drawable = binding.toolbar.navigationIcon
        // The back-click subscription is stored in DisposedManager under this activity's
        // localClassName.
        DisposedManager.addDisposed(activity.localClassName,binding.toolbar.navigationClicks().subscribe(object :
            Consumer<Unit> {
            override fun accept(t: Unit?) {
                finish()
            }
        }))
        // The tint is applied only when the layout gave the toolbar a navigation icon.
        if (navigation_drawable != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigation_drawable, R.color.default_icon_color)
        }
    }

}
