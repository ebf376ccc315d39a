/*
 * A serializable pair of strings, busw and code, set through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class SimpleLine implements Serializable {
    public SimpleLine() {
    }

    public SimpleLine(String busw, String code) {
        this.busw = busw;
        this.code = code;
    }

    private String busw;
    private String code;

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
}
