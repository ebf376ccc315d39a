/*
 * Carries one bus line's details as read by Gson, with jcuser_id and jcuser_name mapped through
 * SerializedName. The kTimeStr and dTimeStr getters split shijian at its first "|". equals and
 * hashCode replace the data-class versions and look only at the contents of img, so instances with
 * different ids but matching image arrays are equal, and two null arrays match.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays

/**
 * 线路详情的实例对象
 */
data class LineDetail(

        /**
         * 线路（Line）ID
         */
        val id: String,

        /**
         * 线名
         */
        val busw: String,

        /**
         * 线路（城市Code-lineID）
         */
        val code: String,

        /**
         * 首末班时间
         */
        val shijian: String,
        val zxdate: String,

        /**
         * 公交类型
         */
        val kind: String,
        val gjgs: String,
        val piao: String,

        /**
         * 线路备注
         */
        val note: String,

        @SerializedName("jcuser_id") val jcUserId: String?,
        @SerializedName("jcuser_name") val jcUserName: String?,
        val stop: Boolean,
        val img: Array<String>?,

        /**
         * 站点ID，顺序，经纬度
         */
        var zhans: LineDetailZhans?
) : Serializable {
        /**
         * Text before the first "|", e.g. "05:30|22:00" gives "05:30"; "" when shijian has no "|".
         */
        val kTimeStr: String
                get() = if (shijian.isNotEmpty() && shijian.contains("|"))
                    shijian.substring(0, shijian.indexOf("|"))
                else
                    ""

        /**
         * Text after the first "|", e.g. "05:30|22:00" gives "22:00"; with no "|" it returns ""
         * rather than the whole string.
         */
        val dTimeStr: String
                get() = if (shijian.isNotEmpty() && shijian.contains("|"))
                    shijian.substring(shijian.indexOf("|") + 1, shijian.length)
                else
                    ""

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || javaClass != other.javaClass) return false

                val that = other as LineDetail?
                return img.contentEquals(that!!.img)
        }

        override fun hashCode(): Int {
                // Arrays.hashCode gives 0 for a null array and hashes by contents otherwise,
                // matching what equals compares.
                return Arrays.hashCode(img)
        }
}
