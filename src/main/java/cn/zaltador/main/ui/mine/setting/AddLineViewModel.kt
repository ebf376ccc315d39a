/*
 * Backs the screen for adding a bus line. It keeps a bound photo list of at most three uploaded
 * photos, plus a trailing "add photo" placeholder while there is room. It loads line type data for
 * the current city on creation, and later submits the line. The activity passes a local image path
 * to uploadPhoto; the server path it returns becomes a deletable Photo added through addPhoto. On
 * submit, photo paths are joined with commas and the stops in each direction with arrows.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.LineTypeData
import cn.zaltador.main.pojo.Photo
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.UploadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.disposables.Disposable
import java.io.File
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * 新增线路:上传照片、获取线路类型并提交线路
 */
class AddLineViewModel(activity: AddLineActivity) : BaseViewModel<AddLineActivity>(activity) {
    val busApiModule = BusApiModule()
    /**
     * Stays null until loadLineTypeData gets a successful response; a failed or unsuccessful
     * request leaves it as it was.
     */
    var lineTypeData: LineTypeData? = null


    /**
     * Stops for the outbound and return directions; list2Str skips empty entries when joining
     * them.
     */
    val goList = ArrayList<String>()
    val backList = ArrayList<String>()
      val lineNameField = ObservableField<String>()
    val takePhotoUtil = TakePhotoUtil(activity)
    //列表中"添加照片"按钮的占位项
    private val addPhoto = Photo("", false)

    /**
     * Holds the uploaded Photo items and the placeholder, which has an empty path and canDelete
     * false; the placeholder is kept last by addPhoto.
     */
    val items = ObservableArrayList<Any>()

    val itemBinding = OnItemBindClass<Any>()
            .map(Photo::class.java) { itemBinding, position, item ->
                itemBinding.set(BR.photo, R.layout.item_feedback_photo)
                        .bindExtra(BR.onClickListener, View.OnClickListener {
                            // Only the placeholder has canDelete false, so only it starts the
                            // camera flow; tapping an uploaded photo does nothing.
                            if (!item.canDelete) {
                                activity.checkCameraPermission()
                            }
                        }).bindExtra(BR.onDeleteClickListener, View.OnClickListener { deletePhoto(item) })
            }

    val adapter = CommonAdapter<Any>()

    init {
        takePhotoUtil.setRatioAndWidth(1, 1, 600)
        // Adding the placeholder first gives a list of size 1, which deletePhoto treats as holding
        // no photos.
        items.add(addPhoto)
        loadLineTypeData()
    }

    /**
     * Deleting from three photos with no placeholder leaves size 2, so the placeholder is appended
     * again; deleting the last photo leaves only the placeholder, and the guide layout is shown.
     */
    fun deletePhoto(photo: Photo) {
        items.remove(photo)
        //说明数量为空,要显示添加的布局了
        if (items.size == 1) {
            activity.showAddPhotoGuideLayout(true)
        } else if (items.size < 3) {
            //说明没有满,需要添加按钮
            if (!items.contains(addPhoto)) {
                items.add(addPhoto)
            }
        }
    }

    /**
     * With the placeholder present, new photos go just before it: [placeholder] becomes [p1,
     * placeholder]. At size 3 ([p1, p2, placeholder]) the placeholder is removed first, so the
     * photo is appended and the list ends as [p1, p2, p3].
     */
    fun addPhoto(photo: Photo) {
        activity.showAddPhotoGuideLayout(false)
        //最多只允许有3张
        if (items.size >= 3) {
            items.remove(addPhoto)
        }
        if (items.contains(addPhoto)) {
            items.add(items.size - 1, photo)
        } else {
            items.add(photo)
        }
    }

    /**
     * The loading dialog appears when the upload starts and is dismissed in doFinally whatever the
     * outcome; a null result is ignored.
     */
    fun uploadPhoto(photoPath: String) {
        val photo = File(photoPath)
        busApiModule.uploadFeedBackPhoto(photo)
                .doFinally {
                    dismissLoading()
                }.safeSubscribe(object : UploadSubscriber<UserApiResult<UploadPhotoResult>>() {
                    override fun onStartUpload(totalSize: Long) {
                        showLoading("正在上传", false, false, null)
                    }

                    override fun onResult(result: UserApiResult<UploadPhotoResult>?) {
                        result?.let {
                            if (it.isSuccess) {
                                // The server's newimgpath, not the local file path, is stored, so
                                // getPic submits server paths.
                                val newPhoto = Photo(result.newimgpath, true)
                                addPhoto(newPhoto)
                            } else {
                                activity.showAppToast(result.errorMessage)
                            }
                        }
                    }

                    override fun onProgress(progress: Int?) {
                    }

                    override fun onRequestUpload() {
                    }
                })
    }

    /**
     * Only delegates to the base binding; it adds no behaviour of its own.
     */
    inner class CommonAdapter<T> : BindingRecyclerViewAdapter<T>() {

        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
        }
    }

    private fun loadLineTypeData() {
        // Requests the types for the city in AppPrefs.currCityE, showing a loading dialog on
        // subscribe and dismissing it in doFinally.
        busApiModule.getLineTypeData(AppPrefs.currCityE)
                .doFinally {
                    dismissLoading()
                }.subscribe(object : ApiResultObserver<BusApiResult<LineTypeData>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading("获取数据中", false, false, null)
                    }

                    override fun onNext(t: BusApiResult<LineTypeData>) {
                        if (t.isSuccess) {
                            this@AddLineViewModel.lineTypeData = t.data
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                })
    }

    /**
     * Placeholder entries are skipped because their path is empty. With paths "a" and "b" the
     * buffer reads "a,b," and substringBeforeLast gives "a,b"; with no photos the result is empty.
     */
    private fun getPic(): String {
        val sb = StringBuffer()
        for (i in items) {
            if (i is Photo && i.path.length > 0) {
                sb.append(i.path + ",")
            }
        }
        //说明是有的,去掉末尾的逗号
        return if (sb.length > 0) {
            sb.toString().substringBeforeLast(",")
        } else sb.toString()
    }

    /**
     * For ["A", "", "B"] the buffer reads "A→B→"; the arrow is one character, so dropping the last
     * character gives "A→B".
     */
    private fun list2Str(list: List<String>): String {
        val sb = StringBuffer()
        for (i in list) {
            if (i.length > 0) {
                sb.append(i + "→")
            }
        }
        return if (sb.length > 0) {
            sb.toString().substring(0,sb.toString().length-1)
        } else sb.toString()

    }

    /**
     * userInfo!! throws if the activity has no user info. An error_code of "0" opens the result
     * screen and finishes this one; any other code shows errorMsg, and network-level errors show
     * uiMsg through onNormalError.
     */
    fun addLine(time:String ,kind:String,gigs:String,price:String) {
        busApiModule.addLine(AppPrefs.currCityE,
                AppPrefs.currCityC,
                activity.userInfo!!.sid ,
                 getPic(),
                list2Str(goList),
                 list2Str(backList),
                lineNameField.get() ?: "", time, kind, gigs, price)
                .doFinally {
                    dismissLoading() }
                .subscribe(object :ApiResultObserver<BusApiResult<String>>(this){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading("提交中", false, false, null)
                    }
                    override fun onNext(t: BusApiResult<String>) {
                        if (t.error_code == "0") {
                            activity.startActivity(Intent(activity,AddLineResultActivity::class.java))
                            activity.finish()
                        }else{
                            showToast(t.errorMsg)
                        }
                    }
                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        showToast(uiMsg)
                    }
                })
    }
}
