/*
 * Wraps one process-wide SharedPreferences object holding the account values. init must run before
 * getString or putString, which use the object directly.
 */
package com.zaltador.squarelibs.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The account's stored values (session, token, nickname...), after init(context). */
public class PrefsUtil {
	private static SharedPreferences prefs;

	public static void init(Context context) {
		// Later calls keep the first instance. Taking the application context means no activity is
		// held.
		if (prefs == null)
			prefs = context.getApplicationContext().getSharedPreferences("square_prefs", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// commit writes synchronously, so the value is stored when this returns.
		prefs.edit().putString(key, value).commit();
	}
}
