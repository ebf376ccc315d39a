/*
 * Hosts a test screen for the user API and hands its actions to UserApiTestViewModel, which is
 * bound to the layout in onCreate. initView prefills and wires the edit texts and buttons. Rx
 * text-change and focus-change subscriptions clear the matching error fields. Each Disposable is
 * registered with DisposedManager under the activity's localClassName, so onDestroy can release
 * them all by that same key. The buttons call the view model's login, logout and availability
 * checks.
 */
package cn.zaltador.main.test

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivityTestUserapiBinding
import cn.galrera.android.project.base.ui.base.BaseActivity
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges

class UserApiTestActivity : BaseActivity() {
    lateinit var binding : ActivityTestUserapiBinding
    lateinit var viewModel : UserApiTestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is built before the binding so that binding.viewModel can be assigned as
        // soon as the layout is inflated.
        viewModel = UserApiTestViewModel(activity as UserApiTestActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_test_userapi)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription that initView registered; the key must stay identical to the
        // one used there.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        binding.etPhone.setText("13000000000")
        // Moves the cursor to the end of the prefilled text.
        binding.etPhone.setSelection(binding.etPhone.text!!.length)
        // Clears the phone error only once text is present, so deleting everything keeps an
        // existing error.
        binding.etPhone.textChanges().subscribe {
            if (it.isNotEmpty()){
                viewModel.fieldPhoneError.set("")
            }
        }.also {
            DisposedManager.addDisposed(activity.localClassName,it)
        }
        // Losing focus clears the phone error even when the field is still empty.
        binding.etPhone.focusChanges().subscribe {
            if (!it) viewModel.fieldPhoneError.set("")
        }.also {
            DisposedManager.addDisposed(activity.localClassName, it)
        }
        binding.etPassword.textChanges().subscribe {
            if (it.isNotEmpty()){
                viewModel.fieldPasswordError.set("")
            }
        }.also {
            DisposedManager.addDisposed(activity.localClassName,it)
        }
        binding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.fieldPasswordError.set("")
        }
        binding.btnLogin.setOnClickListener {
            viewModel.login()
        }
        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }
        // Unlike the phone and password fields, any change here, including clearing the field,
        // resets the error.
        binding.etCheckPhone.textChanges().subscribe {
            viewModel.fieldCheckPhoneError.set("")
        }.also {
            DisposedManager.addDisposed(activity.localClassName,it)
        }
        binding.btnCheckPhone.setOnClickListener {
            viewModel.checkPhoneNumAvaliable()
        }
        binding.etCheckUserName.textChanges().subscribe {
            viewModel.fieldCheckUserNameError.set("")
        }.also {
            DisposedManager.addDisposed(activity.localClassName,it)
        }
        binding.btnCheckUserName.setOnClickListener {
            viewModel.checkUserNameAvaliable()
        }
    }
}
