/*
 * Holds photo metadata read from JSON through the Gson names and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must read and write fields in the same
 * order. A null time goes out as 0 and a null sh as byte 0, so both come back non-null.
 */
package cn.zaltador.main.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusPhoto(
    @SerializedName("ecity") val eCity: String?,
    val type: String?,
    val code: String?,
    val url: String?,
    @SerializedName("thumb_url") val thumbUrl: String?,
    @SerializedName("userid") val userId: String?,
    @SerializedName("username") val userName: String?,
    val time: Long?,
    val sh: Boolean?,
    @SerializedName("sh_time") val shTime: String?,
    var star: String
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; a null star read back becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eCity)
        parcel.writeString(type)
        parcel.writeString(code)
        parcel.writeString(url)
        parcel.writeString(thumbUrl)
        parcel.writeString(userId)
        parcel.writeString(userName)
        // always written so the reading constructor stays aligned
        parcel.writeLong(time ?: 0L)
        // Both null and false are written as 0, so a null sh reads back as false.
        parcel.writeByte(if (sh == true) 1 else 0)
        parcel.writeString(shTime)
        parcel.writeString(star)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the name the Parcelable mechanism looks up to rebuild
     * instances, and it also holds the TYPE constants.
     */
    companion object CREATOR : Parcelable.Creator<BusPhoto> {
        const val TYPE_LINE = "1"
        const val TYPE_STATION = "2"
        const val TYPE_OTHER = "3"
        override fun createFromParcel(parcel: Parcel): BusPhoto {
            return BusPhoto(parcel)
        }

        override fun newArray(size: Int): Array<BusPhoto?> {
            // The array starts all null.
            return arrayOfNulls(size)
        }
    }
}
