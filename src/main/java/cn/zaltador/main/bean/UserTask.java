/*
 * Holds one task record with snake_case fields named like the keys in the sample comment:
 * identity, name, description, code, score, type, icon, introduction, finished flag, progress
 * counters and a detail page address. It has only getters and setters, and nothing links one field
 * to another.
 */
package cn.zaltador.main.bean;

public class UserTask {

    /**
     * id : 1
     * task_name : 积分：入门1
     * task_dsp : 连续签到一天
     * task_code : an_sign_reward
     * task_score : 1
     * task_type : 0
     * task_intro : 连续签到一天奖励1积分
     * is_finish : false
     * cur_num : 0
     * max_num : 0
     */

    private int id;
    private String task_name;
    private String task_dsp;
    private String task_code;
    private int task_score;
    private int task_type;
    /**
     * task_ico is absent from the sample record and stays null when a record lacks it.
     */
    private String task_ico;
    private String task_intro;
    /**
     * Defaults to false. Its getter is named is_finish, not isIs_finish, so code that looks for
     * the usual boolean getter name will not find it.
     */
    private boolean is_finish;
    /**
     * cur_num and max_num are independent ints, and nothing here keeps cur_num within max_num;
     * both are 0 in the sample.
     */
    private int cur_num;
    private int max_num;
    /**
     * detail_h5_url is absent from the sample record and stays null when a record lacks it.
     */
    private String detail_h5_url;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_dsp() {
        return task_dsp;
    }

    public void setTask_dsp(String task_dsp) {
        this.task_dsp = task_dsp;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public int getTask_score() {
        return task_score;
    }

    public void setTask_score(int task_score) {
        this.task_score = task_score;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTask_ico() {
        return task_ico;
    }

    public void setTask_ico(String task_ico) {
        this.task_ico = task_ico;
    }

    public String getTask_intro() {
        return task_intro;
    }

    public void setTask_intro(String task_intro) {
        this.task_intro = task_intro;
    }

    public boolean is_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public int getCur_num() {
        return cur_num;
    }

    public void setCur_num(int cur_num) {
        this.cur_num = cur_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }


    public String getDetail_h5_url() {
        return detail_h5_url;
    }

    public void setDetail_h5_url(String detail_h5_url) {
        this.detail_h5_url = detail_h5_url;
    }
}
