/*
 * Reply handler for a username update, relying entirely on UserEditHandler for start, success and
 * error reporting.
 */
package cn.zaltador.main.ui.personal.model;

class UsernameUpdateCallBack extends UserEditHandler {

    UsernameUpdateCallBack(UserEditMImpl model, UserEditMImpl.UserEditCallBack back) {
        super(back);
    }
}
