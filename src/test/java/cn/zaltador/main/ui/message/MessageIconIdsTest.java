package cn.zaltador.main.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message list and the line detail load icons as res://cn.zaltador.main/<number>: each number
 * must stay a drawable of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageIconIdsTest {

    @Test
    public void numberedIconsAreDrawables() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int id : new int[] {2131231197, 2131231198, 2131231199, 2131230859}) {
            assertEquals("drawable", res.getResourceTypeName(id));
            assertNotNull(res.getDrawable(id, null));
        }
    }
}
