package cn.zaltador.main.common.db

import android.os.Looper
import cn.zaltador.main.App
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.TransferResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.Observable
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File

/**
 * Offline mode over the sample city's data as the app downloads it from the backend stand-in, through
 * the app's own module and helpers: BusApiModule with the online flag off reads OfflineDBHelper for
 * lines and stations and asks the TQ library for nearby stops and transfers.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDataTest {

    private val eCity = "qingchuan"
    private val module = BusApiModule()

    /**
     * Subscribes, then drains the main looper and sleeps 5 ms in turn until a value or an error
     * arrives or 10 s pass. On a timeout there is no value, so values()[0] throws instead of
     * returning anything.
     */
    private fun <T> await(observable: Observable<T>): T {
        val t = observable.test()
        val end = System.currentTimeMillis() + 10_000
        while (t.valueCount() == 0 && t.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        t.assertNoErrors()
        return t.values()[0]
    }

    @Before
    fun downloadOfflineData() {
        // CityModule's path: ask the backend stand-in for the city's offline data, download the
        // archive, then what OfflineDataManageActivityViewModel.unzipOfflineData does with it
        BackendServer.start()
        val cityModule = CityModule()
        val info = await(cityModule.requestOfflineDataInfo(eCity, "0"))!!
        val download = cityModule.createOfflineDataDownloadFile(info.url)!!
        // awaitTerminalEvent blocks until the download ends, and the size check that follows
        // confirms the whole archive arrived.
        AppApiManager.instance.download(info.url, download.parent + File.separator, download.name, download.length())
            .test().awaitTerminalEvent()
        assertEquals(info.size, download.length())
        // The SQLite name is the archive name up to its first dot, so a.zip gives a.sqlite. A name
        // with no dot makes indexOf return -1, and substring then throws.
        val sqliteName = download.name.substring(0, download.name.indexOf(".")) + ".sqlite"
        assertTrue(UtilFile.unZip(download.path, download.parent, sqliteName))
        assertTrue(UtilFile.moveFile(File(download.parent, sqliteName), File(UtilFile.getAppDataPath() + "data/offline/", sqliteName)))
        // changeCity and addTableIndex run only after the move, once the file sits in
        // data/offline. The version check then confirms that CityModule sees this download.
        OfflineDBHelper.getInstance().changeCity(eCity)
        OfflineDBHelper.getInstance().addTableIndex()
        assertEquals(info.ver, CityModule.getDownloadedOfflineData(eCity)!!.dbVer)
    }

    @Test
    fun searchLineAndStation() {
        val lines = await(module.searchLine(false, eCity, "1", BusApiResultMapper()))
        // The search text "1" must return every line whose name contains it anywhere, not only 1路.
        assertTrue(lines.map { it.busw }.containsAll(listOf("1路", "11路", "快线K1", "地铁1号线")))
        val stations = await(module.searchStation(false, eCity, "人民", BusApiResultMapper()))
        assertEquals("人民广场", stations[0].zhan)
        assertEquals("qingchuan-z102", stations[0].code)
    }

    /** A searched station's x is its longitude and y its latitude, as the distance to it is measured. */
    @Test
    fun searchedStationHasLongitudeAsX() {
        val station = await(module.searchStation(false, eCity, "火车站", BusApiResultMapper()))[0]
        assertEquals(113.3, station.getXzhanD(), 0.001)
        assertEquals(23.1, station.getYzhanD(), 0.001)
    }

    @Test
    fun allLinesByCategory() {
        val types = await(module.requestAllLine(false, eCity, BusApiResultMapper()))
        // Lists are compared whole, so the order matters. Within the first category 11路 follows
        // 2路, which is not plain string order.
        assertEquals(listOf("常规公交", "快速公交", "夜班公交", "地铁"), types.map { it.type })
        assertEquals(listOf("1路", "2路", "11路"), types[0].lines.map { it.busw })
    }

    @Test
    fun lineDetail() {
        val detail = await(module.requestLineDetail(false, eCity, "qingchuan-1", BusApiResultMapper()))
        assertEquals("1路", detail.busw)
        assertEquals("青川公交一公司", detail.gjgs)
        val zhans = detail.zhans!!
        // The first list runs from 火车站 to 东湖公园, and the second ends at 火车站.
        assertEquals("火车站", zhans.qcStationList!!.first().zhan)
        assertEquals("东湖公园", zhans.qcStationList!!.last().zhan)
        assertEquals("火车站", zhans.hcStationList!!.last().zhan)
    }

    @Test
    fun stationDetail() {
        val detail = await(module.requestStationDetail(false, eCity, "qingchuan-z102", BusApiResultMapper()))
        assertEquals("人民广场", detail.zhan)
        assertEquals(2, detail.platformList!!.size)
        val lines = detail.platformLineList!!.map { it.busw }
        assertTrue(lines.containsAll(listOf("1路", "11路", "夜1路", "地铁1号线")))
    }

    @Test
    fun nearbyStations() {
        // The query point is 火车站's own position, so that stop must come first. 机场 must not appear
        // at all.
        val near = await(module.searchNearbyStations(false, eCity, 113.3, 23.1, "1000", "10", BusApiResultMapper()))
        assertEquals("火车站", near[0].zhan)
        assertEquals(113.3, near[0].getXzhanD(), 0.001)
        assertTrue(near.all { it.zhan != "机场" })
    }

    @Test
    fun transferBetweenTwoStations() {
        val start = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "老街", code = "qingchuan-z111"))
        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "青川大学", code = "qingchuan-z103"))
        val result: TransferResult? = await(module.searchTransfer(false, eCity, start, end, false, BusApiResultMapper()))
        assertNotNull(result)
        // The first plan in lessTimeList has an hc of 1 and starts on 2路, passing through 火车站.
        val plan = result!!.lessTimeList!![0]
        assertEquals(1, plan.hc)
        assertEquals("2路", plan.lines[0][0].busw)
        assertEquals(listOf("老街", "火车站", "青川大学"), plan.zhans!!.map { it.zhan })
    }

    /** A stop the offline data does not know gives an error, not a plan. */
    @Test
    fun transferToUnknownStopFails() {
        val start = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "老街", code = "qingchuan-z111"))
        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "月球", code = "x"))
        // await cannot be used here because it asserts no errors, so the test polls the same way
        // and waits for the error.
        val t = module.searchTransfer(false, eCity, start, end, false, BusApiResultMapper()).test()
        val until = System.currentTimeMillis() + 10_000
        while (t.errorCount() == 0 && t.valueCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, t.errorCount())
    }

    /** The bundled city list opens once the app has its databases folder (as after any history). */
    @Test
    fun bundledCityList() {
        // Creating the parent folder of the historydb file gives getCityList the databases folder
        // that opening the history database would create.
        App.instance.getDatabasePath("historydb").parentFile!!.mkdirs()
        val cities = await(CityModule().getCityList())
        assertEquals(listOf("青川", "柳湾"), cities.map { it.name })
    }
}
