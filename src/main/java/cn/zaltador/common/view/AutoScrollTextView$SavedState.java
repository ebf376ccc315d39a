package cn.zaltador.common.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * <p>Saved state of this Auto-scroll TextView.</p>
 * 
 */
public class AutoScrollTextView$SavedState extends View.BaseSavedState {
    /** Whether the text is scrolling */
    public boolean scrolling = false;
    /** The scroll offset */
	public float scrollOffset = 0;

    /**
     * <p>Constructor called from {@link AutoScrollTextView#onSaveInstanceState()}
     * </p>
     * 
     */
    AutoScrollTextView$SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * <p>Constructor called from {@link #CREATOR}</p>
     * 
     */
    private AutoScrollTextView$SavedState(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel exactly: the one-element boolean array first, then the
        // float.
        boolean[] bools = new boolean[1];
        in.readBooleanArray(bools);
        scrolling = bools[0];
        scrollOffset = in.readFloat();
    }

    /** Delegates to the parcel constructor. */
    AutoScrollTextView$SavedState(Parcel in, byte ignored) {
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
    public static final Parcelable.Creator<AutoScrollTextView$SavedState> CREATOR = new SavedStateCreator();
}
