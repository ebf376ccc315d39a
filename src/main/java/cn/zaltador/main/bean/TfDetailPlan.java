/*
 * Holds one transfer plan: summary numbers, the key stations in zhans and the route in lines, a
 * list of alternatives that are each a list of TfDetail segments. isMatch treats two plans as the
 * same when hc, pm and the ordered station names agree, and ignores id, duration, dist, walk and
 * lines. The converters turn a plan into JSON with Gson and parse that JSON as the other class, so
 * fields carry over only where the JSON names match.
 */
package cn.zaltador.main.bean;

import cn.zaltador.main.pojo.TransferDetailPlan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TfDetailPlan implements Serializable {

    /**
     * id : 1455039192268
     * hc : 3
     * pm : 0
     * duration : 3532
     * dist : 15870
     * zhans : [{"lat":"39935820","zhan":"复兴门","code":"1","pm":"1","lng":"116357790","tid":"1432"},{"lat":"39961400","zhan":"西直门","code":"8","pm":"1","lng":"116354807","tid":"14647"},{"lat":"39951540","zhan":"积水潭","code":"8","pm":"1","lng":"116407863","tid":"14641"}]
     * lines : [[{"busw":"1","code":"1","type":1,"dist":2680,"pm":0,"zhans":[{"lat":"39937040","zhan":"长安街","code":"1","pm":"1","lng":"116425703","tid":"1432"}],"duration":209},{"type":0,"dist":1610,"duration":1152},{"busw":"1","code":"8","type":1,"dist":7850,"pm":0,"zhans":[{"lat":"39961380","zhan":"鼓楼大街","code":"8","pm":"1","lng":"116390126","tid":"14649"},{"lat":"39951530","zhan":"积水潭","code":"8","pm":"1","lng":"116407743","tid":"14641"}],"duration":823},{"type":0,"dist":260,"duration":577},{"busw":"1","code":"107","type":1,"dist":3480,"pm":0,"zhans":[],"duration":568},{"type":0,"dist":40,"duration":13},{"busw":"1","code":"850","type":1,"dist":1820,"pm":1,"zhans":[],"duration":283},{"type":0,"dist":30,"duration":29}]]
     */

    private long id;
    private int hc;
    private int pm;
    private int duration;
    private int dist;
    private int walk;
    private List<TfDetailStation> zhans;
    /**
     * busw : 1
     * code : 1
     * type : 1
     * dist : 2680
     * pm : 0
     * zhans : [{"lat":"39937040","zhan":"长安街","code":"1","pm":"1","lng":"116425703","tid":"1432"}]
     * duration : 209
     */

    private List<List<TfDetail>> lines;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHc() {
        return hc;
    }

    public void setHc(int hc) {
        this.hc = hc;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public List<TfDetailStation> getZhans() {
        return zhans;
    }

    public void setZhans(List<TfDetailStation> zhans) {
        this.zhans = zhans;
    }

    public List<List<TfDetail>> getLines() {
        return lines;
    }

    public void setLines(List<List<TfDetail>> lines) {
        this.lines = lines;
    }

    /**
     * The checks run in order: hc, then pm, then zhans. Two plans with hc 3, pm 0 and stations
     * named A, B, C in that order match, while stations A, C, B give false.
     */
    public boolean isMatch(TfDetailPlan detail) {
        if (this.hc != detail.hc) {
            return false;
        }
        if (this.pm != detail.pm) {
            return false;
        }
        // When both lists exist they must be the same size and agree name by name in order;
        // TextUtils.equals counts two null names as equal.
        if (this.zhans != null && detail.zhans != null) {
            if (this.zhans.size() != detail.zhans.size()) {
                return false;
            }

            for (int i = 0; i < this.zhans.size(); i++) {
                TfDetailStation zhan1 = this.zhans.get(i);
                TfDetailStation zhan2 = detail.getZhans().get(i);
                if (!TextUtils.equals(zhan1.getZhan(), zhan2.getZhan())) {
                    return false;
                }
            }
        } else if (this.zhans == null && detail.zhans == null) {
            // Both lists missing counts as a match, since hc and pm already agree.
            return true;
        } else {
            // Exactly one list is null, so there is no match even if the other list is empty.
            return false;
        }

        return true;
    }

    /**
     * 与当前版本的 TransferDetailPlan（换乘收藏库中的记录）互转：两者的 JSON 相同
     */
    public static List<TransferDetailPlan> toTransferDetailPlans(List<TfDetailPlan> plans) {
        // A new Gson is made on each call. A null input becomes the JSON text null and parses back
        // to null.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds TransferDetailPlan elements rather than maps.
        return gson.fromJson(gson.toJson(plans), new TypeToken<List<TransferDetailPlan>>() {}.getType());
    }

    public TransferDetailPlan toTransferDetailPlan() {
        Gson gson = new Gson();
        // Fields with no same-named field in TransferDetailPlan are dropped, and
        // TransferDetailPlan fields absent here get no value from the JSON.
        return gson.fromJson(gson.toJson(this), TransferDetailPlan.class);
    }

    public static List<TfDetailPlan> fromTransferDetailPlans(List<TransferDetailPlan> plans) {
        Gson gson = new Gson();
        // The reverse of toTransferDetailPlans, with the same mapping by JSON name and the same
        // null handling.
        return gson.fromJson(gson.toJson(plans), new TypeToken<List<TfDetailPlan>>() {}.getType());
    }
}
