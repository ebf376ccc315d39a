/*
 * View contract for showing bus photos; Listener handles previewing one by position and picking
 * another.
 */
package photo;

import cn.zaltador.main.bean.BusPhoto;

import java.util.List;

/**
 * 显示一组照片的列表；Listener 为点照片（预览）与点“添加”（选照片上传）
 */
public interface PhotoListView {

    void setPhotos(List<BusPhoto> photos);

    interface Listener {
        void showPhotoPreview(List<BusPhoto> busPhotos, int pos);

        void pickPhoto();
    }
}
