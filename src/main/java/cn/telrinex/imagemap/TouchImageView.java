/*
 * An ImageView with matrix scale type and pan and zoom support. baseMatrix fits the rotated bitmap
 * into the view, suppMatrix holds the user's zoom and pan, and drawMatrix joins them, base then
 * supp, before it is passed to setImageMatrix. An image set before the view has a width is kept in
 * pendingRunnable and applied in onLayout. Subclasses override applyScale and translate to follow
 * every change to suppMatrix.
 */
package cn.telrinex.imagemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class TouchImageView extends ImageView {
    protected Matrix baseMatrix;
    /**
     * Scratch buffer for Matrix.getValues. Index 0 is the X scale, 2 the X translation and 5 the Y
     * translation.
     */
    private final float[] matrixValues;
    protected final Matrix drawMatrix;
    protected final ImageState imageHolder;
    protected Handler handler;
    protected Matrix suppMatrix;
    private Runnable pendingRunnable;
    int viewWidth;
    int viewHeight;
    float saveScale;
    float maxScale;
    float minScale;

    private float getValue(Matrix matrix, int i)
    {
        matrix.getValues(matrixValues);
        return matrixValues[i];
    }

    /**
     * Rebuilds the shared drawMatrix each call and returns that same instance, so a kept reference
     * changes on the next call.
     */
    private Matrix getDrawMatrix()
    {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * The previously held bitmap is recycled when a different one replaces it, so the caller must
     * not use it afterwards.
     */
    private void setBitmapInternal(Bitmap bitmap, int i)
    {
        Bitmap bitmap1 = imageHolder.getBitmap();
        if(bitmap1 != null && bitmap1 != bitmap)
            bitmap1.recycle();
        super.setImageBitmap(bitmap);
        imageHolder.setBitmap(bitmap);
        imageHolder.setRotation(i);
    }

    /**
     * Builds the fit in the order rotate, uniform scale, centre. For example, a 200x200 image in a
     * 1080x1920 view gives ratios 5.4 and 9.6, both capped to 3. The scaled 600x600 image is then
     * moved by (240, 660).
     */
    private void computeFitMatrix(ImageState imagestate, Matrix matrix)
    {
        float f = getWidth();
        float f1 = getHeight();
        float f2 = imagestate.getWidth();
        float f3 = imagestate.getHeight();
        matrix.reset();
        // fit the image into the view, scaling up by at most 3x
        float scale = Math.min(Math.min(f / f2, 3F), Math.min(f1 / f3, 3F));
        matrix.postConcat(imagestate.getRotateMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((f - f2 * scale) / 2.0F, (f1 - f3 * scale) / 2.0F);
    }

    /**
     * f is a target absolute zoom, capped only at maxScale. It becomes a relative factor against
     * the current supp scale, so going from 2 to 3 applies 1.5, and the result is then re-centred.
     */
    private void zoomToScale(float f, final float x, final float y)
    {
        f = f > maxScale ? maxScale : f;
        applyScale(f / getSuppScaleX(), x, y);
        setImageMatrix(getDrawMatrix());
        center();
    }

    protected final float getMatrixScaleX(Matrix matrix)
    {
        return getValue(matrix, 0);
    }
    
    protected final void setZoom(float f)
    {
        zoomToScale(f, (float)getWidth() / 2.0F, (float)getHeight() / 2.0F);
    }

    protected void applyScale(float f, float f2, float f3)
    {
        suppMatrix.postScale(f, f, f2, f3);
    }

    /**
     * Runs a 300 ms ScaleAnimation from f to f1 on both axes about the pixel pivot (f2, f3).
     * AnimationEndListener receives the end.
     */
    protected final void animateScale(float f, float f1, float f2, float f3)
    {
        ScaleAnimation scaleanimation = new ScaleAnimation(f, f1, f, f1, f2, f3);
        scaleanimation.setDuration(300L);
        scaleanimation.setAnimationListener(new AnimationEndListener(this));
        startAnimation(scaleanimation);
    }

    protected final float getSuppScaleX()
    {
        return getValue(suppMatrix, 0);
    }

    public void setImage(Bitmap bitmap, boolean flag)
    {
        if(bitmap != null)
        {
            setImageState(new ImageState(bitmap), flag);
        }
    }

    /**
     * flag clears any earlier user zoom and pan. Without it, the old suppMatrix is applied over
     * the new fit.
     */
    public void setImageState(ImageState imagestate, boolean flag)
    {
        if(getWidth() <= 0)
        {
            // not laid out yet; apply once onLayout runs
            pendingRunnable = new PendingImageTask(this, imagestate, flag);
            return;
        }
        computeFitMatrix(imagestate, baseMatrix);
        setBitmapInternal(imagestate.getBitmap(), imagestate.getRotation());
        if(flag)
            suppMatrix.reset();
        setImageMatrix(getDrawMatrix());
        // maxScale is four times the larger image-to-view ratio. A 2000x1000 image in a 1000x1000
        // view gives max(2, 1) * 4 = 8.
        if(imageHolder.getBitmap() == null)
            maxScale = 1.0F;
        else
            maxScale = Math.max(getImageWidth() / (float)viewWidth, getImageHeight() / (float)viewHeight) * 4F;
        float baseScale = getValue(baseMatrix, 0);
        // A fit scale below 1 gives 1. Otherwise the reciprocal is used, so a fit scale of 2 gives
        // 0.5.
        minScale = baseScale < 1.0F ? 1.0F : 1.0F / baseScale;
        saveScale = getValue(baseMatrix, 0);
    }

    public float getImageWidth()
    {
        float f;
        // Without a bitmap, fixed sizes are used: 1800 wide here and 1500 high in getImageHeight.
        if(imageHolder.getBitmap() != null)
            f = imageHolder.getWidth();
        else
            f = 1800F;
        return f;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        setBitmapInternal(bitmap, 0);
    }

    protected final float getMatrixTransX(Matrix matrix)
    {
        return getValue(matrix, 2);
    }

    protected void translate(float f, float f1)
    {
        suppMatrix.postTranslate(f, f1);
    }

    /**
     * Pans so that point (f1, f2) moves to the view centre, then zooms to absolute scale f about
     * that centre.
     */
    protected final void zoomAroundCenter(float f, float f1, float f2)
    {
        float f3 = (float)getWidth() / 2.0F;
        float f4 = (float)getHeight() / 2.0F;
        translateAndApply(f3 - f1, f4 - f2);
        zoomToScale(f, f3, f4);
    }

    protected final float getMatrixTransY(Matrix matrix)
    {
        return getValue(matrix, 5);
    }

    public void resetImage()
    {
        imageHolder.reset();
    }

    protected final void translateAndApply(float f, float f1)
    {
        translate(f, f1);
        setImageMatrix(getDrawMatrix());
    }

    protected final void scaleAndApply(float f, float f1, float f2)
    {
        // Same relative conversion as zoomToScale, but with no maxScale cap and no re-centring.
        applyScale(f / getSuppScaleX(), f1, f2);
        setImageMatrix(getDrawMatrix());
    }

    public float getImageHeight()
    {
        float f;
        if(imageHolder.getBitmap() != null)
            f = imageHolder.getHeight();
        else
            f = 1500F;
        return f;
    }

    protected final void scaleAndCenter(float f, float f1, float f2)
    {
        applyScale(f / getSuppScaleX(), f1, f2);
        setImageMatrix(getDrawMatrix());
        center();
    }

    // centers the image when smaller than the view, otherwise keeps its edges at the view bounds
    protected final void center()
    {
        if(imageHolder.getBitmap() != null)
        {
            Matrix matrix = getDrawMatrix();
            RectF rectf = new RectF(0.0F, 0.0F, getImageWidth(), getImageHeight());
            matrix.mapRect(rectf);
            float f2 = rectf.height();
            float f1 = rectf.width();
            float f;
            int k;
            // Vertical step. When the image is shorter than the view, its top goes to half the
            // spare space; height 600 in a 1000 view with top 100 moves it by 200 - 100 = 100.
            // When it is taller, only a gap at the top or bottom is closed.
            if(f2 < (float)getHeight())
            {
                f = ((float)getHeight() - f2) / 2.0F - rectf.top;
            } else
            {
                f = 0.0F;
                if(rectf.top > 0.0F)
                    f = -rectf.top;
                else
                if(rectf.bottom < (float)getHeight())
                    f = (float)getHeight() - rectf.bottom;
            }
            k = getWidth();
            if(f1 < (float)k)
            {
                f1 = ((float)k - f1) / 2.0F - rectf.left;
            } else
            {
                f1 = 0.0F;
                if(rectf.left > 0.0F)
                    f1 = -rectf.left;
                else
                if(rectf.right < (float)k)
                    f1 = (float)k - rectf.right;
            }
            // The correction goes through the overridable translate, so subclass overlays move
            // with it.
            translate(f1, f);
            setImageMatrix(getDrawMatrix());
        }
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l)
    {
        super.onLayout(flag, i, j, k, l);
        viewWidth = k - i;
        viewHeight = l - j;
        Runnable runnable = pendingRunnable;
        if(runnable != null)
        {
            pendingRunnable = null;
            runnable.run();
        }
        // The fit is recomputed on each layout while suppMatrix is kept, so user zoom survives
        // size changes.
        if(imageHolder.getBitmap() != null)
        {
            computeFitMatrix(imageHolder, baseMatrix);
            setImageMatrix(getDrawMatrix());
        }
    }

    public TouchImageView(Context context)
    {
        super(context);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        matrixValues = new float[9];
        imageHolder = new ImageState(null);
        viewWidth = -1;
        viewHeight = -1;
        // The Handler is bound to the thread that constructs the view.
        handler = new Handler();
        pendingRunnable = null;
        setScaleType(android.widget.ImageView.ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        matrixValues = new float[9];
        imageHolder = new ImageState(null);
        viewWidth = -1;
        viewHeight = -1;
        handler = new Handler();
        pendingRunnable = null;
        setScaleType(android.widget.ImageView.ScaleType.MATRIX);
    }
}
