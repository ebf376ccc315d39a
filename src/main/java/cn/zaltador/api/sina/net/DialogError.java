/*
 * Throwable that records a message, a numeric error code and the URL that failed. Both getters are
 * package-private, so only code in this package can read them.
 */
package cn.zaltador.api.sina.net;

public class DialogError extends Throwable {

    private static final long serialVersionUID = 1L;

    private int mErrorCode;

    /**
     * Url that failed
     */
    private String mFailingUrl;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        mErrorCode = errorCode;
        mFailingUrl = failingUrl;
    }

    int getErrorCode() {
        return mErrorCode;
    }

    String getFailingUrl() {
        return mFailingUrl;
    }
}
