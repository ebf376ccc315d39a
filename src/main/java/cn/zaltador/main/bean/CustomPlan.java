/*
 * Holds one saved address: its city, name, place text, type, coordinates, a special flag and a
 * priority. It is identified by localId on the device and by a nullable id once the account has
 * one. All fields are set through plain setters, and nothing here checks or links them.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 常用地址（家、公司、自定义）：本地记录 localId，同步到账户后有 id
 */
public class CustomPlan implements Serializable {
    /**
     * This is boxed so it can stay null while the address has no server id. localId is a primitive
     * int and reads 0 until set.
     */
    private Long id;
    private int localId;
    private String city;
    private String name;
    private String place;
    private int type;
    /**
     * Latitude and longitude are kept as text and are never parsed here. A caller that needs
     * numbers must convert them itself.
     */
    private String lat;
    private String lng;
    private int special;
    private int priority;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * This overload widens an int into the Long field. A Java call such as setId(5) binds here
     * rather than to setId(Long), because exact primitive matches win before boxing, and this form
     * can never store null.
     */
    public void setId(int id) {
        this.id = (long) id;
    }
}
