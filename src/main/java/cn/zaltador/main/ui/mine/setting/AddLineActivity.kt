/*
 * Builds a form screen for submitting a bus line: tapping fields opens pickers, the two
 * first-station inputs are mirrored into the view model's station lists, and the submit button
 * packs the form into one route string for AddLineViewModel.addLine. Each click and text stream is
 * subscribed in initView and registered with DisposedManager under this activity's localClassName.
 * The station lists round-trip through AddStationActivity with request code 10000, and
 * onActivityResult writes them back into both the lists and the inputs. Photos come from the view
 * model's TakePhotoUtil after a camera-permission check, and each returned path is passed to
 * uploadPhoto.
 */
package cn.zaltador.main.ui.mine.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAddLineBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.ChooseCommonDialog
import cn.zaltador.main.ui.ChooseTimeDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Screen for entering a new line, its stations, times, fare and photos.
 */
class AddLineActivity: AppActivity() {

    private lateinit var binding: ActivityAddLineBinding
    /**
     * Created in onCreate with this activity; click handlers read lineTypeData, goList and
     * backList from it.
     */
    private lateinit var viewModel: AddLineViewModel

    /**
     * Picker dialogs are built on first use and then reused, so their option lists are whatever
     * lineTypeData held at that first tap.
     */
    private var chooseLineDialog: ChooseCommonDialog? = null
    var chooseCompanyDialog: ChooseCommonDialog? = null
    var choosePriceDialog: ChooseCommonDialog? = null

    /**
     * One reusable time picker per field: outbound start/end and return start/end.
     */
    var goStartsDialog: ChooseTimeDialog? = null
    var goStarteDialog: ChooseTimeDialog? = null
    var backStartsDialog: ChooseTimeDialog? = null
    var backStarteDialog: ChooseTimeDialog? = null

    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_line)
        viewModel = AddLineViewModel(this)
        binding.viewModel = viewModel
        // RxPermissions is created here, before any click can reach checkCameraPermission and use
        // it.
        rxPermissions = RxPermissions(activity as AddLineActivity)
    }

    override fun initView() {
        initToolbar()

        // Every tap handler throttles with throttleFirst on the main thread, so only the first tap
        // in each 500 ms window runs and double taps don't open a dialog twice.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.addPhotoLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                checkCameraPermission()
            })

        // 点击显示更多
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.showMoreTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                binding.moreLayout.visibility = View.VISIBLE
                binding.showMoreTv.visibility = View.GONE
            })

        // 线路类型
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.chooseLineTypeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // The type, company and fare pickers share this pattern: if lineTypeData has not
                // been loaded, show a toast instead of a dialog.
                if (viewModel.lineTypeData!=null) {
                    if (chooseLineDialog == null) {
                        // The kind list from lineTypeData feeds this picker; a non-null
                        // selection's toString becomes the field text.
                        chooseLineDialog = ChooseCommonDialog(viewModel.lineTypeData!!.kind)
                        chooseLineDialog?.setDialogListener(object : ChooseCommonDialog.DialogListener {
                            override fun onItemClick(any: Any?) {
                                if (any!=null) {
                                    binding.chooseLineTypeTv.text = any.toString()
                                }
                            }

                            override fun onCancel() {}
                        })
                    }
                    chooseLineDialog?.show(supportFragmentManager, "line")
                } else {
                    showAppToast("数据不全，请退出重试")
                }

            })

        // 公交公司
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.chooseCompanyTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Tapping the company field also expands the hidden "more" section, the same as
                // the show-more link.
                binding.moreLayout.visibility = View.VISIBLE
                binding.showMoreTv.visibility = View.GONE
                if (viewModel.lineTypeData!=null) {
                    if (chooseCompanyDialog == null) {
                        chooseCompanyDialog = ChooseCommonDialog(viewModel.lineTypeData!!.gjgs)
                        chooseCompanyDialog?.setDialogListener(object : ChooseCommonDialog.DialogListener {
                            override fun onItemClick(any: Any?) {
                                if (any!=null) {
                                    binding.chooseCompanyTv.text = any.toString()
                                }
                            }

                            override fun onCancel() {}
                        })
                    }
                    chooseCompanyDialog?.show(supportFragmentManager, "company")
                } else {
                    showAppToast("数据不全，请退出重试")
                }
            })

        // 票价
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.choosePriceTc.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (viewModel.lineTypeData!=null) {
                    if (choosePriceDialog == null) {
                        choosePriceDialog = ChooseCommonDialog(viewModel.lineTypeData!!.piao)
                        choosePriceDialog?.setDialogListener(object : ChooseCommonDialog.DialogListener {
                            override fun onItemClick(any: Any?) {
                                if (any!=null) {
                                    binding.choosePriceTc.text = any.toString()
                                }
                            }

                            override fun onCancel() {}
                        })
                    }
                    choosePriceDialog?.show(supportFragmentManager, "price")
                } else {
                    showAppToast("数据不全，请退出重试")
                }
            })

        // 上行时间
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.goStartStartTimeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (goStartsDialog==null) {
                    goStartsDialog = ChooseTimeDialog()
                    goStartsDialog?.setDialogListener(object : ChooseTimeDialog.DialogListener {
                        override fun onItemClick(any: Any?) {
                            // A null selection sets the text to null, which clears the field.
                            binding.goStartStartTimeTv.text = any?.toString()
                        }

                        override fun onCancel() {}
                    })
                }
                // mPosition is set again before each show, 6 for both start-time pickers and 22
                // for both end-time pickers, so reopening a picker always starts from the same
                // position.
                goStartsDialog?.mPosition = 6
                goStartsDialog?.show(supportFragmentManager, "")
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.goStartEndTimeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (goStarteDialog==null) {
                    goStarteDialog = ChooseTimeDialog()
                    goStarteDialog?.setDialogListener(object : ChooseTimeDialog.DialogListener {
                        override fun onItemClick(any: Any?) {
                            binding.goStartEndTimeTv.text = any?.toString()
                        }

                        override fun onCancel() {}
                    })
                }
                goStarteDialog?.mPosition = 22
                goStarteDialog?.show(supportFragmentManager, "")
            })

        // 下行时间
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.backStartStartTimeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (backStartsDialog==null) {
                    backStartsDialog = ChooseTimeDialog()
                    backStartsDialog?.setDialogListener(object : ChooseTimeDialog.DialogListener {
                        override fun onItemClick(any: Any?) {
                            binding.backStartStartTimeTv.text = any?.toString()
                        }

                        override fun onCancel() {}
                    })
                }
                backStartsDialog?.mPosition = 6
                backStartsDialog?.show(supportFragmentManager, "")
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.backStartEndTimeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (backStarteDialog==null) {
                    backStarteDialog = ChooseTimeDialog()
                    backStarteDialog?.setDialogListener(object : ChooseTimeDialog.DialogListener {
                        override fun onItemClick(any: Any?) {
                            binding.backStartEndTimeTv.text = any?.toString()
                        }

                        override fun onCancel() {}
                    })
                }
                backStarteDialog?.mPosition = 22
                backStarteDialog?.show(supportFragmentManager, "")
            })

        // 提交
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.submitTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Packs both directions into one string of the form
                // station+start-end|station+start-end with a trailing space, e.g. outbound "A",
                // "t1", "t2" and return "B", "t3", "t4" give "At1-t2|Bt3-t4 ".
                val go = "${if(binding.goStartEt.text.isEmpty()) "" else binding.goStartEt.text}${binding.goStartStartTimeTv.text}-${binding.goStartEndTimeTv.text}|${if(binding.backStartEt.text.isEmpty()) "" else binding.backStartEt.text}${binding.backStartStartTimeTv.text}-${binding.backStartEndTimeTv.text} "
                // Catching here keeps an exception thrown by addLine from reaching the click
                // subscription.
                try {
                    viewModel.addLine(
                        go,
                        binding.chooseLineTypeTv.text.toString(),
                        binding.chooseCompanyTv.text.toString(),
                        binding.choosePriceTc.text.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        // 站点补充
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.addStationLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Passes both station lists to AddStationActivity; the result comes back in
                // onActivityResult under the same request code, 10000.
                val bundle = Bundle()
                bundle.putStringArrayList("go", viewModel.goList)
                bundle.putStringArrayList("back", viewModel.backList)
                val intent = Intent(this@AddLineActivity, AddStationActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 10000)
            })

        // throttleFirst with a zero window lets every event through. rxbinding's
        // afterTextChangeEvents also emits the current text on subscribe, so goList gets an entry
        // at index 0 right away.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.goStartEt.afterTextChangeEvents()
                .throttleFirst(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (viewModel.goList.isNotEmpty()) {
                        // Index 0 of goList always mirrors the outbound first-station input; it is
                        // replaced in place, or inserted when the list is empty.
                        viewModel.goList[0] = it.editable.toString()
                    } else {
                        viewModel.goList.add(0, it.editable.toString())
                    }
                    // Recounts after every edit so the badge includes the first station typed
                    // here.
                    setStationCount()
                }
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.backStartEt.afterTextChangeEvents()
                .throttleFirst(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Same mirroring as above, for the return direction and backList.
                    if (viewModel.backList.isNotEmpty()) {
                        viewModel.backList[0] = it.editable.toString()
                    } else {
                        viewModel.backList.add(0, it.editable.toString())
                    }
                    setStationCount()
                }
        )

        // Any touch on the scroll view hides the keyboard for both inputs; returning false leaves
        // the touch unconsumed, so scrolling still works.
        binding.scrollView.setOnTouchListener { _, _ ->
            hideSoftKeyboard(binding.goStartEt)
            hideSoftKeyboard(binding.backStartEt)
            false
        }
    }

    fun initToolbar() {
        val drawable = binding.toolbar.navigationIcon
        // The navigation (back) button closes the screen.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe { finish() })
        if (drawable != null) {
            // Tinting is skipped when the toolbar has no navigation icon.
            binding.toolbar.navigationIcon = tintDrawable(activity, drawable, R.color.default_icon_color)
        }
    }

    /** 切换指南 */
    fun showAddPhotoGuideLayout(show: Boolean) {
        if (show) {
            binding.addPhotoGuideLayout.visibility = View.VISIBLE
            binding.photoRv.visibility = View.GONE
        } else {
            binding.addPhotoGuideLayout.visibility = View.GONE
            binding.photoRv.visibility = View.VISIBLE
        }
    }

    /**
     * Counts non-empty entries across both lists; e.g. goList ["A", "", "B"] and backList ["C"]
     * give 3, shown as the supplemented count.
     */
    private fun setStationCount() {
        var count = 0
        viewModel.goList.forEach {
            if (it.isNotEmpty()) {
                count++
            }
        }

        viewModel.backList.forEach {
            if (it.isNotEmpty()) {
                count++
            }
        }

        binding.stationCountTv.text = "已补充(${count})"
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for the station request updates the lists.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            val stringArrayListExtra = data?.getStringArrayListExtra("go")
            val backExtra = data?.getStringArrayListExtra("back")
            // A null extra leaves that list as it was; an empty extra clears the list but leaves
            // the input text unchanged.
            if (stringArrayListExtra!=null) {
                viewModel.goList.clear()
                viewModel.goList.addAll(stringArrayListExtra)
                if (stringArrayListExtra.isNotEmpty())
                    // setText fires the text listener above, which writes the same value back to
                    // index 0 and recounts.
                    binding.goStartEt.setText(stringArrayListExtra[0])
            }
            if (backExtra!=null) {
                viewModel.backList.clear()
                viewModel.backList.addAll(backExtra)
                if (backExtra.isNotEmpty())
                    binding.backStartEt.setText(backExtra[0])
            }
            setStationCount()
        }

        // TakePhotoUtil receives every result, whatever the request code; the path of each
        // returned photo is handed to uploadPhoto.
        viewModel.takePhotoUtil.onActivityResult(requestCode, resultCode, data, object :
            TakePhotoUtil.OnGetPhotoListener {
            override fun onPhotoReturn(bitmap: Bitmap?, path: String) {
                viewModel.uploadPhoto(path)
            }
        })
    }

    fun checkCameraPermission() {
        val permission = Manifest.permission.CAMERA
        // The code treats an empty result as "camera already granted" and goes straight to the
        // photo source chooser.
        val checkNeedPermissions = PermissionUtils.checkPermissions(activity, permission)
        if (checkNeedPermissions.isEmpty()) {
            viewModel.takePhotoUtil.showChooseDialog()
        } else {
            // Otherwise an explanation dialog is shown first, and the system request runs only
            // after the positive button.
            val dialog = AppPermissionDialog()
            dialog.addView(3)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val permissions = arrayOf(permission)
                    DisposedManager.addDisposed(activity.localClassName, rxPermissions.request(*permissions)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { grant ->
                            if (grant) {
                                viewModel.takePhotoUtil.showChooseDialog()
                            } else {
                                // On denial the still-missing permissions are checked again and
                                // passed to askPermanentlyDeniedPermission.
                                val checkNeedPermissions = PermissionUtils.checkPermissions(activity, *permissions)
                                askPermanentlyDeniedPermission(*checkNeedPermissions)
                            }
                        })
                }
                // Declining the explanation dialog does nothing, so no photo flow starts.
                override fun onNegative() {}
            })
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }

}
