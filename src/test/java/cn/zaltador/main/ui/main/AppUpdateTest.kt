/*
 * Robolectric tests of the home screen's update offer and of how the city list is replaced. The
 * @Before step copies the sample data JSON, raises app_update to version code 1600 and name
 * "15.4.0", writes the result to a temp file and points the system property citybus.sampleData at
 * it. Only then is BackendServer started. Each test stores the current city, launches
 * MainActivity, and checks files and started intents afterwards.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.TestTime.pass

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.DialogFragment
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.ui.AppUpdateDialog
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File
import java.time.Duration

/**
 * A newer version on offer is announced on the home screen; accepting downloads the APK and hands it to the installer.
 * A city list whose MD5 differs from the served one is replaced by the served one.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Before
    fun startBackendWithNewerVersion() {
        // The path is relative to the working directory of the test run; the file itself is only
        // read.
        val root = JsonParser.parseString(File("stubs/server/sample-data.json").readText()).asJsonObject
        root.getAsJsonObject("app_update").addProperty("vercode", 1600)
        root.getAsJsonObject("app_update").addProperty("ver", "15.4.0")
        // The changed JSON goes to a temp file deleted when the JVM exits, so the sample file
        // keeps its values.
        val data = File.createTempFile("sample-data", ".json").apply { writeText(root.toString()); deleteOnExit() }
        // The property is set before start(), so it is already in place when the server starts.
        System.setProperty("citybus.sampleData", data.path)
        BackendServer.start()
    }

    @Test
    fun newerVersionIsOfferedDownloadedAndInstalled() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        (dialog as DialogFragment).requireView().findViewById<Button>(R.id.btn_Positive).performClick()
        pass(3000)

        // The expected file name is the version name set in @Before, "15.4.0", under "update/" in
        // the app data path.
        val apk = File(UtilFile.getAppDataPath() + "update/15.4.0.apk")
        assertTrue("the new version is downloaded", apk.isFile)
        assertEquals(1024L, apk.length())
        // Each nextStartedActivity call takes the next started intent in order. If no intent has
        // ACTION_VIEW, a null ends the sequence and first() throws.
        val install = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun cityListOfAnotherMd5IsReplaced() {
        val app = RuntimeEnvironment.getApplication()
        val dataDir = File(UtilFile.getDataFilePath(app))
        dataDir.mkdirs()
        // A copy of the bundled city list is placed under another name, "cnbuscity_old".
        app.resources.openRawResource(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb).use { File(dataDir, "cnbuscity_old").writeBytes(it.readBytes()) }
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        pass(3000)

        // Afterwards exactly one file with "cnbuscity" in its name is left, named like the bundled
        // resource; the old copy is gone.
        assertEquals(listOf("cnbuscity_90ebc9914a649e246c7d1491536af8cb"), dataDir.list { _, n -> n.contains("cnbuscity") }!!.toList())
    }
}
