/*
 * Serializable profile record as a server returns it. Every field, counts and gender included, is
 * a String, so callers parse numbers themselves. Several accessors are named differently from
 * their fields: getUid reads id, getFaceUrl reads face, getIntroduce reads intro, and getThanked
 * reads thank while getThanks reads thanks. Reflection-based JSON binders such as Gson match field
 * names rather than accessor names, so renaming a field changes which key fills it. The edit
 * screen reads face, intro, username, gender, province, city, areaid and birthday from it.
 */
package com.zaltador.oauth.vo;

import java.io.Serializable;

public class UserDetailInfo implements Serializable {

	private static final long serialVersionUID = -3240429107812983006L;
	private String recevreplycount;
	/**
	 * Area id that the edit screen copies back into its save request.
	 */
	private String areaid;
	private String replycount;
	/**
	 * City name, joined after the province with "-" to form the edit screen's site text.
	 */
	private String city;
	private String favorite_count;
	private String recevreplycount_week;
	/**
	 * User id, read through getUid.
	 */
	private String id;
	/**
	 * May hold the literal text "null", which the edit screen shows as empty.
	 */
	private String intro;
	/**
	 * thank and thanks are separate values behind getThanked and getThanks.
	 */
	private String thank;
	private String thanks;
	/**
	 * "0" is read as female by the edit screen; every other value is treated as male.
	 */
	private String gender;
	private String askcount;
	private String score;
	private String followers;
	private String birthday;
	/**
	 * Avatar URL, or the placeholder "no.jpg" or "no.png" when none is set.
	 */
	private String face;
	/**
	 * Province name; when it is empty, the site text shows only the city.
	 */
	private String province;
	private String follows;
	private String username;
	public String getAreaid() {
		return areaid;
	}
	public String getAskCount() {
		return askcount;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}
	public String getFaceUrl() {
		return face;
	}
	public String getFavoriteCount() {
		return favorite_count;
	}
	public String getFollowers() {
		return followers;
	}
	public String getFollows() {
		return follows;
	}
	public String getGender() {
		return gender;
	}
	public String getIntroduce() {
		return intro;
	}
	public String getProvince() {
		return province;
	}
	public String getRecevreplycount() {
		return recevreplycount;
	}
	public String getRecevreplycount_week() {
		return recevreplycount_week;
	}
	public String getReplyCount() {
		return replycount;
	}
	public String getScore() {
		return score;
	}
	public String getThanked() {
		return thank;
	}
	public String getThanks() {
		return thanks;
	}
	public String getUid() {
		return id;
	}
	public String getUserName() {
		return username;
	}
	public void setAreaid(String value) {
		this.areaid = value;
	}
	public void setAskCount(String value) {
		this.askcount = value;
	}
	public void setBirthday(String value) {
		this.birthday = value;
	}
	public void setCity(String value) {
		this.city = value;
	}
	public void setFaceUrl(String value) {
		this.face = value;
	}
	public void setFavoriteCount(String value) {
		this.favorite_count = value;
	}
	public void setFollowers(String value) {
		this.followers = value;
	}
	public void setFollows(String value) {
		this.follows = value;
	}
	public void setGender(String value) {
		this.gender = value;
	}
	public void setIntroduce(String value) {
		this.intro = value;
	}
	public void setProvince(String value) {
		this.province = value;
	}
	public void setRecevreplycount(String value) {
		this.recevreplycount = value;
	}
	public void setRecevreplycount_week(String value) {
		this.recevreplycount_week = value;
	}
	public void setReplyCount(String value) {
		this.replycount = value;
	}
	public void setScore(String value) {
		this.score = value;
	}
	public void setThanked(String value) {
		this.thank = value;
	}
	public void setThanks(String value) {
		this.thanks = value;
	}
	public void setUid(String value) {
		this.id = value;
	}
	public void setUserName(String value) {
		this.username = value;
	}
}
