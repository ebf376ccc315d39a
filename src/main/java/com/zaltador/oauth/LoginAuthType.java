/*
 * Names the two third-party logins; ThirdPartyAuthActivity maps each value to a meta-data URL key.
 */
package com.zaltador.oauth;

public enum LoginAuthType{
	QQ, Weibo
}
