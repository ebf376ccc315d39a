/*
 * Pairs a type string with a SimpleLine list that starts empty, so getLines is non-null until
 * setLines(null).
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineType implements Serializable {
    private List<SimpleLine> lines = new ArrayList<SimpleLine>();

    private String type;

    public List<SimpleLine> getLines() {
        return this.lines;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setLines(List<SimpleLine> lines) {
        this.lines = lines;
    }

    public void setType(String type) {
        this.type = type;
    }

}
