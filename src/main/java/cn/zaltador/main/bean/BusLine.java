/*
 * Extends Line with a set of string fields and one Zhans object, each reached through a getter and
 * a setter that read or write the field directly. Every value is kept exactly as given, with no
 * parsing, trimming or checks, so callers convert or format it themselves. Each getter returns
 * null until its setter has run, and passing null to a setter clears the field.
 */
package cn.zaltador.main.bean;

@SuppressWarnings("serial")
public class BusLine extends Line {
    /**
     * All of these fields are Strings, so a numeric-looking value stays text and compares as text,
     * where "10" orders before "9".
     */
    private String shuzi;
    private String sh;
    private String kind;
    private String gjgs;
    private String j;
    private String sudu;
    private String utype;
    private String shua;
    private String time_tp;
    private String kzhan;
    private String ktime1;
    private String ktime2;
    private String jiange;
    private String dzhan;
    private String dtime1;
    private String dtime2;
    private String ext_kdtime;
    private Zhans zhans;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getGjgs() {
        return gjgs;
    }

    public void setGjgs(String gjgs) {
        this.gjgs = gjgs;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getShuzi() {
        return shuzi;
    }

    public void setShuzi(String shuzi) {
        this.shuzi = shuzi;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getSudu() {
        return sudu;
    }

    public void setSudu(String sudu) {
        this.sudu = sudu;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getShua() {
        return shua;
    }

    public void setShua(String shua) {
        this.shua = shua;
    }

    public String getTime_tp() {
        return time_tp;
    }

    public void setTime_tp(String time_tp) {
        this.time_tp = time_tp;
    }

    /**
     * Unlike BusLineCorrection.getKzhan, this getter has no fallback to a first station: the
     * stored value, possibly null or empty, is returned.
     */
    public String getKzhan() {
        return kzhan;
    }

    public void setKzhan(String kzhan) {
        this.kzhan = kzhan;
    }

    public String getKtime1() {
        return ktime1;
    }

    public void setKtime1(String ktime1) {
        this.ktime1 = ktime1;
    }

    public String getKtime2() {
        return ktime2;
    }

    public void setKtime2(String ktime2) {
        this.ktime2 = ktime2;
    }

    /**
     * Also no fallback to a last station here, unlike BusLineCorrection.getDzhan; only what
     * setDzhan stored comes back.
     */
    public String getDzhan() {
        return dzhan;
    }

    public void setDzhan(String dzhan) {
        this.dzhan = dzhan;
    }

    public String getDtime1() {
        return dtime1;
    }

    public void setDtime1(String dtime1) {
        this.dtime1 = dtime1;
    }

    public String getDtime2() {
        return dtime2;
    }

    public void setDtime2(String dtime2) {
        this.dtime2 = dtime2;
    }

    public String getJiange() {
        return jiange;
    }

    public void setJiange(String jiange) {
        this.jiange = jiange;
    }

    public String getExt_kdtime() {
        return ext_kdtime;
    }

    public void setExt_kdtime(String ext_kdtime) {
        this.ext_kdtime = ext_kdtime;
    }

    /**
     * Returns the same Zhans reference that setZhans stored, so changes made to it through either
     * side are shared.
     */
    public Zhans getZhans() {
        return zhans;
    }

    public void setZhans(Zhans zhans) {
        this.zhans = zhans;
    }

}
