/*
 * Holds a user's profile as returned by the API: identity and contact fields, location, session
 * values and a set of counters. The counters are ints and the other fields are Strings. Nothing is
 * computed here: each getter returns its field and each setter overwrites it.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 用户详细信息。 
 */
public class UserInfo implements Serializable {
	
	/**
	 * accesstoken and sessionid are ordinary fields, so they go along with the object whenever it
	 * is serialized.
	 */
	private String accesstoken;
	/**
	 * areaid is an int, so a missing value reads 0.
	 */
	private int areaid;
	/**
	 * Each counter in this class (askcount, bonuspoint, followers, follows, friends,
	 * recevreplycount, replycount, score, thank, thanks) is a primitive int. It reads 0 when never
	 * set, so a zero value and an absent one look the same.
	 */
	private int askcount;
	/**
	 * birthday is plain text, and no date parsing is done here.
	 */
	private String birthday;
	private int bonuspoint;
	private String city;
	private String email;
	private int emailstatus;
	private String face;
	/**
	 * followers, follows and friends are three separate counts, and none of them is derived from
	 * the others.
	 */
	private int followers;
	private int follows;
	private int friends;
	/**
	 * gender is held as an int, not as a string.
	 */
	private int gender;	
	private String id;
	private String intro;
	private int level;
	private String nike;
	private String province;
	private int recevreplycount;
	private int replycount;
	private int score;
	private String sessionid;
	private String telnum;
	/**
	 * thank and thanks are distinct fields, each with its own getter and setter.
	 */
	private int thank;
	private int thanks;
	private String username;
	
	public String getAccesstoken() {
		return accesstoken;
	}
	public int getAreaid() {
		return areaid;
	}
	public int getAskcount() {
		return askcount;
	}
	public String getBirthday() {
		return birthday;
	}
	public int getBonuspoint() {
		return bonuspoint;
	}
	public String getCity() {
		return city;
	}
	public String getEmail() {
		return email;
	}
	public int getEmailstatus() {
		return emailstatus;
	}
	public String getFace() {
		return face;
	}
	public int getFollowers() {
		return followers;
	}
	public int getFollows() {
		return follows;
	}
	public int getFriends() {
		return friends;
	}
	public int getGender() {
		return gender;
	}
	public String getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	public int getLevel() {
		return level;
	}
	public String getNike() {
		return nike;
	}
	public String getProvince() {
		return province;
	}
	public int getRecevreplycount() {
		return recevreplycount;
	}
	public int getReplycount() {
		return replycount;
	}
	public int getScore() {
		return score;
	}
	public String getSessionid() {
		return sessionid;
	}
	public String getTelnum() {
		return telnum;
	}
	public int getThank() {
		return thank;
	}
	public int getThanks() {
		return thanks;
	}
	public String getUsername() {
		return username;
	}
	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}
	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}
	public void setAskcount(int askcount) {
		this.askcount = askcount;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBonuspoint(int bonuspoint) {
		this.bonuspoint = bonuspoint;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEmailstatus(int emailstatus) {
		this.emailstatus = emailstatus;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setFollowers(int followers) {
		this.followers = followers;
	}
	public void setFollows(int follows) {
		this.follows = follows;
	}
	public void setFriends(int friends) {
		this.friends = friends;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setNike(String nike) {
		this.nike = nike;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRecevreplycount(int recevreplycount) {
		this.recevreplycount = recevreplycount;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setTelnum(String telnum) {
		this.telnum = telnum;
	}
	public void setThank(int thank) {
		this.thank = thank;
	}
	public void setThanks(int thanks) {
		this.thanks = thanks;
	}
	public void setUsername(String username) {
		this.username = username;
	}

}
