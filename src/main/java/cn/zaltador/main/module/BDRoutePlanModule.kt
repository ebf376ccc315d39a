/*
 * Wraps the Baidu SDK's callback-based route planner as RxJava Observables for walking and driving
 * routes between two coordinates. Each factory makes a fresh RoutePlanSearch and two PlanNodes. On
 * subscription, the Observable creates a Listener, hands it downstream as the Disposable,
 * registers it and starts the search. One Listener class serves both route kinds: whichever
 * walking or driving callback fires, it destroys the search, emits the result if it is non-null
 * and completes. After disposal it ignores callbacks.
 */
package cn.zaltador.main.module

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

class BDRoutePlanModule {

    /**
     * 创建步行规划observable
     */
    fun createWalkPlanObservable(start: LatLng, end: LatLng): Observable<WalkingRouteResult> {
        // The search object belongs to the returned Observable and is destroyed by its Listener
        // after the first answer or on dispose.
        val routePlanSearch = RoutePlanSearch.newInstance()
        val pnStart = PlanNode.withLocation(start)
        val pnEnd = PlanNode.withLocation(end)
        return BDWalkPlanResultObservable(routePlanSearch, pnStart, pnEnd)
    }

    /** 创建开车规划observable */
    fun createDrivingPlanObservable(start: LatLng, end: LatLng): Observable<DrivingRouteResult> {
        val routePlanSearch = RoutePlanSearch.newInstance()
        val pnStart = PlanNode.withLocation(start)
        val pnEnd = PlanNode.withLocation(end)
        return DBDrivingPlanResultObservable(routePlanSearch, pnStart, pnEnd)
    }

    /**
     * Takes an Observer<Any> so one class can serve both Observables, each of which casts its
     * typed observer to fit. The callback that fires decides what type is emitted.
     */
    class Listener(private val routePlanSearch: RoutePlanSearch,
                   private val observer: Observer<Any>)
        : Disposable, OnGetRoutePlanResultListener {

        private val unsubscribed = AtomicBoolean()

        override fun dispose() {
            // Repeated dispose calls keep the flag true, and destroy runs on each call.
            unsubscribed.compareAndSet(false, true)
            routePlanSearch.destroy()
        }

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
            if (!isDisposed) {
                routePlanSearch.destroy()
                // A null result produces no onNext, only onComplete, so subscribers see an empty
                // stream instead of an error. Failed but non-null results are passed on unchanged.
                if (walkingRouteResult != null) {
                    observer.onNext(walkingRouteResult)
                }
                observer.onComplete()
            }
        }

        /**
         * Transit, mass transit, biking, indoor and integral results are ignored, so only the
         * walking and driving callbacks emit or complete anything.
         */
        override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {}

        override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {}

        override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
            if (!isDisposed) {
                routePlanSearch.destroy()
                if (drivingRouteResult != null) {
                    observer.onNext(drivingRouteResult)
                }
                observer.onComplete()
            }
        }

        override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {}

        override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {}

        override fun onGetIntegralRouteResult(integralRouteResult: IntegralRouteResult?) {}

    }

    class BDWalkPlanResultObservable(val routePlanSearch: RoutePlanSearch,
                                     val pnStart: PlanNode,
                                     val pnEnd: PlanNode)
        : Observable<WalkingRouteResult>() {

        override fun subscribeActual(observer: Observer<in WalkingRouteResult>?) {
            // onSubscribe comes first so the downstream can dispose before any callback. The
            // listener is registered before walkingSearch so that the answer reaches it.
            val listener = Listener(routePlanSearch, observer as Observer<Any>)
            observer.onSubscribe(listener)
            routePlanSearch.setOnGetRoutePlanResultListener(listener)
            routePlanSearch.walkingSearch(WalkingRoutePlanOption()
                    .from(pnStart)
                    .to(pnEnd)
            )
        }

    }

    class DBDrivingPlanResultObservable(val routePlanSearch: RoutePlanSearch,
                                        val pnStart: PlanNode,
                                        val pnEnd: PlanNode)
        : Observable<DrivingRouteResult>() {

        override fun subscribeActual(observer: Observer<in DrivingRouteResult>?) {
            // Same order as the walking case, with drivingSearch as the request.
            val listener = Listener(routePlanSearch, observer as Observer<Any>)
            observer.onSubscribe(listener)
            routePlanSearch.setOnGetRoutePlanResultListener(listener)
            routePlanSearch.drivingSearch(DrivingRoutePlanOption()
                    .from(pnStart)
                    .to(pnEnd))
        }

    }

}
