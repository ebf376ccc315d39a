/*
 * Serializable bean of twenty-four strings, each with a getter and setter that store and return
 * the value unchanged, with no checks or defaults beyond null. It stands apart from Line and
 * BusLine: names such as busw, kzhan, ktime1 and note are separate fields here, so filling one
 * from a BusLine means copying each value across.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class LineCorrection implements Serializable {
    private String busw;
    private String cankao;
    /**
     * cid, uid and line_id are all text, so they are compared with equals, not ==, and an id that
     * looks numeric is never parsed here.
     */
    private String cid;
    private String cyc;
    /**
     * down and up are independent strings; nothing ties one to the other or keeps them in step.
     */
    private String down;
    /**
     * The dtime1/dtime2 and ktime1/ktime2 pairs are plain text, so no format, order or range is
     * enforced when they are set.
     */
    private String dtime1;
    private String dtime2;
    private String dzhan;
    /**
     * ecity is held like the other fields; the same name appears in FavData, again as a plain
     * string.
     */
    private String ecity;
    /**
     * Stores whatever text is given for file_img; no file is read or checked by this class.
     */
    private String file_img;
    /**
     * flag is a string, not a boolean, so callers must agree on its textual values.
     */
    private String flag;
    private String gjgs;
    private String kind;
    private String ktime1;
    private String ktime2;
    private String kzhan;
    private String line_id;
    private String note;
    private String piao;
    /**
     * reason has no length limit here; any text the setter receives is kept whole.
     */
    private String reason;
    private String shijian;
    /**
     * uid and user_name are set independently; nothing checks that they belong together.
     */
    private String uid;
    private String up;
    private String user_name;

    public String getBusw() {
        return this.busw;
    }

    public String getCankao() {
        return this.cankao;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCyc() {
        return this.cyc;
    }

    public String getDown() {
        return this.down;
    }

    public String getDtime1() {
        return this.dtime1;
    }

    public String getDtime2() {
        return this.dtime2;
    }

    public String getDzhan() {
        return this.dzhan;
    }

    public String getEcity() {
        return this.ecity;
    }

    public String getFile_img() {
        return this.file_img;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getGjgs() {
        return this.gjgs;
    }

    public String getKind() {
        return this.kind;
    }

    public String getKtime1() {
        return this.ktime1;
    }

    public String getKtime2() {
        return this.ktime2;
    }

    public String getKzhan() {
        return this.kzhan;
    }

    public String getLine_id() {
        return this.line_id;
    }

    public String getNote() {
        return this.note;
    }

    public String getPiao() {
        return this.piao;
    }

    public String getReason() {
        return this.reason;
    }

    public String getShijian() {
        return this.shijian;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUp() {
        return this.up;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setBusw(String busw) {
        this.busw = busw;
    }

    public void setCankao(String cankao) {
        this.cankao = cankao;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCyc(String cyc) {
        this.cyc = cyc;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public void setDtime1(String dtime1) {
        this.dtime1 = dtime1;
    }

    public void setDtime2(String dtime2) {
        this.dtime2 = dtime2;
    }

    public void setDzhan(String dzhan) {
        this.dzhan = dzhan;
    }

    public void setEcity(String ecity) {
        this.ecity = ecity;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGjgs(String gjgs) {
        this.gjgs = gjgs;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setKtime1(String ktime1) {
        this.ktime1 = ktime1;
    }

    public void setKtime2(String ktime2) {
        this.ktime2 = ktime2;
    }

    public void setKzhan(String kzhan) {
        this.kzhan = kzhan;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPiao(String piao) {
        this.piao = piao;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
