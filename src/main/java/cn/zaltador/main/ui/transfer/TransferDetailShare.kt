/*
 * Turns one transfer plan into a shareable image. createView inflates a data-bound layout
 * off-screen and fills in an optional QR code, a wrapping row of ride segments, the first and last
 * stop, the city, duration and walking distance, and the detailed step list. It then measures the
 * root and renders it onto a white bitmap. createTakeView builds the segment row from
 * transferDetailPlan.lines. saveBitmap can write such a bitmap as PNG and announce it to the media
 * scanner, while the map callbacks are empty overrides.
 */
package cn.zaltador.main.ui.transfer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.common.utils.QRCodeUtil
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.databinding.LayoutLineTransferShareBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.TransferDetail
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.galrera.android.project.base.ui.base.BaseActivity

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.nex3z.flowlayout.FlowLayout

import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal

class TransferDetailShare(val context: BaseActivity, val transferDetailPlan: TransferDetailPlan) : BaseTransferDetailViewModel<BaseActivity>(context) {

    /**
     * Assigned only in createView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutLineTransferShareBinding

    fun createView(): Bitmap {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_line_transfer_share, null, false)
        // Explicit pixel widths are set because createBitmap measures with UNSPECIFIED specs,
        // where there is no parent width for the view to fill.
        binding.line.layoutParams = LinearLayout.LayoutParams(context.resources.displayMetrics.widthPixels, 1)
        //判断是否有二维码显示二维码
        (OnlineConfigModule.getOnlineConfig(context, "transfer_route_QR_code", "") as String).let { qrcore ->
            if(qrcore.isNotEmpty()){
                // The QR image is drawn only when the online config value is non-empty, at 400 by
                // 400 pixels.
                binding.QRCodeIv.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrcore,400,400))
            }
        }
        //换乘方案信息
        //使规划路线支持自动换行
        createTakeView(binding.transferPlanLayout)
        //出发站点信息
        binding.startTv.layoutParams = LinearLayout.LayoutParams(context.resources.displayMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.endTv.layoutParams = LinearLayout.LayoutParams(context.resources.displayMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT)
        // The start label takes the first stop and the end label takes the last; a null list
        // leaves both texts as inflated.
        transferDetailPlan.zhans?.get(0)?.let {
            binding.startTv.text = it.zhan
        }
        transferDetailPlan.zhans?.let {
            binding.endTv.text = it[it.lastIndex].zhan
        }
        //所在城市
        binding.cityTv.text = AppPrefs.currCityC
        //信息 换乘方案：时间 步行距离
        binding.infoTv.text = "${transferDetailPlan.duration.formatTimeMinute(false)}·步行${getDistance(transferDetailPlan.walk)}"
        //换乘方案最低高度为屏幕高度的五分之三
        binding.transferLayout.minimumHeight = context.resources.displayMetrics.heightPixels / 5 * 3
        generateDetailView(transferDetailPlan, binding.transferLayout, true, true)
        // Pending binding values are applied now so that they are in place before the root is
        // measured and drawn.
        binding.executePendingBindings()

        return createBitmap(binding.root)
    }


    private fun createBitmap(v: View): Bitmap {
        // UNSPECIFIED lets the view take its natural size, and layout then gives it bounds, so
        // width and height below are not zero.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 3000 view needs about 13 MB.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)
        /* 如果不设置canvas画布为白色，则生成透明 */

        v.draw(c)
        return bitmap
    }

    /**
     * Returns null for a null bitmap or when any step throws; otherwise returns a PNG named by the
     * current millisecond time.
     */
    private fun saveBitmap(bitmap: Bitmap?): File? {
        var file: File? = null
        if (bitmap == null)
            return null
        try {
            val path = context.getExternalFilesDir(null)
            // Public external storage is used when it is mounted, otherwise the app-specific
            // external files directory.
            val storePath = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                Environment.getExternalStorageDirectory()
            } else {
                path
            }
            val storeFile = File(storePath, "${System.currentTimeMillis()}.png")
            val out = FileOutputStream(storeFile)
            out.use {
                // PNG is lossless, so Android ignores the quality value of 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }

            // The scanner broadcast lets gallery apps index the new file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(storeFile)
            intent.data = uri
            context.sendBroadcast(intent)
            file = storeFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    private fun getDistance(distance: Int): String {
        return if (distance > 1000) "${BigDecimal(distance).divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}公里" else "${distance}米"
    }

    /**
     * Each group in lines is one leg of the trip, and its first entry's type marks it: 1 for a
     * ride, 0 for walking.
     */
    fun createTakeView(flowLayout: FlowLayout) {
        flowLayout.removeAllViews()
        val lines = arrayListOf<List<TransferDetail>>()
        var isWalk = true
        transferDetailPlan.lines.forEachIndexed { index, details ->
            if (details[0].type == 1) {
                isWalk = false
            }
            lines.add(details)
        }
        // If no group is a ride, nothing is trimmed here, which also keeps first() from running on
        // an empty list.
        if(!isWalk){//含乘车段时才移除首尾的步行段
            val firstLine = lines.first()
            val lastLine = lines.last()
            if(firstLine[0].type == 0){
                lines.removeAt(0)
            }
            if(lastLine[0].type == 0){
                lines.removeAt(lines.lastIndex)
            }
        }
        // Only groups whose first entry is not a walk are kept, so an all-walk plan ends with an
        // empty row.
        val numberLines = arrayListOf<List<TransferDetail>>()
        lines.forEachIndexed { index, details ->
            if (details[0].type != 0) {
                numberLines.add(details)
            }
        }
        lines.clear()
        lines.addAll(numberLines)
        numberLines.clear()
        lines.forEachIndexed { index, details ->
            val takeView = LayoutInflater.from(flowLayout.context)
                    .inflate(R.layout.layout_transfer_take, flowLayout, false) as ViewGroup
            val takeNameView = takeView.findViewById<TextView>(R.id.tv_TakeName)
            val subwayLineBg = details[0].lineColorResId
            if (details[0].type == 0) {
                takeNameView.text = "步行"
                takeNameView.setDrawableStart(R.drawable.ic_walk_24dp, null)
            }
            else if (details[0].type == 1) {
                // The label lists up to three alternatives: five or four entries give "A/B/C等",
                // three give "A/B/C", and two give "A/B".
                val buffer = StringBuilder()
                details.forEachIndexed { index, detail ->
                    if (details.size >= 3 && index == 3) {
                        buffer.append("等")
                    } else if (index <= 3) {
                        buffer.append(detail.busw)
                        if(index != details.size - 1 && index < 2)
                            buffer.append("/")
                    }
                }
                takeNameView.text = buffer.toString()
                // Bus lines get a tinted outline with primary-coloured text, while other lines are
                // tinted with ADD mode and white text.
                if (details[0].isBusLine) {
                    takeNameView.background = tintDrawableByColor(ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!
                            ,subwayLineBg)
                    takeNameView.setTextColor(ContextCompat.getColor(flowLayout.context, R.color.colorPrimary))
                }
                else{
                    takeNameView.background = tintDrawableByColor(ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!
                            ,subwayLineBg,PorterDuff.Mode.ADD)
                    takeNameView.setTextColor(ContextCompat.getColor(flowLayout.context, R.color.white))
                }
            }
            // The last chip hides its arrow, so arrows only sit between segments.
            if (index == lines.size - 1) {
                takeView.findViewById<ImageView>(R.id.iv_Arrow).visibility = View.GONE
            }
            flowLayout.addView(takeView)
        }
    }

    override fun onResponseWalkMapData(walkOverlay: TransferWalkOverlay) {
    }
    override fun onGetTransferMapDataSuccess(transferOverlay: TransferOverlay) {
    }
    override fun onGetTrasferMapDataError() {
    }
    override fun onGetTransferMapDataStart() {
    }

    /**
     * Each call builds a new MapView and returns its map.
     */
    override fun getBaiduMap(): BaiduMap {
        return MapView(context).map
    }
}
