/*
 * Holds the ecity, xid and code of a favourite line. Favourite.getFavObject builds one from
 * favdata JSON when favtype is FAV_TYPE_LINE.
 */
package cn.zaltador.main.bean;

public class FavLine {
    private String ecity;
    private String xid;
    private String code;

    public String getEcity() {
        return ecity;
    }

    public void setEcity(String ecity) {
        this.ecity = ecity;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
