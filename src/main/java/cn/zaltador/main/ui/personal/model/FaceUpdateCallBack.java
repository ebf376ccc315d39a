/*
 * Avatar-update handler whose behaviour all comes from UserEditHandler, given back.
 */
package cn.zaltador.main.ui.personal.model;

class FaceUpdateCallBack extends UserEditHandler {

    FaceUpdateCallBack(UserEditMImpl model, UserEditMImpl.UserEditCallBack back) {
        super(back);
    }
}
