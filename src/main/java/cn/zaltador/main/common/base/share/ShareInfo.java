/*
 * Holds what a third-party login returns: a code and an access token.
 */
package cn.zaltador.main.common.base.share;

public class ShareInfo {
    public String access_token;//第三方授权后返回的值
    public String code;//第三方授权后返回的值
}
