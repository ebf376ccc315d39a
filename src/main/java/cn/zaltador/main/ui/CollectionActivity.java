/*
 * Shows the user's favorites and lets the user open, delete or clear them. LoadFavoritesHandler
 * passes the server list to processFavorites. FavoriteListTask puts the current city's entries
 * first, sets the adapter and wires click and long-click on the view. Deletions go to the server
 * one id at a time, and each successful reply reloads the whole list. The adapter field is set
 * only once a list has arrived, so the clear item does nothing before that.
 */
package cn.zaltador.main.ui;

import android.os.Bundle;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.FavAdapter;
import cn.zaltador.main.view.CollectionView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import java.util.ArrayList;
import cn.zaltador.main.App;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.Fav;

/**
 * Favorites screen. onCreate loads the list from the server through loadFavorites.
 */
public class CollectionActivity extends BaseFragmentActivity {

    /**
     * Null until FavoriteListTask finishes; rebuilt on each reload.
     */
    FavAdapter adapter;
    CollectionView mCollectionView;

    /**
     * The delete is sent only after the alert is confirmed.
     */
    void confirmDelete(String id) {
        mCollectionView.showAlert("确定删除？", new DeleteAlertListener(this, id));
    }

    /**
     * Raw list from the callback; the task casts each element to Fav.
     */
    void processFavorites(List list) {
        new FavoriteListTask(this).execute(list);
    }

    void deleteUserFavorite(String id) {
        ApiClient.getInstance().removeFavorite(AccountInfo.getUserId(), id, new DeleteUserFavoriteHandler(this));
    }

    final void loadFavorites() {
        String userNo = AccountInfo.getUserId();

        ApiClient.getInstance().getFavorites(userNo, new LoadFavoritesHandler(this));
    }

    /**
     * Sync by account. The handler lists the returned favorites the same way a normal load does.
     */
    void syncFavorites() {
        ApiClient.getInstance().syncFavorites(AccountInfo.getAccount(), new FavoriteSyncHandler(this));
    }

    /**
     * Same server call as deleteUserFavorite; each success reloads the list.
     */
    public final void removeFavorite(String pk) {

        ApiClient.getInstance().removeFavorite(AccountInfo.getUserId(), pk, new RemoveFavoriteHandler(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection);
		mCollectionView = new CollectionView(this);
		loadFavorites();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, 1, "清空").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS
						| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case 1:
				// The row count is taken now, and ClearAlertListener deletes that many rows from
				// the adapter once confirmed.
				if (adapter != null && adapter.getCount() > 0) {
					final int length = adapter.getCount();
					mCollectionView.showAlert("确定清空？", new ClearAlertListener(this, length));
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

}

/** 确认删除一条收藏 */
class DeleteAlertListener implements DialogInterface.OnClickListener {
	final CollectionActivity activity;
	final String id;

	DeleteAlertListener(CollectionActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteUserFavorite(id);
	}
}

/** 确认清空：逐条删除 */
class ClearAlertListener implements DialogInterface.OnClickListener {
	final CollectionActivity activity;
	final int length;

	ClearAlertListener(CollectionActivity activity, int length) {
		this.activity = activity;
		this.length = length;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One remove request per row. Each successful reply reloads the list, so N rows cause N
		// reloads.
		for (int i = 0; i < length; i++) activity.removeFavorite(activity.adapter.getItem(i).getId());
	}
}

/**
 * 列出收藏（当前城市的在前）：点线路开线路详情，点站点开站点详情，长按删除
 */
class FavoriteListTask extends AsyncTask<List, Void, List<Fav>> {
	final CollectionActivity activity;

	FavoriteListTask(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Fav> doInBackground(List... lists) {
		List<Fav> favs = new ArrayList<Fav>();
		for (Object o : lists[0]) {
			Fav fav = (Fav) o;
			// The current city's favorites are inserted at the front, so among them later ones
			// come first: server order A (here), B, C (here) gives C, A, B.
			if (App.cityEnName.equals(fav.getData().getEcity())) favs.add(0, fav);
			else favs.add(fav);
		}
		return favs;
	}

	@Override
	protected void onPostExecute(final List<Fav> favs) {
		activity.adapter = new FavAdapter(activity, favs);
		activity.mCollectionView.setListViewAdapter(activity.adapter);
		activity.mCollectionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// favs is the list the adapter shows, so the position maps to it directly.
				Fav fav = favs.get(position);
				// favtype 1 opens line details by xid; any other value opens station details by
				// zid.
				activity.startActivity(fav.getFavtype() == 1
						? new Intent(activity, LineDetails.class).putExtra(LineDetails.LINE_DETAIL_KEY, fav.getData().getXid())
						: new Intent(activity, StationDetails.class).putExtra(StationDetails.STATION_DETAIL_KEY,
								fav.getData().getZid()));
			}
		});
		activity.mCollectionView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				activity.confirmDelete(favs.get(position).getId());
				return true;
			}
		});
	}
}

/** 收藏取到了：列出 */
class LoadFavoritesHandler extends ResultCallback<List<Fav>> {
	final CollectionActivity activity;

	LoadFavoritesHandler(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<Fav> result) {
		// A null result is shown as an empty list.
		activity.processFavorites(result == null ? new ArrayList<Fav>() : result);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 同步后的收藏：列出 */
class FavoriteSyncHandler extends LoadFavoritesHandler {
	FavoriteSyncHandler(CollectionActivity activity) {
		super(activity);
	}
}

/** 删掉了：重新取收藏 */
class DeleteUserFavoriteHandler extends ResultCallback<String> {
	final CollectionActivity activity;

	DeleteUserFavoriteHandler(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Reloads from the server instead of removing the row locally.
		activity.loadFavorites();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

class RemoveFavoriteHandler extends DeleteUserFavoriteHandler {
	RemoveFavoriteHandler(CollectionActivity activity) {
		super(activity);
	}
}
