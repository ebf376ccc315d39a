/*
 * Gives a ViewPager a fixed list of FeedFragment instances built in advance, with titles from a
 * parallel list; only the current page is resumed, and other pages can have their RecyclerView
 * nested scrolling switched on or off.
 */
package cn.zaltador.main.ui.feed

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FeedViewPagerAdapter(
    fm: FragmentManager,
    private var pageTitle: List<String>,
    private var fragmentList: List<FeedFragment>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getPageTitle(position: Int): CharSequence? {
        // An empty title list gives no titles; otherwise pageTitle needs an entry for every
        // fragment position.
        return if (pageTitle.isEmpty()) null else pageTitle[position]
    }

    override fun getItem(position: Int): FeedFragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return if (fragmentList.isEmpty()) 0 else fragmentList.size
    }

    /**
     * 设置recyclerView是否支持嵌套滑动
     * @param nestedScrollEnable recyclerView嵌套滚动是否生效
     */
    fun setRVNestedScrollEnable(
        position: Int,
        nestedScrollEnable: Boolean
    ) {
        // Fragments that are not added are skipped, since their binding may not exist yet.
        if (!fragmentList[position].isAdded) {
            return
        }
        val recyclerView = fragmentList[position].binding.rv
        recyclerView.isNestedScrollingEnabled = nestedScrollEnable
    }
}
