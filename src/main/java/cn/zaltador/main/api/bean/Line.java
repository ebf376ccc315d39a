/*
 * Serializable base bean of nine strings with plain getters and setters; BusLine and MTRLine
 * extend it, and because the fields are private, subclasses reach them only through these
 * accessors.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * LineX and LineCorrection repeat several of these field names without extending Line, so a value
 * set here is not visible through them and must be copied by hand.
 */
public class Line implements Serializable {
    private String busw;
	private String code;
	private String id;
	private String jcuser_id;
	private String jcuser_name;
	private String note;
	private String piao;
	private String shijian;
	/**
	 * zxdate is held as text; no date parsing happens here.
	 */
	private String zxdate;

	public String getBusw() {
		return busw;
	}

	public String getCode() {
	    return code;
	}

	public String getId() {
	    return id;
	}

	public String getJcuser_id() {
		return jcuser_id;
	}

	public String getJcuser_name() {
		return jcuser_name;
	}

	public String getNote() {
	    return note;
	}

	public String getPiao() {
	    return piao;
	}

	public String getShijian() {
		return shijian;
	}

	public String getZxdate() {
	    return zxdate;
	}

	public void setBusw(final String busw) {
	    this.busw = busw;
	}

	public void setCode(final String code) {
	    this.code = code;
	}

	public void setId(final String id) {
	    this.id = id;
	}

	public void setJcuser_id(final String jcuser_id) {
		this.jcuser_id = jcuser_id;
	}

	public void setJcuser_name(final String jcuser_name) {
		this.jcuser_name = jcuser_name;
	}

	public void setNote(final String note) {
	    this.note = note;
	}

	public void setPiao(final String piao) {
	    this.piao = piao;
	}

	public void setShijian(final String shijian) {
        this.shijian = shijian;
    }

	public void setZxdate(final String zxdate) {
	    this.zxdate = zxdate;
	}
}
