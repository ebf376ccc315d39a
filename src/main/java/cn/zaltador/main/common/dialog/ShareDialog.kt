/*
 * Shows a share dialog at the bottom of the screen, with a five-column grid of share targets and a
 * cancel button. Callers build it with create() and then setUrl and setOnListener, which each
 * return the dialog so calls can be chained. initData fills mDatas and attaches ShareItemAdapter,
 * which reads the list and the URL back from the dialog. Tapping an item does one of three things:
 * starts a Share request with the stored URL, copies the URL, or calls the listener. The dialog
 * then closes.
 */
package cn.zaltador.main.common.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zaltador.main.R
import cn.zaltador.main.common.base.BaseDialog
import cn.zaltador.main.common.base.share.Share
import cn.zaltador.main.common.utils.AppUtils
import cn.galrera.android.project.base.common.UnitUtil

import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class ShareDialog : BaseDialog() {

    private var mRxPermissions: RxPermissions? = null
    /**
     * Set by setUrl. It is passed to Share requests as the image URL and is the text copied by the
     * copy item. It stays null if setUrl is never called.
     */
    private var mUrl: String? = null
    /**
     * Public so the adapter can call it. If it is null, listener-only items just dismiss the
     * dialog.
     */
    var mOnListener: OnListener? = null
    /**
     * Grid entries in display order. initDatas rebuilds the list, and the adapter reads it for the
     * item count and for binding.
     */
    private var mDatas: MutableList<ShareBean>? = ArrayList()

    companion object {
        fun create(): ShareDialog {
            return ShareDialog()
        }

        // Type codes matched in the click handler. Each ShareBean carries one of them.
        var TYPE_WX = 1
        var TYPE_WX_PYQ = 2
        var TYPE_QQ = 3
        var TYPE_QZONE = 4
        var TYPE_COPY = 5
        var TYPE_SAVE_IMG = 6
        var TYPE_MSM = 7
        var TYPE_MORE = 8
    }

    override fun setLayout(): Any {
        return R.layout.dialog_share
    }

    override fun initView(v: View) {
        requireView().findViewById<RecyclerView>(R.id.mRvList)?.let {
            // The five columns here are why onBindViewHolder treats position 5 and later as the
            // second row.
            it.layoutManager = GridLayoutManager(context, 5)
        }
        requireView().findViewById<TextView>(R.id.cancelTv).setOnClickListener {
            this.dismiss()
        }

        // Bound to this dialog as a fragment, which needs the view to exist.
        mRxPermissions = RxPermissions(this)
    }

    override fun initData() {
        // The list is filled before the adapter is attached, so the first getItemCount already
        // sees every entry.
        initDatas()
        requireView().findViewById<RecyclerView>(R.id.mRvList)?.let { recycler ->
            recycler.adapter = ShareItemAdapter(this)
        }
    }

    fun setUrl(url: String): ShareDialog {
        mUrl = url
        return this
    }

    fun initDatas() {
        // Clearing first means repeated calls do not duplicate items. Seven items are added, so
        // positions 0 to 4 fill the first row and 5 and 6 fill the second.
        mDatas?.clear()

        mDatas?.add(
            ShareBean(
                "微信",
                R.drawable.ic_share_wx,
                TYPE_WX,
                Color.parseColor("#30CE39")
            )
        )
        mDatas?.add(
            ShareBean(
                "朋友圈",
                R.drawable.ic_share_pyq,
                TYPE_WX_PYQ,
                Color.parseColor("#30CE39")
            )
        )
        mDatas?.add(
            ShareBean(
                "QQ",
                R.drawable.ic_share_qq,
                TYPE_QQ,
                Color.parseColor("#279FFF")
            )
        )
        mDatas?.add(
            ShareBean(
                "QQ空间",
                R.drawable.ic_share_qzone,
                TYPE_QZONE,
                Color.parseColor("#FFC304")
            )
        )
        mDatas?.add(
            ShareBean(
                "复制链接",
                R.drawable.ic_share_copy,
                TYPE_COPY,
                Color.parseColor("#1f000000")
            )
        )

        mDatas?.add(
            ShareBean(
                "保存图片",
                R.drawable.ic_share_save,
                TYPE_SAVE_IMG,
                Color.parseColor("#2E8FFF")
            )
        )

        mDatas?.add(
            ShareBean(
                "更多",
                R.drawable.ic_share_more,
                TYPE_MORE,
                Color.parseColor("#1f000000")
            )
        )
    }

    fun setOnListener(l: OnListener): ShareDialog {
        mOnListener = l
        return this
    }

    override fun animtionsBottom(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * One grid entry: label, drawable resource for the icon, a type code from the companion
     * constants, and a background colour as an ARGB int.
     */
    class ShareBean(var name: String, var icon: Int, var type: Int, color: Int) {
        var color: Int? = color
    }

    inner class ShareItemAdapter(var mDialog: ShareDialog?) :
        RecyclerView.Adapter<ShareHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareHolder {
            // Inflated without a parent, so the holder's layout params come from the item layout's
            // root.
            val view = View.inflate(mDialog?.context, R.layout.item_share, null)
            return ShareHolder(view)
        }

        override fun getItemCount(): Int {
            return mDialog?.mDatas?.size!!
        }

        override fun onBindViewHolder(holder: ShareHolder, position: Int) {
            val item = mDialog?.mDatas?.get(position)

            // items from the second grid row on get a larger top margin
            val params = holder.mIbIcon?.layoutParams as ConstraintLayout.LayoutParams
            // With five columns, position 6 gets a 27dp top margin and position 3 gets 19dp, so
            // the second row sits further down.
            if (position >= 5) {
                params?.setMargins(
                    0,
                    UnitUtil.dp2px(
                        mDialog?.activity,
                        27f
                    ), 0, 0
                )

            } else {

                params?.setMargins(
                    0,
                    UnitUtil.dp2px(
                        mDialog?.activity,
                        19f
                    ), 0, 0
                )
            }
            holder?.mIbIcon?.layoutParams = params

            // The icon's background is an 8dp rounded tile filled with the item's colour, and the
            // drawable is drawn on top of it.
            val shape = GradientDrawable()
            shape.cornerRadius =
                UnitUtil.dp2px(
                    mDialog?.activity,
                    8f
                ).toFloat()
            shape.setColor(item?.color!!)

            holder?.mIbIcon?.background = shape

            holder?.mIbIcon?.setImageResource(item?.icon!!)
            holder?.mTvContent?.text = item?.name

            // The item captured here is the one bound at this position. The four Share branches
            // first call dialogShowLoading, then build a request with the activity and a different
            // numeric code per target, call share(1), pass mUrl as the image URL, and start it.
            holder?.itemView?.setOnClickListener {
                when (item?.type) {
                    TYPE_WX -> {
                        mOnListener?.dialogShowLoading()
                        Share.create(
                            mDialog?.activity,
                            2
                        )
                            .share(1).setImageUrl(mDialog?.mUrl).start()
                    }
                    TYPE_WX_PYQ -> {
                        mOnListener?.dialogShowLoading()
                        Share.create(
                            mDialog?.activity,
                            3
                        )
                            .share(1).setImageUrl(mDialog?.mUrl).start()
                    }
                    TYPE_QQ -> {
                        mOnListener?.dialogShowLoading()
                        Share.create(
                            mDialog?.activity,
                            1
                        )
                            .share(1).setImageUrl(mDialog?.mUrl).start()
                    }
                    TYPE_QZONE -> {
                        mOnListener?.dialogShowLoading()
                        Share.create(
                            mDialog?.activity,
                            5
                        )
                            .share(1).setImageUrl(mDialog?.mUrl).start()
                    }
                    TYPE_COPY -> {
                        // Copies the stored URL through AppUtils and shows a short toast.
                        AppUtils.copy(mDialog?.context, mDialog?.mUrl)
                        ToastUtils.showShort("复制成功")
                    }
                    TYPE_MSM -> {
                    }
                    TYPE_SAVE_IMG -> {
                        // Saving the image is left to the listener. This dialog does not save it
                        // itself.
                        mDialog?.let {
                            it.mOnListener?.dialogSaveImg()
                        }
                    }
                    TYPE_MORE -> {
                        mDialog?.let {
                            it.mOnListener?.dialogShareMore()
                        }
                    }
                    else -> {

                    }
                }
                // Runs after every branch, including unmatched types, so any tap closes the
                // dialog.
                mDialog?.let {
                    it.dismiss()
                }
            }
        }
    }


    /**
     * Looks up the label and icon views once, when the holder is created, so binding does not
     * search the view tree again.
     */
    class ShareHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mTvContent: TextView? = null
        var mIbIcon: ImageButton? = null

        init {
            mTvContent = mItemView.findViewById(R.id.mTvContentAndName)
            mIbIcon = mItemView.findViewById(R.id.mIbIcon)
        }
    }

    /**
     * Implemented by the caller. dialogShowLoading fires before each Share request starts, while
     * dialogSaveImg and dialogShareMore fire for their own items.
     */
    interface OnListener {
        fun dialogShowLoading()
        fun dialogShareMore()
        fun dialogShareSms()
        fun dialogSaveImg()
    }

}
