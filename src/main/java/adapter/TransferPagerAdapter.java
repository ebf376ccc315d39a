/*
 * Pages transfer plans, one view each, titled by number.
 */
package adapter;

import android.view.View;

import java.util.List;

/**
 * 换乘方案的分页：每页一个方案，页标题为“方案N”
 */
public class TransferPagerAdapter extends ViewPagerAdapter {

    private final List<String> plans;

    public TransferPagerAdapter(List<View> views, List<String> plans) {
        super(views);
        this.plans = plans;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with three plans, position 1 is titled "方案2"; a single plan gets just "方案".
        return plans.size() > 1 ? "方案" + (position + 1) : "方案";
    }
}
