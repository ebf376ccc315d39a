/*
 * Collects user feedback, stores it as rows in a local database table, and provides a static
 * routine that later posts the stored rows to a server. saveFeedback checks the text, writes one
 * row whose content packs the message together with contact and device details, then clears the
 * input and shows a confirmation dialog that closes the screen. uploadFeedback reads every stored
 * row and deletes only the rows the server accepts, so unsent rows stay for the next attempt.
 * onCreate also shows a website line and an email line, each with its address underlined in blue
 * and given its own click listener.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.common.view.EditTextEx;
import cn.zaltador.main.avtivity.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	public static String feedbackUrl = "http://mobile.transit.example/getPost.php";
	private Button head_btn_submit;
	private Button head_btn_cancel;
	private EditTextEx txtContent;
	private EditTextEx txtContack; 

	// Uploads the locally stored feedback when a connection is available and deletes the accepted entries.
	static void uploadFeedback(FeedbackActivity activity) {
		int networkType = NetworkUtil.getNetworkType(activity);
		try {
			// Only network types 1, 2 and 3 start an upload; any other value returns without
			// opening the database.
			if (networkType == 1 || networkType == 2 || networkType == 3) {
				// Uses the same create statement as saveFeedback, so whichever runs first creates
				// the table, and either one works on an empty store.
				FeedbackDatabase db = new FeedbackDatabase(activity,
						"CREATE TABLE if not exists feedback (_id integer primary key autoincrement,_content nvarchar(2000),_time time)");
				Cursor cursor = db.query("select _id,_content from feedback");
				try {
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String content = cursor.getString(cursor.getColumnIndex("_content"));
						// Each row is posted URL-encoded with the device IMEI, and only a reply of
						// exactly "1" deletes it, so rejected rows are kept and retried on a later
						// call; an exception ends the pass and leaves the later rows untouched.
						if (NetworkUtil.post(activity, FeedbackActivity.feedbackUrl,
								"action=3&content=" + java.net.URLEncoder.encode(content, "UTF-8") + "&imei=" + PreferenceUtil.getImei(activity))
								.equals("1")) {
							db.execute("delete from feedback where _id=" + cursor.getString(cursor.getColumnIndex("_id")));
						}
					}
				}
				} finally {
					// Closing happens even when a post throws, before the outer catch swallows the
					// exception.
					if (cursor != null) {
						cursor.close();
					}
					db.close();
				}
			}
		} catch (Exception e) {
		}
	}

	public final boolean saveFeedback() {
		boolean flag = true;
		if (txtContent.getText() == null || "".equals(txtContent.getText())) {
			ToastUtil.show("请输入您的意见，感谢您对我们的支持", this);
			flag = false;
		} else {
			// Reset to false so the method reports success only after the insert below succeeds.
			flag = false;
			FeedbackDatabase db = new FeedbackDatabase(this,
					"CREATE TABLE if not exists feedback (_id integer primary key autoincrement,_content nvarchar(2000),_time time)");
			StringBuilder builder = new StringBuilder();
			// Single quotes in user text become a full-width quote so they cannot end the SQL
			// string literal; the stored value is eight fields joined by '|': message, contact,
			// app version, OS release, model and three fixed tags.
			builder.append("insert into feedback(_content) values('");
			builder.append(txtContent.getText().replace("'", "‘"));
			builder.append("|");
			builder.append(String.valueOf(txtContack.getText()).replace("'", "‘"));
			builder.append("|");
			builder.append(PreferenceUtil.getVersionName(this));
			builder.append("|");
			builder.append(Build.VERSION.RELEASE);
			builder.append("|");
			builder.append(Build.MODEL);
			builder.append("|");
			builder.append("公交");
			builder.append("|");
			builder.append("Android");
			builder.append("|");
			builder.append("@畅行公交");
			builder.append("')");
			if (!db.execute(builder.toString())) {
				flag = false;
				ToastUtil.show("添加反馈出错！", this);
				db.close();
			} else {
				flag = true;
				txtContent.setText("");
				// Dialog 1 is built by onCreateDialog, and its confirm button finishes the
				// activity.
				showDialog(1);
				db.close();
			}
		}
		return flag;
	}

	public void addContentView(RelativeLayout relativeLayout) {
		setContentView(relativeLayout, R.layout.feedback);
	}

	public void initTitleUI(Button btnLeftSearchClear, Button btnLeftBack,
			TextView tvMainSubTitle, TextView tvMainTitle, ImageView ivMainTitle) {
		tvMainTitle.setText("意见反馈");
		tvMainTitle.setVisibility(View.VISIBLE);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonBack();
		head_btn_submit = (Button) findViewById(R.id.head_btn_submit);
		head_btn_cancel = (Button) findViewById(R.id.head_btn_cancel);
		txtContent = (EditTextEx) findViewById(R.id.content);
		txtContack = (EditTextEx) findViewById(R.id.contack);
		head_btn_submit.setOnClickListener(new SubmitClickListener(this));
		head_btn_cancel.setOnClickListener(new CancelClickListener(this));

		TextView forwardTV = (TextView) findViewById(R.id.forward);
		SpannableStringBuilder forward = new SpannableStringBuilder();
		forward.append("【官方网站】");
		forward.append("http://transit.example/go");
		// The appended address is 25 characters long, so length() - 25 makes the underline and
		// colour spans cover exactly the address and not the bracketed label.
		forward.setSpan(new UnderlineSpan(), forward.length() - 25,
				forward.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// Underline
		forward.setSpan(new ForegroundColorSpan(Color.BLUE),
				forward.length() - 25, forward.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		forwardTV.setText(forward);
		forwardTV.setOnClickListener(new WebsiteClickListener(this));

		TextView forwardEmail = (TextView) findViewById(R.id.forward_email);
		SpannableStringBuilder forwardEmailSSB = new SpannableStringBuilder();
		forwardEmailSSB.append("【联系邮箱】");
		forwardEmailSSB.append("help@app.example");
		// Same offset rule as above: the email address is 16 characters, so only it is styled.
		forwardEmailSSB.setSpan(new UnderlineSpan(),
				forwardEmailSSB.length() - 16, forwardEmailSSB.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// Underline
		forwardEmailSSB.setSpan(new ForegroundColorSpan(Color.BLUE),
				forwardEmailSSB.length() - 16, forwardEmailSSB.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		forwardEmail.setText(forwardEmailSSB);
		forwardEmail.setOnClickListener(new EmailClickListener(this));
	}

	/**
	 * Ignores id and builds the same success dialog for any request.
	 */
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("意见反馈");
		builder.setMessage("提交成功，如需进一步了解畅行的动态，请加QQ群 : 123456789，感谢您的支持。");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		return builder.create();
	}

}
