/*
 * Holds one line's details as mutable fields plus three station lists. getKTimeStr and getDTimeStr
 * split the shijian string at its first "|". Both return null unless shijian is non-empty and
 * contains "|".
 */
package cn.zaltador.main.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LineDetail implements Serializable {
	private String id;
	private String busw;
	private String code;
	private String shijian;
	private String zxdate;
	private String kind;
	private String gjgs;
	private String piao;
	private String note;
	private String jcuser_name;
	private String jcuser_id;
	/**
	 * stop is a primitive boolean, so it reads false until set.
	 */
	private boolean stop;
	private String img;

	/**
	 * The three lists are stored by reference as given and may be null; the setters neither copy
	 * nor check them.
	 */
	private List<LineDetailStation> qcStationList;

	private List<LineDetailStation> hcStationList;

	private List<LineDetailStation> hxStationList;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public List<LineDetailStation> getQcStationList() {
		return qcStationList;
	}

	public void setQcStationList(List<LineDetailStation> qcStationList) {
		this.qcStationList = qcStationList;
	}

	public List<LineDetailStation> getHcStationList() {
		return hcStationList;
	}

	public void setHcStationList(List<LineDetailStation> hcStationList) {
		this.hcStationList = hcStationList;
	}

	public List<LineDetailStation> getHxStationList() {
		return hxStationList;
	}

	public void setHxStationList(List<LineDetailStation> hxStationList) {
		this.hxStationList = hxStationList;
	}

	public String getKTimeStr(){
		// Takes the text before the first "|": "A|B" and "A|B|C" both give "A". "|B" gives an
		// empty string rather than null.
		if (!TextUtils.isEmpty(shijian) && shijian.contains("|")) {
			return shijian.substring(0, shijian.indexOf("|"));
		}
		return null;
	}

	public String getDTimeStr(){
		// Takes the text after the first "|": "A|B|C" gives "B|C", and "A|" gives an empty string.
		// Using shijian.length() as the end index reaches the last character.
		if (!TextUtils.isEmpty(shijian) && shijian.contains("|")) {
			return shijian.substring(shijian.indexOf("|") + 1, shijian.length());
		}

		return null;
	}
}
