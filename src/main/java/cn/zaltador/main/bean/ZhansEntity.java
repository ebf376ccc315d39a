/*
 * Declares the public class ZhansEntity, which has no fields or methods.
 */
package cn.zaltador.main.bean;

public class ZhansEntity {
}
