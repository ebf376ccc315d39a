package cn.zaltador.main.ui;

import android.os.Bundle;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.FavAdapter;
import cn.zaltador.main.view.CollectionView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Favorites screen. onCreate loads the list from the server through adjustHomeIcon.
 */
public class CollectionActivity extends BaseFragmentActivity {

    FavAdapter adapter;
    CollectionView mCollectionView;

    void confirmDelete(String id) {
        mCollectionView.showAlert("确定删除？", new DeleteAlertListener(this, id));
    }

    void processFavorites(List list) {
        new FavoriteListTask(this).execute(list);
    }

    void deleteUserFavorite(String id) {
        ApiClient.getInstance().deleteUserFavorite(AccountInfo.getUserNo(), id, new DeleteUserFavoriteHandler(this));
    }

    final void adjustHomeIcon() {
        String userNo = AccountInfo.getUserNo();

        ApiClient.getInstance().getFavorites(userNo, new LoadFavoritesHandler(this));
    }

    void syncFavorites() {
        ApiClient.getInstance().syncFavorites(AccountInfo.getUser(), new FavoriteSyncHandler(this));
    }

    public final void removeFavorite(String pk) {

        ApiClient.getInstance().removeFavorite(pk, new RemoveFavoriteHandler(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903062);
		mCollectionView = new CollectionView(this);
		adjustHomeIcon();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id 1 is handled as "clear all" in onOptionsItemSelected.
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
				// Clearing is offered only when items are shown. The count is taken now and passed
				// to the listener, so it reflects the list as it was when the dialog opened.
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
