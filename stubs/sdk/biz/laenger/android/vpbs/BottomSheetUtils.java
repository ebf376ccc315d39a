/* Stand-in for ViewPagerBottomSheet (biz.laenger.android:vpbs), which no registry serves: ties a
 * ViewPager inside a bottom sheet to the sheet, so the sheet follows the page shown. */
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewParent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {
    private BottomSheetUtils() {}

    public static void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                View sheet = sheetOf(viewPager);
                if (sheet != null) sheet.requestLayout();
            }
        });
    }

    /** The ancestor of the pager that has the bottom-sheet behaviour. */
    static View sheetOf(View v) {
        ViewParent p = v.getParent();
        View child = v;
        while (p instanceof View) {
            if (child.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() instanceof ViewPagerBottomSheetBehavior) return child;
            child = (View) p;
            p = p.getParent();
        }
        return null;
    }
}
