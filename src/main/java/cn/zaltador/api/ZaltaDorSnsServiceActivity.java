/*
 * Builds a screen of share, authorization and follow buttons for four social networks and checks
 * their authorization state through a CBSnsService. onCreate looks up every view from the main
 * layout and registers a single ZaltaDorSnsClickListener, built with this activity, on all
 * thirteen buttons. onResume re-reads each network's availability from the service and rewrites
 * the four status labels. onDestroy clears any callback registered on CBSnsService through its
 * static methods.
 */
package cn.zaltador.api;

import cn.zaltador.main.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltador.api.sns.CBSnsService;

public class ZaltaDorSnsServiceActivity extends Activity {
    /**
     * The eight share buttons cover plain posts plus picture or album variants per network; all of
     * them go to the shared click listener.
     */
    private Button mShare2SinaBtn;

    private Button mShare2QWeibBtn;

    private Button mShare2QWeiboWithPicBtn;

    private Button mShare2QZoneBtn;

    private Button mShare2RenrBtn;

    private Button mShare2RenRAlbumBtn;

    private Button mShare2SinaWithPicBtn;

    private Button mShare2QZoneAlbumBtn;

    /**
     * The four authorization labels are overwritten on every onResume with one of two fixed status
     * strings.
     */
    private TextView mQWeiboTxt;

    private Button mAuthQWeiboBtn;

    private TextView mSinaTxt;

    private Button mAuthSinaBtn;

    private TextView mQZoneTxt;

    private Button mAuthQZoneBtn;

    private TextView mRenRTxt;

    private Button mAuthRenRBtn;

    private Button mFollowSinaUserBtn;

    private TextView mSinaFollowStatusTxt;

    /**
     * Created in onCreate; onResume always runs after onCreate, so it is non-null when the
     * availability checks use it.
     */
    private CBSnsService mService;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        mShare2SinaBtn = (Button) findViewById(R.id.main_btn_share_sina);
        mShare2QWeibBtn = (Button) findViewById(R.id.main_btn_share_qweibo);
        mShare2QZoneBtn = (Button) findViewById(R.id.main_btn_share_qzone);
        mShare2RenrBtn = (Button) findViewById(R.id.main_btn_share_renr);
        mShare2SinaWithPicBtn = (Button) findViewById(R.id.main_btn_share_sina_with_pic);
        mShare2QWeiboWithPicBtn = (Button) findViewById(R.id.main_btn_share_qweibo_with_pic);
        mShare2QZoneAlbumBtn = (Button) findViewById(R.id.main_btn_share_qzone_album);
        mShare2RenRAlbumBtn = (Button) findViewById(R.id.main_btn_share_renr_album);

        mAuthSinaBtn = (Button) findViewById(R.id.main_btn_sina_auth);
        mAuthQWeiboBtn = (Button) findViewById(R.id.main_btn_qweibo_auth);
        mAuthQZoneBtn = (Button) findViewById(R.id.main_btn_qzone_auth);
        mAuthRenRBtn = (Button) findViewById(R.id.main_btn_renr_auth);

        mRenRTxt = (TextView) findViewById(R.id.main_txt_renr_auth);
        mQWeiboTxt = (TextView) findViewById(R.id.main_txt_qweibo_auth);
        mQZoneTxt = (TextView) findViewById(R.id.main_txt_qzone_auth);
        mSinaTxt = (TextView) findViewById(R.id.main_txt_sina_auth);
        mSinaFollowStatusTxt = (TextView) findViewById(R.id.main_txt_sina_follow);

        mFollowSinaUserBtn = (Button) findViewById(R.id.main_btn_sina_follow);

        // One listener instance, given this activity, is shared by all thirteen buttons registered
        // below.
        ZaltaDorSnsClickListener clickListener = new ZaltaDorSnsClickListener(
                this);

        mShare2SinaBtn.setOnClickListener(clickListener);
        mShare2QWeibBtn.setOnClickListener(clickListener);
        mShare2QZoneBtn.setOnClickListener(clickListener);
        mShare2RenrBtn.setOnClickListener(clickListener);
        mShare2SinaWithPicBtn.setOnClickListener(clickListener);
        mShare2QWeiboWithPicBtn.setOnClickListener(clickListener);
        mShare2QZoneAlbumBtn.setOnClickListener(clickListener);
        mShare2RenRAlbumBtn.setOnClickListener(clickListener);

        mAuthSinaBtn.setOnClickListener(clickListener);
        mAuthQWeiboBtn.setOnClickListener(clickListener);
        mAuthQZoneBtn.setOnClickListener(clickListener);
        mAuthRenRBtn.setOnClickListener(clickListener);

        mFollowSinaUserBtn.setOnClickListener(clickListener);

        // Built after the listeners are set, but before onResume first reads it.
        mService = new CBSnsService(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The callback is reached through static methods of CBSnsService rather than mService, so
        // it is not tied to this activity instance and is cleared explicitly here.
        if (CBSnsService.hasCallback()) {
            CBSnsService.clearCallback();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume instead of once in onCreate, so a label changes after
        // authorization completes while this activity was paused.
        if (mService.isSinaAvailable()) {
            mSinaTxt.setText("已授权");
        } else {
            mSinaTxt.setText("未授权");
        }

        if (mService.isQweiboAvailable()) {
            mQWeiboTxt.setText("已授权");
        } else {
            mQWeiboTxt.setText("未授权");
        }

        if (mService.isQzoneAvailable()) {
            mQZoneTxt.setText("已授权");
        } else {
            mQZoneTxt.setText("未授权");
        }

        if (mService.isRenrAvailable()) {
            mRenRTxt.setText("已授权");
        } else {
            mRenRTxt.setText("未授权");
        }
    }

}
