/*
 * Serializable holder for a city's name, code, province and offline-data source. setChineseName
 * writes the same field as setName. setEnglishName, setCode and getCityId all share the code
 * field. getDownloadUrl prefers the BusDBUpdate's URL and falls back to downloadUrl when none is
 * attached.
 */
package cn.zaltador.main.ui.city.model;

import java.io.Serializable;

import cn.zaltador.main.bean.BusDBUpdate;

/**
 * 城市：中文名、代码（拼音，即城市 id 与英文名）、省份，及其离线数据的下载信息
 */
public class CityInfo implements Serializable {

    private String name;
    private String code;
    private String province;
    private String downloadUrl;
    /**
     * Transient, so it is not written when the object is serialized; a deserialized copy has it
     * null and reports downloadUrl instead.
     */
    private transient BusDBUpdate dbUpdate;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setChineseName(String chineseName) { this.name = chineseName; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public void setEnglishName(String englishName) { this.code = englishName; }

    public String getCityId() { return code; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    /** 离线数据的地址：有下载信息时取其地址 */
    public String getDownloadUrl() { return dbUpdate != null ? dbUpdate.getUrl() : downloadUrl; }

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public BusDBUpdate getDbUpdate() { return dbUpdate; }

    public void setDbUpdate(BusDBUpdate dbUpdate) { this.dbUpdate = dbUpdate; }
}
