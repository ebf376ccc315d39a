/*
 * Holds the descriptive fields of one bus line, each a String that is stored and returned without
 * parsing or checks. With no declared serialVersionUID, Java derives one from the class structure,
 * so adding or removing a field makes previously serialized Line objects unreadable.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class Line implements Serializable{
	/**
	 * id is a String here, unlike the int id in BusStation, so values passed between the two must
	 * be converted.
	 */
	private String id;// 线路id
	private String busw;// 线路名称
	private String code;// 线路代码
	private String shijian;// 运营时间
	private String zxdate;// 最新日期
	private String piao;// 票价
	private String note;// 备注
	private String jcuser_name;//用户名
	private String jcuser_id;	//用户id
	
	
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

}
