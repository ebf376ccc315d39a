/*
 * Keeps a file-backed list of the signed-in user's favourite lines and stations in step with the
 * user API. Adds and removes go to the server first; on success, or on the server codes for
 * "already added" and "no longer exists", requestFavourite refetches the whole list, writes it to
 * "favourite_list", fires the add or remove callback chosen by FAV_ADD or FAV_REMOVE, and posts a
 * refresh event. Lookups read only that file and keep entries whose ecity equals
 * AppPrefs.currCityE. The session comes from the cached "UserInfo" object: without a sid, add and
 * remove open the sign-in screen.
 */
package cn.zaltador.main.module

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.db.TransferDBHelper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.pojo.FavLine
import cn.zaltador.main.pojo.FavStation
import cn.zaltador.main.pojo.Favourite
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.ui.sign.SignInActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class FavouriteModule {
    /**
     * One API module per instance, shared by every network call below.
     */
    private val userApiModule = UserApiModule()
    fun saveFavourite(list:List<Favourite>) {
        // Replaces the stored list as a whole; every reader below uses this same "favourite_list"
        // key.
        SaveObjectUtils.saveObjectToFile(App.instance, "favourite_list", list)
    }

    /**
     * Returns the id of the first stored favourite whose kind, code and city all match, or null
     * when none does or the file is absent. Example: a FavLine with code "12" in the current city
     * matches favType 1 and code "12", but favType 3 with the same code returns null, because that
     * branch needs a FavStation.
     */
    fun isFavourite(code:String,favType:Int):String?
    {
        // Reads only the local file, so the answer is as current as the last successful
        // requestFavourite.
        val favList =  SaveObjectUtils.getObjectFromFile(App.instance, "favourite_list") as List<Favourite>?
        if(favList != null)
        {
            for (fav in favList)
            {
                // Entries whose favType is neither 1 nor 3 match no branch and are skipped.
                when(fav.favType)
                {
                    1->{
                        val favObj = fav.favObject
                        if(favObj is FavLine && favType ==1)
                        {
                            val favLine = favObj
                            // TextUtils.equals treats two nulls as equal, so a null code matches a
                            // favourite whose code is null.
                            if( TextUtils.equals(code,favLine.code) && TextUtils.equals(AppPrefs.currCityE,favLine.ecity))
                            {
                                return fav.id
                            }
                        }
                    }
                    3->{
                        val favObj = fav.favObject
                        if(favObj is FavStation && favType ==3)
                        {
                            val favStation = favObj
                            if( TextUtils.equals(code,favStation.code) && TextUtils.equals(AppPrefs.currCityE,favStation.ecity))
                            {
                                return fav.id
                            }
                        }
                    }
                }

            }
        }
        return null

    }

    /**
     * favId is a server favourite id, such as the one isFavourite returns.
     */
    fun removeFavourite(context: Context,favId:String) {
        val userInfo = SaveObjectUtils.getObjectFromCache(context, "UserInfo") as UserInfo?
        if (userInfo != null && userInfo.sid != null) {
            userApiModule.deleteFavourite(userInfo.sid,favId,object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // 1803: 收藏已不存在，重新拉取列表；201: 需要登录
                    if(apiResult.errorCode ==1803)
                    {
                        // The server already lacks this favourite, so the list is refetched to
                        // drop it locally, as on success.
                        requestFavourite(context,FAV_REMOVE)
                    }else if(apiResult.errorCode ==201)
                    {
                        context.startActivity( Intent(context,SignInActivity::class.java))
                    }
                }
            }).subscribe(object : ApiResultObserver<Any>() {
                override fun onNext(t: Any) {
                    // The remove callback fires only after this refetch succeeds and the new list
                    // is saved.
                    requestFavourite(context,FAV_REMOVE)
                }

            })
        }
        else
        {
            // With no cached session id no request is sent; the user is sent to sign in.
            context.startActivity(Intent(context,SignInActivity::class.java))
        }
    }


    fun addFavourite(context: Context,eCity: String,favType: Int,name: String,code: String) {

        val userInfo = SaveObjectUtils.getObjectFromCache(context, "UserInfo") as UserInfo?
        if (userInfo != null && userInfo.sid != null) {
            userApiModule.addFavourite(userInfo.sid,eCity,favType,name,code,object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    // 1752: 已收藏，重新拉取列表；201: 需要登录
                    if(apiResult.errorCode ==1752)
                    {
                        // The server already holds this favourite, so refetching brings the local
                        // list up to date.
                        requestFavourite(context,FAV_ADD)
                    }else if(apiResult.errorCode == 201)
                    {
                        context.startActivity( Intent(context,SignInActivity::class.java))
                    }

                }
            })?.subscribe(object : ApiResultObserver<Any>() {
                override fun onNext(t: Any) {
                    requestFavourite(context,FAV_ADD)
                    // Only a successful add also refreshes the cached user profile.
                    requestUserInfo()
                }

            })

        }
        else
        {
            context.startActivity(Intent(context,SignInActivity::class.java))
        }


    }

    /**
     * type selects which callback fires after saving; any other value, such as FAV_LIST, only
     * saves and posts the refresh event. Without a session id nothing happens.
     */
    fun requestFavourite(context: Context,type:Int) {
        val userInfo = SaveObjectUtils.getObjectFromCache(context, "UserInfo") as UserInfo?
        if (userInfo != null && userInfo.sid != null) {
             userApiModule.requestFavourite(userInfo.sid,object :UserApiResultMapper<List<Favourite>>(){
                 override fun apply(t: UserApiResult<out List<Favourite>>): ObservableSource<List<Favourite>> {
                     // A success with null data is turned into an empty list, so the saved file is
                     // cleared of old entries instead of this case reaching the base mapper.
                     if(t.isSuccess && t.data == null)
                     {
                         return Observable.just(ArrayList<Favourite>())
                     }
                     return super.apply(t)
                 }
                override fun handleApiResult(apiResult: UserApiResult<out List<Favourite>>): ObservableSource<List<Favourite>> {
                    // 201 / 31: 登录状态失效，清除本地收藏并通知退出登录
                    if(apiResult.errorCode ==201 || apiResult.errorCode ==31)
                    {
                        // The local list is deleted before the base handling runs, so lookups find
                        // nothing once the session is gone.
                        deleteFavourite()
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_out"))
                    }
                    return super.handleApiResult(apiResult)
                }
            }).subscribe(object : ApiResultObserver<List<Favourite>>() {
                override fun onNext(t: List<Favourite>) {
                    // Saving comes before the callbacks, so a listener that calls getFavourite or
                    // isFavourite sees the new list.
                    saveFavourite(t!!)
                    when(type){
                        FAV_ADD->onAddFavourite()
                        FAV_REMOVE->onRemoveFavourite()
                    }
                    // Posted for every type, after any callback.
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_refresh_collect_list"))



                }
            })

        }
    }

    /**
     * Yields an empty list when there is no session id, even if the file still holds entries.
     * Example: the file holds a line in city A and a station in city B; with currCityE set to A,
     * one entry is returned.
     */
    fun getFavourite():List<Favourite>
    {
        val favouriteResults = ArrayList<Favourite>()
        val userInfo = SaveObjectUtils.getObjectFromCache(App.instance, "UserInfo") as UserInfo?
        if( userInfo != null && userInfo.sid != null)
        {
            val favourites =   SaveObjectUtils.getObjectFromFile(App.instance, "favourite_list") as List<Favourite>?
            favourites?.let {
                for (favourite in it)
                {
                    when(favourite.favType)
                    {
                        1->{
                            val favObj = favourite.favObject
                            if(favObj is FavLine && TextUtils.equals(favObj.ecity, AppPrefs.currCityE) )
                            {
                                favouriteResults.add(favourite)
                            }
                        }
                        3->{
                            val favObj = favourite.favObject
                            if(favObj is FavStation && TextUtils.equals(favObj.ecity, AppPrefs.currCityE)  )
                            {
                                favouriteResults.add(favourite)
                            }
                        }
                    }
                }
            }
        }
        return favouriteResults
    }

    fun deleteFavourite()
    {
        // Removes the list for all cities at once, not just the current one.
        SaveObjectUtils.deleteObjectFromFile(App.instance, "favourite_list")
    }
    /*
    * 删除当前城市收藏的换乘方案
    * */
    fun deleteFavouriteTransfer()
    {
            // Observable.just evaluates its argument at once, so the query runs on the calling
            // thread before subscribing; with no scheduler set, the delete in onNext also runs on
            // that thread.
            Observable.just(TransferDBHelper.getInstance(App.instance)
                .queryTransferResult(AppPrefs.currCityE))
                .map { plans -> plans.map { it.id } }
                .subscribe(object : Observer<List<Long>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: List<Long>) {
                       TransferDBHelper.getInstance(App.instance).deleteAll( t)

                    }

                    override fun onError(e: Throwable) {

                    }
                })

    }

    /**
     * Refetches the profile after an add and replaces the cached "UserInfo"; it does nothing when
     * no user is cached.
     */
    private fun requestUserInfo()
    {
        val userInfo = SaveObjectUtils.getObjectFromCache(App.instance, "UserInfo") as UserInfo?
        if(userInfo != null)
       userApiModule.requestUserInfo(userInfo.sid,object :UserApiResultMapper<UserInfo>(){
            override fun handleApiResult(apiResult: UserApiResult<out UserInfo>): ObservableSource<UserInfo> {
                return super.handleApiResult(apiResult)
            }
        }).subscribe(object : ApiResultObserver<UserInfo>() {
            override fun onSubscribe(s: Disposable) {
                super.onSubscribe(s)
                if (!s.isDisposed) {
                    s.isDisposed
                }
            }

            override fun onNext(t: UserInfo) {
                // The fetched profile gets the session id from the cached object, so later calls
                // read the same sid from the new cache entry.
                t.sid = userInfo.sid
                SaveObjectUtils.saveObjToCache(App.instance, "UserInfo", t)
                // Posted only after the new profile is cached.
                EventBus.getDefault().post(SignInOrSingOutEvent( "event_checked_in"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }

    /**
     * A single slot: each call to addFavouriteCallback replaces the earlier listener.
     */
    private var addFavouriteCallback: ((Any) -> Unit)? = null

    fun addFavouriteCallback(listener: ((Any) -> Unit)) {
        addFavouriteCallback = listener
    }

    fun onAddFavourite() {
        // The argument is a new empty Any and carries no data; with no listener set nothing
        // happens.
        addFavouriteCallback?.invoke( Any())
    }

    /**
     * A single slot, like the add callback; requestFavourite fires it for FAV_REMOVE.
     */
    private var removeFavouriteCallback: ((Any) -> Unit)? = null

    fun removeFavouriteCallback(listener: ((Any) -> Unit)) {
        removeFavouriteCallback = listener
    }

    fun onRemoveFavourite() {
        removeFavouriteCallback?.invoke( Any())
    }

    /**
     * FAV_ADD and FAV_REMOVE are the type values requestFavourite matches to pick a callback.
     */
    companion object {
        const val FAV_LIST =10000
        const val FAV_ADD =10001
        const val FAV_REMOVE =10002

    } // end companion object
}
