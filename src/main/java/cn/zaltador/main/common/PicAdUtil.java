/*
 * Shows a picture ad inside a container the caller supplies. The code makes the container visible,
 * inflates the ad layout into it and loads the picture through Fresco. When the final image
 * arrives, the view's height is rescaled so the picture keeps its aspect ratio at the current
 * width, and the optional listener is told the ad is shown. Tapping the picture passes the ad
 * address and the held activity to WebManager.openUrl.
 */
package cn.zaltador.main.common;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import javax.annotation.Nullable;

/**
 * 图片广告
 */
public class PicAdUtil {
    /**
     * Used both to inflate the ad layout and, on each click, to open the ad address.
     */
    private Activity activity;

    public PicAdUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示广告
     *
     * @param adUrl     广告地址
     * @param picUrl    广告图片地址
     * @param viewGroup 添加广告布局的ViewGroup
     */
    public void showAD(
            final String adUrl,
            final String picUrl,
            final ViewGroup viewGroup,
            final Listener listener
    ) {
        viewGroup.setVisibility(View.VISIBLE);
        // With a non-null root and no attach flag, inflate attaches the layout to viewGroup and
        // returns viewGroup itself, so the lookup below searches the whole container.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_ad_pic, viewGroup);
        final SimpleDraweeView sdv = (SimpleDraweeView) inflate.findViewById(R.id.sdv);
        // The same params object is captured here and edited later inside onFinalImageSet.
        final ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim
            ) {
                super.onFinalImageSet(id, imageInfo, anim);
                // A null imageInfo means no resize, and onShown is not called.
                if (imageInfo != null) {
                    int imageHeight = imageInfo.getHeight();
                    int imageWidth = imageInfo.getWidth();
                    layoutParams.width = sdv.getWidth();
                    // The height follows the image's aspect ratio at the view's current width: a
                    // 1080 px wide view showing a 600x300 image gets 1080 * 300 / 600 = 540 px.
                    layoutParams.height = (int) (((float) (sdv.getWidth() * imageHeight)) / imageWidth);
                    sdv.setLayoutParams(layoutParams);
                    if (listener != null) {
                        listener.onShown();
                    }
                }
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(picUrl)
                .build();
        // The controller, and with it the image request, is attached only 300 ms after showAD
        // returns, on the view's message queue.
        sdv.postDelayed(new Runnable() {
            @Override
            public void run() {
                sdv.setController(controller);
            }
        }, 300);

        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap opens adUrl; picUrl plays no part here.
                WebManager.openUrl(activity, null, adUrl, false);
            }
        });
    }

    /**
     * Called at most once per load, only after the final image is set with non-null info and the
     * view is resized.
     */
    public interface Listener {
        void onShown();
    }
}
