/*
 * Maps the three stages of an account edit request onto one UserEditCallBack method, tagged START,
 * SUCCESS or ERROR. On success it first copies whichever of username and face the server returned
 * into the signed-in user, then reports.
 */
package cn.zaltador.main.ui.personal.model;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 修改账号资料的回复：成功时把返回的名称或头像（data.username、data.face）记入登录用户，报告提示文字
 */
abstract class UserEditHandler extends ApiRequest.Callback {

    private final UserEditMImpl.UserEditCallBack back;

    UserEditHandler(UserEditMImpl.UserEditCallBack back) {
        this.back = back;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStart() {
        // The START state carries no message, only the state itself.
        back.onResult(null, UserEditMImpl.UserEditCallBack.UserEditState.START);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(JSONObject json) {
        JSONObject data = json.getJSONObject("data");
        UserInfo user = SessionManager.getInstance().getUser();
        // Each key is copied only when present, so a reply with only face leaves username as it
        // was; the success message is sent even when data or user is null.
        if (data != null && user != null) {
            if (data.containsKey("username")) user.setUsername(data.getString("username"));
            if (data.containsKey("face")) user.setFace(data.getString("face"));
        }
        back.onResult("修改成功", UserEditMImpl.UserEditCallBack.UserEditState.SUCCESS);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onError(String msg) {
        back.onResult(msg, UserEditMImpl.UserEditCallBack.UserEditState.ERROR);
    }
}
