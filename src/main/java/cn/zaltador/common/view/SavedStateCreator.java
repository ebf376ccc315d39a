/*
 * Lets Android rebuild AutoScrollTextView.SavedState from a parcel and allocate typed arrays of it
 * when view state is restored.
 */
package cn.zaltador.common.view;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<AutoScrollTextView.SavedState> {
	@Override
	public AutoScrollTextView.SavedState createFromParcel(Parcel in) {
		return new AutoScrollTextView.SavedState(in, (byte) 0);
	}

	@Override
	public AutoScrollTextView.SavedState[] newArray(int size) {
		return new AutoScrollTextView.SavedState[size];
	}
}
