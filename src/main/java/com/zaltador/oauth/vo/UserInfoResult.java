/*
 * Response wrapper holding one UserInfo object, with an InstanceCreator that gives Gson a new
 * UserInfo whenever it must build one.
 */
package com.zaltador.oauth.vo;

import com.zaltador.squarelibs.httpserv.ResponseState;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * 用户信息返回结果。
 */
public class UserInfoResult extends ResponseState implements InstanceCreator<UserInfo>
{

    private static final long serialVersionUID = 3355639703949154898L;

    /**
     * Filled by setUserInfo or by deserialization; null until one of them runs.
     */
    private UserInfo userinfo;

    @Override
    public UserInfo createInstance(Type type)
    {
        return new UserInfo();
    }

    public UserInfo getUserInfo()
    {
        return userinfo;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfo info)
    {
        userinfo = info;
    }

}
