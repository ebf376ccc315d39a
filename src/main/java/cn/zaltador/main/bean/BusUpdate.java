/*
 * Serializable update record for both the app (version, version code, size, link, changelog) and
 * the city-list database (the cnbuscity link and its md5 string). The fields are filled only
 * through the setters.
 */
package cn.zaltador.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 应用与城市列表数据库的更新信息
 */
public class BusUpdate implements Serializable {
    private boolean update;
    private String ver;
    private int vercode;
    private long size;
    private String url;
    /**
     * Kept as an array, one change per element. The getter joins the elements rather than
     * returning the array.
     */
    private String[] changelog;
    private String cnbuscityurl;
    private String cnbuscitymd5;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 更新说明，每条一行
     */
    public String getChangelog() {
        // Joins the lines with "\n". For example {"fix", "speed"} gives "fix\nspeed". A null array
        // gives null and an empty array gives "".
        return changelog == null ? null : TextUtils.join("\n", changelog);
    }

    public void setChangelog(String[] changelog) {
        this.changelog = changelog;
    }

    public String getCnbuscityurl() {
        return cnbuscityurl;
    }

    public void setCnbuscityurl(String cnbuscityurl) {
        this.cnbuscityurl = cnbuscityurl;
    }

    public String getCnbuscitymd5() {
        return cnbuscitymd5;
    }

    public void setCnbuscitymd5(String cnbuscitymd5) {
        this.cnbuscitymd5 = cnbuscitymd5;
    }
}
