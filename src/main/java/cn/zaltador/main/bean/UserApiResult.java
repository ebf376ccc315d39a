/*
 * Carries one user API reply: an error code and message, the data and list payloads as raw JSON
 * text, and the whole reply as a fastjson JSONObject. Nothing here parses or validates these
 * values.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户接口的返回：error_code 为 0 表示成功，data 为原样的 JSON 文本
 */
public class UserApiResult {
    /**
     * This is a primitive int, so a result built without setting it reads 0, the success value.
     */
    private int error_code;
    private String error_message;
    private String data;
    private String list;
    private JSONObject resultJO;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 列表数据（如收藏）的 JSON 文本
     */
    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    /**
     * 整个返回的 JSON 对象
     */
    public JSONObject getResultJO() {
        return resultJO;
    }

    public void setResultJO(JSONObject resultJO) {
        this.resultJO = resultJO;
    }
}
