/*
 * Shows transfer route results between a start and an end point read from the launching intent,
 * with a night-train checkbox shown only when the app is online. initView sets up a read-only
 * StartEndView, the checkbox and the tab strip, and both the endpoint swap and the checkbox
 * trigger a new search. The view model receives this activity, and the public methods below
 * control the loading overlay, the tab row and the pager. Going back returns the current endpoints
 * to SearchTransferActivity. Click subscriptions are registered with DisposedManager under the
 * class name and released in onDestroy.
 */
package cn.zaltador.main.ui.transfer

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivityTransferResultBinding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.main.StartEndView
import cn.zaltador.main.ui.search.SearchTransferActivity

import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

class TransferPlanActivity : AppActivity() {

    private lateinit var binding: ActivityTransferResultBinding

    private lateinit var viewModel: TransferPlanViewModel
    lateinit var vStartEnd : StartEndView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the binding so it can be set as the layout variable
        // right after inflation.
        viewModel = TransferPlanViewModel(activity as TransferPlanActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_transfer_result)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        // Releases every subscription stored under this class name, such as the back-button clicks
        // added in initView.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        activity.localClassName.let { DisposedManager.addDisposed(it,binding.btnBack.clicks().subscribe { back() }) }
        if (AppPrefs.isOnline()) binding.cb.visibility = View.VISIBLE
        else binding.cb.visibility = View.GONE
        vStartEnd = StartEndView(activity,binding.layoutStartEnd,true)
        vStartEnd.showPrefix(true)
        vStartEnd.enableEdit(false)
        vStartEnd.enableSearch(false)
        // Either endpoint is null when its extra is missing; searches below run only when both are
        // set.
        vStartEnd.start = intent.extras?.getSerializable("Start") as SearchResult?
        vStartEnd.end = intent.extras?.getSerializable("End") as SearchResult?
        vStartEnd.callback = object : StartEndView.SimpleStartEndCallback() {
            // Hides the tab row until new results arrive, then searches with the swapped endpoints
            // and the current checkbox state.
            override fun onSwitchStartEnd(start: SearchResult?, end: SearchResult?) {
                super.onSwitchStartEnd(start, end)
                binding.layoutTab.visibility = View.GONE
                viewModel.searchTransfer(start!!, end!!, binding.cb.isChecked)
            }

            // Passes the tapped endpoint index and both endpoints on. If SearchTransferActivity
            // started this screen, they go back as its result; otherwise a new
            // SearchTransferActivity is opened and this one finishes.
            override fun onClickStartEnd(which: Int) {
                super.onClickStartEnd(which)
                Intent().apply {
                    putExtra("SetWhich",which)
                    putExtra("Start",vStartEnd.start)
                    putExtra("End",vStartEnd.end)
                    val startActivityName = intent.getStringExtra("start_activity_name")
                    if (startActivityName != null && startActivityName == SearchTransferActivity::class.java.simpleName) {
                        activity.setResult(Activity.RESULT_OK,this)
                        supportFinishAfterTransition()
                    } else {
                        setClass(activity,SearchTransferActivity::class.java)
                        startActivity(this)
                        finish()
                    }
                }
            }
        }
        // Stores the night-train flag on the view model before searching again. Toggles are
        // ignored while either endpoint is missing.
        binding.cb.setOnCheckedChangeListener { _, b ->
            if (vStartEnd.start != null && vStartEnd.end != null) {
                viewModel.nightTrain.set(b)
                viewModel.searchTransfer(vStartEnd.start!!,vStartEnd.end!!,b)
            }
        }
        if (vStartEnd.start != null && vStartEnd.end != null) viewModel.searchTransfer(vStartEnd.start!!,vStartEnd.end!!,binding.cb.isChecked)
        // Only tabs 1 and 2 log analytics events, so position 0 logs nothing.
        binding.stl.setOnTabClickListener { position ->
            when (position) {
                1 -> MobclickAgent.onEvent(activity,"v15click_13")
                2 -> MobclickAgent.onEvent(activity,"v15click_14")
            }
        }
    }

    /**
     * Plays the first animation and hides the second; the listener switches to the second when the
     * first ends.
     */
    fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.lottieView1.visibility = View.VISIBLE
        binding.lottieView2.visibility = View.GONE
        binding.lottieView2.cancelAnimation()
        binding.lottieView1.playAnimation()
        binding.lottieView1.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            // First animation done: switch over to the second one
            override fun onAnimationEnd(animation: Animator?) {
                binding.lottieView1.visibility = View.GONE
                binding.lottieView1.cancelAnimation()
                binding.lottieView2.visibility = View.VISIBLE
                binding.lottieView2.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
    }

    fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        binding.lottieView1.visibility = View.GONE
        binding.lottieView1.cancelAnimation()
        binding.lottieView2.visibility = View.GONE
        binding.lottieView2.cancelAnimation()
    }

    /**
     * Shows the tab row and binds the strip to the pager, so the tabs follow its pages.
     */
    fun notifyTab() {
        binding.layoutTab.visibility = View.VISIBLE
        binding.stl.visibility = View.VISIBLE
        binding.stl.setViewPager(binding.vp)
    }

    fun hideTab() {
        // INVISIBLE keeps the strip's space in the layout, unlike GONE.
        binding.stl.visibility = View.INVISIBLE
    }

    fun getVpAdapter() : PagerAdapter?{
        return binding.vp.adapter
    }

    private fun back() {
        val intent = Intent(activity, SearchTransferActivity::class.java)
        intent.putExtra("Start",vStartEnd.start)
        intent.putExtra("End",vStartEnd.end)
        // The caller receives both endpoints plus StartOrEnd set to 2 with RESULT_OK.
        intent.putExtra("StartOrEnd",2)
        activity.setResult(Activity.RESULT_OK,intent)
        supportFinishAfterTransition()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
        }
        // After back() sets the result, the default key handling still runs.
        return super.onKeyDown(keyCode, event)
    }

    fun onBannerShow() {
        // The double-bang throws if the banner container binding is absent.
        val root = binding.layoutAdBannerContainer!!.root
        // Once the banner is laid out, pad the pager bottom by its height
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the banner has a nonzero size, then removes itself so padding is
                // applied once. For example, a banner 150 px tall gives the pager 150 px of bottom
                // padding, and later layouts leave it alone.
                if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                    binding.vp.setPadding(binding.vp.paddingLeft,binding.vp.paddingTop,binding.vp.paddingRight,root.height)
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun onBannerClose() {
        // Clears only the bottom padding and keeps the other three sides.
        binding.vp.setPadding(binding.vp.paddingLeft,binding.vp.paddingTop,binding.vp.paddingRight,0)
    }
}
