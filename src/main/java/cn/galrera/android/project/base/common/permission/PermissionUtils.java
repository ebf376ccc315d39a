/*
 * Checks and requests Android runtime permissions for an activity. requestPermissions answers at
 * once when every permission is already held. Otherwise it finds or adds a retained, view-less
 * RequestFragment under a fixed tag and lets that fragment issue the system request. The result
 * then comes back to the fragment, which forwards it once to the caller's PermissionCallback.
 */
package cn.galrera.android.project.base.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils
{
    private static final String FRAGMENT_TAG = "PermissionUtils.RequestFragment";

    /**
     * 检查权限
     *
     * @return 还没有授予的权限，全部已授予时为空数组
     */
    public static String[] checkPermissions(Context context, String... permissions)
    {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * 是否有权限还可以再次询问（用户拒绝过但没有选择不再询问）
     */
    public static boolean somePermissionsNeedAskAgain(Activity activity, String... permissions)
    {
        for (String permission : permissions)
        {
            // Returns true on the first permission for which the system would show a rationale. An
            // empty permission list gives false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请权限，全部授予回调 onSuccess，否则回调 onFailure
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions)
    {
        // The missing permissions only decide whether to ask. When any is missing, the whole list
        // is requested again, including the ones already granted.
        if (checkPermissions(activity, permissions).length == 0)
        {
            callback.onSuccess();
            return;
        }
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null)
        {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so it can request permissions on the
            // next line. Looking it up by tag first keeps one fragment per activity.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.request(callback, permissions);
    }

    public interface PermissionCallback
    {
        void onSuccess();

        void onFailure();
    }

    /**
     * 无界面的 Fragment，用来接收权限申请的结果
     */
    public static class RequestFragment extends Fragment
    {
        private static final int REQUEST_CODE = 0x1F;

        /**
         * Only the latest request's callback is kept. Calling request again before an answer
         * replaces the earlier callback.
         */
        private PermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Keeps this instance, and the pending callback with it, across configuration changes
            // such as rotation.
            setRetainInstance(true);
        }

        void request(PermissionCallback callback, String[] permissions)
        {
            mCallback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mCallback == null)
            {
                return;
            }
            PermissionCallback callback = mCallback;
            // The callback is cleared before it is called, so each request is answered at most
            // once.
            mCallback = null;
            // An empty result array, which the system delivers when the request is interrupted,
            // counts as denied. Otherwise every single result must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                }
            }
            if (granted)
            {
                callback.onSuccess();
            }
            else
            {
                callback.onFailure();
            }
        }
    }
}
