/*
 * Plain holder for a bus API response: the error_message status, the data text, and a JSONObject
 * slot that only its setter fills.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 公交接口的返回：error_message 为 "0" 表示成功，data 为原样的 JSON 文本
 */
public class BusApiResult {
    /**
     * The getters and setters keep the underscored field name.
     */
    private String error_message;
    private String data;
    private JSONObject resultJO;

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

    public JSONObject getResultJO() {
        return resultJO;
    }

    public void setResultJO(JSONObject resultJO) {
        this.resultJO = resultJO;
    }
}
