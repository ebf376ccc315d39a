/*
 * Holds a user's correction to a bus line's details, with three station lists kept as
 * LineDetailStation objects. Assigning kzhan or dzhan also rewrites the matching side of shijian
 * around its first "|". The qC, hC and hX getters join each list into one string of station names,
 * sharing one private StringBuilder that initSB resets first. clone deep-copies non-empty station
 * lists, and equals compares only editable fields, using the joined strings in place of the lists.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

/**
 * 更新线路详情的实例对象
 */
class LineCorrection constructor(
    /**
     * 路线名
     */
    var busw: String? = null,
    /**
     * 首末班时间
     */
    var shijian: String? = null,
    /**
     * 类型
     */
    var kind: String? = null,
    /**
     * 起车
     */
    var qc: String? = null,
    /**
     * 回车
     */
    var hc: String? = null,
    /**
     * 回行
     */
    var hx: String? = null,
    /**
     * 公交公司
     */
    var gjgs: String? = null,
    /**
     * 票价
     */
    var piao: String? = null,
    /**
     * 备注
     */
    var note: String? = null,
    /**
     * 上传人ID
     */
    var uid: String? = null,
    var userName: String? = null,
    /**
     * 上传时附带的参考线路编号
     */
    var cankao: String? = null,
    /**
     * 上传线路的原因，填写人的建议
     */
    var reason: String? = null,
    /**
     * 所在城市
     */
    var ecity: String? = null,
    /**
     * 线路ID
     */
    var lineId: String? = null,
    /**
     * 线路编辑类型
     *
     * 1 起车 - 回车
     *
     * 2 起车 - 起车
     */
    var flag: String? = null,
    var cid: String? = null
) : Serializable, Cloneable {
    /**
     * 终点站
     */
    var dzhan: String? = null
        set(dzhan) {
            field = dzhan
            //更新首末班时间
            if (shijian != null) {
                // Keeps shijian up to and including its first "|" and appends the new value, so
                // "A|B" with dzhan "C" becomes "A|C"; with no "|" the index is 0 and shijian
                // becomes dzhan alone.
                val i = shijian!!.indexOf("|") + 1
                val s = shijian!!.substring(0, i)
                shijian = s + dzhan
            }
        }
    /**
     * Stations read by the hC and hX getters below; clone gives the copy its own cloned stations
     * when a list is non-empty.
     */
    var hcStationList: List<LineDetailStation>? = null
    var hxStationList: List<LineDetailStation>? = null

    /**
     * 起点站
     */
    var kzhan: String? = null
        set(kzhan) {
            field = kzhan
            // 替换“|”之前的部分，找不到分隔符时直接加在最前
            if (shijian != null) {
                // The kept tail starts at the "|" itself, so "A|B" with kzhan "K" becomes "K|B";
                // with no "|" the index becomes 0, the whole old value is kept, and "AB" becomes
                // "KAB".
                var i = shijian!!.indexOf("|")
                if (i == -1) {
                    i = 0
                }
                val length = shijian!!.length
                val s = shijian!!.substring(i, length)
                shijian = kzhan + s
            }
        }
    /**
     * Stations read by the qC getter, joined in list order.
     */
    var qcStationList: List<LineDetailStation>? = null
    /**
     * Reused by qC, hC and hX; each getter returns a String copy, so a value already read does not
     * change when the next getter clears the buffer.
     */
    private var sb: StringBuilder? = null

    /**
     * Creates the buffer on first use and empties it on later calls, so each getter starts from
     * nothing instead of appending to the previous result.
     */
    private fun initSB() {
        if (sb == null) {
            sb = StringBuilder()
        } else {
            sb!!.delete(0, sb!!.length)
        }
    }

    val qC: String
        get() {
            initSB()
            // A null or empty list leaves the buffer empty and the getter returns ""; otherwise
            // names are joined with "→" between them, e.g. stations X, Y, Z give "X→Y→Z".
            qcStationList?.let { list ->
                if (list.isNotEmpty()) {
                    val size = list.size
                    var station: LineDetailStation
                    for (i in 0 until size) {
                        station = list[i]
                        sb!!.append(station.tName)
                        if (i < list.size - 1) sb!!.append("→")
                    }
                }
            }
            return sb.toString()
        }

    val hC: String
        get() {
            initSB()
            // Same join as qC, applied to hcStationList.
            hcStationList?.let { list ->
                if (list.isNotEmpty()) {
                    val size = list.size
                    var station: LineDetailStation
                    for (i in 0 until size) {
                        station = list[i]
                        sb!!.append(station.tName)
                        if (i < list.size - 1) sb!!.append("→")
                    }
                }
            }
            return sb.toString()
        }

    val hX: String
        get() {
            initSB()
            // Same join as qC, applied to hxStationList.
            hxStationList?.let { list ->
                if (list.isNotEmpty()) {
                    val size = list.size
                    var station: LineDetailStation
                    for (i in 0 until size) {
                        station = list[i]
                        sb!!.append(station.tName)
                        if (i < list.size - 1) sb!!.append("→")
                    }
                }
            }
            return sb.toString()
        }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LineCorrection {
        // Object.clone makes a shallow copy, so without the steps below the copy would share its
        // station objects with this instance.
        val correction = super.clone() as LineCorrection
        // Only a non-empty list is replaced with a new list of cloned stations; a null or empty
        // list stays as the reference copied by super.clone.
        qcStationList?.let { list ->
            if (list.isNotEmpty()) {
                val qcs = mutableListOf<LineDetailStation>()
                for (s in list) {
                    qcs.add(s.clone())
                }
                correction.qcStationList = qcs
            }
        }
        hcStationList?.let { list ->
            if (list.isNotEmpty()) {
                val hcs = mutableListOf<LineDetailStation>()
                for (s in list) {
                    hcs.add(s.clone())
                }
                correction.hcStationList = hcs
            }
        }
        hxStationList?.let { list ->
            if (list.isNotEmpty()) {
                val hxs = mutableListOf<LineDetailStation>()
                for (s in list) {
                    hxs.add(s.clone())
                }
                correction.hxStationList = hxs
            }
        }
        return correction
    }

    /**
     * 重写比较方法，只比较客户端可编辑的内容
     */
    override fun equals(other: Any?): Boolean {
        // Compares reason, cankao, note, gjgs, kind, piao, kzhan, dzhan, shijian and the three
        // joined station strings; uid, userName, lineId, flag, cid, ecity and the qc, hc, hx
        // fields are ignored.
        if (other == null) return false
        if (other === this) return true
        if (other is LineCorrection) {
            if (other.reason != reason) return false
            if (other.cankao != cankao) return false
            if (other.note != note) return false
            if (other.gjgs != gjgs) return false
            if (other.kind != kind) return false
            if (other.piao != piao) return false
            if (other.kzhan != kzhan) return false
            if (other.dzhan != dzhan) return false
            // Lists are compared only through station names, so stations differing outside tName
            // count as equal, and a null list matches an empty one since both give "".
            if (other.qC != qC) return false
            if (other.hC != hC) return false
            if (other.hX != hX) return false
            if (other.shijian != shijian) return false
            return true
        }
        return false
    }

    companion object {
        /**
         * Values for flag: "1" for editing as qc and hc, "2" for editing as qc and qc.
         */
        const val LINE_FLAG_QC_HC = "1"
        const val LINE_FLAG_ROUND = "2"
    }
}
