/*
 * Inflates a data-binding layout into the given parent on construction, then hands the subclass
 * its setup step; subclasses supply the layout and setup and later read binding or root.
 */
package cn.zaltador.main.common.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class AbstractCustomView<T : ViewDataBinding>(
        val activity: Activity,
        val parent: ViewGroup,
        attachToParent: Boolean = true
) {
    val root: View
        get() = binding.root

    lateinit var binding: T
        protected set

    /**
     * initView runs inside this base constructor, so subclass property initializers have not run
     * yet when it is called.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        binding = DataBindingUtil.inflate<T>(activity.layoutInflater, getLayoutId(), parent, attachToParent)
        initView()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()
}
