/* Stand-in for ViewPagerBottomSheet (biz.laenger.android:vpbs), which no registry serves: a bottom
 * sheet whose scrolling child is the current page of a ViewPager; it hands on to material's
 * BottomSheetBehavior (served), which does the work. Only the members that the app calls. */
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    public ViewPagerBottomSheetBehavior() { super(); }
    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        setBottomSheetCallback(callback == null ? null : new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View v, int s) { callback.onStateChanged(v, s); }
            @Override public void onSlide(@NonNull View v, float o) { callback.onSlide(v, o); }
        });
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.Behavior<?> b = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(b instanceof ViewPagerBottomSheetBehavior)) throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        return (ViewPagerBottomSheetBehavior<V>) b;
    }
}
