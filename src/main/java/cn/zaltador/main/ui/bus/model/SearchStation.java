/*
 * Serializable holder for one station search result, with six strings and an int, exposed only
 * through plain getters and setters that do no validation.
 */
package cn.zaltador.main.ui.bus.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields breaks reading back instances serialized before the change.
 */
public class SearchStation implements Serializable {
	private String zid, zhan, ezhan,xzhan,yzhan;
	private String lnum, code;
	/**
	 * tp defaults to 0 when never set, and the string fields default to null.
	 */
	private int tp;

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	public String getZhan() {
		return zhan;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

	public String getEzhan() {
		return ezhan;
	}

	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}

	public String getXzhan() {
		return xzhan;
	}

	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}

	public String getYzhan() {
		return yzhan;
	}

	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}

	public String getLnum() {
		return lnum;
	}

	public void setLnum(String lnum) {
		this.lnum = lnum;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getTp() {
		return tp;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}
}
