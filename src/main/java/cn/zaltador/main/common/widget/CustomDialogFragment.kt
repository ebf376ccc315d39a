/*
 * Dialog fragment whose show and dismiss swallow an IllegalStateException instead of crashing.
 */
package cn.zaltador.main.common.widget

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class CustomDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing the fragment transaction after the host state is saved throws this, and the
        // dialog is then just not shown or not dismissed.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            //ignore
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            //ignore
        }
    }
}
