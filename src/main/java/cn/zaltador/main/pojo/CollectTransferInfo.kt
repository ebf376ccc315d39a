/*
 * Groups read-only fields and nests a TransferDetailPlan in transfer_info; id is Long, while
 * userid is Int.
 */
package cn.zaltador.main.pojo

data class CollectTransferInfo(
    val add_time: String,
    val ecity: String,
    val end_station: String,
    val id: Long,
    val line: String,
    val start_station: String,
    val transfer_info: TransferDetailPlan,
    val transfer_name: String,
    val userid: Int
)
