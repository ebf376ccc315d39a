/*
 * Keeps the current user's UserInfo in an object cache under the key "UserInfo", reached through a
 * lazily created singleton. The login checks read that cache on every call, so a save or clear
 * takes effect on the next check.
 */
package cn.zaltador.main

import android.text.TextUtils

import cn.zaltador.main.pojo.UserInfo
import cn.galrera.android.project.base.common.SaveObjectUtils

/**
 * 用户管理类
 */
class UserManager private constructor() {

  fun isLogin(): Boolean {
    val user = getUserInfo()
    // Logged in means a cached user exists and its sid is non-empty.
    return user != null && !TextUtils.isEmpty(user.sid)
  }

  fun isHasUserInfo(): Boolean {
    val user = getUserInfo()
    // The cache is read twice here, once directly and once inside isLogin.
    return isLogin() && !TextUtils.isEmpty(user?.id)
  }

  fun getUserInfo(): UserInfo? {
    return SaveObjectUtils.getObjectFromCache(App.getInstance(), "UserInfo") as UserInfo?
  }

  fun saveUserInfo(userInfo: UserInfo) {
    SaveObjectUtils.saveObjToCache(App.getInstance(), "UserInfo", userInfo)
  }

  fun clearUserInfo() {
    SaveObjectUtils.deleteObjectFromCache(App.getInstance(), "UserInfo")
  }

  companion object {
    private var instance: UserManager? = null

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    @Synchronized
    fun get(): UserManager {
      instance = instance ?: UserManager()
      return instance!!
    }

    @JvmStatic
    fun getInstance(): UserManager = get()
  }

  fun cleanUserInfo() = clearUserInfo()
}
