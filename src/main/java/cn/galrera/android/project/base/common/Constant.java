/*
 * Holds one shared string key, so every user spells it identically.
 */
package cn.galrera.android.project.base.common;

public class Constant
{
	public static final String MESSENGER_IS_NETWORK_CONNECT = "messenger_is_network_connect";
}
