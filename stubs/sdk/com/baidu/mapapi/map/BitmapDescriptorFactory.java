/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import java.io.InputStream;

/** Makes marker pictures from resources, assets and views; what cannot be read becomes a plain dot. */
public final class BitmapDescriptorFactory {
    static Context context;

    private BitmapDescriptorFactory() {}

    /** A plain red dot, for a picture that cannot be had. */
    static Bitmap dot() {
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.RED);
        new Canvas(b).drawCircle(12, 12, 11, p);
        return b;
    }

    private static Context ctx() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context c = ctx();
        if (c == null) return new BitmapDescriptor(dot());
        try {
            Drawable d = ContextCompat.getDrawable(c, resId);
            if (d == null) return new BitmapDescriptor(dot());
            int w = Math.max(1, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 24);
            int h = Math.max(1, d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 24);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            d.setBounds(0, 0, w, h);
            d.draw(canvas);
            return new BitmapDescriptor(b);
        } catch (RuntimeException e) {
            return new BitmapDescriptor(dot());
        }
    }

    public static BitmapDescriptor fromAsset(String name) {
        Context c = ctx();
        if (c == null) return new BitmapDescriptor(dot());
        try (InputStream in = c.getAssets().open(name)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return new BitmapDescriptor(b == null ? dot() : b);
        } catch (Exception e) {
            return new BitmapDescriptor(dot());
        }
    }

    public static BitmapDescriptor fromAssetWithDpi(String name) { return fromAsset(name); }

    public static BitmapDescriptor fromBitmap(Bitmap b) { return new BitmapDescriptor(b == null ? dot() : b); }

    public static BitmapDescriptor fromView(View v) {
        if (v == null) return new BitmapDescriptor(dot());
        if (v.getContext() != null) context = v.getContext().getApplicationContext();
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(1, v.getMeasuredWidth()), h = Math.max(1, v.getMeasuredHeight());
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }
}
