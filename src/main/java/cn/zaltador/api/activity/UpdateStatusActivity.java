/*
 * Provides the compose-and-send screen for one share target, chosen by the static
 * CBSnsService.shareTarget. onCreate resolves the layout and views by resource name, obtains a
 * dispatcher for each network with a shared ShareListener, and copies the intent extras for the
 * current target into fields. Listener, watcher, handler and task objects are all built with this
 * activity and work on its package-private fields. onResume refreshes the nickname label, either
 * from a cached value or by an asynchronous fetch. The back key, the rebind menu item and
 * onDestroy handle leaving and cleanup.
 */
package cn.zaltador.api.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.zaltador.api.exp.UnbindException;
import cn.zaltador.api.qweibo.QWeiboShareDispatcher;
import cn.zaltador.api.qzone.QZoneShareDispatcher;
import cn.zaltador.api.renr.RenRenManager;
import cn.zaltador.api.sina.SinaShareDispatcher;
import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.ShareListener;
import cn.zaltador.api.util.ResourceUtil;

public class UpdateStatusActivity extends Activity {

    private static final boolean DEBUG = true;

    static final String TAG = UpdateStatusActivity.class.getSimpleName();

    Button btnSend;

    EditText eText = null;

    GridView gridViev;

    TextView tvWordCount;

    private TextView tvTitle;

    private Button btnTopic;

    private Button btnFrom;

    CheckBox cbFollow;

    TextView tvNikeName;

    ProgressDialog mProgressDialog;

    /**
     * These are resource names, not ids; onCreate turns each into an id with
     * ResourceUtil.getResourceId, so a renamed layout entry must be renamed here too.
     */
    private String strSend = "btnSend";

    private String strTopic = "btnTopic";

    private String strFrom = "btnFrom";

    private String strEditText = "edit";

    private String strWordCount = "wordCount";

    private String strNikeName = "nickName";

    private String strTitle = "title";

    private String strGridView = "gridView";

    private String strContentView = "zaltador_share_update";

    private String strFollow = "cbFollow";

    int mCurrentWords = 0;

    /**
     * Starts at 0 and is compared in isWithinWordsLimit against the count of the edit text.
     */
    int mWordsLimit = 0;

    /**
     * Created with this activity during construction; it only takes effect once onCreate attaches
     * it to the edit text.
     */
    private TextWatcher mWatcher = new WordCountWatcher(this);

    /**
     * Message codes for the handler; the values are not in declaration order (0, 1, 4, 3, 2), and
     * each must stay distinct.
     */
    private static final int ACQUIRE_NICK_SUCCESS = 0;

    private static final int ACQUIRE_NICK_FAIL = 1;

    private static final int UPDATE_SUCCESS = 4;

    private static final int UPDATE_FAIL = 3;

    private static final int AUTH_SUCCESS = 2;

    Handler handler = new UpdateHandler(this);

    private static final String TYPE = "6";

    /**
     * One listener instance is handed to all four dispatchers in onCreate.
     */
    private ShareListener mShareListener = new UpdateShareListener(this);

    SinaShareDispatcher mSinaManager;

    QWeiboShareDispatcher mQWeiboManager;

    QZoneShareDispatcher mQZoneManager;

    RenRenManager mRenRenManager;

    String mAlbumId;

    /**
     * QZone album ids are kept as strings and RenRen album ids as longs.
     */
    long mAlbumIdLong;

    String mTitle;

    String mImage;

    String mComment;

    String mUrl;

    String mSummary;

    /**
     * Set only for SINA, QZONE_ALBUM and RENR_ALBUM; it stays null for the other targets.
     */
    Bitmap mSharePic;

    /**
     * Defaults to 0 when the intent lacks the extra.
     */
    int mIsFeed;

    String mStatus;

    /**
     * Resets the label to its prefix, then appends either the cached nickname or a loading
     * placeholder. SINA, QWEIBO and RENR start a fetch on a new thread, while QZONE uses a
     * callback request. The album targets share their base network's branch, and an unknown target
     * leaves only the prefix.
     */
    final void updateNickName() {
        tvNikeName.setText("当前用户: ");
        switch (CBSnsService.shareTarget) {
        case SINA:
            if (mSinaManager.hasNickName()) {
                tvNikeName.append(mSinaManager.getNickName());
            } else {
                // The placeholder is appended before start(), so it is already in the label before
                // the task runs.
                Thread t = new Thread(new SinaNickNameTask(this));
                tvNikeName.append("获取中..");
                t.start();
            }
            break;
        case QWEIBO:
            if (mQWeiboManager.hasNickName()) {
                tvNikeName.append(mQWeiboManager.getNickName());
            } else {
                Thread t = new Thread(new QWeiboNickNameTask(this));
                tvNikeName.append("获取中..");
                t.start();
            }
            break;
        case QZONE:
        case QZONE_ALBUM:
            if (mQZoneManager.hasNickName()) {
                tvNikeName.append(mQZoneManager.getNickName());
            } else {
                tvNikeName.append("获取中..");
                try {
                    mQZoneManager.requestNickName(new QZoneNickNameCallback(this));
                } catch (UnbindException e) {
                    // setText, not append, replaces both the prefix and the placeholder with the
                    // unbound message.
                    tvNikeName.setText("当前用户： 尚未绑定");
                }
            }
            break;
        case RENR:
        case RENR_ALBUM:
            if (mRenRenManager.hasNickName()) {
                tvNikeName.append(mRenRenManager.getNickName());
            } else {
                Thread t = new Thread(new RenRenNickNameTask(this));
                tvNikeName.append("获取中..");
                t.start();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so onDestroy can call
     * it unconditionally.
     */
    final void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // True while the entered text still fits the current word limit.
    boolean isWithinWordsLimit() {
        // The text is converted to HTML before counting, so the count covers the markup produced
        // from any spans; equality passes, e.g. a limit of 140 accepts a count of 140 but not 141.
        return mWordsLimit >= ResourceUtil.countWords(Html.toHtml(eText.getText()));
    }

    void showProgressDialog() {
        // The reference is kept so dismissProgressDialog can close this dialog later.
        mProgressDialog = ProgressDialog.show(this, "发布中", "请稍等...");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must come before setContentView; Android rejects window feature requests once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(ResourceUtil.getResourceId(this, "layout", strContentView));

        // Sina, QWeibo and QZone come from getInstance and are released in onDestroy;
        // RenRenManager is a new object per activity.
        mSinaManager = SinaShareDispatcher.getInstance(this, mShareListener);
        mQWeiboManager = QWeiboShareDispatcher.getInstance(this, mShareListener);
        mQZoneManager = QZoneShareDispatcher.getInstance(this, mShareListener);
        mRenRenManager = new RenRenManager(this, mShareListener);

        btnSend = (Button) findViewById(ResourceUtil.getResourceId(this, "id", strSend));
        eText = (EditText) findViewById(ResourceUtil.getResourceId(this, "id", strEditText));
        gridViev = (GridView) findViewById(ResourceUtil.getResourceId(this, "id",
                strGridView));
        tvWordCount = (TextView) findViewById(ResourceUtil.getResourceId(this, "id",
                strWordCount));
        tvTitle = (TextView) findViewById(ResourceUtil.getResourceId(this, "id", strTitle));
        tvNikeName = (TextView) findViewById(ResourceUtil.getResourceId(this, "id",
                strNikeName));
        btnTopic = (Button) findViewById(ResourceUtil.getResourceId(this, "id", strTopic));
        btnFrom = (Button) findViewById(ResourceUtil.getResourceId(this, "id", strFrom));
        cbFollow = (CheckBox) findViewById(ResourceUtil.getResourceId(this, "id", strFollow));

        eText.setKeepScreenOn(true);
        // The watcher is attached before the switch below calls setText, so prefilled text also
        // passes through it.
        eText.addTextChangedListener(mWatcher);
        // The counter starts from this fixed text regardless of mWordsLimit or any prefilled
        // content.
        tvWordCount.setText("140");

        // Each branch sets the title, shows or hides the follow checkbox, and reads only its own
        // intent keys; QZONE_ALBUM stores its description in mComment but leaves the edit text
        // empty.
        switch (CBSnsService.shareTarget) {
        case SINA:
            tvTitle.setText("分享到新浪微博");
            cbFollow.setVisibility(View.VISIBLE);
            cbFollow.setText("关注官方微博");
            // SINA is the only target that shows the follow checkbox.
            mStatus = getIntent().getStringExtra("sina");
            mSharePic = getIntent().getParcelableExtra("sina_pic");
            eText.setText(mStatus);
            break;
        case QWEIBO:
            tvTitle.setText("分享到腾讯微博");
            cbFollow.setVisibility(View.GONE);
            mStatus = getIntent().getStringExtra("qweibo");
            eText.setText(mStatus);
            break;
        case QZONE:
            tvTitle.setText("分享到QQ空间");
            Intent intent = getIntent();
            mImage = intent.getStringExtra("qzone_image");
            mComment = intent.getStringExtra("qzone_comment");
            mSummary = intent.getStringExtra("qzone_summary");
            mTitle = intent.getStringExtra("qzone_title");
            mUrl = intent.getStringExtra("qzone_url");
            eText.setText(mComment);
            cbFollow.setVisibility(View.GONE);
            break;
        case QZONE_ALBUM:
            tvTitle.setText("分享到QQ空间");
            cbFollow.setVisibility(View.GONE);
            // The intent variable declared in the QZONE case is in scope for the whole switch, so
            // later cases reassign it before use.
            intent = getIntent();
            mComment = intent.getStringExtra("qzone_phone_desc");
            mTitle = intent.getStringExtra("qzone_title");
            mAlbumId = intent.getStringExtra("qzone_album_id");
            mSharePic = intent.getParcelableExtra("qzone_image");
            mIsFeed = intent.getIntExtra("qzone_need_feed", 0);

            break;
        case RENR:
            tvTitle.setText("分享到人人网");
            intent = getIntent();
            mComment = intent.getStringExtra("renr_comment");
            mUrl = intent.getStringExtra("renr_url");
            eText.setText(mComment);
            cbFollow.setVisibility(View.GONE);
            break;
        case RENR_ALBUM:
            tvTitle.setText("分享到人人网");
            intent = getIntent();
            // Falls back to 0 when no album id was passed.
            mAlbumIdLong = intent.getLongExtra("renr_album", 0L);
            mTitle = intent.getStringExtra("renr_title");
            mComment = intent.getStringExtra("renr_comment");
            mSharePic = intent.getParcelableExtra("renr_pic");
            eText.setText(mComment);
            cbFollow.setVisibility(View.GONE);
            break;
        default:
            break;
        }

        btnTopic.setOnClickListener(new TopicClickListener(this));
        btnFrom.setOnClickListener(new FromClickListener(this));
        SendClickListener listener = new SendClickListener(this);
        btnSend.setOnClickListener(listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected matches to trigger a rebind.
        menu.add(0, 0, 0, "重新绑定账户");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the three getInstance dispatchers are released; the RenRen manager belongs to this
        // activity alone.
        QZoneShareDispatcher.release();
        SinaShareDispatcher.release();
        QWeiboShareDispatcher.release();
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the grid, then asks for confirmation if any text is present, and only
        // otherwise gets the default handling; returning true consumes the key.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (gridViev.getVisibility() == View.VISIBLE) {
                gridViev.setVisibility(View.GONE);
            } else if (eText.getText().length() > 0) {
                // The key is consumed here; what happens next is up to the two dialog listeners.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("编辑内容尚未发送，确认返回？")
                        .setNegativeButton("取消", new CancelClickListener(this))
                        .setPositiveButton("确定",
                                new ConfirmClickListener(this)).show();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rebind means unbind, refresh the nickname, then authorize(false); QZone refreshes after
        // authorize instead. The RENR branch falls through to default, which only breaks.
        switch (item.getItemId()) {
        case 0:
            switch (CBSnsService.shareTarget) {
            case SINA:
                mSinaManager.unbind();
                this.updateNickName();
                mSinaManager.authorize(false);
                break;
            case QWEIBO:
                mQWeiboManager.unbind();
                this.updateNickName();
                mQWeiboManager.authorize(false);
                break;
            case QZONE:
            case QZONE_ALBUM:
                mQZoneManager.unbind();
                mQZoneManager.authorize(false);
                updateNickName();
                break;
            case RENR:
            case RENR_ALBUM:
                mRenRenManager.unbind();
                updateNickName();
                mRenRenManager.authorize(false);

            default:
                break;
            }
        }
        // Returning false lets normal menu processing continue.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the label follows rebinding, and the send
        // button is enabled again each time.
        this.updateNickName();
        btnSend.setEnabled(true);
    }
}
