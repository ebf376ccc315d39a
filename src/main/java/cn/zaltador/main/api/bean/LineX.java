/*
 * Flat, serializable form holding the union of Line's and BusLine's fields in one class, with
 * zhans typed ZhansX instead of Zhans. It does not extend Line, so it cannot stand in for a Line
 * or BusLine; moving data between the forms means copying each field through the accessors. Every
 * accessor stores or returns its value unchanged.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class LineX implements Serializable {
    /**
     * All twenty-six fields other than zhans are strings; numbers, times and ids alike stay
     * unparsed, and any unset field reads as null.
     */
    private String busw;
	private String code;
    /**
     * dtime1/dtime2 and ktime1/ktime2 mirror BusLine's pairs of the same names, and, as there, no
     * format or order is checked.
     */
    private String dtime1;
	private String dtime2;
	private String dzhan;
	private String ext_kdtime;
	private String gjgs;
	/**
	 * id and jcuser_id are text, so compare them with equals rather than ==.
	 */
	private String id;
	private String j;
	private String jcuser_id;
	private String jcuser_name;
	private String jiange;
    private String kind;
	private String ktime1;
	private String ktime2;
	private String kzhan;
	private String note;
	private String piao;
	private String sh;
	private String shijian;
    private String shua;
	private String shuzi;
	private String sudu;
	private String time_tp;
	private String utype;
	/**
	 * Held by reference: getZhans returns the very ZhansX given to setZhans, so changes through
	 * either handle are shared.
	 */
	private ZhansX zhans;
	/**
	 * zxdate, as in Line, stays unparsed text.
	 */
	private String zxdate;

	public String getBusw() {
		return busw;
	}

	public String getCode() {
		return code;
	}

	public String getDtime1() {
		return dtime1;
	}

	public String getDtime2() {
		return dtime2;
	}

	public String getDzhan() {
		return dzhan;
	}

	public String getExt_kdtime() {
		return ext_kdtime;
	}

	public String getGjgs() {
		return gjgs;
	}

	public String getId() {
		return id;
	}

	public String getJ() {
		return j;
	}

	public String getJcuser_id() {
		return jcuser_id;
	}

	public String getJcuser_name() {
		return jcuser_name;
	}

	public String getJiange() {
		return jiange;
	}

	/**
	 * Uses this.kind where nearby getters use bare names; both forms read the same field, since no
	 * parameter or local shadows it.
	 */
	public String getKind() {
        return this.kind;
    }

	public String getKtime1() {
		return ktime1;
	}

	public String getKtime2() {
		return ktime2;
	}

	public String getKzhan() {
		return kzhan;
	}

	public String getNote() {
		return note;
	}

	public String getPiao() {
		return piao;
	}

	public String getSh() {
		return sh;
	}

	public String getShijian() {
		return shijian;
	}

    public String getShua() {
        return this.shua;
    }

	public String getShuzi() {
		return shuzi;
	}

	public String getSudu() {
		return sudu;
	}

	public String getTime_tp() {
		return time_tp;
	}

	public String getUtype() {
		return utype;
	}

	public ZhansX getZhans() {
		return zhans;
	}

	public String getZxdate() {
		return zxdate;
	}

    public void setBusw(String busw) {
        this.busw = busw;
    }

	public void setCode(String code) {
		this.code = code;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setJ(String j) {
		this.j = j;
	}

	public void setJcuser_id(String jcuser_id) {
		this.jcuser_id = jcuser_id;
	}

	public void setJcuser_name(String jcuser_name) {
		this.jcuser_name = jcuser_name;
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

	public void setNote(String note) {
		this.note = note;
	}

	public void setPiao(String piao) {
		this.piao = piao;
	}

	public void setSh(String sh) {
		this.sh = sh;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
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
     * The parameter is named zhansx but is stored into zhans, the field getZhans returns; null is
     * accepted as is.
     */
    public void setZhans(ZhansX zhansx) {
		this.zhans = zhansx;
	}

	public void setZxdate(String zxdate) {
		this.zxdate = zxdate;
	}

}
