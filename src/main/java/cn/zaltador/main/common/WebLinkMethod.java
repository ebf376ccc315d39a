/*
 * Replaces the default link handling in a TextView: a press on a URLSpan selects its text, a
 * release opens its URL through WebManager, and a touch that misses every link clears the
 * selection. One shared instance keeps the Context from its first getInstance call.
 */
package cn.zaltador.main.common;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class WebLinkMethod extends LinkMovementMethod {

    private static WebLinkMethod instance;
    private Context context;

    private WebLinkMethod(Context context) {
        this.context = context;
    }

    public static MovementMethod getInstance(Context context) {
        if (instance == null) {
            // The Context from the first call is kept for all later callers; later arguments are
            // ignored.
            instance = new WebLinkMethod(context);
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, so the character offset is right in scrolled text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {

                    // Opens only the first span found at the touched offset.
                    WebManager.openUrl(context, "", link[0].getURL(), true);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // Consumes the event so the superclass does not act on the link as well.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Moves, cancels and misses get the default LinkMovementMethod handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
