/*
 * Image-loader display option that hands a corner radius in pixels unchanged to the library's
 * rounded-bitmap displayer.
 */
package display;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 圆角头像：圆角半径不小于图片半边时即为圆形
 */
public class RoundAvatarDisplayer extends RoundedBitmapDisplayer {

    public RoundAvatarDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
