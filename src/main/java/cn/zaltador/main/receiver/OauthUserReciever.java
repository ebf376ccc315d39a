/*
 * Turns login, logout and user-update broadcasts into calls on one UserActionListener by matching
 * the intent's action string; any other action does nothing, as does any broadcast received while
 * no listener is set.
 */
package cn.zaltador.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OauthUserReciever extends BroadcastReceiver {

    public static final String ACTION_USER_LOGIN = "intent.action.USER_LOGIN";
    public static final String ACTION_USER_LOGOUT = "intent.action.USER_LOGOUT";
    public static final String ACTION_USER_UPDATE = "intent.action.USER_UPDATE";

    private final String TAG = OauthUserReciever.class.getSimpleName();
    private final boolean enabled = true;

    public interface UserActionListener {
        void onUserUpdated();
        void onUserLogout();
        void onUserLogin();
    };

    private UserActionListener listener;

    public OauthUserReciever () {}

    @Override
    public void onReceive(Context context, Intent intent) {
        dispatchAction(intent);
    }

    private void dispatchAction(Intent intent) {
        // A string switch matches with equals, so the action must equal one of the three constants
        // exactly.
        switch (intent.getAction()) {
            case ACTION_USER_UPDATE:
                if (listener!= null) {
                    listener.onUserUpdated();
                }
                break;
            case ACTION_USER_LOGOUT:
                if (listener!= null) {
                    listener.onUserLogout();
                }
                break;
            case ACTION_USER_LOGIN:
                if (listener!= null) {
                    listener.onUserLogin();
                }
                break;
        }
    }

    public void setListener(UserActionListener listener) {
        // Replaces any earlier listener; passing null silences the receiver without unregistering
        // it.
        this.listener = listener;
    }
}
