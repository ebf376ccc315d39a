/*
 * Checks that cancelling a MyAsyncTask before its background work starts reaches its
 * SimpleApiCallback as exactly one onCancel and one onFinish.
 */
package cn.zaltador.main.common.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.telrinex.libs.app.common.net.SimpleApiCallback;

/** A task cancelled while it runs tells its callback once that it was cancelled and once that it finished. */
@RunWith(RobolectricTestRunner.class)
public class MyAsyncTaskTest {
    @Test
    public void cancelledTaskTellsItsCallbackOnce() {
        // Single-element arrays let the anonymous callback count its calls, because it can only
        // capture effectively final locals.
        final int[] cancels = {0};
        final int[] finishes = {0};
        MyAsyncTask<Void, Void, String> task = new MyAsyncTask<Void, Void, String>(new SimpleApiCallback<String>() {
            @Override public void onSuccess(String result) { }
            @Override public void onCancel() { cancels[0]++; }
            @Override public void onFinish() { finishes[0]++; }
        }) {
            @Override protected String doInBackground(Void... params) { return "done"; }
        };
        List<Runnable> queued = new ArrayList<>();
        // The executor only collects the runnable and never runs it. So doInBackground never
        // starts, and cancel(true) acts on a task that is still waiting.
        task.executeOnExecutor(queued::add);
        task.cancel(true);
        // Idling the main looper delivers the callbacks before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels[0]);
        assertEquals(1, finishes[0]);
    }
}
