/*
 * Holds a station's identity, Chinese and English names, raw coordinate strings and a Step marker.
 * getXzhanD and getYzhanD parse the coordinate strings on every call, so nothing is cached and
 * each call can throw for bad text.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class SimpleStation implements Serializable {

    /**
     * zid : 8
     * zhan : 德胜门
     * ezhan : Deshengmen
     * xzhan : 116376848
     * yzhan : 39953435
     * t_name : 8
     * code : 66
     */

    private String zid;
    private String zhan;
    private String ezhan;
    private String xzhan;
    private String yzhan;
    private String t_name;
    private String code;

    /**
     * Starts at START, so step is non-null unless setStep is given null.
     */
    private Step step = Step.START;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getZhan() {
        return zhan;
    }

    public void setZhan(String zhan) {
        this.zhan = zhan;
    }

    public String getEzhan() {
        return ezhan;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public void setEzhan(String ezhan) {
        this.ezhan = ezhan;
    }

    public String getXzhan() {
        return xzhan;
    }

    public double getXzhanD() {
        // Throws if xzhan is null or not numeric. Values above 1000 are divided by 1000000; others
        // are returned as they are.
        double x = Double.valueOf(xzhan);
        if (x > 1000)
            x = x / 1000000;
        return x;
    }

    public void setXzhan(String xzhan) {
        this.xzhan = xzhan;
    }

    public String getYzhan() {
        return yzhan;
    }

    /**
     * Same scaling as getXzhanD: 39953435 becomes 39.953435, and a value of 1000 or less is
     * returned as it is.
     */
    public double getYzhanD() {
        double y = Double.valueOf(yzhan);
        if (y > 1000)
            y = y / 1000000;
        return y;
    }

    public void setYzhan(String yzhan) {
        this.yzhan = yzhan;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    /**
     * The values step can hold; their ordinals run 0 to 3 in the order declared.
     */
    public static enum Step {
        START, GET_ON, GET_DOWN, END
    }
}
