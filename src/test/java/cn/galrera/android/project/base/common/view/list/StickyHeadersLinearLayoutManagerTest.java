/*
 * Checks with Robolectric that StickyHeadersLinearLayoutManager reports the last visible and last
 * fully visible positions from the scrolled rows, not from the pinned header, after scrolling part
 * way into the first section. The adapter supplies 50 fixed-height rows, and every tenth position
 * is a header.
 */
package cn.galrera.android.project.base.common.view.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A list of 100 px rows, every tenth a sticky header, in a 500 px tall list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyHeadersLinearLayoutManagerTest {

    @Test
    public void lastVisibleItemsAreTheRealLastRowsWhileAHeaderIsPinned() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        StickyHeadersLinearLayoutManager<Object> lm = new StickyHeadersLinearLayoutManager<>(activity);
        rv.setLayoutManager(lm);
        rv.setAdapter(new Rows());
        // The list is 500 px tall, so five 100 px rows fit at once.
        activity.setContentView(rv, new ViewGroup.LayoutParams(100, 500));
        // Runs pending main-thread work so the first layout happens before scrolling.
        shadowOf(Looper.getMainLooper()).idle();

        // rows 1 to 6 are on screen (row 1 half of it), with header 0 pinned on top
        rv.scrollBy(0, 150);
        // After scrolling 150 px the viewport covers offsets 150 to 650; row 6 spans 600 to 700
        // and shows its top 50 px, so it is the last visible row.
        assertEquals(6, lm.findLastVisibleItemPosition());
        // Row 5 spans 500 to 600 and ends inside the viewport, so it is the last fully visible
        // row; the pinned header 0 is not counted.
        assertEquals(5, lm.findLastCompletelyVisibleItemPosition());
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
        @Override
        public boolean isStickyHeader(int position) {
            // Headers fall at positions 0, 10, 20, 30 and 40.
            return position % 10 == 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The fixed 100 px height places each position at an offset of position × 100.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            // 50 rows give 5000 px of content, far more than the 500 px list.
            return 50;
        }
    }
}
