package com.zaltador.oauth.activity.editUserinfo;

import android.os.Environment;

import java.io.File;

/** Where a photo taken for the face is kept until it is uploaded. */
class TempImageStore {
	static final String tempFilePath = new File(Environment.getExternalStorageDirectory(), "face_temp.jpg").getPath();
}
