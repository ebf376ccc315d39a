/*
 * Models a saved plan entry that is Gson-mapped (addtime key) and Java Serializable, overrides
 * equals, hashCode and toString, and carries companion constants named for its special and type
 * fields.
 */
package cn.zaltador.main.pojo.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 自定义规划，例如地点或者车站
 */
data class CustomPlan(
        var sid: String,
        val id: Long = 0,
        val localId: Long = 0,
        val city: String,
        var name: String,
        var place: String,
        var lng: Double,
        var lat: Double,
        var type: Int,
        val priority: Long = 0,
        val special: Int,
        @SerializedName("addtime")
        val addTime: Long = 0
) : Serializable {
    // Plans are identified by their id alone
    @Suppress("ConvertTwoComparisonsToRangeCheck")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        other as CustomPlan

        // Two plans both left at the default id 0 count as equal even when localId, name or
        // coordinates differ.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int the way Long.hashCode does, e.g. id 5 gives 5 xor 0 = 5,
        // staying consistent with equals.
        return (id xor (id ushr 32)).toInt()
    }

    override fun toString(): String {
        return "CustomPlan(sid=$sid, id=$id, localId=$localId, city=$city, name=$name, place=$place, lng=$lng, lat=$lat, type=$type, priority=$priority, special=$special, addTime=$addTime)"
    }

    companion object {
        const val SPECIAL_NORMAL = 0
        const val SPECIAL_HOME = 1
        const val SPECIAL_OFFICE = 2
        const val TYPE_STATION = 1
        const val TYPE_LOCATION = 2
    }

}
