/*
 * Extends Line with seventeen more string fields and one Zhans reference; every accessor stores or
 * returns its value as given, so a BusLine carries both its own values and those inherited from
 * Line, and is Serializable through Line.
 */
package cn.zaltador.main.api.bean;

public class BusLine extends Line {
    /**
     * Times are not parsed: dtime1/dtime2 and ktime1/ktime2 are held as raw text, so any format
     * rules apply in the code that fills or reads them.
     */
    private String dtime1;
    private String dtime2;
    private String dzhan;
    private String ext_kdtime;
    private String gjgs;
    private String j;
    private String jiange;
    private String kind;
    private String ktime1;
    private String ktime2;
    private String kzhan;
    private String sh;
    private String shua;

    /**
     * shuzi and sudu stay strings, so any arithmetic on them needs parsing by the caller, which
     * must also expect null when they were never set.
     */
    private String shuzi;
    private String sudu;

    private String time_tp;
    private String utype;

    /**
     * Held by reference: getZhans returns the very object given to setZhans, so changes made
     * through one handle are seen by every other holder of this BusLine.
     */
    private Zhans zhans;
    public String getDtime1() {
        return this.dtime1;
    }

    public String getDtime2() {
        return this.dtime2;
    }

    public String getDzhan() {
        return this.dzhan;
    }

    public String getExt_kdtime() {
        return this.ext_kdtime;
    }

    public String getGjgs() {
        return this.gjgs;
    }

    public String getJ() {
        return this.j;
    }

    public String getJiange() {
        return this.jiange;
    }

    /**
     * kind is text here, whereas BusStation keeps its own kind as an int, so comparing the two
     * needs a conversion.
     */
    public String getKind() {
        return this.kind;
    }
    
    public String getKtime1() {
        return this.ktime1;
    }

    public String getKtime2() {
        return this.ktime2;
    }

    public String getKzhan() {
        return this.kzhan;
    }

    public String getSh() {
        return this.sh;
    }
    
    public String getShua() {
        return this.shua;
    }
    
    public String getShuzi() {
        return this.shuzi;
    }
    
    public String getSudu() {
        return this.sudu;
    }

    public String getTime_tp() {
        return this.time_tp;
    }

    public String getUtype() {
        return this.utype;
    }

    public Zhans getZhans() {
        return this.zhans;
    }
    
    public void setDtime1(String dtime1) {
        this.dtime1 = dtime1;
    }
    
    public void setDtime2(String dtime2) {
        this.dtime2 = dtime2;
    }
    
    public void setDzhan(String dzhan) {
        this.dzhan = dzhan;
    }
    
    public void setExt_kdtime(String ext_kdtime) {
        this.ext_kdtime = ext_kdtime;
    }
    
    public void setGjgs(String gjgs) {
        this.gjgs = gjgs;
    }
    
    public void setJ(String j) {
        this.j = j;
    }
    
    public void setJiange(String jiange) {
        this.jiange = jiange;
    }
    
    public void setKind(String kind) {
        this.kind = kind;
    }
    
    public void setKtime1(String ktime1) {
        this.ktime1 = ktime1;
    }
    
    public void setKtime2(String ktime2) {
        this.ktime2 = ktime2;
    }
    
    public void setKzhan(String kzhan) {
        this.kzhan = kzhan;
    }
    
    public void setSh(String sh) {
        this.sh = sh;
    }
    
    public void setShua(String shua) {
        this.shua = shua;
    }
    
    public void setShuzi(String shuzi) {
        this.shuzi = shuzi;
    }
    
    public void setSudu(String sudu) {
        this.sudu = sudu;
    }
    
    public void setTime_tp(String time_tp) {
        this.time_tp = time_tp;
    }
    
    public void setUtype(String utype) {
        this.utype = utype;
    }
    
    /**
     * Accepts null, which getZhans then returns; nothing rebuilds the value.
     */
    public void setZhans(Zhans zhans) {
        this.zhans = zhans;
    }
}
