/*
 * Holds ecity plus five pairs of strings suffixed 1 and 2; as a plain class, instances compare by
 * identity.
 */
package cn.zaltador.main.pojo

class FavTransfer(
    val ecity: String,
    val zid1: String, val zid2: String,
    val lat1: String, val lng1: String,
    val lat2: String, val lng2: String,
    val code1: String, val code2: String,
    val ztype1: String, val ztype2: String
)
