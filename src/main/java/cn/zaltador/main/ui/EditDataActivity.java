/*
 * Lets the signed-in user edit gender, birthday, home area and avatar, then posts the changes to
 * the server. onCreate fills the form from AccountInfo. AvatarClickListener starts either a camera
 * capture (request 0) or a gallery pick with crop (request 1). onActivityResult turns a capture
 * into a crop request and turns a finished crop into the shown bitmap. outputFileUri is the state
 * these steps share: it names the file the next result is read from, it survives recreation
 * through the saved-instance bundle, and it becomes the avatar path sent on submit. Submitting
 * checks the stored session first, logs in again when there is none or the check fails, and closes
 * the screen once the server accepts the profile.
 */
package cn.zaltador.main.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.util.StoragePaths;
import cn.zaltador.main.view.EditDataView;
import cn.zaltador.main.widget.PlaceSelectListener;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.DialogInterface;
import cn.zaltador.main.R;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.UserInfo;

public class EditDataActivity extends BaseSherlockActivity implements
        PlaceSelectListener {

    /**
     * Area id sent with the profile; onCreate sets it from the account, and setAreaId replaces it
     * when a place is chosen.
     */
    String areaid;
    /**
     * Last cropped avatar, decoded for request 1. While it is non-null, a cancelled result keeps
     * temp_avatar_crop.jpg as the avatar file, and onDestroy recycles it.
     */
    private Bitmap cameraBitmap;
    EditDataView mEditDataView;

    /**
     * Null means submitProfile sends no avatar path.
     */
    Uri outputFileUri;
    /**
     * Built during field initialisation, before onCreate; one listener handles the avatar,
     * birthday and place taps by view id.
     */
    private View.OnClickListener mOnClickListener = new AvatarClickListener(this);

    /**
     * Points the crop output at temp_avatar_crop.jpg, replacing outputFileUri. The caller reads
     * the old outputFileUri as uri before this call runs, so the crop reads the earlier file
     * and writes a new one.
     */
    private Intent buildCropIntent(Intent intent, Uri uri) {
        this.outputFileUri = Uri.fromFile(new File(
                StoragePaths.getImageDir(), "temp_avatar_crop.jpg"));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", outputFileUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("noFaceDetection", false);
        return intent;
    }

    // Camera intent that writes the photo to temp_avatar.jpg
    static Intent buildCameraIntent(EditDataActivity activity) {
        // Kept on the activity because the request-0 result is found through this field and the
        // returned intent is never read.
        activity.outputFileUri = Uri.fromFile(new File(
                StoragePaths.getImageDir(), "temp_avatar.jpg"));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", activity.outputFileUri);
        return intent;
    }

    static Intent createCropIntent(EditDataActivity activity, Intent intent, Uri uri) {
        return activity.buildCropIntent(intent, uri);
    }

    /**
     * Used when no session is stored or when checkSession fails; LoginCallback then submits with
     * the new session id.
     */
    final void loginAndSubmit() {
        AccountInfo.login(new LoginCallback(this));
    }

    // Sends the edited profile together with the given session id
    static void submitProfile(EditDataActivity activity, String sid) throws FileNotFoundException {
        // The birthday is parsed and re-formatted with the same pattern; on a ParseException the
        // raw text from the view is sent unchanged.
        String birthdayText = activity.mEditDataView.getBirthdayText();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");
        try {
            birthdayText = format.format(format.parse(birthdayText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a finished crop this is the crop output file; clearOutputFileUri or a cancel with
        // no earlier crop leaves it null.
        String avatarPath = activity.outputFileUri != null ? activity.outputFileUri.getPath() : null;
        ApiClient.getInstance().updateProfile(sid, activity.mEditDataView.getGenderText(),
                birthdayText, activity.areaid, avatarPath, new SubmitDataCallback(activity));
        // Shown as soon as the request is queued, before any reply.
        Toast.makeText(activity, "正在提交...", Toast.LENGTH_SHORT).show();
    }

    /**
     * No callback is passed, so the outcome of the report is not seen here.
     */
    private static void sendStatus(String type, String status) {
        ApiClient.getInstance().reportStatus(type, status);
    }

    /**
     * SidSubmitCallback submits with this same sid on success and falls back to loginAndSubmit on
     * error.
     */
    final void submitWithSid(String sid) {
        ApiClient.getInstance().checkSession(sid, new SidSubmitCallback(this, sid));
    }

    /**
     * Called when submitProfile throws FileNotFoundException, so that a retry sends no avatar
     * path; it always returns null.
     */
    static Uri clearOutputFileUri(EditDataActivity activity) {
        activity.outputFileUri = null;
        return null;
    }

    @Override
    public final void setAreaId(String areaId) {
        this.areaid = areaId;
    }

    @Override
    public final void onPlaceSelected(String province, String city) {
        // Province and city are joined with no separator, the same way onCreate shows the
        // account's place.
        this.mEditDataView.setPalceText(province + city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves only the last finished
        // crop, if any, as the avatar. Request 0 hands the picked image to the cropper. Request 1
        // is the crop result, read from the file buildCropIntent set.
        if (resultCode != RESULT_OK)
            this.outputFileUri = this.cameraBitmap != null ? Uri.fromFile(new File(
                    StoragePaths.getImageDir(), "temp_avatar_crop.jpg")) : null;
        if (resultCode == RESULT_OK)
            switch (requestCode) {
            default:
                break;
            case 1:
                // outputFileUri points at temp_avatar_crop.jpg here, because buildCropIntent set
                // it before the cropper started; the value restored in onCreate keeps this working
                // after recreation.
                this.cameraBitmap = BitmapFactory.decodeFile(this.outputFileUri
                        .getPath());
                this.mEditDataView.setImageView(this.cameraBitmap);
                break;
            case 0:
                // The camera file is the crop input; buildCropIntent then repoints outputFileUri
                // at the crop file, which case 1 later reads.
                Intent cropIntent = buildCropIntent(new Intent(
                        "com.android.camera.action.CROP"), this.outputFileUri);
                try {
                    startActivityForResult(cropIntent, 1);
                } catch (ActivityNotFoundException e) {
                    // No activity handles the crop action on this device; the pick is dropped.
                }
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending output file before any activity result is delivered, so a result
        // that arrives after recreation reads the right file.
        if (savedInstanceState != null)
            this.outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        setContentView(R.layout.edit_data);
        this.mEditDataView = new EditDataView(this);
        this.mEditDataView.setOnClickListener(this.mOnClickListener);
        ImageView iv_avatar = this.mEditDataView.getImageView();
        // The loader must be initialised before displayImage runs on the next line.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The account's avatar path is appended to the server base; the image is cached both in
        // memory and on disk.
        ImageLoader.getInstance().displayImage("http://avatar.example/"
                + AccountInfo.getAvatarPath(), iv_avatar,
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
        sendStatus("1", "0");
        sendStatus("2", "0");
        // If either part reads as unknown, the view shows its default place instead of a
        // half-known one.
        if ((AccountInfo.getProvince().equals("未知"))
                || (AccountInfo.getCity().equals("未知")))
            this.mEditDataView.setDefaultPlace();
        else
            this.mEditDataView.setPalceText(AccountInfo.getProvince()
                    + AccountInfo.getCity());
        // An all-zero birthday counts as unset, so today's date in yyyy-MM-dd form is shown
        // instead.
        if (AccountInfo.getBirthday().equals("0000-00-00")) {
            String today = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date());
            this.mEditDataView.setBirthday(today);
        } else {
            this.mEditDataView.setBirthday(AccountInfo.getBirthday());
        }
        this.mEditDataView.setGender(AccountInfo.getGender());
        // An area id of 0 means the account has none, so the fixed default id is used.
        if (AccountInfo.getAreaId() == 0)
            this.areaid = "501";
        else
            this.areaid = String.valueOf(AccountInfo.getAreaId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected handles as submit.
        menu.add(0, 1, 1, "提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last crop; the view must not draw it after this point.
        if (this.cameraBitmap != null)
            this.cameraBitmap.recycle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so an in-flight camera or crop result still finds its file.
        outState.putParcelable("outputFileUri", this.outputFileUri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        default:
            return super.onOptionsItemSelected(item);
        case 1:
            // An empty sid means no stored session, so the flow logs in before submitting.
            String sid = AccountInfo.getSid();
            if (!sid.equals(""))
                submitWithSid(sid);
            else
                loginAndSubmit();
            break;
        case android.R.id.home:
            finish();
        }
        return true;
    }
}

/** 点头像、生日或所在地：拍照或从相册选头像（裁成 80×80），选日期，选所在地 */
class AvatarClickListener implements View.OnClickListener {
	final EditDataActivity activity;

	AvatarClickListener(EditDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The ids match the views EditDataView exposes for avatar, birthday and place.
		switch (v.getId()) {
		case R.id.edit_im_layout:
			activity.mEditDataView.showPictureDialog(activity, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Dialog choice 0 takes a photo, which returns as request 0 and is then
					// cropped. Any other choice picks from the gallery and crops in one step,
					// which returns as request 1.
					if (which == 0) {
						activity.startActivityForResult(EditDataActivity.buildCameraIntent(activity), 0);
					} else {
						activity.startActivityForResult(EditDataActivity.createCropIntent(activity,
								new Intent(Intent.ACTION_GET_CONTENT), null), 1);
					}
				}
			});
			break;
		case R.id.edit_birth_layout:
			activity.mEditDataView.showDateDialog();
			break;
		case R.id.edit_place_place:
			activity.mEditDataView.showPlaceDialog();
			break;
		}
	}
}

/** 重新登录后用新的会话提交资料 */
class LoginCallback extends ResultCallback<UserInfo> {
	final EditDataActivity activity;

	LoginCallback(EditDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// A fresh login gives a valid session, so the profile is sent without another check.
		try {
			EditDataActivity.submitProfile(activity, result.getSessionid());
		} catch (FileNotFoundException e) {
			// The avatar file is gone, so it is forgotten and the next submit goes without it.
			EditDataActivity.clearOutputFileUri(activity);
			Toast.makeText(activity, "头像文件不存在", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(String errMsg) {
		// A login failure ends this submit attempt; only the server's message is shown.
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 会话有效时提交资料，过期时先重新登录 */
class SidSubmitCallback extends ResultCallback<UserInfo> {
	final EditDataActivity activity;
	final String sid;

	SidSubmitCallback(EditDataActivity activity, String sid) {
		this.activity = activity;
		this.sid = sid;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// Any success from checkSession accepts the session; the returned UserInfo is not used.
		try {
			EditDataActivity.submitProfile(activity, sid);
		} catch (FileNotFoundException e) {
			EditDataActivity.clearOutputFileUri(activity);
			Toast.makeText(activity, "头像文件不存在", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(String errMsg) {
		// Every session-check error, not only an expired session, triggers a fresh login followed
		// by the submit.
		activity.loginAndSubmit();
	}
}

/** 资料提交好了：告知各页面，关闭 */
class SubmitDataCallback extends ResultCallback<String> {
	final EditDataActivity activity;

	SubmitDataCallback(EditDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Toast.makeText(activity, "资料已更新", Toast.LENGTH_SHORT).show();
		// Other screens are told the account changed before this screen closes.
		AccountInfo.notifyUpdated();
		activity.finish();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}
