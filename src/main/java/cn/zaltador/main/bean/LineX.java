/*
 * Holds a fuller description of a bus line as plain String fields, grouped into general line data
 * and a second block from kzhan to ext_kdtime. Nothing is parsed or validated: each getter returns
 * exactly what was last set, or null. Station keeps a list of these objects. No serialVersionUID
 * is declared, so changing the set of fields changes the serial form.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class LineX implements Serializable{
    private String id;// 线路id
    private String busw;// 线路名称
    private String shijian;// 运营时间
    private String zxdate;// 最新时间
    /**
     * kind is a String here while BusStation.kind is an int, so a value moving between the two
     * needs integer parsing, which throws NumberFormatException on non-numeric text.
     */
    private String kind;// 车线类型
    private String gjgs;
    /**
     * j is likewise a String, whereas BusStation.j is an int.
     */
    private String j;// 状态
    private String piao;// 票价
    private String note;// 备注
    private String shuzi;
    private String sh;
    private String jcuser_name;//用户名
    private String jcuser_id;	//用户id
    private String sudu;	//速度
    private String utype;
    private String shua;
    private String time_tp;
    /**
     * code is stored independently of id; nothing here checks that the two refer to the same line.
     */
    private String code;

    /**
     * The block from kzhan to ext_kdtime is raw text like every other field. Any times it holds
     * must be parsed by the caller, and empty or null values pass through unchanged.
     */
    private String kzhan;
    private String ktime1;
    private String ktime2;
    private String dzhan;
    private String dtime1;
    private String dtime2;
    private String jiange;
    /**
     * ext_kdtime is set and read on its own; it is not computed from the fields above it.
     */
    private String ext_kdtime;


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getBusw() {
        return busw;
    }
    public void setBusw(String busw) {
        this.busw = busw;
    }
    public String getShijian() {
        return shijian;
    }
    public void setShijian(String shijian) {
        this.shijian = shijian;
    }
    public String getZxdate() {
        return zxdate;
    }
    public void setZxdate(String zxdate) {
        this.zxdate = zxdate;
    }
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
    /**
     * Returns the raw status text, null until setJ is called.
     */
    public String getJ() {
        return j;
    }
    public void setJ(String j) {
        this.j = j;
    }
    public String getPiao() {
        return piao;
    }
    public void setPiao(String piao) {
        this.piao = piao;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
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
    public String getJcuser_name() {
        return jcuser_name;
    }
    public void setJcuser_name(String jcuser_name) {
        this.jcuser_name = jcuser_name;
    }
    public String getJcuser_id() {
        return jcuser_id;
    }
    public void setJcuser_id(String jcuser_id) {
        this.jcuser_id = jcuser_id;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
}
