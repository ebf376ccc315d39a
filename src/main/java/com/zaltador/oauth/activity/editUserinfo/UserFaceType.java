/*
 * Two avatar sizes; the edit screen loads faces at Small.
 */
package com.zaltador.oauth.activity.editUserinfo;

public enum UserFaceType {

	/**
	 * 大头像
	 */
	Big,
	/**
	 * 小头像
	 */
	Small

}
