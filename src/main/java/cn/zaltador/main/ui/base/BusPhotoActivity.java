/*
 * Base activity for screens that show bus photos. A single fragment tagged "fragment_photo" is
 * added on first use, shown again later, and hidden by back before the activity finishes. Photo
 * picking goes through TakePhotoUtil, which is created in onCreate and receives every activity
 * result. The upload path opens the chooser only when no login is needed. The login and upload
 * callbacks are empty hooks for subclasses.
 */
package cn.zaltador.main.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.common.TakePhotoUtil;
import cn.zaltador.main.ui.other.BusPhotoFragment;

import java.util.List;

public abstract class BusPhotoActivity extends NeedLoginActivity implements BusPhotoActivityV, TakePhotoUtil.OnGetPhotoListener {
    protected TakePhotoUtil takePhotoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePhotoUtil = new TakePhotoUtil(activity);
        // Fixes the crop ratio at 3:2 with a width value of 200 for every photo this screen picks.
        takePhotoUtil.setRatioAndWidth(3, 2, 200);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_photo");
        // A visible photo fragment is hidden rather than removed, so showPhotoFragment can show it
        // again. Otherwise the activity finishes directly, without the default back handling.
        if (fragment != null && !fragment.isHidden()) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.hide(fragment).commitAllowingStateLoss();
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePhotoUtil is created in onCreate, so it exists by the time any result arrives. This
        // activity is passed as the listener for the picked photo.
        takePhotoUtil.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onUploadBusPhotoSuccess() {

    }

    @Override
    public void onUploadBusPhotoFailed() {

    }

    protected void uploadPhoto() {
        showAskPhotoDialog();
    }

    protected void showPhotoFragment(int containerId, List<BusPhoto> photoList, int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_photo");
        // Only the first call uses photoList. Later calls reuse the existing fragment and just
        // move it to the new position, so a changed list is not applied.
        if (fragment == null) {
            fragment = BusPhotoFragment.newInstance(photoList, position);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(containerId, fragment, "fragment_photo");
        } else if (fragment instanceof BusPhotoFragment) {
            ((BusPhotoFragment) fragment).setPosition(position);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.show(fragment);
        }
        ft.commit();
    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginCancel() {

    }

    private void showAskPhotoDialog() {
        // The chooser opens only when isNeedLogin() returns false; otherwise nothing is shown
        // here.
        if (!isNeedLogin()) {
            takePhotoUtil.showChooseDialog();
        }
    }
}
