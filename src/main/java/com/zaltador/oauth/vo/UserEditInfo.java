/*
 * Serializable request body for saving a profile, filled field by field by the edit screen.
 * toString turns it into an ampersand-joined key=value string, writing nulls as empty values. It
 * covers sid, email, password, username, gender, areaid, face, intro and birthday, in that order,
 * and leaves out siteInfo. Gender is an int, so it is always written as a number.
 */
package com.zaltador.oauth.vo;

import java.io.Serializable;

public class UserEditInfo implements Serializable {

	private static final long serialVersionUID = -2240260479357502775L;
	private String sid;
	private String email;
	private String password;
	private String username;
	/**
	 * 0 or 1 as the edit screen sets it; 0 means female there.
	 */
	private int gender;
	private String areaid;
	private String birthday;
	private String introduce;
	private String face;
	private String siteInfo;

	/**
	 * Returns "" for null and the value unchanged otherwise; the boxed int gender is never null,
	 * so it prints as its number.
	 */
	private Object nullToString(Object value) {
		return value == null ? "" : value;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getBirthday() {
		return birthday;
	}


	public String getEmail() {
		return email;
	}

	public String getFace() {
		return face;
	}

	public int getGender() {
		return gender;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getPassword() {
		return password;
	}

	public String getSid() {
		return sid;
	}

	public String getSiteInfo() {
		return siteInfo;
	}

	public String getUsername() {
		return username;
	}

	public void setAreaid(String areaId) {
		this.areaid = areaId;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * The edit screen sends " " rather than an empty string when the sign is blank.
	 */
	public void setIntroduce(String intro) {
		this.introduce = intro;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSiteInfo(String siteInfo) {
		this.siteInfo = siteInfo;
	}

	public void setUsername(String nickName) {
		this.username = nickName;
	}

	@Override
	public String toString() {
		// sid is appended without nullToString, so a null sid prints as "null". With sid "s",
		// username "ab", gender 1 and everything else null, the result is
		// sid=s&email=&password=&username=ab&gender=1&areaid=&face=&intro=&birthday=.
		StringBuffer sb = new StringBuffer();
		sb.append("sid").append("=").append(this.sid)
				.append("&")
				.append("email").append("=").append(nullToString(this.email))
				.append("&")
				.append("password").append("=").append(nullToString(this.password))
				.append("&")
				.append("username").append("=").append(nullToString(this.username))
				.append("&")
				.append("gender").append("=").append(nullToString(this.gender))
				.append("&")
				.append("areaid").append("=").append(nullToString(this.areaid))
				.append("&")
				.append("face").append("=").append(nullToString(this.face))
				.append("&")
				.append("intro").append("=").append(nullToString(this.introduce))
				.append("&")
				.append("birthday").append("=").append(nullToString(this.birthday));
		return sb.toString();
	}
}
