/*
 * Builds form parameters for account, third-party login, score, favourite and custom-plan
 * requests. Each one goes to the inherited post method with an endpoint path appended to API_URL,
 * and the method returns the Task that post yields. Results arrive through the ApiCallback passed
 * in. A single shared instance comes from getInstance. Some methods return null without posting:
 * editUserInfo with neither name nor avatar or with a missing avatar file, and addFavourite with
 * an unknown type.
 */
package cn.zaltador.main.common.net;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.bean.CustomPlan;
import cn.telrinex.libs.app.common.net.ApiCallback;
import cn.telrinex.libs.app.common.net.Task;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class UserApi extends Api {
    private static final String TAG = UserApi.class.getSimpleName();
    private static boolean DEBUG = true;

    /**
     * Each endpoint path is appended after "doapi=", so the path becomes that query value; for
     * example, signIn posts to this base plus "user/login".
     */
    private static final String API_URL = "https://api.busapp.example/gc/index2.php?doapi=";

    /**
     * Sent as "expire" by signIn and signInByAuth; 2592000 = 30 × 24 × 3600.
     */
    private static final String EXPIRE_TIME = "2592000";// 登录有效时间，单位秒，30天

    public static final String FACE_URL = "https://avatar.busapp.example";

    private static UserApi instance;
    /**
     * Creates the instance on first call. The method is synchronized, so two threads calling it
     * together cannot each build one.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private UserApi() {
    }

    /** 查询手机号码是否被使用 */
    public Task checkPhoneIsUsed(Context context, String phone, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the number under "phone", while requestAuthCode sends it under
        // "telephone"; the key depends on the endpoint.
        params.put("phone", phone);
        return post(context, API_URL + "user/check/phone", params, callback);
    }

    /**
     * 获取用户注册验证码
     * @param phone             手机
     * @param reqCode           返回给客户端请求标记
     * @param imgCode           图片注册码
     */
    public Task requestAuthCode(Context context, String phone, String channel,
                                String reqCode, String imgCode, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        // "template" and "calltype" are fixed values sent with every code request; only phone,
        // channel, reqCode and imgCode vary.
        params.put("template", "#code#");
        params.put("channel", channel);
        params.put("calltype", "1");
        params.put("req_code", reqCode);
        params.put("img_code", imgCode);
        // The app code is turned into text by concatenation, so a code of 12 is sent as "12".
        params.put("version", App.getAppCode() + "");
        return post(context, API_URL + "v3/user/telephone/verify1", params, callback);
    }

    /** 注册 */
    public Task signUp(Context context, String name, String pwd, String phone, String phoneVerifyCode, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", pwd);
        params.put("phone", phone);
        params.put("phone_verify_code", phoneVerifyCode);
        // signUp, oldUserSignUp and resetPwd each send a different fixed phone_verify_channel
        // label with the verify code, which ties the code to that flow.
        params.put("phone_verify_channel", "注册");
        return post(context, API_URL + "user/reg", params, callback);
    }

    /** 查询用户名是否被使用 */
    public Task checkUserName(Context context, String userName, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        return post(context, API_URL + "user/check/username", params, callback);
    }

    /** 检查老用户账号密码是否正确 */
    public Task checkOldUser(Context context ,String name, String pwd, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        // Sends username and password only, with no expire value, to a path separate from signIn.
        params.put("password", pwd);
        return post(context, API_URL + "user/checkolduser", params, callback);
    }

    /** 激活老通行证 */
    public Task oldUserSignUp(Context context, String account, String pwd, String phone, String phoneVerifyCode, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", pwd);
        params.put("phone", phone);
        params.put("phone_verify_code", phoneVerifyCode);
        params.put("phone_verify_channel", "激活旧通行证");
        return post(context, API_URL + "user/oldreg", params, callback);
    }

    /** 登录 */
    public Task signIn(Context context, String account, String passowrd, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", passowrd);
        // Unlike checkOldUser, login also sends the session lifetime.
        params.put("expire", EXPIRE_TIME);
        return post(context, API_URL + "user/login", params, callback);
    }

    /** 登出 */
    public Task signOut(Context context, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The session to end is named by sid alone.
        params.put("sid", sid);
        return post(context, API_URL + "user/logout", params, callback);
    }

    /** 重置密码 */
    public Task resetPwd(Context context, String phone, String phoneVerifyCode, String newPwd, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", newPwd);
        params.put("phone_verify_channel", "重置密码");
        // No sid is sent, because the phone number and its verify code identify the account.
        params.put("phone_verify_code", phoneVerifyCode);
        return post(context, API_URL + "user/resetpassword", params, callback);
    }

    /** 获取用户信息 */
    public Task getUserInfo(Context context, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        return post(context, API_URL + "user/myinfo", params, callback);
    }

    /** 修改密码 */
    public Task changePwd(Context context, String sid, String oldPwd, String newPwd, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // The old password goes as "oldpassword" and the new one as "password".
        params.put("oldpassword", oldPwd);
        params.put("password", newPwd);
        return post(context, API_URL + "user/changepassword", params, callback);
    }

    /** 获取城市列表 */
    public Task allCitys(Context context, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Always asks for page 1 with page size 500, so one call returns at most the first 500
        // cities the server lists.
        params.put("page", "1");
        params.put("pagesize", "500");
        return post(context, API_URL + "bus/city/list", params, callback);
    }

    /**
     * 第三方登录
     * @param platform SHARE_MEDIA.QQ; SHARE_MEDIA.SINA; SHARE_MEDIA.WEIXIN
     * @param openId 第三方id
     */
    public Task signInByAuth(Context context, SHARE_MEDIA platform, String openId, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("expire", EXPIRE_TIME);
        String typeUrl = null;
        // QQ, SINA and WEIXIN each select their own login path; the same three-way mapping is
        // repeated for bind and unbind below.
        switch (platform) {
            case QQ:
                typeUrl = "user/qq/login";
                break;
            case SINA:
                typeUrl = "user/weibo/login";
                break;
            case WEIXIN:
                typeUrl = "user/weixin/login";
                break;
        }
        // The openid and expire values are the same for every platform; only the path changes.
        return post(context, API_URL + typeUrl, params, callback);
    }

    /**
     * 绑定已有账户和第三方登录：
     * 一个第三方登录账号与一个通行证绑定
     * @param platform SHARE_MEDIA.QQ; SHARE_MEDIA.SINA; SHARE_MEDIA.WEIXIN
     * @param openId    第三方id
     * @param nickName  昵称
     * @param sid       会话id
     */
    public Task bindAuth(Context context, SHARE_MEDIA platform, String openId, String nickName, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        // Binding also sends the third-party nickname and the sid of the account being bound.
        params.put("nickname", nickName);
        params.put("sid", sid);
        String typeUrl = null;
        switch (platform) {
            case QQ:
                typeUrl = "user/qq/bind";
                break;
            case SINA:
                typeUrl = "user/weibo/bind";
                break;
            case WEIXIN:
                typeUrl = "user/weixin/bind";
                break;
        }
        return post(context, API_URL + typeUrl, params, callback);
    }

    /**
     * 解绑已有账户和第三方登录账号：
     * 一个第三方登录账号与一个通行证解绑
     * @param platform SHARE_MEDIA.QQ; SHARE_MEDIA.SINA; SHARE_MEDIA.WEIXIN
     * @param sid   会话id
     */
    public Task unbindAuth(Context context, SHARE_MEDIA platform, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Unbinding sends only sid, because the platform path already tells which account to
        // detach.
        params.put("sid", sid);
        String typeUrl = null;
        switch (platform) {
            case QQ:
                typeUrl = "user/qq/unbind";
                break;
            case SINA:
                typeUrl = "user/weibo/unbind";
                break;
            case WEIXIN:
                typeUrl = "user/weixin/unbind";
                break;
        }
        return post(context, API_URL + typeUrl, params, callback);
    }

    /** 获取任务列表 */
    public Task getTask(Context context, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Returns the task list for the session in sid.
        params.put("sid", sid);
        return post(context, API_URL + "user/task/list", params, callback);
    }

    /**
     * 修改用户名或头像
     * @param sid 会话id
     * @param userName 用户名
     * @param avatarFilePath 图片文件路径
     */
    public Task editUserInfo(Context context, String sid, @Nullable String userName, @Nullable String avatarFilePath, ApiCallback<String> callback) {
        // If neither a name nor an avatar is given, nothing is posted and null is returned, so
        // callers must allow a null Task.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(avatarFilePath)) {
            return null;
        }
        // Uses RequestParams instead of a Map so that the avatar can be attached as a file.
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        // Each of username and face is added only when given, so either one can change alone.
        if (!TextUtils.isEmpty(userName)) {
            params.put("username", userName);
        }
        if (!TextUtils.isEmpty(avatarFilePath)) {
            try {
                // RequestParams.put with a File throws FileNotFoundException when the file does
                // not exist.
                params.put("face", new File(avatarFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The failure is reported with an empty code straight to the callback, and null is
                // returned without a request.
                callback.onFailure("", "找不到头像路径");
                return null;
            }
        }
        // This post overload takes RequestParams rather than a Map.
        return post(context, API_URL + "user/edit", params, callback);
    }

    /**
     * 获取积分列表，需要会话id
     * @param checkType 筛选类型
     * @param doFrom 获取数据类型
     * @param date 数据时间，可为空，为空时不传
     */
    public Task checkTaskScore(Context context, String sid, String checkType, String doFrom, String date, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("checktype", checkType);
        params.put("dofrom", doFrom);
        // date is added only when non-empty; for example, null or "" leaves the key out entirely.
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        return post(context, API_URL + "user/score/check", params, callback);
    }

    /** 签到 */
    public Task checkIn(Context context, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // Sign-in needs only the session id.
        return post(context, API_URL + "task/sign", params, callback);
    }

    /** 获取收藏列表 */
    public Task getFavourites(Context context, String sid, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // Returns the saved favourites for the session; deleteFavourite later takes an id from
        // this list.
        return post(context, API_URL + "bus/fav/list", params, callback);
    }

    /**
     * 收藏线路
     * @param favType 收藏类型（1-线路，3-车站，其他类型不提交并返回null）
     * @param name 收藏线路名
     * @param code 收藏的线路id
     * */
    public Task addFavourite(Context context, String sid, String eCity, int favType, String name, String code, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("ecity", eCity);
        // favType is sent as text, so type 3 is sent as "3".
        params.put("favtype", favType + "");
        // The name goes under a key that depends on the type: 1 sends it as "xid" and 3 as "zid".
        // For example, favType 3 with name "A" sends zid=A plus the code.
        switch (favType) {
            case 1:
                params.put("xid", name);
                params.put("code", code);
                break;
            case 3:
                params.put("zid", name);
                params.put("code", code);
                break;
            default:
                // Any other type returns null before post, so no request is sent.
                return null;
        }
        return post(context, API_URL + "bus/fav/add", params, callback);
    }

    /** 删除收藏 */
    public Task deleteFavourite(Context context, String sid, String favId, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("id", favId);
        return post(context, API_URL + "bus/fav/remove", params, callback);
    }

    public Task addCustomPlan(Context context, String sid, CustomPlan customPlan, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // An added plan sends city and special, but editCustomPlan sends neither.
        params.put("sid", sid);
        params.put("city", customPlan.getCity());
        params.put("name", customPlan.getName());
        params.put("place", customPlan.getPlace());
        params.put("lng", customPlan.getLng());
        params.put("lat", customPlan.getLat());
        // Numbers become text by concatenation here and by String.valueOf in editCustomPlan; both
        // give the same decimal string.
        params.put("type", customPlan.getType() + "");
        params.put("special", customPlan.getSpecial() + "");
        params.put("priority", customPlan.getPriority() + "");
        return post(context, API_URL + "bus/shortcut/search/add", params, callback);
    }

    public Task listCustomPlan(Context context, String sid, String city, ApiCallback<String> callback) {
        // Lists plans for one city in the session in sid.
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("city", city);
        return post(context, API_URL + "bus/shortcut/search/list", params, callback);
    }

    public Task editCustomPlan(Context context, String sid, CustomPlan customPlan, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // The server id of the plan picks which record to change; city cannot be changed through
        // this call.
        params.put("id", String.valueOf(customPlan.getId()));
        params.put("name", customPlan.getName());
        params.put("place", customPlan.getPlace());
        params.put("lng", customPlan.getLng());
        params.put("lat", customPlan.getLat());
        params.put("type", String.valueOf(customPlan.getType()));
        params.put("priority", String.valueOf(customPlan.getPriority()));
        return post(context, API_URL + "bus/shortcut/search/edit", params, callback);
    }

    public Task deleteCustomPlan(Context context, String sid, String eCity, String serviceId, ApiCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Only sid and serviceId, sent as "id", go in the request body.
        params.put("sid", sid);
        params.put("id", serviceId);
        return post(context, API_URL + "bus/shortcut/search/delete", params, callback);
    }
}
