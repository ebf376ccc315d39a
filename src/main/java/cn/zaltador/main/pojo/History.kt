/*
 * Mutable history entry whose type uses the TYPE_ codes: 1 line, 2 station, 3 transfer and 4
 * address. Every field has a default, so an entry can be built empty and filled in later.
 */
package cn.zaltador.main.pojo

class History(
    var eCity: String? = null,
    var title: String? = null,
    var data: String? = null,
    var type: Int = 0,
    var addTime: Long = 0L,
    var isOnline: Int = 0

) {
    companion object {
        const val TYPE_LINE = 1
        const val TYPE_STATION = 2
        const val TYPE_TRANSFER = 3
        const val TYPE_ADDRESS = 4
    }

    // 旧版本的写法
    fun seteCity(eCity: String?) { this.eCity = eCity }
    fun setIsOnline(isOnline: Int) { this.isOnline = isOnline }
}
