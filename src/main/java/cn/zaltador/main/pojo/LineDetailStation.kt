/*
 * Holds one station of a line as read by Gson, with coordinates kept as strings and the dt/dx
 * flags parsed through a boolean adapter. Stations sort by pm. Equality and hashing use only zhan
 * and tName, so the coordinates, flags and isArriveNotify are ignored when matching stations.
 */
package cn.zaltador.main.pojo

import cn.galrera.android.project.base.common.net.retrofit.GsonBooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LineDetailStation(
        val zid: String,
        val zhan: String,
        val xzhan: String,
        val yzhan: String,
        val code: String,
        val tid: String?,
        @SerializedName("t_name")
        var tName: String,
        @JsonAdapter(GsonBooleanTypeAdapter::class)
        var dt: Boolean?,
        @JsonAdapter(GsonBooleanTypeAdapter::class)
        var dx: Boolean?,
        val pm: Int,
        @SerializedName("dt_line")
        var dtLine: List<LineDetailSubway>?,
        var isArriveNotify: Boolean = false
) : Comparable<LineDetailStation>, Serializable,Cloneable {

    // 调用处也按属性读取
    val xZhanD: Double @JvmName("xZhanDValue") get() = getXZhanD()
    val yZhanD: Double @JvmName("yZhanDValue") get() = getYZhanD()

    // Coordinates above 1000 are stored scaled by 100000
    fun getXZhanD(): Double {
        val parseDouble = xzhan.toDouble()
        return if (parseDouble > 1000) {
            parseDouble / 100000
        } else {
            parseDouble
        }
    }

    fun getYZhanD(): Double {
        val parseDouble = yzhan.toDouble()
        return if (parseDouble > 1000) {
            parseDouble / 100000
        } else {
            parseDouble
        }
    }

    override fun compareTo(other: LineDetailStation): Int {
        // Sorts in ascending pm order: pm 3 against pm 5 gives -2.
        return this.pm - other.pm
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LineDetailStation
        // If zhan or tName is empty, two separate instances are never equal, even with identical
        // fields; only the identity check above still matches.
        return (zhan.isNotEmpty() && that.zhan.isNotEmpty() && zhan == that.zhan &&
                tName.isNotEmpty() && that.tName.isNotEmpty() && tName == that.tName)
    }

    override fun hashCode(): Int {
        var result =  if (zhan.isNotEmpty()) zhan.hashCode() else 0
        result =  31*result+(if (tName.isNotEmpty()) tName.hashCode() else 0)
        return result
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LineDetailStation {
        // Object.clone makes a shallow copy, so the clone shares the same dtLine list.
        return super.clone() as LineDetailStation
    }
}
