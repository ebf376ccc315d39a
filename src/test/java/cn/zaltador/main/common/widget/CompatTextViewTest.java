/*
 * Builds a CompatTextView from an attribute set that holds only compat_drawableLeft, under the app
 * theme. It then checks which slot of the relative compound drawables the drawable lands in.
 */
package cn.zaltador.main.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import cn.zaltador.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * CompatTextView reads its drawables by index (0 bottom, 1 right, 2 left, 3 top), so a left
 * drawable given in a layout must land at the start and nowhere else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatTextViewTest {

    @Test
    public void leftDrawableFromTheLayoutIsShownAtTheStart() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.compat_drawableLeft, "@drawable/ic_bus")
                .build();
        CompatTextView view = new CompatTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);

        // getCompoundDrawablesRelative returns start, top, end and bottom in that order. Index 0
        // is the start, and the other three must stay empty.
        Drawable[] d = view.getCompoundDrawablesRelative();
        assertNotNull(d[0]);
        assertNull(d[1]);
        assertNull(d[2]);
        assertNull(d[3]);
        // The width checks the drawable's size as loaded, not only that something is present.
        assertEquals(24, d[0].getIntrinsicWidth());
    }
}
