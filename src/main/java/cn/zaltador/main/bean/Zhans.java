/*
 * Holds three lists of Zhan named qc, hc and hx. Each starts empty, so its getter returns non-null
 * until a setter stores null, and the setters keep the given list itself.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Zhans implements Serializable {
    private List<Zhan> qc = new ArrayList<Zhan>();
    private List<Zhan> hc = new ArrayList<Zhan>();
    private List<Zhan> hx = new ArrayList<Zhan>();

    public List<Zhan> getQc() {
        return qc;
    }

    public void setQc(List<Zhan> qc) {
        this.qc = qc;
    }

    public List<Zhan> getHc() {
        return hc;
    }

    public void setHc(List<Zhan> hc) {
        this.hc = hc;
    }

    public List<Zhan> getHx() {
        return hx;
    }

    public void setHx(List<Zhan> hx) {
        this.hx = hx;
    }

}
