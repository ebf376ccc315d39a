/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) { this.code = code; this.msg = msg; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
