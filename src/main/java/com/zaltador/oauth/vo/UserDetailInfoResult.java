/*
 * Response wrapper that carries one UserDetailInfo and supplies fresh instances of it to Gson.
 */
package com.zaltador.oauth.vo;

import com.zaltador.squarelibs.httpserv.ResponseState;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class UserDetailInfoResult extends ResponseState implements InstanceCreator<UserDetailInfo> {

	private static final long serialVersionUID = 8755474338112552858L;

	private UserDetailInfo userinfo;

	/**
	 * Gson calls this when it needs a UserDetailInfo to fill, so the type can be built without
	 * Gson choosing the constructor.
	 */
	@Override
	public UserDetailInfo createInstance(Type type) {
		return new UserDetailInfo();
	}

	public UserDetailInfo getUserInfo() {
		return this.userinfo;
	}

	public void setUserInfo(UserDetailInfo info) {
		this.userinfo = info;
	}
}
