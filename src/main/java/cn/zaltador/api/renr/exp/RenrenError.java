/*
 * Unchecked exception that carries a numeric error code and the raw response text along with its
 * message. The negative constants are codes that callers pass in. interpretErrorMessage swaps a
 * few server codes for user-facing text.
 */
package cn.zaltador.api.renr.exp;

public class RenrenError extends RuntimeException {

    public static final int ERROR_CODE_NULL_PARAMETER = -1;

    public static final int ERROR_CODE_PARAMETER_EXTENDS_LIMIT = -2;

    public static final int ERROR_CODE_ILLEGAL_PARAMETER = -3;

    public static final int ERROR_CODE_TOKEN_ERROR = -4;

    public static final int ERROR_CODE_UNABLE_PARSE_RESPONSE = -5;

    public static final int ERROR_CODE_OPERATION_CANCELLED = -6;

    public static final int ERROR_CODE_AUTH_FAILED = -7;

    public static final int ERROR_CODE_AUTH_CANCELLED = -8;

    public static final int ERROR_CODE_UNKNOWN_ERROR = -9;

    public static final int ERROR_RENREN_INIT_ERROR = -10;

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String orgResponse;

    /**
     * Leaves errorCode at 0 and orgResponse null, and so does the message-only constructor.
     */
    public RenrenError() {
    }

    public RenrenError(int errorCode, String errorMesssage, String orgResponse) {
        super(errorMesssage);
        this.errorCode = errorCode;
        this.orgResponse = orgResponse;
    }

    public RenrenError(String errorMesssage) {
        super(errorMesssage);
    }

    /**
     * Only codes 20101, 20102, 20103 and 300 replace the message, and 300 yields an empty string.
     * Any other code, say 404, returns the caller's errorMsg unchanged.
     */
    public static String interpretErrorMessage(int errorCode, String errorMsg) {
        switch (errorCode) {
            case 20101:
                errorMsg = "请稍后重试";
                break;
            // 上传照片格式错误
            case 20102:
            case 20103:
                errorMsg = "暂不支持此格式照片，请重新选择";
                break;
            case 300:
                errorMsg = "";
                break;
            default:
                break;
        }
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getOrgResponse() {
        return orgResponse;
    }

    @Override
    public String toString() {
        // Puts the code, the message and the raw response on three separate lines.
        return "errorCode:" + errorCode + "\n" + "errorMessage:"
                + getMessage() + "\norgResponse:" + orgResponse;
    }
}
