/*
 * Shows a feedback screen with three fragment pages behind a tab strip and a toolbar whose
 * navigation click closes the activity. onCreate only binds the layout; initView builds the
 * toolbar and then the pages. Page titles and fragments are added to two parallel lists in
 * matching order, and the inner adapter reads both lists by index. The navigation click
 * subscription is registered in DisposedManager under the activity's localClassName and disposed
 * under that same key in onDestroy.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMyFeedbackBinding
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class MyFeedbackActivity : AppActivity() {
    /**
     * Pages served by CommonAdapter.getItem by index; position i here must correspond to
     * pageTitle[i].
     */
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var binding: ActivityMyFeedbackBinding
    /**
     * Null means the pages have not been built yet, which stops initVp from adding the same three
     * pages a second time.
     */
    private var adapter: CommonAdapter? = null
    private val pageTitle = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_my_feedback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription added under this key, such as the toolbar click from
        // initToolbar, so the key must match the one passed to addDisposed.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initVp()
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe { finish() })
        // A layout with no navigation icon yields null here, and tinting is then skipped.
        if (navigationIcon != null) {
            binding.toolbar.navigationIcon =
                tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }
    }

    private fun initVp() {
        // Only the first call fills the lists and attaches the adapter; later calls only reselect
        // the page.
        if (adapter == null) {
            pageTitle.add("\u7ebf\u8def\u7ea0\u9519")
            pageTitle.add("\u65b0\u589e\u7ebf\u8def")
            pageTitle.add("\u5176\u4ed6\u95ee\u9898")
            fragmentList.add(CorrectLineFragment().newInstance())
            fragmentList.add(AddLineRecordFragment().newInstance())
            fragmentList.add(FeedbackRecordFragment().newInstance())
            adapter = CommonAdapter(supportFragmentManager, pageTitle)
            binding.vp.offscreenPageLimit = 2
            binding.vp.adapter = adapter
            binding.stl.setViewPager(binding.vp)
        }
        // 初始选中的页面下标，启动方以 "int" 为键传入
        val intExtra = intent.getIntExtra(Int::class.java.simpleName, 0)
        // Runs on every call, not only the first, so the intent always picks the shown page; a
        // missing extra gives 0, the first page.
        binding.vp.currentItem = intExtra

    }

    /**
     * 通用fragment 适配器
     */
    inner class CommonAdapter(fm: FragmentManager, private var pageTitle: List<String>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence? {
            // An empty title list gives no title; otherwise position must be within pageTitle's
            // bounds.
            return if (pageTitle.isEmpty()) null else pageTitle[position]
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instance already created in initVp rather than building a new fragment.
            return fragmentList[position]
        }

        override fun getCount(): Int {
            // Follows fragmentList, so the count is 3 once initVp has run and 0 before.
            return if (fragmentList.isEmpty()) 0 else fragmentList.size
        }
    }
}
