/*
 * Base fragment with empty hooks that subclasses override to react to online/offline and city
 * changes.
 */
package cn.zaltador.main.ui.base;

import cn.telrinex.libs.app.ui.BaseFragment;

public abstract class MainFragment extends BaseFragment {
    public void onOnlineOfflineChanged(boolean isOnline) {

    }

    public void onChangedCity() {

    }
}
