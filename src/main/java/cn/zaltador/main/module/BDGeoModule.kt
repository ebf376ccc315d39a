/*
 * Wraps Baidu forward and reverse geocoding as one-shot RxJava Observables. Each create method
 * builds a fresh GeoCoder, keeps it in the module field and hands it to a new Observable. On
 * subscription the Observable makes an inner Listener serve as both the observer's Disposable and
 * the coder's result listener, then starts the request. The first matching callback destroys the
 * coder, then emits the result and completes, or emits an error for a null result. Disposing
 * beforehand suppresses both and also destroys the coder.
 */
package cn.zaltador.main.module

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The module field holds only the coder of the most recent create call; each call replaces it,
 * while each observable keeps its own reference.
 */
class BDGeoModule {

    //region 变量 - Variable
    private lateinit var geoCoder: GeoCoder
    //endregion

    //region 实例方法 - Function Method

    /**
     * 创建反地理编码 RxJava 对象
     *
     * @return RxJava 对象
     */
    fun createReverseGeoObservable(latLng: LatLng): BDReverseGeoObservable {
        // Each observable gets its own coder, since its listener destroys that coder after its
        // single result or on dispose.
        val geoCoder = GeoCoder.newInstance()
        this.geoCoder = geoCoder

        return BDReverseGeoObservable(this.geoCoder, latLng)
    }

    /**
     * 创建地理编码 RxJava 对象
     *
     * @param city 城市
     * @param addr 地址
     */
    fun createGeoCoderObservable(city: String, addr: String): BDGeoCoderObservable {
        val geoCoder = GeoCoder.newInstance()
        this.geoCoder = geoCoder

        return BDGeoCoderObservable(this.geoCoder, city, addr)
    }

    //endregion

    //region 内部类 - Static Inner Class

    /**
     * 反地理编码 RxJava
     */
    class BDReverseGeoObservable(
        private val geoCoder: GeoCoder,
        private val latLng: LatLng
    ) : Observable<ReverseGeoCodeResult>() {

        /**
         * onSubscribe runs before the request is sent so the observer can dispose at once, and the
         * listener is attached before reverseGeoCode is issued.
         */
        override fun subscribeActual(observer: Observer<in ReverseGeoCodeResult>?) {
            val listener = Listener(observer)
            observer?.onSubscribe(listener)

            geoCoder.setOnGetGeoCodeResultListener(listener)
            val reverseOption = ReverseGeoCodeOption().location(latLng)
            geoCoder.reverseGeoCode(reverseOption)
        }

        inner class Listener(
            private val observer: Observer<in ReverseGeoCodeResult>?
        ) : Disposable, OnGetGeoCoderResultListener {
            /**
             * Goes from false to true once and is never reset, so after dispose any later result
             * emits nothing.
             */
            private val unsubscribed = AtomicBoolean()

            override fun isDisposed(): Boolean {
                return unsubscribed.get()
            }

            override fun dispose() {
                unsubscribed.compareAndSet(false, true)
                // Disposing also releases the coder; the flag check in the result callback keeps a
                // late reply from reaching the observer.
                geoCoder.destroy()
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // The coder is destroyed on every result, even after dispose. A null result is
                // signalled through onError.
                geoCoder.destroy()
                if (!isDisposed() && result != null) {
                    observer?.onNext(result)
                    observer?.onComplete()
                } else if (!isDisposed()) {
                    observer?.onError(IllegalStateException("Reverse geocode returned no result"))
                }
            }

            /**
             * Left empty: this coder is only asked for a reverse geocode, so forward results are
             * ignored.
             */
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }
        }
    }

    /**
     * 地理编码 RxJava
     */
    class BDGeoCoderObservable(
        private val geoCoder: GeoCoder,
        private val city: String? = null,
        private val addr: String? = null
    ) : Observable<GeoCodeResult>() {

        override fun subscribeActual(observer: Observer<in GeoCodeResult>?) {
            val listener = Listener(observer)
            observer?.onSubscribe(listener)

            geoCoder.setOnGetGeoCodeResultListener(listener)
            // city and addr default to null and are passed to GeoCodeOption as they stand.
            val geoCodeOption = GeoCodeOption().city(city).address(addr)
            geoCoder.geocode(geoCodeOption)
        }

        inner class Listener(
            private val observer: Observer<in GeoCodeResult>?
        ) : Disposable, OnGetGeoCoderResultListener {
            private val unsubscribed = AtomicBoolean()

            override fun isDisposed(): Boolean {
                return unsubscribed.get()
            }

            override fun dispose() {
                unsubscribed.compareAndSet(false, true)
                geoCoder.destroy()
            }

            /**
             * Same order as the reverse listener: destroy the coder first, then emit one value and
             * complete, or emit an error for a null result, and stay silent once disposed.
             */
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                geoCoder.destroy()
                if (!isDisposed() && result != null) {
                    observer?.onNext(result)
                    observer?.onComplete()
                } else if (!isDisposed()) {
                    observer?.onError(IllegalStateException("Geocode returned no result"))
                }
            }

            /**
             * Left empty: this coder is only asked for a forward geocode.
             */
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {

            }

        }

    }
    //endregion
}
