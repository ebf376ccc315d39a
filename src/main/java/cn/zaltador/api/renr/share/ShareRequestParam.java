/*
 * Holds a share request's type, comment and URL, and turns them into a request Bundle whose method
 * is share.share. It also carries them across Parcels. writeToParcel and the Parcel constructor
 * use the same Bundle keys (type, comment and url), so a round trip restores all three fields, and
 * a missing key comes back as null.
 */
package cn.zaltador.api.renr.share;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.zaltador.api.renr.exp.RenrenError;
import cn.zaltador.api.renr.exp.RenrenException;
import cn.zaltador.api.renr.param.RequestParam;

public class ShareRequestParam extends RequestParam implements Parcelable {
    private String shareType;

    private String comment;

    private String url;

    /**
     * Parcelable requires this static field to rebuild instances from a Parcel.
     */
    public static final Creator<ShareRequestParam> CREATOR = new ShareRequestParamCreator();

    public ShareRequestParam(String type, String comment, String url) {
        this.shareType = type;
        this.comment = comment;
        this.url = url;
    }

    public ShareRequestParam(Parcel in) {
        Bundle b = in.readBundle();
        shareType = b.getString("type");
        comment = b.getString("comment");
        url = b.getString("url");
    }

    /**
     * Only shareType is required, and a null or empty value throws with ERROR_CODE_NULL_PARAMETER.
     * A null url or comment is left out of the Bundle.
     */
    public final Bundle toBundle() throws RenrenException {
        if (shareType == null || shareType.length() == 0) {
            throw new RenrenException(RenrenError.ERROR_CODE_NULL_PARAMETER,
                    "Required parameter could not be null.",
                    "Required parameter could not be null.");
        }
        Bundle b = new Bundle();
        b.putString("type", shareType);
        b.putString("method", "share.share");
        if (url != null) {
            b.putString("url", url);
        }

        if (comment != null) {
            b.putString("comment", comment);
        }
        return b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelableFlags) {
        // Null fields are skipped, so the Parcel constructor reads them back as null.
        Bundle bundle = new Bundle();
        if (shareType != null) {
            bundle.putString("type", shareType);
        }

        if (comment != null) {
            bundle.putString("comment", comment);
        }

        if (url != null) {
            bundle.putString("url", url);
        }
        out.writeBundle(bundle);
    }

}
