/*
 * Parcelable creator that rebuilds a ShareRequestParam through its parcel constructor and
 * allocates empty arrays of it.
 */
package cn.zaltador.api.renr.share;

import android.os.Parcel;
import android.os.Parcelable;

class ShareRequestParamCreator implements Parcelable.Creator<ShareRequestParam> {
	@Override
	public ShareRequestParam createFromParcel(Parcel in) {
		return new ShareRequestParam(in);
	}

	@Override
	public ShareRequestParam[] newArray(int size) {
		return new ShareRequestParam[size];
	}
}
