/*
 * Represents a city for display and sorting, built from rows of cn.zaltador.main.pojo.City through
 * from(). Setting ecity also derives the letter field, and compareTo orders cities by that letter.
 * A list can therefore be sorted only after every city has its ecity or letter set.
 */
package cn.zaltador.main.bean;

import android.support.annotation.NonNull;

import cn.telrinex.libs.app.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class City implements Serializable, Comparable<City> {
    private String id;
    private String ecity;
    private String city;
    private String letter;
    private boolean zx;
    private boolean sh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEcity() {
        return ecity;
    }

    public void setEcity(String ecity) {
        // letter is taken from position 0 of ecity via StringUtils.getStringLatter and
        // upper-cased, so each later setEcity call replaces any letter set by hand. The helper's
        // result must be non-null for toUpperCase to succeed.
        setLetter(StringUtils.getStringLatter(ecity, 0).toUpperCase());
        this.ecity = ecity;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isZx() {
        return zx;
    }

    public void setZx(boolean zx) {
        this.zx = zx;
    }

    public boolean isSh() {
        return sh;
    }

    public void setSh(boolean sh) {
        this.sh = sh;
    }

    @Override
    public int compareTo(@NonNull City another) {
        // Letters are compared as Strings, so cities sharing a letter compare equal and get no
        // further order. letter must be non-null on both sides.
        return letter.compareTo(another.letter);
    }

    /**
     * 城市数据库读出的城市（当前版本的 City）转为本类，null 时为 null
     */
    public static List<City> from(List<cn.zaltador.main.pojo.City> cities) {
        // A null input gives null rather than an empty list, while an empty input gives an empty
        // list.
        if (cities == null) {
            return null;
        }
        List<City> list = new ArrayList<>(cities.size());
        for (cn.zaltador.main.pojo.City c : cities) {
            City city = new City();
            city.setId(c.getId());
            city.setEcity(c.getECity());
            city.setCity(c.getName());
            city.setZx(c.getZx());
            city.setSh(c.getSh());
            list.add(city);
        }
        return list;
    }
}
