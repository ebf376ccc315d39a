package cn.zaltador.main.ui.bus.model;

import android.content.Context;

import cn.zaltador.main.TipUtils;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 城市列表数据库的下载：先下到旁边的 .tmp 文件，完成后换上并记下其 MD5，下次更新检查时不再下载同一份
 */
class CityDbFileDownloadHandler extends FileAsyncHttpResponseHandler {

    private final File dbFile;
    private final BusUpdate update;

    CityDbFileDownloadHandler(BusUpdateMImpl model, File dbFile, Context context, BusUpdate update) {
        // The download goes to a sibling temp file, for example cities.db becomes cities.db.tmp,
        // so a partial transfer never replaces the database in use.
        super(new File(dbFile.getPath() + ".tmp"));
        this.dbFile = dbFile;
        this.update = update;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // The MD5 is recorded only when the rename succeeds. A failed rename leaves the old
        // database and the old MD5 stored.
        if (file.renameTo(dbFile)) {
            TipUtils.setCityDbMd5(update.getCnbuscitymd5());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // The partial temp file is removed, so the next attempt starts clean.
        file.delete();
    }
}
