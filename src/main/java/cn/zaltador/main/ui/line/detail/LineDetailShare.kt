/*
 * Renders one line's details into an off-screen white bitmap for sharing, and can write a bitmap
 * to storage as a PNG. createView inflates the share layout into the lateinit binding, fills it
 * through showLineDetailInfo (which builds the station rows through setStation), then measures,
 * lays out and draws the detached view. The binding is assigned only in createView, so the fill
 * methods must run after it. When lineDetail is null, none of the fields or station rows are
 * filled, but a bitmap is still produced.
 */
package cn.zaltador.main.ui.line.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.utils.QRCodeUtil
import cn.zaltador.main.databinding.LayoutLineDetailShareBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.galrera.android.project.base.common.UnitUtil

import java.io.File
import java.io.FileOutputStream

class LineDetailShare(
    val context: Context,
    private val stationList: List<LineDetailStation>,
    private val lineDetail: LineDetail?,
    private val strDirection: String?
) {

    /**
     * Assigned on every createView call; reading it before the first call throws.
     */
    lateinit var binding:LayoutLineDetailShareBinding

    fun createView():Bitmap{
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_line_detail_share,null,false)
        // A one-pixel-high view as wide as the screen makes the root at least screen-wide, because
        // the UNSPECIFIED measure below would otherwise shrink it to its content.
        binding.line.layoutParams = LinearLayout.LayoutParams(context.resources.displayMetrics.widthPixels,1)
        showLineDetailInfo()
        return createBitmap(binding.root)
    }

    private fun createBitmap(v:View):Bitmap{
        // The view is not attached to a window, so it must be measured and laid out by hand before
        // draw, or its width and height stay 0.
        v.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        v.layout(0,0,v.measuredWidth,v.measuredHeight)
        val returnedBitmap = Bitmap.createBitmap(v.width,v.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        // Fills with white first, so areas the layout leaves transparent come out white instead of
        // transparent.
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)
        return returnedBitmap
    }


    /**
     * Returns null for a null bitmap or when any step throws. The file is named by the current
     * millisecond time, for example 1700000000000.png.
     */
    private fun saveBitmap(bitmap: Bitmap?):File?{
        if(bitmap == null)return null
        var file:File? = null
        try {
            val baseDir = context.getExternalFilesDir(null)
            val sdDir =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) Environment.getExternalStorageDirectory() else baseDir
            val saveFile = File(sdDir,System.currentTimeMillis().toString() + ".png")
            val out = FileOutputStream(saveFile)
            out.use {
                // PNG is lossless, so the quality value 90 has no effect; use closes the stream
                // even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG,90,out)
                out.flush()
            }
            // Asks the media scanner to index the new file so gallery apps can list it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(saveFile)
            intent.data = uri
            context.sendBroadcast(intent)
            file = saveFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    private fun showLineDetailInfo() {
        lineDetail?.let {
            binding.cityTv.text = AppPrefs.currCityC
            binding.tvLineName.text = it.busw
            binding.tvTicketPrice.layoutParams = LinearLayout.LayoutParams(context.resources.displayMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.tvTicketPrice.setText(it.piao)
            // An empty shijian leaves tvSchedule with its layout text; "|" separators become line
            // breaks, so "a|b" shows as two lines.
            if (it.shijian.length > 0) {
                val strSJ = it.shijian.replace("|", "\n")
                binding.tvSchedule.text = strSJ
            }
            binding.tvBusCompany.text = it.gjgs
            // A null or empty note shows as "备注：无".
            binding.tvNote.text ="备注：${if (it.note.isNullOrEmpty()) "无" else it.note}"
            binding.tvUpdateTime.text = it.zxdate.formatAdjacentDate() + "更新"
            // The online config value is cast to String; the URL shown here is the default passed
            // to getOnlineConfig.
            val qrUrl = OnlineConfigModule.getOnlineConfig(context,
                "Details_of_route_QR_code","https://download.example/29967") as String
            binding.QRCodeIv.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrUrl, 400, 400))
            // This view is found through the root by id rather than through a binding field.
            val tvDirection = binding.root.findViewById<TextView>(R.id.head_tv_Direction)
            tvDirection.text = strDirection
            setStation()
        }
    }

    /**
     * 设置站点布局
     */
    private fun setStation() {
        // Cleared first so repeated calls do not stack rows.
        binding.stationLayout.removeAllViews()
        for (i in stationList.indices) {
            val station = stationList[i]
            val stationView = LayoutInflater.from(context).inflate(R.layout.item_list_line_detail_station,binding.stationLayout,false)

            val iv_LineTop = stationView.findViewById<ImageView>(R.id.iv_LineTop)
            val view_Click: View = stationView.findViewById<View>(R.id.view_click)

            // The first row hides its upper connector and the last row hides its lower one; a
            // single-station list hides both.
            if (i == 0) {
                iv_LineTop.visibility = View.INVISIBLE
            }
            val tv_Index = stationView.findViewById<TextView>(R.id.tv_Index)
            // Indices shown are 1-based.
            tv_Index.setText((i + 1).toString())
            val iv_LineBottom = stationView.findViewById<ImageView>(R.id.iv_LineBottom)
            if (i == stationList.size - 1) {
                iv_LineBottom.visibility = View.INVISIBLE
            }

            val tvStationName = stationView.findViewById<TextView>(R.id.tv_StationName)
            tvStationName.setText(station.tName)

            val layout_IsDX = stationView.findViewById<View>(R.id.layout_IsDX)
            // dx null or false hides the marker; only true shows it.
            if (station.dx == null) {
                layout_IsDX.visibility = View.GONE
            }
            if (station.dx != null) {
                layout_IsDX.visibility = if (station.dx!!) View.VISIBLE else View.GONE
            }

            val ll_Line = stationView.findViewById<LinearLayout>(R.id.ll_Line)
            ll_Line.removeAllViews()

            // Each dtLine entry becomes a small white-text chip, 15dp high, showing its busw.
            station.dtLine?.let { dtLineList ->
                if (dtLineList.size > 0) {
                    ll_Line?.visibility = View.VISIBLE
                    val tvLocationDistance = stationView.findViewById<TextView>(R.id.tv_LocationDistance)
                    for (j in dtLineList.indices) {
                        val item = dtLineList[j]
                        val tvLine = TextView(context)
                        tvLine.text = item.busw
                        tvLine.textSize = 9f
                        tvLine.setTextColor(Color.WHITE)
                        tvLine.gravity = Gravity.CENTER
                        tvLine.setPadding(
                            UnitUtil.dp2px(context, 5f), 0,
                            UnitUtil.dp2px(context, 5f), 0
                        )
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            UnitUtil.dp2px(context, 15f)
                        )
                        // Only chips after the first get a 4dp left gap, so the row starts flush.
                        layoutParams.setMargins(if (j > 0) UnitUtil.dp2px(context, 4f) else 0, 0, 0, 0)
                        tvLine.layoutParams = layoutParams
                        try {
                            // Color.parseColor throws on an unparsable line_color; the empty catch
                            // leaves that chip without a background instead of aborting the whole
                            // image.
                            if (!TextUtils.isEmpty(item.line_color)) {
                                val background = GradientDrawable()
                                background.cornerRadius = UnitUtil.dp2px(context, 14f).toFloat() //设置圆角
                                background.setColor(Color.parseColor(item.line_color)) //设置底色
                                tvLine.background = background
                            }
                        } catch (e: Exception) {
                        }
                        ll_Line?.addView(tvLine)
                    }
                }
            }
            binding.stationLayout.addView(stationView)
        }
    }
}
