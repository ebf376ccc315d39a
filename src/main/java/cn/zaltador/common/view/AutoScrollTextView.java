package cn.zaltador.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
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
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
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
        SavedState ss = new SavedState(superState);

        ss.scrollOffset = this.scrollOffset;
        ss.scrolling = this.scrolling;

        return ss;
	}

    /**
     * <p>Saved state of this Auto-scroll TextView.</p>
     * 
     */
    public static class SavedState extends View.BaseSavedState {
        /** Whether the text is scrolling */
        public boolean scrolling = false;
        /** The scroll offset */
    	public float scrollOffset = 0;

        /**
         * <p>Constructor called from {@link AutoScrollTextView#onSaveInstanceState()}
         * </p>
         * 
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * <p>Constructor called from {@link #CREATOR}</p>
         * 
         */
        private SavedState(Parcel in) {
            super(in);
            // Reads must mirror writeToParcel exactly: the one-element boolean array first, then the
            // float.
            boolean[] bools = new boolean[1];
            in.readBooleanArray(bools);
            scrolling = bools[0];
            scrollOffset = in.readFloat();
        }

        /** Delegates to the parcel constructor. */
        SavedState(Parcel in, byte ignored) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The field order here must match the Parcel constructor, or values are read into the
            // wrong fields.
            dest.writeBooleanArray(new boolean[] { scrolling });
            dest.writeFloat(scrollOffset);
        }

        /**
         * <p>Required static interface
         * {@link android.os.Parcelable.Creator Parcelable.Creator} for this
         * class.</p>
         * 
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

}
