/*
 * Declares an empty public class with no fields or methods.
 */
package cn.telrinex.lib;

public class JNIParse {
}
