/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import java.io.File;

/** An image to share: from a URL, a bitmap, a resource or a file. */
public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object source;

    public UMImage(Context context, String url) { source = url; }
    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }
    public UMImage(Context context, int resId) { source = resId; }
    public UMImage(Context context, File file) { source = file; }

    public Object getSource() { return source; }
    public CompressStyle getCompressStyle() { return compressStyle; }
    public void setCompressStyle(CompressStyle style) { compressStyle = style; }
}
