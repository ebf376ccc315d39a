/*
 * Test screen whose buttons, toggle and two search fields fire each bus API call of
 * BusApiTestViewModel by hand. onCreate builds the view model and binds it to the layout. initView
 * sets the city, attaches listeners and stores the text-change subscriptions in DisposedManager
 * under the activity's localClassName. onDestroy disposes that same key.
 */
package cn.zaltador.main.test

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivityTestBusapiBinding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.galrera.android.project.base.ui.base.BaseActivity
import com.jakewharton.rxbinding3.widget.textChanges

class BusApiTestActivity : BaseActivity() {

    lateinit var binding: ActivityTestBusapiBinding
    lateinit var viewMode: BusApiTestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lateinit fields are first assigned here, so any code that reads them before this
        // point throws UninitializedPropertyAccessException.
        viewMode = BusApiTestViewModel(activity as BusApiTestActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_test_busapi)
        binding.viewModel = viewMode

    }

    override fun onDestroy() {
        super.onDestroy()
        // This uses the same key as the addDisposed calls in initView, so both search
        // subscriptions end with the activity.
        DisposedManager.dispose(activity.localClassName)
    }


    override fun initView() {
        // The city must be set before the toggle is used, so that switching offline passes this
        // city, not an empty string, to OfflineDBHelper.changeCity.
        viewMode.currECity = "guangzhou"
        binding.tglBtnOnOffline.setOnCheckedChangeListener { buttonView, isChecked ->
            viewMode.isOnline = isChecked
        }
        binding.btnRequestAllLineType.setOnClickListener {
            viewMode.requestAllLineTypes()
        }
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.etSearchLine.textChanges().skipInitialValue()
                .subscribe {
                    // The old result is cleared on every edit, so an emptied field leaves the
                    // result blank instead of starting a search.
                    viewMode.searchLineResult.set("")
                    if (it.isNullOrEmpty().not()) viewMode.searchLine(it.toString())
                }
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.etSearchStation.textChanges().skipInitialValue()
                .subscribe {
                    viewMode.searchStationResult.set("")
                    if (it.isNullOrEmpty().not()) viewMode.searchStation(it.toString())
                }
        )
        binding.btnRequestLineDetail.setOnClickListener {
            // These are fixed codes, so line and station detail are only ever requested for these
            // two ids.
            viewMode.requestLineDetail("322e21c5")
        }
        binding.btnRequestStationDetail.setOnClickListener {
            viewMode.requestStationDetail("cf9c263c")
        }
        binding.btnSearchTransfer.setOnClickListener {
            viewMode.searchTransfer(
                SearchResult(
                    SearchResult.Companion.RESULT_TYPE.STATION,
                    Station("", "岗顶", "岗顶", "", "GANGDING", "", "", Station.Companion.Step.START)
                ),
                SearchResult(
                    SearchResult.Companion.RESULT_TYPE.STATION,
                    Station("", "越秀公园", "越秀公园", "", "YUEXIUGONGYUAN", "", "", Station.Companion.Step.START)
                )
            )
        }
    }
}
