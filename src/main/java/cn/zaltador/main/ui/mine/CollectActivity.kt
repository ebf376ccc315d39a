/*
 * Hosts a three-page pager of favourites, each page a CollectFragment given its own type string,
 * with the tab strip bound to the pager. onCreate inflates the binding, and initView uses it to
 * set up the toolbar and pager, so it must run after onCreate. The toolbar's click subscription is
 * stored in DisposedManager under the activity's local class name and released by that same key in
 * onDestroy. The inner adapter reads the activity's fragmentList directly, while the titles are
 * passed in.
 */
package cn.zaltador.main.ui.mine

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityCollectBinding
import cn.zaltador.main.ui.AppActivity
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.umeng.analytics.MobclickAgent
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class CollectActivity : AppActivity() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCollectBinding
    private val fragmentList = ArrayList<Fragment>()
    private val pageTitle = ArrayList<String>()

    private var adapter: CollectVPAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            activity,
            R.layout.activity_collect
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key must match the one passed to addDisposed in initToolbar so the navigation-click
        // subscription is released with the activity.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initVp()
    }

    fun initToolbar() {
        val navIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks()
                .subscribe {
                    finish()
                }
        )
        // Tints only when the layout supplied a navigation icon; otherwise there is nothing to
        // recolour.
        if (navIcon != null) {
            binding.toolbar.navigationIcon =
                tintDrawable(activity, navIcon, R.color.default_icon_color)
        }
    }

    private fun initVp() {

        // Makes repeated initView calls harmless: without it the titles and fragments would be
        // appended again, giving six pages.
        if (adapter != null) return
        pageTitle.add("线路")
        pageTitle.add("站点")
        pageTitle.add("换乘")
        // Fragment order must match pageTitle order, because the adapter indexes both lists with
        // the same position.
        fragmentList.add(CollectFragment().newInstance("线路"))
        fragmentList.add(CollectFragment().newInstance("站点"))
        fragmentList.add(CollectFragment().newInstance("换乘"))

        adapter = CollectVPAdapter(
            supportFragmentManager,
            pageTitle
        )

        // With three pages, a limit of 2 keeps every page attached, so switching tabs does not
        // rebuild them. Only the visible page is resumed under
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        binding.vp.offscreenPageLimit = 2
        binding.vp.adapter = adapter
        binding.stl.setViewPager(binding.vp)
        binding.stl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            override fun onTabClicked(position: Int) {

                // Position 2 is the third tab: clicking it replaces the tip text and logs an
                // analytics event. Position 1 only logs, and position 0 does nothing.
                if (position == 2) {
                    binding.tvTips.setText("自动同步小程序中的常用地点信息")
                    MobclickAgent.onEvent(
                        activity,
                        "v15click_46"
                    )
                }
                if (position == 1) {
                    MobclickAgent.onEvent(
                        activity,
                        "v15click_82"
                    )
                }
            }
        })
    }

    /**
     * Declared inner so getItem can read the activity's fragmentList; titles come through the
     * constructor instead.
     */
    inner class CollectVPAdapter(
        fm: FragmentManager,
        private val pageTitle: List<String>
    ) : FragmentStatePagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getPageTitle(position: Int): CharSequence? {
            // Returns null for an empty list; otherwise position is taken as valid, since the
            // titles list has as many entries as fragmentList.
            return if (pageTitle.isEmpty()) null else pageTitle[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return if (fragmentList.isEmpty()) 0 else fragmentList.size
        }
    }
}
