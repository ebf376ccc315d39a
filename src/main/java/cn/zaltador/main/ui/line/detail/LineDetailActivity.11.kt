package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.baidu.mapapi.map.MyLocationData
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks,
    LocationDirector.Listener {
    companion object

    lateinit var binding: ActivityLineDetailBinding
    private lateinit var viewModel: LineDetailActivityViewModel
    var headerHeight = 0
    private var statusbarHeight = 0
    private var isShowMapUi = false

    /**
     * Top anchor of the sliding layout: just below the status bar and the toolbar.
     */
    internal val anchorTopY: Int get() = statusbarHeight + binding.toolbar.height

    /**
     * Bottom anchor is the content height minus the header, so only the header stays visible; e.g.
     * content 1800 px and header 300 px give 1500.
     */
    private fun getAnchorBottonY(): Int = screenHeight - headerHeight

    private val screenHeight: Int
        get() {
            // This is the height of the content view, not of the display, and it reads 0 until the
            // layout has been measured.
            return findViewById<ViewGroup>(android.R.id.content).height
        }

    override fun onScrollChanged(
        scrollY: Int,
        firstScroll: Boolean,
        dragging: Boolean
    ) {
    }

    override fun onDownMotionEvent() {}

    private fun translateLayoutInfoY(translationY: Int) {
        binding.layoutInfo.translationY = translationY.toFloat()
    }

    internal fun setTouchInterceptionLayoutHeight(translationY: Int) {
        binding.layoutTouchInterception.translationY = translationY.toFloat()
    }

    fun checkLocatePermission() {
        val denyPermissions =
            PermissionUtils.checkPermissions( this.activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (denyPermissions.isEmpty()) {
            // 申请过位置权限
            viewModel.bdLocateModule.requestLocation()
        } else {  // 未权限
            val dialog: AppPermissionDialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback {
                // Unlike addArriveNotify, this callback requests a location without checking the
                // permission again.
                viewModel.bdLocateModule.requestLocation()
            }
            dialog.show(supportFragmentManager, this.activity.localClassName)
        }
    }

    private fun addArriveNotify() {
        val denyPermissions =
            PermissionUtils.checkPermissions( this.activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (denyPermissions.isEmpty()) { // 申请过位置权限
            if (isOpenGps) {
                arriveNotify()
            } else {
                // With GPS off, only the settings dialog is shown and no arrival notification is
                // added.
                LocationSettingDialog.newInstance { }
                    .show(supportFragmentManager, "")
            }
        } else {
            val dialog: AppPermissionDialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback {
                // The dialog callback runs this method again, so the permission and GPS checks
                // repeat before arriveNotify is reached.
                addArriveNotify()
            }
            dialog.show(supportFragmentManager, this.activity.localClassName)
        }
    }

    override fun onBackPressed() {
        // While the map UI is shown, back returns the sliding layout to state 1 and keeps the
        // activity open.
        if (isShowMapUi) {
            changeSlidingState(1, true)
            isShowMapUi = false
        } else {
            super.onBackPressed()
        }
    }

    fun showNotNetwork() {
        binding.containerNotNetwoek.visibility = View.VISIBLE
        val backView = binding.containerNotNetwoek.findViewById<ImageView>(R.id.iv_Back)
        val reloadBtn = binding.containerNotNetwoek.findViewById<Button>(R.id.btn_Reload)
        DisposedManager.addDisposed(this.activity.localClassName, backView
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                })
        DisposedManager.addDisposed(this.activity.localClassName, reloadBtn
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.requestLineDetail()
                })
    }

    fun hideNotNetwork() {
        binding.containerNotNetwoek.visibility = View.GONE
    }

    fun setMyLocationData(myLocData: MyLocationData) {
        binding.mv.map.setMyLocationData(myLocData)
    }

}
