/*
 * A user-uploaded photo for a line or stop. It is both Parcelable, for intents, and Serializable.
 * The parcel form holds the four fields in a fixed order.
 */
package cn.zaltador.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 线路、站点的用户上传图片
 */
public class BusPhoto implements Parcelable, java.io.Serializable {
    private String url;
    private String thumb_url;
    private String username;
    private long time;

    public BusPhoto() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: url, thumb_url, username, then time.
     * Changing one side without the other shifts every field that follows.
     */
    protected BusPhoto(Parcel in) {
        url = in.readString();
        thumb_url = in.readString();
        username = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(thumb_url);
        dest.writeString(username);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild a BusPhoto from a parcel, and to make
     * arrays of them.
     */
    public static final Creator<BusPhoto> CREATOR = new Creator<BusPhoto>() {
        @Override
        public BusPhoto createFromParcel(Parcel in) {
            return new BusPhoto(in);
        }

        @Override
        public BusPhoto[] newArray(int size) {
            return new BusPhoto[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 上传时间，秒
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
