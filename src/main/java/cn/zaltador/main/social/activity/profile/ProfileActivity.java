/*
 * Builds a single TextView page from the UserDetailInfo kept in a FileCache under the app's files
 * directory, keyed by the class's simple name. With nothing cached it shows 未登录; otherwise it
 * shows the name, then province and city, then the introduction, each on its own line.
 */
package cn.zaltador.main.social.activity.profile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.squarelibs.cache.FileCache;

/** The signed-in user's profile as last loaded: name, place and introduction. */
public class ProfileActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		UserDetailInfo user = new FileCache<UserDetailInfo>(getFilesDir().getPath())
				.read(UserDetailInfo.class.getSimpleName());
		text.setText(user == null ? "未登录" : user.getUserName() + "\n" + user.getProvince() + " " + user.getCity()
				+ "\n" + user.getIntroduce());
		setContentView(text);
	}
}
