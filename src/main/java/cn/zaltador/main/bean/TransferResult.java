/*
 * Holds one transfer plan with integer counts, a list of TransferStation stops and a nested list
 * of TransferLine lines. The fields are declared after the accessors. Both lists start empty, so
 * the getters return non-null lists until a setter stores null.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import cn.zaltador.main.api.bean.TransferLine;
import cn.zaltador.main.api.bean.TransferStation;

public class TransferResult implements Serializable {
    private String pm;// 站数、路程
    public String getPm() {
        return pm;
    }
    public void setPm(String pm) {
        this.pm = pm;
    }
    public int getHc() {
        return hc;
    }
    public void setHc(int hc) {
        this.hc = hc;
    }
    public int getLnum() {
        return lnum;
    }
    public void setLnum(int lnum) {
        this.lnum = lnum;
    }
    public List<TransferStation> getZhan() {
        return zhan;
    }
    public void setZhan(List<TransferStation> zhan) {
        this.zhan = zhan;
    }
    public List<List<TransferLine>> getLine() {
        return line;
    }
    public void setLine(List<List<TransferLine>> line) {
        this.line = line;
    }

    /**
     * hc is an int here but a String in BusTransferResult.
     */
    private int hc;//换乘数量
    private int lnum;// 经过线路数量
    private List<TransferStation> zhan = new ArrayList<TransferStation>();
    private List<List<TransferLine>> line = new ArrayList<List<TransferLine>>();
}
