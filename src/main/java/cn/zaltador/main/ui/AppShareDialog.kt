/*
 * A bottom share dialog lists share targets in a five-column grid, and tapping an item reports
 * that item's type code through OnListener and then dismisses the dialog. Callers get an instance
 * from create(), chain setTitle, setUrl, initShareType or resetData and setOnListener, then show
 * it. initView fills the title, grid and cancel button, and initData attaches an adapter that
 * reads mDatas directly through the dialog, so list changes show only after notifyDataSetChanged.
 * Cancel reports -1, and the companion keeps the latest created instance in a static field.
 */
package cn.zaltador.main.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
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
import cn.galrera.android.project.base.common.UnitUtil

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 底部 分享页面
 */

class AppShareDialog : BaseDialog() {
    /**
     * 消息的标题
     */
    var mTitle = ""
    /**
     * Backing list for the grid, filled by initShareType or resetData and read live by
     * ShareItemAdapter.
     */
    private var mDatas: MutableList<ShareBean> = ArrayList<ShareBean>()
    private var mUrl: String? = null
    var mOnListener: OnListener? = null
    private var mRxPermissions: RxPermissions? = null

    private var rootView: View? = null

    override fun animtionsBottom(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    interface OnListener {
        fun dialogShare(shareType: Int)
    }

    /**
     * 页面销毁时 销毁dialog
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference so it does not keep this fragment reachable after
        // destruction, only when it is this one.
        if (appShareDialog === this) {
            appShareDialog?.dismiss()
            appShareDialog = null
        }
    }

    /**
     * 设置title
     */
    fun setTitle(title: String): AppShareDialog {
        mTitle = title
        return this
    }

    protected override fun setLayout(): Any {
        return R.layout.dialog_share
    }

    protected override fun initView(v: View) {
        // The title view is only touched when a title was set, otherwise the layout's text stays.
        if (mTitle.length > 0) { //设置标题
            val mTvTitle: TextView = getView()!!.findViewById<View>(R.id.mTvTitle) as TextView
            mTvTitle.text = mTitle
        }
        // Five columns, so the four default entries fit on a single row.
        val mRvList: RecyclerView? = getView()!!.findViewById<View>(R.id.mRvList) as RecyclerView?
        mRvList?.setLayoutManager(GridLayoutManager(getContext(), 5))
        val cancelTv: TextView = getView()!!.findViewById<View>(R.id.cancelTv) as TextView
        cancelTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // -1 marks cancellation, a value outside the type codes 1 to 8.
                if (mOnListener != null) mOnListener!!.dialogShare(-1)
                dismiss()
            }
        })
        mRxPermissions = RxPermissions(this)
    }

    protected override fun initData() {
        // The adapter gets this dialog and reads mDatas at bind time, so data set before the
        // dialog is shown is enough.
        val mRvList: RecyclerView? = getView()!!.findViewById<View>(R.id.mRvList) as RecyclerView?
        mRvList?.setAdapter(ShareItemAdapter(this))
    }

    /**
     * 记住自己分享的url
     */
    fun setUrl(url: String): AppShareDialog {
        mUrl = url
        return this
    }

    /**
     * 默认的分享 集合
     */
    fun initShareType(): AppShareDialog {
        // Clears first so repeated calls give the same four entries rather than duplicates.
        mDatas.clear()
        mDatas.add(ShareBean("微信", R.drawable.ic_share_wx, TYPE_WX, Color.parseColor("#30CE39")))
        mDatas.add(ShareBean("朋友圈", R.drawable.ic_share_pyq, TYPE_WX_PYQ, Color.parseColor("#30CE39")))
        mDatas.add(ShareBean("QQ", R.drawable.ic_share_qq, TYPE_QQ, Color.parseColor("#279FFF")))
        mDatas.add(ShareBean("保存图片", R.drawable.ic_share_save, TYPE_SAVE_IMG, Color.parseColor("#2E8FFF")))
        return this
    }

    /**
     * 重新添加 分享 列表数据
     */
    fun resetData(array: Array<String>): AppShareDialog {
        // Entries follow the order of the array, unknown strings are skipped and repeats give
        // repeated items, e.g. arrayOf("QQ", "保存图片", "QQ") yields three items.
        mDatas.clear()
        for (s in array) {
            when (s) {
                "微信" -> {
                    mDatas.add(ShareBean("微信", R.drawable.ic_share_wx, TYPE_WX, Color.parseColor("#30CE39")))
                    // continue only moves to the next string, the same effect as leaving the when.
                    continue
                }
                "朋友圈" -> {
                    mDatas.add(ShareBean("朋友圈", R.drawable.ic_share_pyq, TYPE_WX_PYQ, Color.parseColor("#30CE39")))
                    continue
                }
                "QQ" -> mDatas.add(ShareBean("QQ", R.drawable.ic_share_qq, TYPE_QQ, Color.parseColor("#279FFF")))
                "保存图片" -> mDatas.add(ShareBean("保存图片", R.drawable.ic_share_save, TYPE_SAVE_IMG, Color.parseColor("#2E8FFF")))
            }
        }
        // getView()!! throws if the view does not exist yet, so resetData needs the dialog's view
        // to be created. After that, an attached adapter is refreshed.
        val mRvList: RecyclerView? = getView()!!.findViewById<View>(R.id.mRvList) as RecyclerView?
        if (mRvList != null) {
            val adapter = mRvList.getAdapter()
            adapter?.notifyDataSetChanged()
        }
        return this
    }

    /**
     * 外界设置 消息监听
     */
    fun setOnListener(l: OnListener): AppShareDialog {
        mOnListener = l
        return this
    }

    /**
     * Takes the dialog explicitly for data and context, while clicks go to the outer mOnListener.
     */
    inner class ShareItemAdapter(_mDialog: AppShareDialog?) : RecyclerView.Adapter<ShareHolder>() {
        var mDialog: AppShareDialog? = null
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareHolder {
            val vp: View = View.inflate(mDialog?.context, R.layout.item_share, null)
            return ShareHolder(vp)
        }

        public override fun getItemCount(): Int {
            // Requires a non-null dialog, because the count comes straight from its list.
            return mDialog!!.mDatas.size
        }

        public override fun onBindViewHolder(holder: ShareHolder, position: Int) {
            val bean: ShareBean? = mDialog?.mDatas?.get(position)
            var layoutParams: ConstraintLayout.LayoutParams = holder.mIbIcon?.getLayoutParams() as ConstraintLayout.LayoutParams
            holder.mIbIcon?.setLayoutParams(layoutParams)
            // Builds an 8 dp rounded background tinted with the entry's color behind its icon.
            var bg: Drawable = GradientDrawable()
            (bg as GradientDrawable).cornerRadius = UnitUtil.dp2px(mDialog?.activity, 8f).toFloat()
            bg.setColor(bean?.color!!)
            holder.mIbIcon?.setBackground(bg)
            // color and icon come from the ShareBean constructor, so the force unwraps hold for
            // beans built there.
            holder.mIbIcon?.setImageResource(bean?.icon!!)
            holder.mTvContent?.setText(bean?.name)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Each known type is passed on unchanged, e.g. a QQ entry with type 3 calls
                    // dialogShare(3). A type outside these eight reports nothing but still
                    // dismisses.
                    if (bean!!.type == TYPE_WX) {
                        mOnListener?.dialogShare(TYPE_WX)
                    } else if (bean!!.type == TYPE_WX_PYQ) {
                        mOnListener?.dialogShare(TYPE_WX_PYQ)
                    } else if (bean!!.type == TYPE_QQ) {
                        mOnListener?.dialogShare(TYPE_QQ)
                    } else if (bean!!.type == TYPE_QZONE) {
                        mOnListener?.dialogShare(TYPE_QZONE)
                    } else if (bean!!.type == TYPE_COPY) {
                        mOnListener?.dialogShare(TYPE_COPY)
                    } else if (bean!!.type == TYPE_SAVE_IMG) {
                        mOnListener?.dialogShare(TYPE_SAVE_IMG)
                    } else if (bean!!.type == TYPE_MSM) {
                        mOnListener?.dialogShare(TYPE_MSM)
                    } else if (bean!!.type == TYPE_MORE) {
                        mOnListener?.dialogShare(TYPE_MORE)
                    }
                    mDialog?.dismiss()
                }
            })
        }

        init {
            mDialog = _mDialog
        }
    }

    class ShareHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mTvContent: TextView?
        var mIbIcon: ImageButton?

        init {
            mTvContent = mItemView.findViewById<TextView>(R.id.mTvContent)
            mIbIcon = mItemView.findViewById<ImageButton>(R.id.mIbIcon)
        }
    }

    /**
     * Mutable holder for one grid entry. All four fields are copied from the constructor.
     */
    class ShareBean(name: String, icon: Int, type: Int, color: Int) {
        var name: String? = null
        var icon = 0
        var color: Int? = null
        var type = 0

        init {
            this.name = name
            this.icon = icon
            this.type = type
            this.color = color
        }
    }

    companion object {
        /**
         * Holds the instance made by create(). Its onDestroy clears it.
         */
        var appShareDialog: AppShareDialog? = null
        /**
         * Type codes are mutable companion vars, and item clicks compare against their current
         * values.
         */
        var TYPE_WX = 1
        var TYPE_WX_PYQ = 2
        var TYPE_QQ = 3
        var TYPE_QZONE = 4
        var TYPE_COPY = 5
        public var TYPE_SAVE_IMG = 6
        public var TYPE_MSM = 7
        var TYPE_MORE = 8

        /**
         * Each call replaces the static reference. The identity check in onDestroy keeps an older
         * instance from clearing a newer one.
         */
        fun create(): AppShareDialog {
            appShareDialog = AppShareDialog()
            return appShareDialog!!
        }
    }
}
