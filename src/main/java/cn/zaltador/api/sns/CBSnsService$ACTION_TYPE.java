package cn.zaltador.api.sns;

/**
 * Kinds of social action.
 */
public enum CBSnsService$ACTION_TYPE {
	UPDATE , FOLLOW , AUTH
}
