/*
 * Groups a list of SimpleLine under one type label. setLines stores the caller's list reference as
 * it is, and lines stays null until set.
 */
package cn.zaltador.main.bean;

/**
 * 同一类型（如普通公交、地铁）的线路
 */
public class TypedLine {
    private String type;
    private java.util.List<SimpleLine> lines;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public java.util.List<SimpleLine> getLines() {
        return lines;
    }

    public void setLines(java.util.List<SimpleLine> lines) {
        this.lines = lines;
    }
}
