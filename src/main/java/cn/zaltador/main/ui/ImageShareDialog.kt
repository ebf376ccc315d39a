/*
 * Shows a share sheet at the bottom of the screen with an optional image preview and a five-column
 * grid of share targets, and reports the chosen target to an OnListener as an integer code. The
 * builder-style setters all return the same instance so calls can be chained. Title and showImage
 * are read only in initView, so they must be set before the view is built. resetData updates the
 * list in place and refreshes the grid if it already exists. The companion keeps the last instance
 * made by create() until that instance is destroyed.
 */
package cn.zaltador.main.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zaltador.main.R
import cn.zaltador.main.common.base.BaseDialog
import cn.galrera.android.project.base.common.UnitUtil

import com.tbruyelle.rxpermissions2.RxPermissions

class ImageShareDialog : BaseDialog() {
    companion object {
        /**
         * These codes are what dialogShare receives on a click, and onDialogDismiss sends -1,
         * which lies outside this range, so a listener can tell a plain dismissal from a choice.
         */
        var TYPE_WX = 1//微信
        var TYPE_WX_PYQ = 2//微信朋友圈
        var TYPE_QQ = 3//QQ
        var TYPE_QZONE = 4//QQ空间
        var TYPE_COPY = 5//复制链接
        var TYPE_SAVE_IMG = 6// 保存图片
        var TYPE_MSM = 7// 短信分享
        var TYPE_MORE = 8// 系统分享
        var appShareDialog: ImageShareDialog? = null

        /**
         * Replaces any earlier stored instance without dismissing it.
         */
        fun create(): ImageShareDialog {
            appShareDialog = ImageShareDialog()
            return appShareDialog!!
        }
    }

    private var rootView: View? = null
    private var mUrl: String? = null
    var mTitle = ""
    private var mRxPermissions: RxPermissions? = null
    /**
     * The adapter reads this list directly through its dialog reference, so any change shows up
     * only after the grid is rebound or notified.
     */
    private var mDatas: MutableList<ShareBean> = ArrayList()
    /**
     * Read at click time, so changing it affects clicks made after the grid is shown.
     */
    private var autoDismiss = true
    private var showImage = true
    override fun setLayout(): Any {
        return R.layout.dialog_image_share
    }

    var mBitmap: Bitmap? = null
    override fun initView(v: View) {
        // An empty title keeps whatever text the layout already defines.
        if (mTitle.isNotEmpty()) {
            view!!.findViewById<TextView>(R.id.mTvTitle).text = mTitle
        }
        if (!showImage) {
            view!!.findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
        }
        // With the four default items, the single row leaves one of its five columns empty.
        view!!.findViewById<RecyclerView>(R.id.mRvList)?.layoutManager =
            GridLayoutManager(context, 5)

        view!!.findViewById<TextView>(R.id.cancelTv).setOnClickListener { dismiss() }
        mRxPermissions = RxPermissions(this)
        // Lets the preview keep the bitmap's aspect ratio when it is scaled to fit.
        view!!.findViewById<ImageView>(R.id.image).adjustViewBounds = true
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        mOnListener?.dialogShare(-1)
    }

    /**
     * 设置默认数据
     */
    override fun initData() {
        view!!.findViewById<RecyclerView>(R.id.mRvList)?.adapter = ShareItemAdapter(this)
    }

    fun setUrl(url: String): ImageShareDialog {
        this.mUrl = url
        return this
    }

    /**
     * Unlike resetData, this does not notify the adapter, so it suits calls made before the grid
     * is displayed.
     */
    fun initShareType(): ImageShareDialog {
        mDatas.clear()
        mDatas.add(ShareBean("微信", R.drawable.ic_share_wx, TYPE_WX, Color.parseColor("#30CE39")))
        mDatas.add(
            ShareBean("朋友圈", R.drawable.ic_share_pyq, TYPE_WX_PYQ, Color.parseColor("#30CE39"))
        )
        mDatas.add(ShareBean("QQ", R.drawable.ic_share_qq, TYPE_QQ, Color.parseColor("#279FFF")))
        mDatas.add(
            ShareBean(
                "保存图片",
                R.drawable.ic_share_save,
                TYPE_SAVE_IMG,
                Color.parseColor("#2E8FFF")
            )
        )
        return this
    }

    /**
     * 按名称重置分享项："微信","朋友圈","QQ","保存图片"
     */
    fun resetData(array: Array<String>): ImageShareDialog {
        mDatas.clear()
        // Order follows the array, names that are not recognised are skipped, and repeats are
        // added again; for example, ["QQ","微信","QQ"] gives three cells: QQ, 微信, QQ.
        for (it in array) {
            when (it) {
                "微信" -> {
                    mDatas.add(ShareBean("微信", R.drawable.ic_share_wx, TYPE_WX, Color.parseColor("#30CE39")))
                }
                "朋友圈" -> {
                    mDatas.add(ShareBean("朋友圈", R.drawable.ic_share_pyq, TYPE_WX_PYQ, Color.parseColor("#30CE39")))
                }
                "QQ" -> {
                    mDatas.add(ShareBean("QQ", R.drawable.ic_share_qq, TYPE_QQ, Color.parseColor("#279FFF")))
                }
                "保存图片" -> {
                    mDatas.add(ShareBean("保存图片", R.drawable.ic_share_save, TYPE_SAVE_IMG, Color.parseColor("#2E8FFF")))
                }
            }
        }
        // The null-checked chain does nothing before the view or adapter exists; initData later
        // attaches an adapter that reads the already-updated list.
        view?.findViewById<RecyclerView>(R.id.mRvList)?.adapter?.notifyDataSetChanged()
        return this
    }

    fun setTitle(title: String): ImageShareDialog {
        mTitle = title
        // Returns this, so chaining stays on the same dialog.
        return this
    }

    /**
     * Needs the view to exist already, because it calls view!!; it also reveals functionLayout
     * alongside the image.
     */
    fun setImage(bitmap: Bitmap): ImageShareDialog {
        mBitmap = bitmap
        view!!.findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)
        view!!.findViewById<LinearLayout>(R.id.functionLayout).visibility = View.VISIBLE
        return this
    }

    fun showImage(show: Boolean): ImageShareDialog {
        showImage = show
        return this
    }
    fun setAutoDismiss(auto: Boolean): ImageShareDialog {
        autoDismiss = auto
        return this
    }

    /**
     * color is declared nullable but is always assigned from the constructor, which is why
     * onBindViewHolder can unwrap it with !!.
     */
    class ShareBean(var name: String, var icon: Int, var type: Int, color: Int) {
        var color: Int? = null

        init {
            this.color = color
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val attributes = window?.attributes
        attributes?.dimAmount = dimAmount
        // A width of 0 means fill the screen width, while the height always fills the screen and
        // the content sits at the bottom through gravity().
        attributes?.width = if (width != 0) width else ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.gravity = gravity()
        // A value of -1 from animtions() keeps the window's default animation.
        if (animtions() != -1) {
            attributes?.windowAnimations = animtions()
        }
        if (window != null && attributes != null) {
            window.attributes = attributes
        }
    }

    /**
     * Clears the shared instance so a later create() starts fresh. It does so only when the
     * instance held there is this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance, destroyed late, from clearing a newer one
        // that create() stored after it.
        if (appShareDialog === this) {
            appShareDialog?.dismiss()
            appShareDialog = null
        }
    }

    interface OnListener {
        fun dialogShare(shareType: Int)
    }

    override fun animtionsBottom(): Boolean {
        return true
    }

    var mOnListener: OnListener? = null
    fun setOnListener(l: OnListener): ImageShareDialog {
        mOnListener = l
        return this
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Looks up the label and icon views once per holder, so binding does not search for them
     * again.
     */
    class ShareHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mTvContent: TextView? = null
        var mIbIcon: ImageButton? = null

        init {
            mTvContent = mItemView.findViewById(R.id.mTvContent)
            mIbIcon = mItemView.findViewById(R.id.mIbIcon)
        }
    }

    inner class ShareItemAdapter(var mDialog: ImageShareDialog?) :
        RecyclerView.Adapter<ShareHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareHolder {
            // Inflating with a null parent means the item root's XML layout params are not applied
            // by the inflater.
            val mView = View.inflate(mDialog?.context, R.layout.item_share, null)
            return ShareHolder(mView)
        }

        override fun getItemCount(): Int {
            return mDialog?.mDatas!!.size
        }

        override fun onBindViewHolder(holder: ShareHolder, position: Int) {
            val item = mDialog?.mDatas?.get(position)
            // This cast throws unless the icon's parent in item_share is a ConstraintLayout.
            val params = holder.mIbIcon?.layoutParams as ConstraintLayout.LayoutParams
            holder.mIbIcon?.layoutParams = params
            val drawable = GradientDrawable()
            // Each icon gets a rounded square background of 8dp radius filled with the item's
            // color.
            drawable.cornerRadius = UnitUtil.dp2px(mDialog?.activity, 8f).toFloat()
            drawable.setColor(item?.color!!)
            holder.mIbIcon?.background = drawable
            holder.mIbIcon?.setImageResource(item?.icon!!)
            holder.mTvContent?.text = item?.name
            holder.itemView?.setOnClickListener( View.OnClickListener {
                // Each known type is forwarded as the same code, so an unknown type sends nothing,
                // yet the dismissal below still runs.
                if (item?.type == TYPE_WX) {
                    mOnListener?.dialogShare(TYPE_WX)
                }else if (item?.type == TYPE_WX_PYQ){
                    mOnListener?.dialogShare(TYPE_WX_PYQ)
                }else if (item?.type == TYPE_QQ){
                    mOnListener?.dialogShare(TYPE_QQ)
                }else if (item?.type == TYPE_QZONE){
                    mOnListener?.dialogShare(TYPE_QZONE)
                }else if (item?.type == TYPE_COPY){
                    mOnListener?.dialogShare(TYPE_COPY)
                }else if (item?.type == TYPE_SAVE_IMG){
                    mOnListener?.dialogShare(TYPE_SAVE_IMG)
                }else if (item?.type == TYPE_MSM){
                    mOnListener?.dialogShare(TYPE_MSM)
                }else if (item?.type == TYPE_MORE){
                    mOnListener?.dialogShare(TYPE_MORE)
                }
                if (autoDismiss){
                    mDialog?.dismiss()
                }
            })
        }
    }

}
