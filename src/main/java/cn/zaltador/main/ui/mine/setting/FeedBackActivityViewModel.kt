/*
 * Backs a feedback form made of two bound text fields, a grid of up to three uploaded photos plus
 * an add tile, and a submit call. The items list is the shared state. uploadPhoto sends a picked
 * file, and on success addPhoto inserts the returned path; each tile's delete button calls
 * deletePhoto. submitFeedBack joins the form text and device details into one pipe-separated
 * string, reads the photo paths from items through getPic, and posts both with the cached user id.
 */
package cn.zaltador.main.ui.mine.setting

import android.os.Build
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.Photo
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.UploadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.blankj.utilcode.util.ToastUtils

import java.io.File

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

import androidx.databinding.ViewDataBinding

class FeedBackActivityViewModel(activity:FeedBackActivity):BaseViewModel<FeedBackActivity>(activity) {
    val busApiModule = BusApiModule()
    val takePhotoUtil = TakePhotoUtil(activity)

    val contactWayField = ObservableField<String>()
    val feedbackField = ObservableField<String>()

    // Placeholder item that opens the camera; shown while fewer than 3 items are present
    private val addPhoto=Photo("",false)

    val items= ObservableArrayList<Any>()
    val itemBinding:OnItemBindClass<Any>
    val adapter = CommonAdapter<Any>()
    init {
        takePhotoUtil.setRatioAndWidth(1,1,600)
        // Photo items use the photo item layout. Tapping a tile whose canDelete is false (the add
        // tile) asks the activity for camera permission, and the delete button removes that item
        // through deletePhoto.
        itemBinding= OnItemBindClass<Any>()
            .map(Photo::class.java, OnItemBind<Photo> { itemBinding, position, item ->
                itemBinding.set(BR.photo, R.layout.item_feedback_photo)
                    .bindExtra(BR.onClickListener, View.OnClickListener {
                        if(!item.canDelete){
                            activity.checkCameraPermission()
                        }
                    })
                    .bindExtra(BR.onDeleteClickListener, View.OnClickListener {
                        deletePhoto(item)
                    })
            })
        // The grid starts with only the add tile, whose empty path also keeps getPic from sending
        // it.
        items.add(addPhoto)
    }


    /**
     * Keeps the add tile last and caps the grid at three entries. For example, adding B to [A,
     * add] inserts at size-1, giving [A, B, add]. Adding C to that list first drops the add tile
     * and then appends, giving [A, B, C].
     */
    fun addPhoto(photo: Photo){
        if (items.size>=3)
            items.remove(addPhoto)
        if (items.size>=3)
            items.remove(addPhoto)
        if (items.contains(addPhoto)){
            items.add(items.size-1,photo)
        }else{
            items.add(photo)
        }
    }

    /**
     * Puts the add tile back at the end once fewer than three entries remain, so removing B from
     * [A, B, C] gives [A, C, add].
     */
    fun deletePhoto(photo: Photo){
        items.remove(photo)
        if (items.size<3&&!items.contains(addPhoto)){
            items.add(addPhoto)
        }
    }

    fun uploadPhoto(photoPath:String){
        val file=File(photoPath)
        // doFinally hides the loading dialog opened in onStartUpload, whether the upload succeeds
        // or fails.
        busApiModule.uploadFeedBackPhoto(file)
            .doFinally { dismissLoading() }
            .safeSubscribe(object :UploadSubscriber<UserApiResult<UploadPhotoResult>>(){
                override fun onStartUpload(fileSize: Long) {
                    showLoading("正在上传", false, false, null)
                }

                override fun onRequestUpload() {
                }

                override fun onProgress(progress: Int?) {

                }

                // A null result is ignored. Success adds a deletable Photo holding the server's
                // new image path, and failure shows the server's error message.
                override fun onResult(o: UserApiResult<UploadPhotoResult>?) {
                    if (o!=null){
                        if (o.isSuccess){
                            val photo = Photo(o.newimgpath,true)
                            addPhoto(photo)

                        }else{
                            activity.showAppToast(o.errorMessage)
                        }
                    }
                }
            })

    }




    /**
     * Joins the non-empty Photo paths with commas. Paths a and b give "a,b", and a grid with no
     * uploads gives an empty string.
     */
    private fun getPic():String{
        val sb = StringBuffer()
        items.map {
            if (it is Photo){
                if(it.path.isNotEmpty()){
                    sb.append("${it.path},")
                }
            }
        }
        return if(sb.isNotEmpty()){
            sb.toString().removeSuffix(",")
        }else{
            sb.toString()
        }
    }

    fun submitFeedBack(){
        var sb = StringBuilder()

        // An unset ObservableField yields null, which the string template writes as the text null.
        sb.append("${feedbackField.get()}|")
        sb.append("${contactWayField.get()}|")

        sb.append("${App.appVer}|")
        sb.append("${Build.VERSION.RELEASE},${AppPrefs.isOnline}|")
        // With an empty MODEL the brand is sent in its place.
        val model = if (Build.MODEL.isEmpty()) {
            Build.BRAND
        } else {
            Build.MODEL
        }
        sb.append("$model|公交|Android|@示例实时公交")

        // Stays empty when no UserInfo is cached or its id is null or empty, and is sent that way.
        var userId=""
        (SaveObjectUtils.getObjectFromCache(activity,"UserInfo") as UserInfo?)?.let {
            if (!it.id.isNullOrEmpty()){
                userId=it.id!!
            }
        }
        busApiModule.feedback(sb.toString(),getPic(),userId)
            .subscribe(object :ApiResultObserver<String>(){
                override fun onNext(t: String) {
                    // Only the reply "1" counts as success and closes the screen; any other reply
                    // keeps the form open so the user can retry.
                    if(t=="1"){
                        ToastUtils.showLong("反馈成功，谢谢您的支持")
                        activity.finish()
                    }else{
                        ToastUtils.showLong("提交失败，请稍后重试")
                    }
                }
            })

    }


    inner class CommonAdapter<T>: BindingRecyclerViewAdapter<T>(){
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: T
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
        }


    }
}
