package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.FavAdapter;
import cn.zaltador.main.annotation.ViewInject;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.e_2;

/**
 * Shows the signed-in account's avatar, name, signature and favorites, and offers logout from the
 * action bar.
 */
public class UserDetails extends BaseSherlockActivity {
	@ViewInject()
	private TextView    tv_name;
	@ViewInject()
	private TextView    tv_intro;
    @ViewInject()
    private ImageView   iv_face;
    @ViewInject()
    ListView lv_data;
    FavAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903235);
		
		com.actionbarsherlock.app.ActionBar bar = getSupportActionBar();
		bar.setTitle("我的出行");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		// The loader is initialised here because displayImage needs an initialised ImageLoader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The avatar URL is the fixed host followed by the account's avatar path.
		ImageLoader.getInstance().displayImage("http://avatar.example/"+AccountInfo.getAvatarPath(),iv_face,
				new e_2().a().b().c().d().e().f().g());
		
		
		tv_name.setText(AccountInfo.getUserName());
		tv_intro.setText("签名：" + AccountInfo.getSignature());

		adjustHomeIcon();
	}
	/**
	 * Requests the current user's favorites; the result comes back through UserFavoritesCallback,
	 * which holds this activity.
	 */
	final void adjustHomeIcon(){
		final  String t = AccountInfo.getUserId();
		ApiClient.getInstance().fetchUserFavorites(t, new UserFavoritesCallback(this));
		}

	// Asks for confirmation before deleting the entry with the given id
	static void showDeleteDialog(UserDetails details, String id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(details);
		builder.setMessage("确认删除?");
		builder.setPositiveButton("确定", new DeleteConfirmListener(details, id));
		// A null listener means Cancel only dismisses the dialog.
		builder.setNeutralButton("取消", null);
		builder.show();
	}

	static void runFavoritesTask(UserDetails details, List list) {
		new FavoritesTask(details).execute(list);
	}

	static void requestTokenData(UserDetails details) {
		ApiClient.getInstance().fetchTokenData(AccountInfo.getToken(), new TokenDataCallback(details));
	}

	static void requestUserExtras(UserDetails details) {
		ApiClient.getInstance().fetchUserExtras(AccountInfo.getUserId(), new UserExtrasCallback(details));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id Menu.FIRST + 0 is matched by the logout case in onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST + 0, 1, "注销").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean r = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			r = true;
			break;
		// Logs the account out before closing, then reports the item as handled.
		case 0+Menu.FIRST:
			AccountInfo.logout();
			finish();
			r = true;
			break;
		default:
			r = super.onOptionsItemSelected(item);
			break;
		}
		return r;
	}

}
