package com.zaltador.oauth.vo;

import java.io.Serializable;

/** A user as the account server returns one. */
public class UserInfo implements Serializable {
}
