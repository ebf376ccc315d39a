/*
 * Looks up a resource id by name and type in the app's own package via Resources.getIdentifier,
 * which returns 0 when no such resource exists.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * <p>描述：资源工具类，主要方便进行拿到本项目中所使用的资源</p>
 */

public class ResUtil {

    public static int getResId(Context context, String resName, String resType){
        Resources res=context.getResources();
        return res.getIdentifier(resName,resType,context.getPackageName());
    }
}
