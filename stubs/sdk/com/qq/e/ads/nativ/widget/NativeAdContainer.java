/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a self-rendered ad: a plain frame. */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) { super(context); }
    public NativeAdContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
