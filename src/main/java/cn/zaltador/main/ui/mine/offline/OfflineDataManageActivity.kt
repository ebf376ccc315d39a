/*
 * Hosts a two-page offline-data screen: page 0 is a download-management list and page 1 is a city
 * list with a letter side bar. Both pages are backed by one view model built from this activity.
 * onCreate creates the view model and restores the current city. initView then builds the toolbar,
 * both pages and the pager before asking the view model for the city list. The view model drives
 * the screen through the public methods, which set the side-bar letters, scroll after locating,
 * and show the ready, downloading and done dialogs. The toolbar-click and done-timer subscriptions
 * are registered in DisposedManager under the activity's local class name and disposed together in
 * onDestroy.
 */
package cn.zaltador.main.ui.mine.offline

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityOfflineDataManageBinding
import cn.zaltador.main.databinding.LayoutListOfflineCityBinding
import cn.zaltador.main.databinding.LayoutListOfflineDownloadBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.OfflineDataDownload
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.AppDoneDialog
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.view.list.StickyHeadersLinearLayoutManager
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class OfflineDataManageActivity : AppActivity() {

    private lateinit var binding: ActivityOfflineDataManageBinding
    private lateinit var viewModel: OfflineDataManageActivityViewModel

    private lateinit var layoutDownloadBinding: LayoutListOfflineDownloadBinding
    private lateinit var layoutCityBinding: LayoutListOfflineCityBinding

    /**
     * Kept in a field so onDestroy can dismiss a done dialog that is still showing.
     */
    var dialogDone: AppDoneDialog? = null

    private lateinit var rxPermissions: RxPermissions

    /**
     * Kept so setOfflineDataToReadyDownloadDialog can push data into the dialog after it is shown;
     * it is cleared in onDestroy.
     */
    private var readyDownloadDilaog: ReadyDownloadDialogFragment? = null
    private var downloadingDilaog: DownloadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets this activity so it can call back into the public methods below.
        viewModel = OfflineDataManageActivityViewModel(activity as OfflineDataManageActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_offline_data_manage)
        binding!!.viewModel = viewModel

        rxPermissions = RxPermissions(activity as OfflineDataManageActivity)

        // On a fresh start the city comes from the intent extra keyed by City's simple class name.
        // After recreation it comes from the bundle written in onSaveInstanceState with the same
        // key. A null city means the screen opens without a current city and stays on page 0.
        if (savedInstanceState == null) {
            val bundle = intent
            viewModel.currCity = bundle.getSerializableExtra(City::class.java.simpleName) as City?
        } else {
            viewModel.currCity = savedInstanceState.getSerializable(City::class.java.simpleName) as City?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(City::class.java.simpleName, viewModel.currCity)
    }

    override fun onDestroy() {
        super.onDestroy()

        dialogDone?.dismiss()

        // Stops the location module and cancels any download still running when the screen is
        // destroyed.
        viewModel.bdLocateModule.stop()
        viewModel.downloadingSubscriber?.cancel()

        // Disposes every subscription registered under this key, which covers the toolbar clicks
        // and the done-dialog timer.
        DisposedManager.dispose(activity.localClassName)

        readyDownloadDilaog = null
    }

    /**
     * initListView must run before requestData, because setCityListLetters and
     * responseLocationSuccess read layoutCityBinding, which is a lateinit assigned only in
     * initListView.
     */
    override fun initView() {
        initToolbar()
        initListView()

        requestData()
    }

    private fun initToolbar() {
        // Tints the navigation icon only when the toolbar has one.
        if (binding!!.toolbar.navigationIcon != null) {
            binding!!.toolbar.navigationIcon = tintDrawable(activity, binding!!.toolbar.navigationIcon!!,
                    R.color.default_icon_color)
        }

        DisposedManager.addDisposed(activity.localClassName,
                binding!!.toolbar.navigationClicks()
                        .subscribe { _ -> finish() })
    }

    /**
     * The order of adding to pagerItems fixes the page indexes: the download list is index 0 and
     * the city list is index 1. The checks for index 1 in the tab click handler, the initial page
     * choice and showDoneDialog depend on this order.
     */
    private fun initListView() {
        // 下载管理
        layoutDownloadBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_list_offline_download, null, false)
        layoutDownloadBinding!!.viewModel = viewModel

        layoutDownloadBinding!!.rv.layoutManager = LinearLayoutManager(activity)
        layoutDownloadBinding!!.rv.adapter = viewModel.downloadManageAdapter
        layoutDownloadBinding!!.rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
                .size(UnitUtil.dp2px(activity, 1f))
                .colorResId(R.color.divider_gray)
                .build())

        viewModel.pagerItems!!.add(layoutDownloadBinding!!.root)

        // 城市列表
        layoutCityBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_list_offline_city, null, false)
        layoutCityBinding!!.viewModel = viewModel

        layoutCityBinding!!.rv.layoutManager = StickyHeadersLinearLayoutManager<Any>(activity)
        layoutCityBinding!!.rv.adapter = viewModel.cityListAdapter
        layoutCityBinding!!.rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
                .size(UnitUtil.dp2px(activity, 1f))
                .colorResId(R.color.divider_gray)
                .build())
        viewModel.pagerItems!!.add(layoutCityBinding!!.root)

        layoutCityBinding!!.quickSideBarView.setOnQuickSideBarTouchListener(object : OnQuickSideBarTouchListener {
            override fun onLetterTouching(touching: Boolean) {
                // fade the tips view in while touching, fade it out when released
                val alpha = if (touching) 1f else 0f

                // When touching starts, the tip is made visible at alpha 0 and fades in. On
                // release it starts at alpha 1 and fades out, and it is hidden only when that fade
                // ends. Each call replaces the animation listener, so only the latest touching
                // value decides whether the tip is hidden.
                if (touching) {
                    layoutCityBinding!!.quickSideBarTipsView.visibility = View.VISIBLE
                    layoutCityBinding!!.quickSideBarTipsView.alpha = 0f
                } else {
                    layoutCityBinding!!.quickSideBarTipsView.alpha = 1f
                }
                layoutCityBinding!!.quickSideBarTipsView.animate()
                        .alpha(alpha)
                        .setDuration(200)
                        .setListener(object : SimpleAnimationListener() {
                            override fun onAnimationEnd(animation: Animator?) {
                                super.onAnimationEnd(animation)

                                if (!touching) {
                                    layoutCityBinding!!.quickSideBarTipsView.visibility = View.INVISIBLE
                                }
                            }
                        })
            }

            override fun onLetterChanged(letter: String, position: Int, y: Float) {
                // The tip is drawn at the touch y minus the tip's own width.
                layoutCityBinding!!.quickSideBarTipsView.setText(letter, position, y - layoutCityBinding!!.quickSideBarTipsView.width)

                // letterIndexMap maps a letter to an adapter position, and a letter with no entry
                // causes no scroll. For example, if "B" maps to 12, row 12 is scrolled to the top
                // with offset 0.
                if (viewModel.letterIndexMap!!.containsKey(letter)) {
                    viewModel.letterIndexMap[letter]?.let { cityIndex ->
                        (layoutCityBinding!!.rv.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(cityIndex, 0)
                    }
                }
            }
        })

        binding!!.vp.adapter = viewModel.pagerAdapter
        binding!!.stl.setViewPager(binding!!.vp)
        // An analytics event is sent only for clicks on tab 1, the city list.
        binding!!.stl.setOnTabClickListener { position ->
            if (position == 1) {
                MobclickAgent.onEvent(activity, "v15click_81")
            }
        }

        // When the screen opens with a current city, it jumps to the city list, but only if the
        // adapter reports both pages.
        if (viewModel.currCity != null && viewModel.pagerAdapter!!.count == 2) {
            binding!!.vp.currentItem = 1
        }

        // The side bar starts with the single letter "#" until setCityListLetters is called again.
        setCityListLetters(listOf("#"))
    }

    fun requestData() {
        viewModel.getCityList()
    }

    fun setCityListLetters(letters: List<String>) {
        layoutCityBinding!!.quickSideBarView.setLetters(letters)
    }

    /**
     * Scrolls the city list back to its first row (position 0, offset 0).
     */
    fun responseLocationSuccess() {
        (layoutCityBinding!!.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    /**
     * Creates a new dialog fragment on each call, which replaces the reference held in the field.
     */
    fun showReadyDownloadDialog() {
        readyDownloadDilaog = ReadyDownloadDialogFragment.newInstance()
        readyDownloadDilaog?.setCallback(object : ReadyDownloadDialogFragment.Callback {
            override fun startDownload(isDownloadOfflineData: Boolean,
                                       isDownloadOfflineMap: Boolean,
                                       isUpdateOfflineData: Boolean,
                                       isUpdateOfflineMap: Boolean) {
                // The four flags are independent, so from zero to four analytics events can fire
                // for one start.
                if (isDownloadOfflineData) {
                    MobclickAgent.onEvent(activity, "v15click_49")
                }
                if (isDownloadOfflineMap) {
                    MobclickAgent.onEvent(activity, "v15click_50")
                }
                if (isUpdateOfflineData) {
                    MobclickAgent.onEvent(activity, "v15click_51")
                }
                if (isUpdateOfflineMap) {
                    MobclickAgent.onEvent(activity, "v15click_52")
                }

                // Nothing is downloaded if the view model has no downloadingOfflineData. The
                // update flags are used only for analytics. The last argument is false here, while
                // onContinue passes true.
                viewModel.downloadingOfflineData?.let {
                    viewModel.download(it, isDownloadOfflineData, isDownloadOfflineMap, false)
                }
            }
        })
        readyDownloadDilaog?.show(supportFragmentManager, "ReadyDownloadDialog")
    }

    fun setOfflineDataToReadyDownloadDialog(offlineDataDownload: OfflineDataDownload) {
        // Does nothing if the ready dialog has not been created.
        readyDownloadDilaog?.setDownloadInfo(offlineDataDownload)
    }

    fun showDownloadingDialog() {
        downloadingDilaog = DownloadingDialogFragment.newInstance()
        downloadingDilaog?.setCallback(object : DownloadingDialogFragment.Callback {
            // Cancel and pause act on the view model's current download subscriber, and do nothing
            // when there is none.
            override fun onCancel() {
                viewModel.downloadingSubscriber?.cancel()
            }

            override fun onPause() {
                viewModel.downloadingSubscriber?.pause()
            }

            override fun onContinue(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean,
                                    isDownloadOfflineMap: Boolean) {
                // Resumes with the options the dialog reports, passing true as the last argument,
                // unlike the first start.
                viewModel.download(offlineDataDownload, isDownloadOfflineData, isDownloadOfflineMap, true)
            }
        })
        downloadingDilaog?.show(supportFragmentManager, "DownloadingDialog")
    }

    fun initDownloadingDialog(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean, isDownloadOfflineMap: Boolean) {
        // Does nothing when the downloading dialog has not been created; the same holds for
        // updateDownloadingDialog and dismissDownloadingDialog.
        downloadingDilaog?.initDownloadingItem(offlineDataDownload, isDownloadOfflineData, isDownloadOfflineMap)
    }

    fun updateDownloadingDialog(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean, isDownloadOfflineMap: Boolean) {
        downloadingDilaog?.updateDownloading(offlineDataDownload, isDownloadOfflineData, isDownloadOfflineMap)
    }

    fun dismissDownloadingDialog() {
        downloadingDilaog?.dismiss()
    }

    /**
     * Shows the done dialog as soon as the timer is subscribed and dismisses it after 2 seconds on
     * the main thread. It may then move the app to offline mode.
     */
    fun showDoneDialog(offlineDataDownload: OfflineDataDownload) {
        dialogDone = AppDoneDialog()

        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the disposable lets onDestroy cancel the timer, so
                        // onComplete does not run after the screen is gone.
                        DisposedManager.addDisposed(activity.localClassName, d)
                        dialogDone?.show(supportFragmentManager, "Done")
                    }

                    override fun onNext(o: Long) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        dialogDone?.dismiss()

                        // The offline switch applies only when all three conditions hold: the
                        // downloaded city matches the current city by eCity, the app is online,
                        // and offline data (not only the map) was downloaded. Otherwise the dialog
                        // is just dismissed.
                        if (AppPrefs.getCurrCityE() == offlineDataDownload.city.eCity && AppPrefs.isOnline() && offlineDataDownload.downloadedOfflineData != null) {
                            // 有当前城市时，退出并通知进入离线模式
                            if (viewModel.currCity != null) {
                                // When the screen was opened with a current city, it closes and
                                // posts the offline event without asking.
                                finish()
                                EventBus.getDefault().post(SignInOrSingOutEvent("event_offline"))

                                // 否则在城市列表页时，询问是否切换到离线状态
                            } else if (binding.vp.currentItem == 1) {
                                // When there is no current city and the city list page is showing,
                                // the user is asked first, and the event is posted only on the
                                // positive answer. On the download page nothing further happens.
                                val dialog = AppAlterDialog()
                                // The prompt names the current city using AppPrefs.getCurrCityC.
                                dialog.setContent("是否切换到\"" + AppPrefs.getCurrCityC() + "\"的离线状态")
                                dialog.setCallback(object : AppAlterDialog.Callback {
                                    override fun onPositive() {
                                        EventBus.getDefault().post(SignInOrSingOutEvent("event_offline"))
                                    }

                                    override fun onNegative() {}
                                })
                                dialog.show(supportFragmentManager, OfflineDataManageActivity::class.java.simpleName)
                            }
                        }
                    }
                })
    }
}
