/*
 * Lets the user pick a city and hands it back to the caller through setResult with RESULT_OK and
 * the City as an extra keyed by City's simple class name. onCreate builds the view model and
 * binding; initView then wires the toolbar, the location strip, the indexed list and the search
 * view, asks the view model for the city list, and, if location is already allowed and GPS is on,
 * starts a repeating locate check. A city can be picked from the located-city view or from the
 * recent-history views, and each pick is stored in a cached most-recent-first history. Click
 * subscriptions are registered with DisposedManager under activity.localClassName and released
 * together in onDestroy. While AppPrefs.currCityE is empty, back and up do not simply leave:
 * closePage asks the user to confirm the located city or shows a toast.
 */
package cn.zaltador.main.ui.city

import cn.zaltador.main.common.adapter.CityAdapter
import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityChoiceCityBinding
import cn.zaltador.main.pojo.City
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.permission.PermissionUtils
import cn.galrera.android.project.base.common.view.list.StickyHeadersLinearLayoutManager

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ChoiceCityActivity : AppActivity() {
    /**
     * Holds the polling subscription started in initView; getHistoryCity and onDestroy dispose it.
     */
    private var disposable: Disposable? = null
    private lateinit var rxPermissions: RxPermissions
    lateinit var binding: ActivityChoiceCityBinding
    lateinit var viewModel: ChoiceCityActivityViewModel
    /**
     * First child of flLocation. When its R.id.tag_city tag holds a City, tapping it picks that
     * city; otherwise tapping starts locating. getHistoryCity re-adds it ahead of the history
     * views.
     */
    lateinit var vLocationCity: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before binding.viewModel is set, and binding and rxPermissions
        // must both be ready before initView and checkLocatePermission, which read them.
        viewModel = ChoiceCityActivityViewModel(activity as ChoiceCityActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_choice_city)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(activity as ChoiceCityActivity)
    }

    /**
     * Stops locating, releases the view model, disposes every subscription registered under this
     * class name, then the polling subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.bdLocateModule.stop()
        viewModel.destory()
        DisposedManager.dispose(activity.localClassName)
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Locating is stopped while paused, and onResume does not restart it; the next
     * checkLocatePermission call requests a location again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.bdLocateModule.stop()
    }

    /**
     * The back key is always consumed. An open search is closed first. With no current city saved,
     * closePage keeps the user here unless they accept the located city.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.sv.isSearchOpen()) {
                binding.sv.closeSearch()
            } else {
                if (AppPrefs.currCityE.isEmpty()) {
                    closePage()
                } else {
                    super.onBackPressed()
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        initToolbar()
        initLocationLayout()
        initListView()
        initSearchView()
        viewModel.getCityList()
        // An empty result is treated as "permission granted" here and in checkLocatePermission.
        val pers = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (pers.isEmpty() && isOpenGps()) {
            // First tick after 500 ms, then every 5000 ms (0.5 s, 5.5 s, 10.5 s, …), each calling
            // checkLocatePermission on the main thread. It runs until getHistoryCity or onDestroy
            // disposes it.
            disposable = Observable.interval(500, 5000, TimeUnit.MILLISECONDS).subscribeOn(
                    Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe {
                checkLocatePermission()
            }

        }
    }

    private fun initToolbar() {
        // Re-tints the existing navigation icon; nothing happens if the toolbar has none.
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.setNavigationIcon(
                    tintDrawable(activity, it, R.color.default_icon_color))
        }
        // Follows the same rule as the back key, but when a current city exists it reports
        // RESULT_CANCELED explicitly before finishing.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            if (AppPrefs.currCityE.isEmpty()) {
                closePage()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Hooks the inflated search menu item to the search view, so the search view opens and closes
     * from that item.
     */
    fun showSearch() {
        binding.toolbar.inflateMenu(R.menu.choice_city)
        val search = binding.toolbar.menu.findItem(R.id.menu_Search)
        search.setIcon(
                tintDrawable(activity, search.icon, R.color.default_icon_color))
        binding.sv.setMenuItem(search)
    }

    private fun initLocationLayout() {
        // throttleFirst lets the first tap in each 1000 ms window through and drops the rest, so
        // rapid taps start only one locate check.
        DisposedManager.addDisposed(activity.localClassName,
                binding.vgLocationSticky.btnRefreshLocation.clicks()
                        .throttleFirst(1000,
                                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            checkLocatePermission()
                        })
        // Inflated without attaching and then added by hand. It is kept in a field because
        // getHistoryCity clears flLocation and must put this same view back first.
        vLocationCity = layoutInflater.inflate(R.layout.v_location_city, binding.flLocation, false)
        binding.flLocation.addView(vLocationCity)
        val iv = vLocationCity.findViewById<ImageView>(R.id.iv_Location)
        iv.visibility = View.VISIBLE
        // VectorDrawableCompat.create can return null, in which case the image is cleared. The
        // wrapped drawable is mutated before tinting so the tint does not spread to other users of
        // the same resource.
        var drawable: Drawable? = VectorDrawableCompat.create(resources, R.drawable.ic_location_20dp, null)
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTintList(drawable.mutate(),
                    AppCompatResources.getColorStateList(activity, R.color.click_icon_primary))
        }
        iv.setImageDrawable(drawable)
        val tvLocation = vLocationCity.findViewById<TextView>(R.id.tv_Location)
        // Placeholder text shown until a location result replaces it.
        tvLocation.text = "获取定位"
        DisposedManager.addDisposed(activity.localClassName, vLocationCity.clicks().subscribe {
            // A tagged city is recorded in history and returned as the result. Without a tag the
            // tap triggers the permission and GPS checks instead.
            if (vLocationCity.getTag(R.id.tag_city) != null) {
                (vLocationCity.getTag(R.id.tag_city) as City).let { city ->
                    addChooseHistory(city)
                    val intent = Intent()
                    intent.putExtra(City::class.java.simpleName, city)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            } else {
                checkLocatePermission()
            }
        })
    }

    private fun initSearchView() {
        binding.sv.setCloseIcon(null)
        binding.sv.setBackIcon(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_close_24dp)!!, R.color.white))
        binding.sv.setCloseIcon(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_clean_24dp)!!, R.color.white))
        binding.sv.setCursorDrawable(R.drawable.cursor_white_2dp)
        binding.sv.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            // The keyword is stored on the view model before filtering. Offline, the adapter is
            // not filtered, a toast is shown and false is returned; onQueryTextChange below
            // follows the same rule for every keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.searchKeyword = query
                return if (NetworkUtil.isNetworkConnected(activity)) {
                    viewModel.adapter.getFilter().filter(query)
                    true
                } else {
                    showAppToast("没有网络")
                    false
                }
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.searchKeyword = newText
                return if (NetworkUtil.isNetworkConnected(activity)) {
                    viewModel.adapter.getFilter().filter(newText)
                    true
                } else {
                    showAppToast("没有网络")
                    false
                }
            }
        })
        // Opening the search hides the location strip, the history and the side bar; closing it
        // shows them again.
        binding.sv.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewClosed() {
                onSeachingMode(false)
            }

            override fun onSearchViewShown() {
                onSeachingMode(true)
            }
        })
    }

    private fun initListView() {
        // onLetterChanged casts this manager to LinearLayoutManager to scroll by position.
        binding.rv.layoutManager = StickyHeadersLinearLayoutManager<CityAdapter>(activity)
        binding.rv.adapter = viewModel.adapter
        // The side bar shows only "#" until setLetters is called with the real index letters.
        setLetters(listOf("#"))
        binding.quickSideBarView.setOnQuickSideBarTouchListener(object : OnQuickSideBarTouchListener {
            override fun onLetterTouching(touching: Boolean) {
                // Despite its name, this is the target alpha. On touch the tip is made visible at
                // alpha 0 and fades to 1; on release it fades from 1 to 0, each over 200 ms.
                val targetElevation = if (touching) 1f else 0f
                if (touching) {
                    binding.quickSideBarTipsView.visibility = View.VISIBLE
                    binding.quickSideBarTipsView.alpha = 0f
                } else {
                    binding.quickSideBarTipsView.alpha = 1f
                }
                //做动画
                binding.quickSideBarTipsView.animate()
                        .alpha(targetElevation)
                        .setDuration(200)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Hiding waits for the fade-out to end; hiding earlier would cut
                                // the animation short.
                                if (!touching)
                                    binding.quickSideBarTipsView.visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        .start()
            }

            override fun onLetterChanged(letter: String, position: Int, y: Float) {
                // The tip is drawn at the touch y shifted up by its own width.
                binding.quickSideBarTipsView.setText(letter, position, y - binding.quickSideBarTipsView.width)
                // letterIndexMap maps a letter to an adapter position. Letters without an entry
                // leave the list where it is, while offset 0 puts the matching item at the top.
                if (viewModel.letterIndexMap.containsKey(letter)) {
                    viewModel.letterIndexMap[letter]?.let {
                        (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
                    }
                }
            }
        })
    }

    fun setLetters(letters: List<String>) {
        binding.quickSideBarView.setLetters(letters)
    }

    fun onSeachingMode(isSeaching: Boolean) {
        // The location areas use GONE so the list can take their space; the side bar and tip only
        // become INVISIBLE.
        binding.vgLocationSticky.vgLocationSticky.visibility = if (isSeaching) View.GONE else View.VISIBLE
        binding.flLocation.visibility = if (isSeaching) View.GONE else View.VISIBLE
        binding.quickSideBarView.visibility = if (isSeaching) View.INVISIBLE else View.VISIBLE
        binding.quickSideBarTipsView.visibility = if (isSeaching) View.INVISIBLE else View.VISIBLE
    }

    fun getHistoryCity() {
        // Showing history ends the polling locate checks. An empty or missing cache leaves
        // flLocation untouched.
        disposable?.dispose()
        val historyCityList = SaveObjectUtils.getObjectFromCache(activity,
                "ChooseCityHistory") as List<City>?
        if (!historyCityList.isNullOrEmpty()) {
            binding.flLocation.removeAllViews()
            binding.flLocation.addView(vLocationCity)
            var historyCityTmpList = historyCityList.toMutableList()
            // the located city is already shown first, so leave it out of the history
            (vLocationCity.getTag(R.id.tag_city) as City?)?.run {
                historyCityTmpList = historyCityTmpList.filter { it.id != this.id }.toMutableList()
            }

            // Each history view, when tapped, moves its city to the front of the history and
            // returns it as the result.
            for (i in historyCityTmpList) {
                val tempView = layoutInflater.inflate(R.layout.v_location_city, binding.flLocation, false)
                binding.flLocation.addView(tempView)
                val tvLocation = tempView.findViewById<TextView>(R.id.tv_Location)
                tvLocation.text = i.name
                DisposedManager.addDisposed(activity.localClassName, tempView.clicks().subscribe {
                    addChooseHistory(i)
                    val intent = Intent()
                    intent.putExtra(City::class.java.simpleName, i)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                })
            }
        }
    }

    /**
     * Keeps the history most-recent-first, unique by id and at most 10 long. Example: for [A..J],
     * picking E gives [E, A, B, C, D, F, G, H, I, J]. Picking a new K gives 11 entries, so J is
     * dropped.
     */
    fun addChooseHistory(city: City) {
        var historyCityList = SaveObjectUtils.getObjectFromCache(
                activity,
                "ChooseCityHistory") as List<City>?
        val list = mutableListOf<City>()
        if (!historyCityList.isNullOrEmpty()) {
            list.addAll(historyCityList)
        }
        for (i in list) {
            if (i.id.contentEquals(city.id)) {
                // Breaking right after the removal avoids continuing to iterate a list that was
                // just modified.
                list.remove(i)
                break
            }
        }
        list.add(0, city)
        if (list.size > 10) {
            historyCityList = list.subList(0, 10)
        } else {
            historyCityList = list
        }
        // toList copies the subList view before it is cached.
        SaveObjectUtils.saveObjToCache(activity, "ChooseCityHistory", historyCityList.toList())
    }

    /**
     * Three outcomes: permission granted with GPS on starts locating; granted with GPS off opens
     * the location-settings dialog; not granted opens the permission dialog.
     */
    fun checkLocatePermission() {
        val pers = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (pers.isEmpty()) {
            if (isOpenGps()) {
                val tvLocation = vLocationCity.findViewById<TextView>(R.id.tv_Location)
                tvLocation.text = "定位中..."
                viewModel.requestLocation()
            } else {
                LocationSettingDialog.newInstance {
                    this
                }.show(supportFragmentManager, "")
            }
        } else {
            // Stops a second permission dialog from stacking while one is open; both dialog
            // callbacks clear the field.
            if (dialog != null) return
            dialog = AppPermissionDialog()
            dialog?.run {
                addView(0)
                setCallback(object : AppPermissionDialog.Callback {
                    override fun onPositive() {
                        // requestEach emits one Permission. Granted repeats the locate-or-GPS
                        // branch above. A denial that shouldShowRequestPermissionRationale reports
                        // as false leads to the app-settings dialog; any other denial does
                        // nothing.
                        DisposedManager.addDisposed(this@ChoiceCityActivity.activity.localClassName, rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).observeOn(AndroidSchedulers.mainThread())
                                .subscribe { permission ->
                                    if (permission.granted) {
                                        if (isOpenGps()) {
                                            val tvLocation = vLocationCity.findViewById<TextView>(R.id.tv_Location)
                                            tvLocation.text = "定位中..."
                                            viewModel.requestLocation()
                                        } else {
                                            LocationSettingDialog.newInstance {
                                                this
                                            }.show(supportFragmentManager, "")
                                        }
                                    } else {
                                        if (!permission.shouldShowRequestPermissionRationale)
                                            PermissionSettingDialog.newInstance {
                                                this
                                            }.show(supportFragmentManager, "")
                                    }
                                }
                        )
                        // Cleared as soon as the request starts, not when its result arrives.
                        this@ChoiceCityActivity.dialog = null
                    }

                    override fun onNegative() {
                        this@ChoiceCityActivity.dialog = null
                    }
                })
                show(supportFragmentManager, this@ChoiceCityActivity.activity.localClassName)
            }
        }
    }

    /**
     * The permission dialog currently open, if any; set and cleared only in checkLocatePermission.
     */
    var dialog: AppPermissionDialog? = null
    /**
     * With a located city, asks for confirmation; confirming records and returns it, while
     * declining keeps the user here. Without one, a toast is passed half the screen height, for
     * example 960 on a 1920-pixel-tall screen.
     */
    private fun closePage() {
        if (vLocationCity.getTag(R.id.tag_city) != null) {
            (vLocationCity.getTag(R.id.tag_city) as City).let { city ->
                AppAlterDialog().apply {
                    setPositiveText("进入")
                    setContent("即将进入当前城市：${city.name}")
                    setCallback(object : AppAlterDialog.Callback {
                        override fun onPositive() {
                            addChooseHistory(city)
                            val intent = Intent()
                            intent.putExtra(City::class.java.simpleName, city)
                            this@ChoiceCityActivity.activity.setResult(Activity.RESULT_OK, intent)
                            this@ChoiceCityActivity.activity.finish()
                        }

                        override fun onNegative() {
                        }
                    })
                    show(supportFragmentManager, ChoiceCityActivity::class.java.simpleName)
                }
            }
        } else {
            showAppToast("请选择城市", 0, resources.displayMetrics.heightPixels / 2)
        }
    }
}
