/*
 * Maps a line's summary JSON (fare, name, end stations, times and station count) onto fields.
 * Every value, including the fare and the count, stays a string.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

data class LineInfo(

        @SerializedName("bus_money")
        var money: String,

        @SerializedName("bus_staname")
        var name: String,

        @SerializedName("end_sta")
        var endStation: String,

        @SerializedName("end_time")
        var endTime: String,

        @SerializedName("fir_time")
        var firTime: String,

        @SerializedName("sta_sta")
        var startStation: String,

        @SerializedName("station_count")
        var count: String

)
