/*
 * Checked exception carrying only a message, passed unchanged to Exception's constructor.
 */
package cn.zaltador.main.net.api;

/**
 * 自定义exception
 */
public class ApiException extends Exception {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
