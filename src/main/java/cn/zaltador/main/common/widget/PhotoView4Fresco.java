package cn.zaltador.main.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a photo loaded by Fresco from its url.
 */
public class PhotoView4Fresco extends SimpleDraweeView {

    public PhotoView4Fresco(Context context) {
        super(context);
    }

    public PhotoView4Fresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty url clears the photo.
     */
    public void setImageUri(String url, Object callerContext) {
        setImageURI(url == null || url.isEmpty() ? null : Uri.parse(url), callerContext);
    }
}
