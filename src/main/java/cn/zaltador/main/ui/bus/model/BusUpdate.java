/*
 * Serializable update data: the new version, the package address, the change notes, and the city
 * list database's address and MD5.
 */
package cn.zaltador.main.ui.bus.model;

import java.io.Serializable;

/**
 * 应用更新信息：新版本号、安装包地址、更新说明，以及城市列表数据库的地址与 MD5
 */
public class BusUpdate implements Serializable {

    private String ver;
    private String url;
    private String[] changelog;
    private String cnbuscityurl;
    private String cnbuscitymd5;

    public String getVer() { return ver; }

    public void setVer(String ver) { this.ver = ver; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Returns an empty array instead of null, so callers can loop over it without a check.
     */
    public String[] getChangelog() { return changelog == null ? new String[0] : changelog; }

    public void setChangelog(String[] changelog) { this.changelog = changelog; }

    public String getCnbuscityurl() { return cnbuscityurl; }

    public void setCnbuscityurl(String cnbuscityurl) { this.cnbuscityurl = cnbuscityurl; }

    /**
     * Returns an empty string when the MD5 is unset, never null.
     */
    public String getCnbuscitymd5() { return cnbuscitymd5 == null ? "" : cnbuscitymd5; }

    public void setCnbuscitymd5(String cnbuscitymd5) { this.cnbuscitymd5 = cnbuscitymd5; }
}
