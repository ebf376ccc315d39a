/*
 * Defines a class whose only state is a nullable message string, fixed at construction.
 */
package cn.zaltador.main.eventbus

class SignInOrSingOutEvent(val msg: String?) {

}
