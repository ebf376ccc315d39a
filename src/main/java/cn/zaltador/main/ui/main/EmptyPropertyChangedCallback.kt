/*
 * A property change callback that ignores every change it is told about.
 */
package cn.zaltador.main.ui.main

import androidx.databinding.Observable

class EmptyPropertyChangedCallback : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }
}
