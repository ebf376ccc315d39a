/*
 * Lets the user pick and save an address for a plan: a custom-named plan, or one of the two fixed
 * plans whose hints ask for a home or company address. initView reads the "special" and
 * "customPlan" extras to set the labels, then wires each view to an Rx stream. All streams are
 * registered with DisposedManager under the activity's localClassName and disposed together in
 * onDestroy. Search results, the current location, the map picker and public callers all write
 * coordinates and type into the view model and the text into searchField. cleanSearchResult then
 * decides whether Save is enabled, and the Save click edits or adds the plan.
 */
package cn.zaltador.main.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityCommonAddressBinding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.search.SelectPointActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CommonAddressActivity : AppActivity() {
    /**
     * Assigned in onCreate; every handler below reads it, so none may run before setContentView.
     */
    lateinit var binding: ActivityCommonAddressBinding
    lateinit var viewModel: CommonAddressActivityViewModel
    /**
     * When false, the next debounced etSearch text event skips searching and leaves Save
     * untouched; that handler always sets it back to true.
     */
    var autoSearch: Boolean = true
    /**
     * True only after a concrete address was applied (from the plan, the current location, the map
     * or a search result); cleanSearchResult enables Save only while it is true.
     */
    private var isChooseAddress: Boolean = false
    /**
     * Mirrors btnEdit's icon: true means the clean icon (a click empties etCustom), false means
     * the edit icon (a click focuses etCustom).
     */
    private var btnEditClean: Boolean = false

    /**
     * Non-null means an existing plan is being edited; this chooses editCustomPlan over
     * addCustomPlan and is the baseline for change detection.
     */
    var customPlan: CustomPlan? = null
    /**
     * Read from the intent with a default of 0; the map picker still uses it even when
     * customPlan's own special differs.
     */
    var special: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this.activity, R.layout.activity_common_address)
        viewModel = CommonAddressActivityViewModel(this.activity as CommonAddressActivity)
        binding.viewModel = this.viewModel

        // Focus and keyboard are requested 300 ms later on the main thread rather than at once;
        // the timer is disposed with the other streams if the activity ends first.
        DisposedManager.addDisposed(this.activity.localClassName,
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    binding.etSearch.requestFocus()
                    showSoftKeyboard(binding.etSearch)
                })
    }

    override fun onResume() {
        super.onResume()
        // Location is requested in onResume and stopped in onPause, so updates only run while the
        // screen is in front.
        viewModel.bdLocationModule.requestLocation()
    }

    override fun onPause() {
        super.onPause()
        viewModel.bdLocationModule.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is torn down before the subscriptions are disposed; both are keyed to
        // this activity's lifecycle.
        viewModel.destory()
        DisposedManager.dispose(this.activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        viewModel.bdLocationModule.requestLocation()

        // 0 keeps the editable custom label; 1 and 2 fix the label, block editing and hide
        // btnEdit.
        special = intent.getIntExtra("special", 0)
        when (special) {
            0 -> {
                binding.etCustom.setText("自定义")
            }
            1 -> {
                binding.etCustom.setText("回家")
                binding.etCustom.isFocusable = false
                binding.btnEdit.visibility = View.GONE
                binding.etSearch?.hint = "请输入家的地址"
            }
            2 -> {
                binding.etCustom.setText("回公司")
                binding.etCustom.isFocusable = false
                binding.btnEdit.visibility = View.GONE
                binding.etSearch?.hint = "请输入公司的地址"
            }
        }

        // The plan's own special is applied after the intent's, so for an existing plan its values
        // win.
        customPlan = intent.getSerializableExtra("customPlan") as CustomPlan?
        if (customPlan != null) {
            customPlan?.let { c ->
                when (c.special) {
                    0 -> {
                        if (c.name.isNotEmpty()) {
                            binding.etCustom.setText(c.name)
                            viewModel.customName = c.name
                        }
                    }
                    1 -> {
                        binding.etCustom.setText("回家")
                        binding.etCustom.isFocusable = false
                        binding.btnEdit.visibility = View.GONE
                        binding.etSearch?.hint = "请输入家的地址"
                    }
                    2 -> {
                        binding.etCustom.setText("回公司")
                        binding.etCustom.isFocusable = false
                        binding.btnEdit.visibility = View.GONE
                        binding.etSearch?.hint = "请输入公司的地址"
                    }
                }

                // isChooseAddress is set before cleanSearchResult so the plan's stored place
                // counts as chosen. Because place and name still match the plan, Save stays
                // disabled until something changes.
                viewModel.searchField.set(c.place)
                isChooseAddress = true
                cleanSearchResult()
                viewModel.lng = c.lng
                viewModel.lat = c.lat
                viewModel.type = c.type
                // When the stored name equals the shown label, customName is cleared and the edit
                // icon shown. Example: a plan named exactly like the fixed home label.
                if (c.name == binding.etCustom.text.toString()) {
                    viewModel.customName = ""
                    binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_edit_24dp))
                    btnEditClean = false
                }
            }
        }

        // After a 300 ms pause in typing, any name other than empty or the default label becomes
        // customName and shows the clean icon. Otherwise customName is cleared. Save is then
        // recomputed because the name is part of the change check.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.etCustom.afterTextChangeEvents()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.editable.toString().isNotEmpty() && it.editable.toString() != "自定义") {
                        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_clean_24dp))
                        btnEditClean = true
                        viewModel.customName = it.editable.toString()
                    } else {
                        viewModel.customName = ""
                        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_edit_24dp))
                        btnEditClean = false
                    }
                    cleanSearchResult()
                })

        // Losing focus restores the edit icon. Gaining focus shows the clean icon and hides the
        // history list so it does not cover the name field.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.etCustom.focusChanges()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it) {
                        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_edit_24dp))
                        btnEditClean = false
                    } else {
                        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_clean_24dp))
                        btnEditClean = true
                        viewModel.cleanHistoryList()
                    }
                })

        // Clicks are throttled to one per 500 ms. In edit mode a plan with special other than 0
        // keeps its fixed name, so the click does nothing.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.btnEdit.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (btnEditClean) {
                        binding.etCustom.setText("")
                        showSoftKeyboard(binding.etCustom)
                    } else {
                        if (customPlan != null && customPlan?.special != 0) {
                            return@subscribe
                        }
                        binding.etCustom.requestFocus()
                        showSoftKeyboard(binding.etCustom)
                    }
                })

        // Typed text never counts as a chosen address, so when autoSearch is set Save is disabled.
        // A non-empty query starts a search, and an empty one restores the history. btnClean
        // visibility is always taken from the current text, even when the search was skipped.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.etSearch.afterTextChangeEvents()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.cleanHistoryList()
                    if (autoSearch) {
                        if (it.editable.toString().isNotEmpty()) {
                            binding.btnClean.visibility = View.VISIBLE

                            viewModel.searchLineStation(it.editable.toString())

                            isChooseAddress = false

                        } else {
                            binding.btnClean.visibility = View.GONE
                            viewModel.cleanList()
                            viewModel.loadHistory()
                        }
                        binding.btnSave.isEnabled = false
                        isChooseAddress = false
                    }
                    autoSearch = true

                    if (binding.etSearch.text!!.length > 0) {
                        binding.btnClean.visibility = View.VISIBLE
                    } else {
                        binding.btnClean.visibility = View.GONE
                    }
                })

        // Each time the search field gains focus, the history is cleared and then reloaded, so it
        // is shown fresh without duplicates.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.etSearch.focusChanges()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        viewModel.cleanHistoryList()
                        viewModel.loadHistory()
                    }
                })

        // Empties the search text through searchField. isChooseAddress is reset so a later
        // cleanSearchResult cannot enable Save without a new choice.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.btnClean.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.searchField.set("")
                    isChooseAddress = false
                })

        // The current-location row starts disabled; requestCurrLocationEnable turns it on.
        binding.layoutCurrLocation.isEnabled = false
        binding.tvCurrLocation.isEnabled = false
        DisposedManager.addDisposed(this.activity.localClassName,
                binding.layoutCurrLocation.clicks().subscribe {
                    if (viewModel.currLocation?.resultType == SearchResult.Companion.RESULT_TYPE.BD_LOCATION) {
                        viewModel.lng = viewModel.currLocation!!.lng!!
                        viewModel.lat = viewModel.currLocation!!.lat!!
                        viewModel.type = 2
                        viewModel.searchField.set(viewModel.currLocation?.name)
                        binding.etSearch.clearFocus()
                        isChooseAddress = true
                        cleanSearchResult()
                    }
                })

        // The map picker gets SetWhich 3 for home, 4 for company and 5 for custom plus the current
        // name. Its answer arrives in onActivityResult.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.layoutFindInMap.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = Intent(this@CommonAddressActivity.activity, SelectPointActivity::class.java)

                    if (special == 1 || (customPlan != null && customPlan?.special == 1)) {
                        intent.putExtra("SetWhich", 3)
                    } else if (special == 2 || (customPlan != null && customPlan?.special == 2)) {
                        intent.putExtra("SetWhich", 4)
                    } else {
                        intent.putExtra("SetWhich", 5)
                        intent.putExtra("customAddress", binding.etCustom.text.toString())
                    }

                    this@CommonAddressActivity.startActivityForResult(intent, Constants.ACTIVITY_REQUEST_SELECT_POINT)
                })

        // Throttled like the other buttons. An existing plan is edited, otherwise a new one is
        // added.
        DisposedManager.addDisposed(this.activity.localClassName,
            binding.btnSave.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (customPlan != null) {
                        viewModel.editCustomPlan()
                    } else {
                        viewModel.addCustomPlan()
                    }
                })

    }

    /**
     * The navigation icon is tinted if the toolbar has one, and its clicks close the screen.
     */
    fun initToolbar() {
        val navIcon = binding.toolbar.navigationIcon

        DisposedManager.addDisposed(this.activity.localClassName,
            binding.toolbar.navigationClicks()
                .subscribe {
                    finish()
                })

        if (navIcon != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navIcon, R.color.default_icon_color)
        }
    }

    /**
     * Only a RESULT_OK reply to the select-point request with data is handled. Only a BD_LOCATION
     * result is applied, as type 2; any other result type leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.ACTIVITY_REQUEST_SELECT_POINT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val result: SearchResult = data.extras?.getSerializable(SearchResult::class.java.simpleName) as SearchResult

                if (result.resultType == SearchResult.Companion.RESULT_TYPE.BD_LOCATION) {
                    viewModel.lng = result.lng
                    viewModel.lat = result.lat
                    viewModel.type = 2
                    viewModel.searchField.set(result.name)
                    isChooseAddress = true
                    cleanSearchResult()
                }
            }
        }
    }

    /**
     * Enables the current-location row that initView disabled.
     */
    fun requestCurrLocationEnable() {
        binding.layoutCurrLocation.isEnabled = true
        binding.tvCurrLocation.isEnabled = true
    }

    /**
     * Applies a tapped search result. STATION results take the station's coordinates and tName
     * with type 1. BD_LOCATION and BD_STATION results take the result's own lng, lat and name with
     * type 2. Any other type is ignored. In both handled cases focus leaves the search field, so
     * the history list is not reloaded.
     */
    fun choiceStationAddr(searchResult: SearchResult) {
        if (searchResult.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
            viewModel.lng = searchResult.station?.xzhanD!!
            viewModel.lat = searchResult.station.yzhanD
            viewModel.type = 1
            viewModel.searchField.set(searchResult.station.tName)
            isChooseAddress = true
            cleanSearchResult()
            binding.etSearch.clearFocus()
        } else if ((searchResult.resultType == SearchResult.Companion.RESULT_TYPE.BD_LOCATION) || (searchResult.resultType == SearchResult.Companion.RESULT_TYPE.BD_STATION)){
            viewModel.lng = searchResult.lng!!
            viewModel.lat = searchResult.lat
            viewModel.type = 2
            viewModel.searchField.set(searchResult.name)
            isChooseAddress = true
            cleanSearchResult()
            binding.etSearch.clearFocus()
        }
    }

    // Save is only enabled when an address was chosen and, for an existing plan, something changed
    private fun cleanSearchResult() {
        // Clearing autoSearch, when the search text is about to change, makes the next debounced
        // etSearch text event skip the search and keep the Save state set below. That handler sets
        // autoSearch back to true.
        autoSearch = binding.etSearch.text.toString() == viewModel.searchField.get().orEmpty()
        // The result list is cleared whether or not the text changed, so a chosen result hides the
        // list right away.
        viewModel.cleanList()
        if (customPlan != null) {
            // Example: a plan saved with place "A". Choosing "B" enables Save. Choosing "A" again
            // with the same name disables it. A changed name alone also enables Save, but only
            // while an address is marked chosen.
            if (customPlan?.place != viewModel.searchField.get() || customPlan?.name != binding.etCustom.text.toString() ) {
                if (isChooseAddress) {
                    binding.btnSave.isEnabled = true
                } else {
                    binding.btnSave.isEnabled = false
                }
            } else {
                binding.btnSave.isEnabled = false
            }
        } else {
            if (isChooseAddress) {
                binding.btnSave.isEnabled = true
            } else {
                binding.btnSave.isEnabled = false
            }
        }
    }
}
