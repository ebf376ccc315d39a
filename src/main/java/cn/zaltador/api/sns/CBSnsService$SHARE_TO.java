package cn.zaltador.api.sns;

/**
 * Share destinations. CBSnsService sets one in shareTarget before each share.
 */
public enum CBSnsService$SHARE_TO {
	SINA, QWEIBO, QZONE, QZONE_ALBUM , RENR , RENR_ALBUM
}
