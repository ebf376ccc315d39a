/*
 * Serializable bean of six update-check values with plain getters and setters; the two booleans
 * use is-prefix getters and default to false, strings to null.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class DbUpdate implements Serializable {
    private String changelog;
    private boolean pay;
    /**
     * An int, unlike ApkUpdate's double size, so converting between the two drops any fraction.
     */
    private int size;
    private boolean update;
    private String url;
    private String ver;

    public String getChangelog() {
        return this.changelog;
    }

    public int getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVer() {
        return this.ver;
    }

    public boolean isPay() {
        return this.pay;
    }

    public boolean isUpdate() {
        return this.update;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
