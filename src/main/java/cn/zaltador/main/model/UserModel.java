/*
 * Wraps the account requests of UserApi for a presenter of type P, turning each parsed server
 * reply into the type the caller's SimpleApiCallback expects. Every public method follows one
 * path. If checkNetworkAvailable() passes, it starts the UserApi request through a callback built
 * by Api.createParse2UserApiResultCallback around an inner SimpleApiCallback, then stores the
 * returned Task on the caller's callback and returns it. Otherwise it returns null without calling
 * the callback itself. Session and profile calls also update the user data held by the UserManager
 * singleton before the caller is notified, so the caller's onSuccess already sees the stored
 * state.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.CustomPlan;
import cn.zaltador.main.bean.Favourite;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.bean.UserTask;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.UserApi;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * P is only handed to BaseModel's constructor here; the context field passed to most UserApi calls
 * is inherited from BaseModel, as is checkNetworkAvailable().
 */
public class UserModel<P extends BaseP> extends BaseModel<P> {

    public UserModel(Context context, P presenter) {
        super(context, presenter);
    }

    /**
     * Passes the parsed UserApiResult to the caller unchanged and stores nothing locally.
     */
    public Task checkPhoneIsUsed(String phone, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // The inner SimpleApiCallback is constructed with the caller's callback and overrides
            // only onSuccess, so any other outcome is handled by SimpleApiCallback's own code for
            // that callback.
            task = UserApi.getInstance().checkPhoneIsUsed(context, phone, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult userApiResult) {
                    callback.onSuccess(userApiResult);
                }
            }));
            // setTask runs after the request call returns and gives the caller's callback the
            // handle of the started request; it is skipped, and null is returned, when the network
            // check fails.
            callback.setTask(task);
        }
        return task;
    }

    /**
     * channel, reqCode and imgCode are forwarded to UserApi as given, after the phone number.
     */
    public Task requestAuthCode(String phoneNum, String channel, String reqCode, String imgCode, final SimpleApiCallback<String> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().requestAuthCode(context, phoneNum, channel, reqCode, imgCode, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // The caller receives the error_message text of a successful result as its
                    // String, not the whole UserApiResult.
                    callback.onSuccess(result.getError_message());
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Nothing is stored locally on success; signing in is a separate call.
     */
    public Task signUp(String userName, String phoneNum, String authCode, String pwd, final SimpleApiCallback<Void> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // UserApi.signUp takes the password before the phone number and auth code, so the
            // arguments are reordered from this method's own signature.
            task = UserApi.getInstance().signUp(context, userName, pwd, phoneNum, authCode, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // The callback is typed Void, so success carries only null.
                    callback.onSuccess(null);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Pass-through: the caller inspects the returned UserApiResult itself.
     */
    public Task checkUserName(String userName, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().checkUserName(context, userName, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Sends a name and password pair and passes the reply through unchanged; no session is stored
     * even on success.
     */
    public Task checkOldUser(String name, String pwd, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().checkOldUser(context, name, pwd, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Takes an account and password together with a phone and its verification code, and stores
     * nothing locally on success.
     */
    public Task oldUserSignUp(String account, String pwd, String phone, String phoneVerifyCode, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().oldUserSignUp(context, account, pwd, phone, phoneVerifyCode, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task signIn(String phoneNum, String pwd, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // phoneNum is captured by the anonymous callback, so it must stay effectively final
            // within this method.
            task = UserApi.getInstance().signIn(context, phoneNum, pwd, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // Order matters: the sid is saved and the phone remembered before the caller
                    // is notified, so code run from the caller's onSuccess already finds the new
                    // session in UserManager and AppPrefs.
                    signInSuccessHandle(result);
                    AppPrefs.saveLastSignInPhone(phoneNum);
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task signOut(String sid, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().signOut(context, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // Local user info is cleared only on a successful response, and before the
                    // caller is told.
                    UserManager.getInstance().cleanUserInfo();
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Uses a phone verification code rather than a session id, and leaves the cached user info
     * untouched on success.
     */
    public Task resetPwd(String phone, String phoneVerifyCode, String newPwd, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().resetPwd(context, phone, phoneVerifyCode, newPwd, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Builds a new UserInfo with only the sid from the response's JSON object and saves it. The
     * saved record has no other fields filled until getUserInfo saves a full one with the same
     * sid.
     */
    private void signInSuccessHandle(UserApiResult userApiResult) {
        UserInfo userInfo = new UserInfo();
        userInfo.setSid(userApiResult.getResultJO().getString("sid"));
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    public Task getUserInfo(final String sid, final SimpleApiCallback<UserInfo> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().getUserInfo(context, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    try {
                        // The data payload is parsed into a UserInfo, and the sid passed in is set
                        // on it before saving, so the stored record keeps the session id used for
                        // this request.
                        UserInfo userInfo = Api.parse2Obj(result.getData(), UserInfo.class);
                        userInfo.setSid(sid);
                        UserManager.getInstance().saveUserInfo(userInfo);
                        callback.onSuccess(userInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "解析用户信息数据错误");
                    }
                }

            }));

            callback.setTask(task);
        }
        return task;
    }

    /**
     * Stores the session the same way as signIn, but remembers no phone because the login is by
     * platform and openId.
     */
    public Task signInByAuth(final SHARE_MEDIA platform, String openId, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().signInByAuth(context, platform, openId, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    signInSuccessHandle(result);
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task bindAuth(String sid, final SHARE_MEDIA platform, String openId, String nickName, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // UserApi.bindAuth takes sid last, after platform, openId and nickName.
            task = UserApi.getInstance().bindAuth(context, platform, openId, nickName, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // The cached profile changes only when UserManager already holds one; in
                    // either case the caller is notified with the result.
                    if (UserManager.getInstance().isHasUserInfo()) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        // Only WEIXIN, QQ and SINA set a flag. For any other platform the flags
                        // stay as they were, but the info is still saved again.
                        switch (platform) {
                            case WEIXIN:
                                userInfo.setWeixin_bind(true);
                                break;
                            case QQ:
                                userInfo.setQq_bind(true);
                                break;
                            case SINA:
                                userInfo.setWeibo_bind(true);
                                break;
                        }
                        UserManager.getInstance().saveUserInfo(userInfo);
                    }
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task unbindAuth(final SHARE_MEDIA platform, String sid, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().unbindAuth(context, platform, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // Clears the flag matching the platform on the cached UserInfo and saves it;
                    // platforms other than WEIXIN, QQ and SINA change no flag.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    switch (platform) {
                        case WEIXIN:
                            userInfo.setWeixin_bind(false);
                            break;
                        case QQ:
                            userInfo.setQq_bind(false);
                            break;
                        case SINA:
                            userInfo.setWeibo_bind(false);
                            break;
                    }
                    UserManager.getInstance().saveUserInfo(userInfo);
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task getTask(String sid, final SimpleApiCallback<List<UserTask>> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().getTask(context, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    try {
                        // Parses the data payload into a list of UserTask; a parse error becomes
                        // an API failure with an empty code, as in getUserInfo.
                        List<UserTask> taskList = Api.parse2List(result.getData(), UserTask.class);
                        callback.onSuccess(taskList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "解析任务数据错误");
                    }
                }
            }));
            callback.setTask(task);
        }
        return task;
    }


    public Task changePwd(String sid, String oldPwd, String newPwd, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // Both passwords go to UserApi as given, and the cached user info is not touched on
            // success.
            task = UserApi.getInstance().changePwd(context, sid, oldPwd, newPwd, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * userName and avatarFilePath may each be null and are forwarded to UserApi as given.
     */
    public Task editUserInfo(final String sid, @Nullable final String userName, @Nullable String avatarFilePath, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().editUserInfo(context, sid, userName, avatarFilePath, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // A null or empty userName leaves the cached name as it was.
                    if (!TextUtils.isEmpty(userName)) {
                        userInfo.setUsername(userName);
                        UserManager.getInstance().saveUserInfo(userInfo);
                    }
                    // The new avatar path comes from the response, not from avatarFilePath.
                    // Example: renaming and uploading an avatar in one call, with a response that
                    // holds newfacepath, saves the UserInfo twice, once per field.
                    if (result.getResultJO().containsKey("newfacepath")) {
                        userInfo.setFace(result.getResultJO().getString("newfacepath"));
                        UserManager.getInstance().saveUserInfo(userInfo);
                    }
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task getFavourites(String sid, final SimpleApiCallback<List<Favourite>> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().getFavourites(context, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // Favourites are read from the result's list field, not from its data field as
                    // getTask and listCustomPlan read theirs.
                    List<Favourite> favouriteList = Api.parse2List(result.getList(), Favourite.class);
                    callback.onSuccess(favouriteList);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task addFavourite(String sid, String eCity, int favType, String name, String code, final SimpleApiCallback<String> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().addFavourite(context, sid, eCity, favType, name, code, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // The new favourite's id is read as a string from the response object and is
                    // the only value returned to the caller.
                    String favId = result.getResultJO().getString("id");
                    callback.onSuccess(favId);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Removes one favourite by favId and passes the reply through; no local list is updated here.
     */
    public Task deleteFavourite(String sid, String favId, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().deleteFavourite(context, sid, favId, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }


    public Task addCustomPlan(Context context, String sid, CustomPlan customPlan, final SimpleApiCallback<String> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // The context argument, not the model's inherited context field, is passed to UserApi
            // here and in the other custom-plan methods.
            task = UserApi.getInstance().addCustomPlan(context, sid, customPlan, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // The response's data entry is read as a string and handed to the caller as
                    // its String result.
                    String serviceId = result.getResultJO().getString("data");
                    callback.onSuccess(serviceId);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task listCustomPlan(Context context, String sid, String city, final SimpleApiCallback<List<CustomPlan>> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().listCustomPlan(context, sid, city, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    try {
                        List<CustomPlan> customPlanList = Api.parse2List(result.getData(), CustomPlan.class);
                        callback.onSuccess(customPlanList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors here go straight to the caller's callback instead of
                        // through the wrapper's onApiFailure as in getUserInfo and getTask.
                        callback.onApiFailure("", "解析数据错误");
                    }
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task editCustomPlan(Context context, String sid, CustomPlan customPlan, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // The whole CustomPlan object is sent with sid, and the reply is passed through
            // unchanged.
            task = UserApi.getInstance().editCustomPlan(context, sid, customPlan, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }

    public Task deleteCustomPlan(Context context, String sid, String eCity, String serviceId, final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // eCity and serviceId are forwarded with sid; nothing cached locally is changed on
            // success.
            task = UserApi.getInstance().deleteCustomPlan(context, sid, eCity, serviceId, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }
}
