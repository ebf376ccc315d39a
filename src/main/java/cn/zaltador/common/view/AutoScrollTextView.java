package cn.zaltador.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <p>Auto-scroll TextView.</p>
 * 
 */
public class AutoScrollTextView extends TextView {
    public static final String TAG = AutoScrollTextView.class.getSimpleName();
    
    /** The offset the scrolling restarts from */
    private float startOffset = 0.0f;
    private float spacing = 0.0f;
    /** The current scroll offset */
    private float scrollOffset = 0.0f;
    /** The y-coordinate of the baseline */
    private float baselineY = 0.0f;
    /** The x-coordinate of the drawing cursor */
    private float startX = 0.0f;
    /** The limit of the scroll offset */
    private float scrollLimit = 0.0f;
    public boolean scrolling = false; 
    /** The paint for the text */
    private Paint paint = new Paint();
    private String text = "";
    private int textColor = 0xff449900;

	//constructors
    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	/**
	 * Each frame while scrolling advances the offset by one pixel. invalidate() then requests the
	 * next frame, so speed depends on the redraw rate.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// draw the text
		canvas.drawText(text, startX - scrollOffset, baselineY, paint);
		
		if (scrolling) {
			scrollOffset = scrollOffset+1;
			// With startOffset 0 and scrollLimit 100, offset 100 becomes 101 and resets to 0, so
			// drawn offsets run 0..100 and repeat.
			if (scrollOffset > scrollLimit) {
				scrollOffset = startOffset;
			}
			invalidate();
		}
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
        // A state not produced by onSaveInstanceState goes to TextView unchanged.
        if (!(state instanceof AutoScrollTextView$SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        AutoScrollTextView$SavedState ss = (AutoScrollTextView$SavedState) state;
        // TextView must receive its own nested state, not this wrapper.
        super.onRestoreInstanceState(ss.getSuperState());

        this.scrollOffset = ss.scrollOffset;
        // A restored scrolling flag resumes on the next draw, since onDraw keeps invalidating
        // while it is true.
        this.scrolling = ss.scrolling;
	}

	@Override
	public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Wraps TextView's state so both survive together.
        AutoScrollTextView$SavedState ss = new AutoScrollTextView$SavedState(superState);

        ss.scrollOffset = this.scrollOffset;
        ss.scrolling = this.scrolling;

        return ss;
	}

}
