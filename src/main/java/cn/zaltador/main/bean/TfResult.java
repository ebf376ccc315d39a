package cn.zaltador.main.bean;

import java.util.List;

public class TfResult {


    private List<TfDetailPlan> less_time;//最少时间
    private List<TfDetailPlan> less_transfer;//最少换乘
    private List<TfDetailPlan> less_walk;//最少步行

    public List<TfDetailPlan> getLess_time() {
        return less_time;
    }

    public void setLess_time(List<TfDetailPlan> less_time) {
        this.less_time = less_time;
    }

    public List<TfDetailPlan> getLess_transfer() {
        return less_transfer;
    }

    public void setLess_transfer(List<TfDetailPlan> less_transfer) {
        this.less_transfer = less_transfer;
    }

    public List<TfDetailPlan> getLess_walk() {
        return less_walk;
    }

    public void setLess_walk(List<TfDetailPlan> less_walk) {
        this.less_walk = less_walk;
    }

    /**
     * 是否无查询结果
     */
    public boolean isNoResult() {
        // An absent list counts the same as an empty one.
        return (less_time == null || less_time.isEmpty()) &&
                (less_transfer == null || less_transfer.isEmpty()) &&
                (less_walk == null || less_walk.isEmpty());
    }

    /**
     * 是否是一条纯步行路线
     */
    public boolean isJustWalk() {
        // Only lists holding exactly one plan count. Starting at -1, the first counted pm resets the
        // total to 0, then each counted pm is added. The result is true only when the total ends
        // at 0. A single plan with pm 0 gives 0, which is true. No single-plan list leaves -1,
        // which is false.
        int pm = -1;
        if (less_time != null && less_time.size() == 1) {
            int tpm = less_time.get(0).getPm();
            if (pm == -1)
                pm = 0;
            pm += tpm;
        }
        if (less_transfer != null && less_transfer.size() == 1) {
            int tpm = less_transfer.get(0).getPm();
            if (pm == -1)
                pm = 0;
            pm += tpm;
        }
        if (less_walk != null && less_walk.size() == 1) {
            int tpm = less_walk.get(0).getPm();
            if (pm == -1)
                pm = 0;
            pm += tpm;
        }

        return pm == 0;
    }
}
