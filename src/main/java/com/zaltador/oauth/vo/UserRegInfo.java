/*
 * Serializable holder of the user name and password that RegisterHelper.register URL-encodes into
 * the registration request.
 */
package com.zaltador.oauth.vo;

import java.io.Serializable;

/** What a new account is registered with. */
public class UserRegInfo implements Serializable {
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
