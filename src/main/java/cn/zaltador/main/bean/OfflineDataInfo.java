/*
 * Describes one city's offline package: pay and update flags, a version string, a size, a download
 * url and a changelog. It also owns a DownloadState object for local progress. The flags default
 * to false and the strings to null.
 */
package cn.zaltador.main.bean;

/**
 * 城市离线数据包的信息与本地下载状态
 */
public class OfflineDataInfo {
    private boolean pay;
    private boolean update;
    private String ver;
    private long size;
    private String url;
    private String changelog;
    /**
     * This is created together with the object, so getDownloadState returns an instance before any
     * setter runs. setDownloadState replaces that instance, and a null argument is stored as it
     * is.
     */
    private DownloadState downloadState = new DownloadState();

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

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

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
