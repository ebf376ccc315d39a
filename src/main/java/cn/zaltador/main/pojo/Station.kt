/*
 * Holds one stop whose coordinates are stored as strings. xzhanD and yzhanD parse these to Double
 * and bring scaled values back to degrees, and Step marks the stop's role.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Station(
    var zid: String? = null,
    var zhan: String? = null,
    @SerializedName("t_name")
    var tName : String? = null,
    var code: String,
    var ezhan: String? = null,
    var yzhan: String? = null,
    var xzhan: String? = null,
    val step: Step = Step.START,
    val line_info: List<Line> = ArrayList(),
): Serializable {

    // 调用处也按属性读取
    val xzhanD: Double @JvmName("xzhanDValue") get() = getXzhanD()
    val yzhanD: Double @JvmName("yzhanDValue") get() = getYzhanD()

    // 大于1000的坐标按放大100000倍处理
    fun getXzhanD(): Double {
        val xzhan = this.xzhan!!.toDouble()
        return if (xzhan > 1000) {
            xzhan / 100000
        } else {
            xzhan
        }
    }

    /**
     * Follows the same null, parse and scaling rules as getXzhanD, applied to yzhan.
     */
    fun getYzhanD() : Double {
        val yzhan = this.yzhan!!.toDouble()
        return if (yzhan > 1000) {
            yzhan / 100000
        } else {
            yzhan
        }
    }

    companion object {
        enum class Step {
            START,
            GET_ON,
            GET_DOWN,
            END
        }
    }
}
