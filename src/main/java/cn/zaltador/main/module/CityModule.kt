/*
 * Supplies city data and offline transit data files for the app. getCityList and getCurrCity first
 * copy a bundled raw DB into the data directory when none is there, then read it through
 * CityDBHelper on the io thread and deliver results on the main thread. downloadCityDB fetches a
 * newer city DB into a temporary file and, on completion, swaps it in for the old ones. The
 * companion's helpers find, parse, list and delete per-city offline DB files by their names in the
 * data/offline directory.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.os.Build
import android.text.TextUtils

import cn.zaltador.main.App
import cn.zaltador.main.R
import cn.zaltador.main.common.db.CityDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.pojo.AppUpdate
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.DownloadedOfflineData
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class CityModule : BaseApiModule() {
	/**
	 * 获取城市列表
	 */
	fun getCityList(): Observable<List<City>> {
		return Observable.create(ObservableOnSubscribe<List<City>> {
			// The copy runs only when no file with "cnbuscity" in its name is in the data
			// directory; the copy is named after the raw resource's entry name, which contains
			// that word, so cityDBPath finds it on later calls.
			if (!isHasCityListDB) {
				//没有城市列表DB时，从raw资源复制一份
				val resources = App.instance.resources
				val inputStream =
					resources.openRawResource(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb)
				val cityListDBFile = File(
					UtilFile.getDataFilePath(App.instance),
					resources.getResourceEntryName(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb)
				)
				if (!cityListDBFile.parentFile.exists()) {
					cityListDBFile.parentFile.mkdirs()
				}
				// If opening the output throws, Observable.create passes the exception to the
				// subscriber's onError.
				val fileOutputStream = FileOutputStream(cityListDBFile)
				try {
					val buffer = ByteArray(1024)
					var read = inputStream.read(buffer)
					while (read != -1) {
						fileOutputStream.write(buffer, 0, read)
						read = inputStream.read(buffer)
					}
				} catch (e: IOException) {
					e.printStackTrace()
					// The partial copy is deleted so the next call sees no DB and copies again
					// instead of reading a truncated file.
					cityListDBFile.delete()
					it.tryOnError(e)
					return@ObservableOnSubscribe
				} finally {
					// The finally block still runs after the early return, closing both streams.
					fileOutputStream.flush()
					fileOutputStream.close()
					inputStream.close()
				}
			}
			it.onNext(CityDBHelper.getInstance().getAllCity())
			it.onComplete()
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
	}
	
	
	/**
	 * 获取当前城市信息
	 */
	fun getCurrCity(): Observable<City?> {
		return Observable.create(ObservableOnSubscribe<City?> {
			// Same copy step as getCityList, so whichever of the two runs first creates the DB.
			if (!isHasCityListDB) {
				//没有城市列表DB时，从raw资源复制一份
				val resources = App.instance.resources
				val inputStream =
					resources.openRawResource(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb)
				val cityListDBFile = File(
					UtilFile.getDataFilePath(App.instance),
					resources.getResourceEntryName(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb)
				)
				if (!cityListDBFile.parentFile.exists()) {
					cityListDBFile.parentFile.mkdirs()
				}
				val fileOutputStream = FileOutputStream(cityListDBFile)
				try {
					val buffer = ByteArray(1024)
					var read = inputStream.read(buffer)
					while (read != -1) {
						fileOutputStream.write(buffer, 0, read)
						read = inputStream.read(buffer)
					}
				} catch (e: IOException) {
					e.printStackTrace()
					cityListDBFile.delete()
					it.tryOnError(e)
					return@ObservableOnSubscribe
				} finally {
					fileOutputStream.flush()
					fileOutputStream.close()
					inputStream.close()
				}
			}
			val currCity: City? = CityDBHelper.getInstance().getCity()
			// With no current city stored, the stream completes without any item, so subscribers
			// get only onComplete.
			if (currCity != null) {
				it.onNext(currCity)
			}
			it.onComplete()
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
	}
	
	
	/**
	 * 请求某个城市的离线数据DB信息
	 */
	fun requestOfflineDataInfo(
		eCity: String,
		dbVer: String
	): Observable<OfflineDataInfo> {
		// Device model and app version code are sent along with the city code and DB version.
		return AppApiManager.instance.busApiService.requestOfflineDataInfo(
			eCity = eCity, dbVer = dbVer,
			model = Build.MODEL, appVer = App.appVerCode.toString()
		).compose(applySchedulers())
	}
	
	
	/**
	 * 创建离线数据下载文件
	 */
	fun createOfflineDataDownloadFile(url: String): File? {
		val appTempDataPath = UtilFile.getAppTempDataPath()
		// For a URL ending in /abc_12.db the name is abc_12.db; a URL without '/' keeps the whole
		// string, since lastIndexOf gives -1 and the start becomes 0.
		val fileName = url.substring(url.lastIndexOf("/") + 1)
		// The temp path is joined by plain string concatenation, so it must end in a separator for
		// the file to land inside it.
		val file = File(appTempDataPath + fileName)
		// An existing file is returned as is, not truncated, so bytes already written stay.
		if (!file.exists()) {
			try {
				file.createNewFile()
			} catch (e: IOException) {
				e.printStackTrace()
				return null
			}
		}
		return file
	}
	
	/**
	 * 获取已存在的离线数据下载文件
	 */
	fun getOfflineDataDownloadFile(url: String): File? {
		val appTempDataPath = UtilFile.getAppTempDataPath()
		val fileName = url.substring(url.lastIndexOf("/") + 1)
		val file = File(appTempDataPath + fileName)
		if (file.exists()) {
			return file
		}
		return null
	}
	
	/**
	 * 是否有本地的城市列表DB
	 */
	private val isHasCityListDB: Boolean
		get() {
			val cityListDBPath = cityDBPath
			return !(cityListDBPath == null || cityListDBPath.isEmpty())
		}
	
	/**
	 * 下载城市列表DB
	 */
	fun downloadCityDB(appUpdate: AppUpdate) {
		// The name joins the "cnbuscity_" prefix, the cityListDBMD5 value and a ".downloading"
		// suffix; a leftover from an earlier attempt is deleted before the new download starts.
		val downloadFile = File(
			UtilFile.getDataCachePath(App.instance),
			"cnbuscity_" + appUpdate.cityListDBMD5 + ".downloading"
		)
		 if (downloadFile.exists()) downloadFile.delete()
		Flowable.just(appUpdate.cityListDBUrl).flatMap {
			AppApiManager.instance.download(it, downloadFile.parent, downloadFile.name, 0L)
		}.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io())
			.subscribe(object:CityListDownLoadSubscriber(downloadFile){
				// The suffix is stripped, every file with "cnbuscity" in the data directory is
				// removed, and the download is moved there, so cityDBPath then finds only the new
				// DB. The source is deleted only when moveFile reports success.
				override fun onDownLoadSuccess(file: File) {
					val targetFile = File(
						UtilFile.getDataFilePath(App.instance),
						file.name.replace(".downloading","")
					)
					//删除旧的城市列表DB
					UtilFile.deleteFileByKeywords( targetFile.parentFile,"cnbuscity")
					if (UtilFile.moveFile(file, targetFile)) {
						file.delete()
					}
					
				}
		})
	}
	
	/**
	 * Requests every item at once; emitted items are ignored and only completion matters. isFinish
	 * becomes true only through cancel, which onComplete calls after onDownLoadSuccess; an error
	 * just prints the stack trace and leaves isFinish false.
	 */
	abstract class CityListDownLoadSubscriber(private val file:File) : Subscriber<Any>{
		private var subscription: Subscription? = null
		private var viewModel: BaseViewModel<out Activity>? = null
		var isFinish: Boolean = false
			private set
		constructor(file:File,viewModel: BaseViewModel<out Activity>):this(file){
			this.viewModel = viewModel
		}
		
		override fun onSubscribe(s: Subscription) {
			subscription = s
			//没有网络时取消下载
			viewModel?.let {
				// Connectivity is checked only when a view model was passed; without one the
				// download always starts. With no network the subscription is cancelled before any
				// request, so nothing is fetched.
				if (!NetworkUtil.isNetworkConnected(viewModel!!.activity)) {
					subscription?.cancel()
					isFinish = false
					onNoNetwork()
					return
				}
			}
			subscription?.request(Long.MAX_VALUE)
		}
		
		fun onNoNetwork() {}
		override fun onNext(o: Any) {
		}
		
		override fun onError(e: Throwable) {
			e.printStackTrace()
		}
		
		override fun onComplete() {
			onDownLoadSuccess(file)
			cancel()
		}
		
		protected abstract fun onDownLoadSuccess(file: File)
		
		open fun cancel() {
			subscription?.cancel()
			isFinish = true
		}
		
	}
	
	companion object {
		/**
		 * 获取本地城市列表DB路径
		 */
		val cityDBPath: String?
			get() {
				// Returns the first listed file whose name contains "cnbuscity"; listFiles gives
				// no order, so with several such files the pick is not fixed. Null when the
				// directory is missing or nothing matches.
				val s = File(UtilFile.getDataFilePath(App.instance)).listFiles()
				if (s != null) {
					for (f in s) {
						val name = f.name
						if (name.contains("cnbuscity")) {
							return f.path
						}
					}
				}
				return null
			}
		
		/**
		 * 获取某个城市的离线数据DB路径
		 */
		fun getOfflineDataPath(eCity: String): String? {
			val file = getOfflineDataFile(eCity)
			return if (file != null) {
				file.path
			} else null
		}
		
		/**
		 * 获取某个城市的离线数据DB文件
		 */
		fun getOfflineDataFile(eCity: String): File? {
			// A file matches when the text before its first '_' equals eCity and the name has no
			// '-': for abc, abc_12.db matches and abc_12.db-journal is skipped. Names without '_'
			// are ignored, and null comes back when the directory cannot be listed.
			val s = File(UtilFile.getAppDataPath() + "data/offline/").listFiles() ?: return null
			for (f in s) {
				var name = f.name
				val uIndex = name.indexOf("_")
				if (uIndex < 0) continue
				name = name.substring(0, uIndex)
				if (name == eCity) {
					if (!f.name.contains("-")) return f
				}
			}
			return null
		}
		
		/**
		 * (/data/offline)获取某个城市的离线数据已下载的版本
		 */
		fun getDownloadedOfflineData(eCity: String): DownloadedOfflineData? {
			val s = File(UtilFile.getAppDataPath() + "data/offline/").list()
			var download: DownloadedOfflineData? = null
			if (s != null) {
				for (d in s) {
					// The version is the text between the first '_' and the first '.': abc_12.db
					// gives city abc and version 12. Names missing either mark, with an empty
					// version, or containing "journal" are skipped; when several files match, the
					// last one listed wins.
					var start = d.indexOf("_")
					val end = d.indexOf(".")
					if (start <= -1 || end <= -1) continue
					val itemEcity = d.substring(0, start)
					val itemDbVer = d.substring(
						start + 1,
						end
					)
					if (TextUtils.equals(itemEcity, eCity)) {
						if (itemDbVer.length > 0) {
							if (!d.contains("journal")) {
								download = DownloadedOfflineData(
									eCity = eCity,
									dbVer = itemDbVer
								)
							}
						}
					}
				}
			}
			return download
		}
		
		/**
		 * (/data/offline)获取所有城市的离线数据已下载的版本
		 */
		val downloadedOfflineDatas: List<DownloadedOfflineData>
			get() {
				// Same parsing as getDownloadedOfflineData but for every city, so one city can
				// appear more than once; the list is empty when the directory cannot be listed.
				val s = File(UtilFile.getAppDataPath() + "data/offline/").list()
				val downloadeds: MutableList<DownloadedOfflineData> = ArrayList()
				if (s != null) {
					for (d in s) {
						val start = d.indexOf("_")
						val end = d.indexOf(".")
						if (start <= -1 || end <= -1) continue
						val itemEcity = d.substring(0, start)
						val itemDbVer = d.substring(
							start + 1,
							end
						)
						if (itemDbVer.length > 0) {
							if (!d.contains("journal")) {
								downloadeds.add(
									DownloadedOfflineData(
										eCity = itemEcity,
										dbVer = itemDbVer
									)
								)
							}
						}
					}
				}
				return downloadeds
			}
		
		/**
		 * 删除某个城市的所有离线数据
		 */
		fun deleteOfflineData(eCity: String): Int {
			// This deletes every file whose name before the first '_' equals eCity.
			var count = 0
			// The count holds only files whose delete succeeded, and is 0 when the directory
			// cannot be listed.
			File(UtilFile.getAppDataPath() + "data/offline/").listFiles()?.forEach { f ->
				if (f.name.substringBefore("_") == eCity && f.delete()) count++
			}
			return count
		}
		
		/**
		 * 从离线数据下载地址中截取出e_city
		 */
		fun subOfflineDataUrlECity(url: String): String {
			// For .../abc_12.db, start is just after the last '/' and end is the last '_', giving
			// abc.
			val start = url.lastIndexOf("/") + 1
			val end = url.lastIndexOf("_")
			return url.substring(start, end)
		}
	}
}
