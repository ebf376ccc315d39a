/*
 * Test screen for a tinted vector icon and a click stream. initView loads the refresh vector,
 * wraps it and applies a color state list as its tint. It also stores a click subscription in
 * DisposedManager under the activity's localClassName, and onDestroy disposes that subscription.
 */
package cn.zaltador.main.test

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivityTestBinding
import cn.galrera.android.project.base.ui.base.BaseActivity
import com.jakewharton.rxbinding3.view.clicks

class TestActivity : BaseActivity() {

    lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_test)
    }

    override fun onDestroy() {
        super.onDestroy()
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        binding.btnTestTint.setImageDrawable(
            VectorDrawableCompat.create(
                resources,
                R.drawable.ic_refresh_12dp,
                null
            )?.let {
                DrawableCompat.wrap(it)?.also { dWrap ->
                    DrawableCompat.setTintList(
                        dWrap.mutate(),
                        AppCompatResources.getColorStateList(activity, R.color.click_icon_primary)
                    )
                }
            }
        )
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.vgClick.clicks().subscribe {
                showToast("msg")
            }
        )
    }
}
