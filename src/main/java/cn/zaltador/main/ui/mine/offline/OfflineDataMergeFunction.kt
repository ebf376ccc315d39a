/*
 * Ignores its input download and merges the given list, cast to Flowables, into a single Flowable.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.pojo.OfflineDataDownload

import io.reactivex.Flowable
import io.reactivex.functions.Function

internal class OfflineDataMergeFunction constructor(
    private val flowList: List<Any>,
) : Function<OfflineDataDownload, Flowable<Any>> {

    override fun apply(t: OfflineDataDownload): Flowable<Any> {
        @Suppress("UNCHECKED_CAST")
        return Flowable.merge(flowList as List<Flowable<Any>>)
    }
}
