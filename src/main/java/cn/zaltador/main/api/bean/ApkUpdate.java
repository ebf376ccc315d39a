/*
 * Serializable bean of eight update-check values, each with a getter and setter that store and
 * return the value unchanged, with no validation. Unset strings read as null, size as 0.0 and
 * update as false, so callers must handle missing fields themselves.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class ApkUpdate implements Serializable {
    private String appmd5;
    private String changelog;
    private String cnbuscitymd5;
    private String cnbuscityurl;
    /**
     * Kept as a double, unlike DbUpdate's int size, so fractional values survive and code
     * comparing the two must convert.
     */
    private double size;
    private boolean update;
    private String url;
    private String ver;

    public String getAppmd5() {
        return this.appmd5;
    }

    public String getChangelog() {
        return this.changelog;
    }

    public String getCnbuscitymd5() {
        return this.cnbuscitymd5;
    }

    public String getCnbuscityurl() {
        return this.cnbuscityurl;
    }

    public double getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVer() {
        return this.ver;
    }

    /**
     * The boolean uses the is-prefix getter, so the pair is isUpdate/setUpdate rather than
     * getUpdate.
     */
    public boolean isUpdate() {
        return this.update;
    }

    public void setAppmd5(String appmd5) {
        this.appmd5 = appmd5;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setCnbuscitymd5(String cnbuscitymd5) {
        this.cnbuscitymd5 = cnbuscitymd5;
    }

    public void setCnbuscityurl(String cnbuscityurl) {
        this.cnbuscityurl = cnbuscityurl;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVer(final String ver) {
        this.ver = ver;
    }

}
