package com.zaltador.oauth;

import android.content.Context;

/** Addresses of the account server's API; a call appends "doapi=...". */
public class AuthUrlBuilder {
	public static String baseUrl(Context context) {
		String area = OAuthConfig.area == null ? "" : OAuthConfig.area;
		return "http://passport.transit.example/api/?appkey=" + context.getPackageName() + "&area=" + area + "&";
	}
}
