/*
 * Groups transfer plans into three lists of BusTransferResult, one for each ordering named by the
 * fields. All three start null and stay null until set, so callers must check for null before
 * iterating.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class BusTransfer {
    private List<BusTransferResult> less_time;
    private List<BusTransferResult> less_transfer;
    private List<BusTransferResult> less_walk;

    public List<BusTransferResult> getLess_time() {
        return less_time;
    }

    public void setLess_time(List<BusTransferResult> less_time) {
        this.less_time = less_time;
    }

    public List<BusTransferResult> getLess_transfer() {
        return less_transfer;
    }

    public void setLess_transfer(List<BusTransferResult> less_transfer) {
        this.less_transfer = less_transfer;
    }

    public List<BusTransferResult> getLess_walk() {
        return less_walk;
    }

    public void setLess_walk(List<BusTransferResult> less_walk) {
        this.less_walk = less_walk;
    }

}
