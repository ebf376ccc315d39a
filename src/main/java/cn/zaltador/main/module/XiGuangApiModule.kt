/*
 * Wraps the feed service calls exposed by AppApiManager's adApiService and passes each Observable
 * through the base module's applySchedulers transformer. Feed list and detail requests carry a
 * persistent device id. The channel, feed, detail and recommend calls each send a newly generated
 * nonce.
 */
package cn.zaltador.main.module

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.generateNonce
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.pojo.XiGuangChannel
import cn.zaltador.main.pojo.XiGuangFeedBase
import cn.zaltador.main.pojo.XiGuangFeedData
import cn.zaltador.main.pojo.XiGuangFeedDetail
import cn.zaltador.main.pojo.XiGuangFeedReport
import cn.zaltador.main.pojo.response.XiGuangApiResult
import io.reactivex.Observable
import java.util.UUID

class XiGuangApiModule : BaseApiModule() {


    /**
     * 设备id
     */
    fun getDeviceId(): String {
        // The id is created once as a random UUID and saved to AppPrefs, so later calls reuse the
        // same value while it stays stored.
        var uuid = AppPrefs.getUUID()
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            AppPrefs.saveUUID(uuid)
        }
        return uuid
    }

    /**
     * 获取频道列表
     */
    fun requestChannel(): Observable<XiGuangApiResult<List<XiGuangChannel>>> {
        return AppApiManager.getInstance().adApiService.feedCollocate(nonce = generateNonce(6))
                .compose<XiGuangApiResult<List<XiGuangChannel>>>(applySchedulers<XiGuangApiResult<List<XiGuangChannel>>>())
    }

    /**
     * 获取资讯feed
     *
     * @param channel 频道Id
     */
    fun requestFeed(channel: String, size: Int): Observable<XiGuangApiResult<XiGuangFeedData>> {
        return AppApiManager.getInstance().adApiService.feedList(deviceId = getDeviceId(), channel = channel, size = size, nonce = generateNonce(6))
                .compose<XiGuangApiResult<XiGuangFeedData>>(applySchedulers<XiGuangApiResult<XiGuangFeedData>>())
    }

    /**
     * 广告日志上报
     */
    fun feedReceiveLog(feedReport: XiGuangFeedReport): Observable<XiGuangApiResult<*>> {
        // The report is sent exactly as given, with no device id or nonce added here.
        return AppApiManager.getInstance().adApiService.feedReceiveLog(feedReport)
                .compose(applySchedulers())
    }

    /**
     * 获取资讯详情
     *
     * @param id 资讯id
     */
    fun requestFeedDetail(id: String): Observable<XiGuangFeedDetail> {
        // Unlike the other calls, this one emits the detail object itself rather than an
        // XiGuangApiResult wrapper.
        return AppApiManager.getInstance().adApiService.feedDetail(id, deviceId = getDeviceId(), nonce = generateNonce(6))
                .compose<XiGuangFeedDetail>(applySchedulers<XiGuangFeedDetail>())
    }

    /**
     * 获取相关推荐
     *
     * @param id 资讯id
     */
    fun requestFeedRecommend(id: String, size: Int): Observable<XiGuangApiResult<List<XiGuangFeedBase>>> {
        return AppApiManager.getInstance().adApiService.feedRecommend(id = id, nonce = generateNonce(6), size = size)
                .compose(applySchedulers())
    }


}
