/*
 * Asks for runtime permissions through RxPermissions and reports one combined result to an
 * RxPermissionsCallback. init stores an app name and package in static fields, which the denial
 * dialog uses. When every permission is granted the callback's granted runs. When the user may
 * still be asked again, refused runs. Otherwise a dialog points the user to the app's system
 * settings, and the activity can be finished afterwards.
 */
package cn.zaltador.main.common.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * All members are static, so the stored app name and package are shared by every request in the
 * process.
 */
public class RxPermissionsManager {

    /** 读写权限 */
    public static final String[] READ_WRITE = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /* 应用的名字 */
    public static String mAppName;
    /* 应用包名 */
    public static String mPackName;

    /**
     * 初始化
     * 建议在程序入口初始化
     *
     * @param packName 包名
     * @param appName  应用的名字
     */
    public static void init(String packName, String appName) {
        // Optional: if this is never called, the first "don't ask again" dialog fills in a
        // placeholder name and the activity's package.
        mPackName = packName;
        mAppName = appName;
    }

    /**
     * 获取权限
     *
     * @param activity            activity
     * @param rxPermissionsCallback 进行下一步的操作
     * @param permissions         请求的权限
     */
    public static void rxPermissions(final FragmentActivity activity, final RxPermissionsCallback rxPermissionsCallback, String... permissions) {
        // Same as the four-argument form with isCloseActivity false, so dismissing the settings
        // dialog never finishes the activity.
        rxPermissions(activity, false, rxPermissionsCallback, permissions);
    }

    /**
     * 获取权限
     *
     * @param activity            activity
     * @param isCloseActivity     未开权限是否关闭当前activity
     * @param rxPermissionsCallback 进行下一步的操作
     * @param permissions         请求的权限
     */
    public static void rxPermissions(final FragmentActivity activity, final boolean isCloseActivity, final RxPermissionsCallback rxPermissionsCallback, String... permissions) {
        // A null varargs array is rejected at once, before RxPermissions is given the activity.
        if (permissions == null) {
            throw new NullPointerException("permissions is not null");
        }
        // requestEachCombined emits one Permission for the whole set: granted is true only when
        // all are granted, and the rationale flag is true when at least one denied permission may
        // still be asked for.
        new RxPermissions(activity)
                .requestEachCombined(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {// 用户已经同意该权限
                            rxPermissionsCallback.granted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
                            rxPermissionsCallback.refused();
                        } else {
                            // 用户拒绝权限并且选中『不再询问』，此时不会再弹框提示用户授予权限，引导用户去设置中打开
                            if (TextUtils.isEmpty(mAppName)) {
                                // This writes the shared static field, so the placeholder stays
                                // for later calls until init sets a real name.
                                mAppName = "应用名称";
                            }
                            if (TextUtils.isEmpty(mPackName)) {
                                // Also stored statically, so later requests reuse this activity's
                                // package unless init replaces it.
                                mPackName = activity.getPackageName();
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示").setMessage("请前往设置->应用->" + mAppName + "->权限中打开相关权限！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel only closes the dialog, unless the caller
                                            // asked for the activity to be finished when
                                            // permission is missing.
                                            if (isCloseActivity) {
                                                activity.finish();
                                            }
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The activity is finished after the settings screen is
                                    // started, so the user returns to the screen below it.
                                    startSetting(activity, mPackName);
                                    if (isCloseActivity) {
                                        activity.finish();
                                    }
                                }
                            });
                            builder.create().show();
                        }
                    }
                });
    }


    /**
     * 启动应用的设置
     *
     * @param context  context
     * @param mPackage 包名
     */
    public static void startSetting(Context context, String mPackage) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity Context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app-details screen is opened by action plus a package URI; the branch for
        // API 8 and lower names the settings component directly and passes the package as an
        // extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mPackage, null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mPackage);
        }
        context.startActivity(intent);
    }

}
