/*
 * A city record read through the Gson names, compared and hashed only by its id, with a display
 * letter taken from eCity when none is set.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class City(
    val id: String,
    @SerializedName("city")
    val name: String,
    @SerializedName("ecity")
    val eCity: String,
    @SerializedName("kind")
    val province: String,
    val zx: Boolean,
    val sh: Boolean
) : Serializable {

    var letter: String? = null
        get() {
            // When letter is unset or empty, it falls back to the uppercased first character of
            // eCity, so "beijing" gives "B", or "" if eCity is empty.
            return if (field.isNullOrEmpty()) {
                if (eCity.isEmpty()) {
                    ""
                } else {
                    eCity.substring(0, 1).toUpperCase()
                }
            } else {
                field!!
            }
        }
    var initial: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        // Only id is compared.
        if (id != (other as City).id) return false
        return true
    }

    override fun hashCode(): Int {
        // id must parse as an Int or this throws; id "10" gives 93.
        return (83 + id.toInt())
    }
}
