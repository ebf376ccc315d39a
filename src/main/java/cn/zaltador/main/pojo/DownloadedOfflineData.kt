package cn.zaltador.main.pojo

/**
 * 已下载（升级好的）本地离线数据库
 * @property cCity String?
 * @property eCity String
 * @property dbVer String
 */
data class DownloadedOfflineData(
    var cCity: String? = null,
    var eCity: String,
    var dbVer:String = "0"
)
