/*
 * Extension helpers for views: margins, running code after the first non-empty layout, a
 * dismissible tips layout, drawable tinting, bitmap capture, sp-to-pixel conversion and sizing a
 * Fresco image view to what it loads. Each tint helper mutates, wraps and tints in the same way.
 * The Context and Drawable extensions delegate to the top-level functions. Both image functions
 * attach a listener that resizes the view's existing layout params when the final image arrives.
 */
package cn.zaltador.main.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import cn.zaltador.main.common.DisposedManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.jakewharton.rxbinding3.view.clicks

/**
 * 设置View的margin
 * */
fun View.setMargin(left:Int?=null,top:Int?=null,right:Int?=null,bottom:Int?=null){
    // Throws ClassCastException unless the layout params are MarginLayoutParams. A null argument
    // leaves that side unchanged.
    val params =(this.layoutParams as ViewGroup.MarginLayoutParams)
    if (left!=null){
        params.leftMargin= left
    }
    if (top!=null){
        params.topMargin= top
    }
    if (right!=null){
        params.rightMargin= right
    }
    if (bottom!=null){
        params.bottomMargin= bottom
    }
    this.layoutParams=params
}


fun View.getMarginLeft() = (layoutParams as ViewGroup.MarginLayoutParams).leftMargin
fun View.getMarginTop() = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
fun View.getMarginRight() = (layoutParams as ViewGroup.MarginLayoutParams).rightMargin
fun View.getMarginBottom() = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

/**
 * The listener runs on every global layout pass until the view has a non-zero measured size. It
 * then calls f once and removes itself, so f is not repeated on later layouts.
 */
fun <T : View> T.globalLayout(f: T.() -> Unit) =
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    f()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })


/**
 * Makes the group visible and appends a new tips layout on each call. Throws Exception if textId
 * or dismissId is not found in the inflated layout.
 */
fun ViewGroup.showTips(tipsLayoutId: Int, textId: Int, tips: String, dismissId: Int, dismissText: String) {
    this.visibility = View.VISIBLE
    val tipsLayout = LayoutInflater.from(context).inflate(tipsLayoutId, this, false)

    val tipsView = tipsLayout.findViewById<TextView>(textId) ?: throw Exception("Could not find text view")
    tipsView.text = tips

    val btnDismiss = tipsLayout.findViewById<Button>(dismissId) ?: throw Exception("Could not find dismiss view")
    btnDismiss.text = dismissText
    // A click removes only this tips layout but hides the whole group, even if other children
    // remain.
    DisposedManager.addDisposed("", btnDismiss.clicks().subscribe {
        this.removeView(tipsLayout)
        this.visibility = View.GONE
    })

    this.addView(tipsLayout)
}

/**
 * getIdentifier returns 0 when no resource with that name and type exists in the app's package.
 */
fun getResId(context: Context, name: String, type: String): Int {
    val resources = context.resources
    return resources.getIdentifier(name, type, context.packageName)
}

/**
 * Callers must use the returned wrapper, because the tint is set on the wrapper and not on the
 * drawable passed in.
 */
fun tintDrawable(context: Context, drawable: Drawable, @ColorRes colorResId: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    drawable.mutate()
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorResId))
    DrawableCompat.setTintMode(wrappedDrawable, tintMode)
    return wrappedDrawable
}

fun Context.tintDrawable(drawable: Drawable, @ColorRes colorResId: Int): Drawable = tintDrawable(this, drawable, colorResId)

/**
 * 下外边距，没有外边距参数时为 0
 */
val View.marginBottom: Int
    /**
     * The JvmName avoids a JVM signature clash with getMarginBottom above. Unlike that function,
     * this one safe-casts and returns 0 instead of throwing.
     */
    @JvmName("getMarginBottomOrZero") get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

/**
 * Renamed because this extension and the top-level function below would otherwise compile to the
 * same static JVM signature.
 */
@JvmName("tintByColor")
fun Drawable.tintDrawableByColor(@ColorInt color: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable =
    tintDrawableByColor(this, color, tintMode)

fun tintDrawableByColor(drawable: Drawable, @ColorInt color: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    drawable.mutate()
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    DrawableCompat.setTintMode(wrappedDrawable, tintMode)
    return wrappedDrawable
}

/**
 * 获取屏幕截图
 * */
fun View.screenShots(): Bitmap {
    // RGB_565 drops transparency. createBitmap throws if width or height is 0, for example before
    // layout.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}


fun SimpleDraweeView.showImageFitSize(url: String, onShow: (() -> Unit)?) {
    val lp = this.layoutParams
    val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            if (imageInfo != null) {
                val imageWidth: Int = imageInfo.width
                val imageHeight: Int = imageInfo.height

                // Sets the view to the image's own pixel size, so a 300 by 200 image gives a 300
                // by 200 px view. onShow still runs when imageInfo is null.
                lp.width = imageWidth
                lp.height = imageHeight
                this@showImageFitSize.layoutParams = lp
            }
            onShow?.invoke()
        }
    }

    this.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(this.controller)
            .setControllerListener(controllerListener)
            .build()
}

fun spToPx(context: Context?, spValue: Float): Int {
    if (context == null) return -1
    val fontScale = context.resources.displayMetrics.scaledDensity
    // Adding 0.5 rounds to the nearest pixel: 14sp at a scaledDensity of 2.625 gives 36.75 + 0.5 =
    // 37.25, so 37 px. A null context returns -1.
    return (spValue * fontScale + 0.5f).toInt()
}

fun SimpleDraweeView.showImageFitWidth(url: String, onShow: (() -> Unit)?) {

    val lp = this.layoutParams
    val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            imageInfo ?: return
            val imageWidth: Int = imageInfo.width
            val imageHeight: Int = imageInfo.height
            lp.width = this@showImageFitWidth.width
            // Keeps the current width and scales the height by the image's aspect ratio. For
            // example, a width of 1080 with an 800 by 600 image gives 1080 * 600 / 800 = 810.
            // Unlike showImageFitSize, a null imageInfo skips onShow.
            lp.height = (this@showImageFitWidth.width.toFloat() * imageHeight / imageWidth).toInt()
            this@showImageFitWidth.layoutParams = lp
            onShow?.invoke()
        }
    }

    this.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(this.controller)
            .setControllerListener(controllerListener)
            .build()
}
