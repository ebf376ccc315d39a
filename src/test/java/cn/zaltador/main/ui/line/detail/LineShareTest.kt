/*
 * Robolectric tests that drive LineDetailActivity for line "1路" through sharing, and through the
 * storage permission ask that can come first. Every test calls startLine1, which starts
 * BackendServer, stores the current city in AppPrefs and builds the activity with a Line extra.
 * The tests then find dialogs and fragments by type in the fragment manager and click through
 * them, pausing with pass between steps.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.TestTime.pass

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.galrera.android.project.base.common.permission.PermissionUtils
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.AppShareDialog
import cn.zaltador.main.ui.ImageShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File
import java.time.Duration

/** Sharing a line builds its share image and "保存图片" saves it as a PNG. */
@RunWith(RobolectricTestRunner::class)
class LineShareTest {

    @Test
    fun lineShareImageIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        // The grant comes before the activity starts, so the saving step at the end runs with
        // storage permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = startLine1().get()
        screen.viewModel.share()
        pass(2000)

        // single() fails the test if there is no ImageShareDialog, or more than one.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ImageShareDialog>().single()
        assertNotNull("the share image is built", dialog.mBitmap)
        // Breadth-first walk: each generation holds the children of every ViewGroup in the one
        // before, and ifEmpty { null } ends the sequence once a level has none. For root → [A, B]
        // → [list], flatten yields root, A, B, list, so first() gives the shallowest RecyclerView.
        val items = generateSequence(listOf(dialog.requireView())) { views -> views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        // A MeasureSpec of 0 is UNSPECIFIED with size 0. The layout to 1000×1000 makes the
        // RecyclerView create its item views, so getChildAt(2), the third item, is not null.
        items.measure(0, 0); items.layout(0, 0, 1000, 1000)
        items.getChildAt(2).performClick()
        pass(500)
        // Both the external storage root and the app's external files directory are searched.
        // listOfNotNull drops a null directory, and a directory that cannot be listed adds
        // nothing.
        val saved = listOfNotNull(Environment.getExternalStorageDirectory(), app.getExternalFilesDir(null))
            .flatMap { it.listFiles { f: File -> f.name.endsWith(".png") }?.toList() ?: emptyList() }
        // Exactly one PNG must exist across both directories.
        assertEquals(1, saved.size)
    }

    /** Sharing the real-time buses without storage permission: once the user grants it, the share dialog opens. */
    @Test
    fun realtimeShareOpensAfterPermissionIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        val screen = startLine1().get()
        // No storage permission has been granted here, so this step leads to an
        // AppPermissionDialog; last() takes the most recently added one.
        screen.checkPermission(1)
        pass(500)
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<AppPermissionDialog>().last()
        (ask.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        pass(500)
        // The shadow grant comes before the result is delivered, so any permission check made
        // after the result sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The answer goes straight to the one PermissionUtils.RequestFragment, with request code
        // 0x1F and a granted result.
        screen.supportFragmentManager.fragments.filterIsInstance<PermissionUtils.RequestFragment>().single()
            .onRequestPermissionsResult(0x1F, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        pass(500)
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<AppShareDialog>().size)
    }

    /** The storage ask open while the screen is recreated, as on rotation, closes instead of staying blank with no answer. */
    @Test
    fun permissionAskClosesWhenTheScreenIsRecreated() {
        // The controller is kept because recreate() replaces the activity, and controller.get()
        // afterwards returns the new instance.
        val controller = startLine1()
        controller.get().checkPermission(1)
        pass(500)
        controller.recreate()
        pass(500)
        // all { } is also true on an empty list, so this passes both when the ask is gone and when
        // every restored ask has its callback set.
        assertTrue(controller.get().supportFragmentManager.fragments.filterIsInstance<AppPermissionDialog>().all { it.callback != null })
    }

    /** Opens line 1路 of 青川 with the backend stand-in running and lets it load. */
    private fun startLine1(): ActivityController<LineDetailActivity> {
        BackendServer.start()
        // The city is stored under both its English key and its Chinese name.
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        // The extra's key is Line's simple class name, "Line".
        val intent = Intent(RuntimeEnvironment.getApplication(), LineDetailActivity::class.java).putExtra(Line::class.java.simpleName, Line("1路", "qingchuan-1"))
        // setup() drives the activity through create, start, post-create, resume and visible.
        val controller = Robolectric.buildActivity(LineDetailActivity::class.java, intent).setup()
        pass(3000)
        return controller
    }
}
