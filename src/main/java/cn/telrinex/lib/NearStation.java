package cn.telrinex.lib;

/**
 * A station near a point, found by the TQ library; filled in by the native code.
 */
public class NearStation extends SearchStation {
}
