/*
 * Serializable holder of three Zhan references, hc, hx and qc, each read and replaced only through
 * its own getter and setter, all null until set.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class ZhansX implements Serializable {

    private Zhan hc;
    private Zhan hx;
    private Zhan qc;

    public Zhan getQc() {
        return qc;
    }

    public void setQc(Zhan qc) {
        this.qc = qc;
    }

    public Zhan getHc() {
        return hc;
    }

    public void setHc(Zhan hc) {
        this.hc = hc;
    }

    public Zhan getHx() {
        return hx;
    }

    public void setHx(Zhan hx) {
        this.hx = hx;
    }
}
