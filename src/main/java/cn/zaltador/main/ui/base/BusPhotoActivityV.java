/*
 * View callbacks for photo fetch and upload results, on top of the login callbacks.
 */
package cn.zaltador.main.ui.base;

import cn.zaltador.main.bean.BusPhoto;

import java.util.List;

public interface BusPhotoActivityV extends LoginV {
    void onGetBusPhotoSuccess(List<BusPhoto> photoList);

    void onUploadBusPhotoSuccess();

    void onUploadBusPhotoFailed();
}
