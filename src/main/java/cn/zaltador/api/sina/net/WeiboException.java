/*
 * Checked exception that wraps a message and/or a cause with an optional status code. The code
 * stays -1 unless a constructor that takes statusCode, or setStatusCode, sets it.
 */
package cn.zaltador.api.sina.net;

/**
 * 统一包装异常类
 */
public class WeiboException extends Exception {

    private static final long serialVersionUID = 475022994858770424L;

    /**
     * -1 is the value left behind when no status code is supplied.
     */
    private int statusCode = -1;

    public WeiboException() {
        super();
    }

    public WeiboException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public WeiboException(Exception cause) {
        super(cause);
    }

    public WeiboException(String msg) {
        super(msg);
    }

    public WeiboException(String msg, int statusCode) {
        super(msg);
        this.statusCode = statusCode;
    }

    public WeiboException(String msg, Exception cause) {
        super(msg, cause);
    }

    public WeiboException(String msg, Exception cause, int statusCode) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    /**
     * The Throwable overloads accept causes that are not Exceptions, such as Errors.
     */
    public WeiboException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public WeiboException(Throwable cause) {
        super(cause);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
