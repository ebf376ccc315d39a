package cn.zaltador.api.sina.net;

import android.net.Uri;
import android.os.Bundle;

/** The parameters of an address, from its query and its fragment ("#a=1&b=2"). */
public class UrlParser {
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		for (String part : new String[] { uri.getEncodedQuery(), uri.getEncodedFragment() }) {
			if (part == null)
				continue;
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
		return values;
	}
}
