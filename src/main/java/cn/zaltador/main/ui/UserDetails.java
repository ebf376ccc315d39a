/*
 * Shows the signed-in account's profile (avatar, name and signature) and a list of its saved
 * favorites. onCreate fills the header from AccountInfo and calls loadFavorites, which asks
 * ApiClient for the favorites. UserFavoritesCallback hands the result to FavoritesTask, which
 * copies it in the background and then binds a new FavAdapter and the click handlers. A long press
 * goes through showDeleteDialog and DeleteConfirmListener to a removal request, and a successful
 * removal reloads the list. TokenDataCallback chains a session check to a user-info request, and
 * UserExtrasCallback reloads favorites when that succeeds.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.FavAdapter;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import java.util.ArrayList;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.Fav;
import cn.zaltador.main.api.bean.UserInfo;

public class UserDetails extends BaseSherlockActivity {
	@ViewInject()
	private TextView    tv_name;
	@ViewInject()
	private TextView    tv_intro;
    @ViewInject()
    private ImageView   iv_face;
    /**
     * Package-private so FavoritesTask can set the adapter and the item listeners on it.
     */
    @ViewInject()
    ListView lv_data;
    /**
     * Replaced on every load rather than updated in place.
     */
    FavAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_details);
		
		com.actionbarsherlock.app.ActionBar bar = getSupportActionBar();
		bar.setTitle("我的出行");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		// The shared loader must be initialized before displayImage is called. The avatar is
		// cached in memory and on disk.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ImageLoader.getInstance().displayImage("http://avatar.example/"+AccountInfo.getAvatarPath(),iv_face,
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
		
		
		tv_name.setText(AccountInfo.getUserName());
		tv_intro.setText("签名：" + AccountInfo.getSignature());

		loadFavorites();
	}
	/**
	 * Called from onCreate and again after a deletion or a user-info reload. Each call sends a new
	 * request, and its result replaces the whole list.
	 */
	final void loadFavorites(){
		final  String t = AccountInfo.getUserId();
		ApiClient.getInstance().getFavorites(t, new UserFavoritesCallback(this));
		}

	// Asks for confirmation before deleting the entry with the given id
	static void showDeleteDialog(UserDetails details, String id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(details);
		builder.setMessage("确认删除?");
		builder.setPositiveButton("确定", new DeleteConfirmListener(details, id));
		builder.setNeutralButton("取消", null);
		builder.show();
	}

	/**
	 * Takes a raw List, which the task copies into a List<Fav>.
	 */
	static void runFavoritesTask(UserDetails details, List list) {
		new FavoritesTask(details).execute(list);
	}

	/**
	 * Starts the chain that goes session check, then user info, then a favorites reload.
	 */
	static void requestTokenData(UserDetails details) {
		ApiClient.getInstance().checkSession(AccountInfo.getAccessToken(), new TokenDataCallback(details));
	}

	static void requestUserExtras(UserDetails details) {
		ApiClient.getInstance().getUserInfo(AccountInfo.getUserId(), new UserExtrasCallback(details));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id Menu.FIRST + 0 is the one matched in onOptionsItemSelected.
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
		// Logout clears the account before the screen closes.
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

/** 账户上的收藏取到：列出 */
class UserFavoritesCallback extends ResultCallback<List<Fav>> {
	final UserDetails details;

	UserFavoritesCallback(UserDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(List<Fav> favs) {
		// A null result becomes an empty list, so the task and the adapter always receive a list.
		UserDetails.runFavoritesTask(details, favs == null ? new ArrayList<Fav>() : favs);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 列出收藏：点线路开线路详情，点站点开站点详情，长按删除 */
class FavoritesTask extends AsyncTask<List, Void, List<Fav>> {
	final UserDetails details;

	FavoritesTask(UserDetails details) {
		this.details = details;
	}

	@Override
	protected List<Fav> doInBackground(List... lists) {
		// The task is always executed with exactly one list, so lists[0] holds the favorites.
		return new ArrayList<Fav>(lists[0]);
	}

	@Override
	protected void onPostExecute(final List<Fav> favs) {
		// AsyncTask runs this on the UI thread, so views can be touched here.
		details.adapter = new FavAdapter(details, favs);
		details.lv_data.setAdapter(details.adapter);
		details.lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same favs list that was handed to the adapter.
				Fav fav = favs.get(position);
				// favtype 1 opens line details keyed by Xid. Any other value opens station details
				// keyed by Zid.
				details.startActivity(fav.getFavtype() == 1
						? new Intent(details, LineDetails.class).putExtra(LineDetails.LINE_DETAIL_KEY, fav.getData().getXid())
						: new Intent(details, StationDetails.class).putExtra(StationDetails.STATION_DETAIL_KEY,
								fav.getData().getZid()));
			}
		});
		details.lv_data.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				UserDetails.showDeleteDialog(details, favs.get(position).getId());
				// Returning true consumes the long press.
				return true;
			}
		});
	}
}

/** 确认删除一条收藏，删后重新取 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final UserDetails details;
	final String id;

	DeleteConfirmListener(UserDetails details, String id) {
		this.details = details;
		this.id = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the current user id and the favorite id captured when the dialog was built.
		ApiClient.getInstance().removeFavorite(AccountInfo.getUserId(), id, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Refetches rather than editing the adapter, so the list matches the server.
				details.loadFavorites();
			}

			@Override
			public void onError(String errMsg) {
				Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}

/** 登录会话有效：再取账户信息 */
class TokenDataCallback extends ResultCallback<UserInfo> {
	final UserDetails details;

	TokenDataCallback(UserDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// The session result is not read. Only success triggers the user-info request.
		UserDetails.requestUserExtras(details);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 账户信息取到：重新取收藏 */
class UserExtrasCallback extends ResultCallback<UserInfo> {
	final UserDetails details;

	UserExtrasCallback(UserDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// The user info itself is ignored. Success only reloads favorites.
		details.loadFavorites();
	}
}
