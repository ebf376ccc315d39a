package com.zaltador.oauth;

/** Settings of the sign-in: the area (city) the user signs in from. */
public class OAuthConfig {
	public static String area;
}
