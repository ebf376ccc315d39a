/*
 * Authorization response that adds an access token, a session id and a user id to the
 * ResponseState fields it inherits.
 */
package com.zaltador.oauth.vo;

import com.zaltador.squarelibs.httpserv.ResponseState;

public class UserAuthorizeResult extends ResponseState {

	private static final long serialVersionUID = 4235662459075752188L;

	private String accesstoken;
	/**
	 * Stored as sid but exposed through getSessionid and setSessionid.
	 */
	private String sid;
	private String userid;

	public String getAccesstoken() {
		return accesstoken;
	}

	public String getSessionid() {
		return sid;
	}

	public String getUserid() {
		return userid;
	}

	public void setAccesstoken(String value) {
		this.accesstoken = value;
	}

	public void setSessionid(String value) {
		this.sid = value;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

}
