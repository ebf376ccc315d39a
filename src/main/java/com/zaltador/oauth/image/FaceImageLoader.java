/*
 * Shows a placeholder in an image view at once. A new thread then downloads the face into a cache
 * folder for its size, unless the file is already there, decodes it and posts the bitmap to the
 * main thread. Later loads of the same address reuse the cached file.
 */
package com.zaltador.oauth.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zaltador.oauth.activity.editUserinfo.UserFaceType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Loads users' faces into image views, keeping each in a cache folder of its size. */
public class FaceImageLoader {
	private final File dir;

	public FaceImageLoader(Context context, UserFaceType type) {
		// One folder per face type; for example, Small gives face_small under the app cache
		// directory.
		dir = new File(context.getCacheDir(), "face_" + type.name().toLowerCase());
	}

	public void prepare() {
		dir.mkdirs();
	}

	/** Shows the default face at once, the user's face once it is loaded. */
	public void load(final ImageView view, final String url, int defaultRes) {
		view.setImageResource(defaultRes);
		if (url == null || url.length() == 0)
			return;
		// The file is named after the address's hashCode; for example, a hash of -42 gives the
		// file -42.
		final File file = new File(dir, String.valueOf(url.hashCode()));
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				try {
					// An existing file is decoded as it is, without downloading again.
					if (!file.exists()) {
						dir.mkdirs();
						try (InputStream in = new URL(url).openStream();
								OutputStream out = new FileOutputStream(file)) {
							byte[] buf = new byte[8192];
							// read returns -1 at the end of the stream, which ends the copy.
							for (int n; (n = in.read(buf)) > 0;)
								out.write(buf, 0, n);
						}
					}
					final Bitmap face = BitmapFactory.decodeFile(file.getPath());
					// setImageBitmap must run on the main thread, hence the post.
					if (face != null)
						main.post(() -> view.setImageBitmap(face));
				} catch (Exception e) {
					// Removes a file left after a failed download or read, so the next load tries
					// again.
					file.delete();
				}
			}
		}.start();
	}
}
