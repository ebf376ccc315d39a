/*
 * An immutable value holding a key, title and link for one navigation promotion slot.
 */
package cn.zaltador.main.bean;

/**
 * 在线参数配置的导航栏推广位：dk1-dk4 的标题与链接
 */
public class ADDK {
    private String key;
    private String title;
    private String url;

    public ADDK(String key, String title, String url) {
        this.key = key;
        this.title = title;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
