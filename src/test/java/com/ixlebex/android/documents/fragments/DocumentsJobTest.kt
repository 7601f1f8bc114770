package com.ixlebex.android.documents.fragments

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.documents.dmodel.daos.DocumentAssetManager
import com.ixlebex.android.documents.wire.DocumentPullJson
import com.ixlebex.android.offMainThread
import com.ixlebex.android.parsers.json.sync.toDomain
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 16, documents: the project's synced documents are listed on ProjectActivity's DOCUMENTS tab, folders first; its
 * filter drawer holds the filter panel, whose "show all documents" the filtering card clears, and a folder opens at a
 * tap on its row (a phone's screen, the touch sent to the window at the row's centre).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DocumentsJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun syncedDocumentsAreListedByFolder() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        app.preferences.setProjectOnDevice(project, true)
        val t = Instant.parse("2026-01-05T10:00:00Z")
        fun doc(uid: String, type: String, name: String, folder: String? = null) =
            DocumentPullJson(uid, folder, folder, "user-1", "user-1", 1, project, if (type == "folder") "" else "pdf", type, t, t, "documents", name, name, emptyList()).toDomain()
        // as DocumentsDownloadTask stores the documents service's answer
        val synced = listOf(doc("f-1", "folder", "Specs"), doc("d-1", "file", "Pump datasheet.pdf", "f-1"), doc("d-2", "file", "Site plan.pdf"))
        offMainThread { DocumentAssetManager(app).updateAssets(project, synced) }

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.DOCUMENTS)).setup()
        val activity = controller.get()
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        fun rows() = activity.findViewById<RecyclerView>(R.id.documentRecyclerView).run {
            measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { getChildAt(it) }
        }
        fun titles() = rows().mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }
        fun await(done: () -> Boolean) = repeat(100) { if (!done()) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
        await { titles().isNotEmpty() }
        assertEquals(listOf("Specs", "Site plan.pdf"), titles())
        // the filter drawer holds the documents' filter panel
        assertTrue(activity.findViewById<View>(R.id.attachedToSheetRow).isVisible)

        // "show all documents" lists the files by folder; tapping the filtering card clears it
        activity.findViewById<View>(R.id.expandFoldersRow).performClick()
        await { "Pump datasheet.pdf" in titles() }
        assertEquals(listOf("Site plan.pdf", "Pump datasheet.pdf"), titles()) // unfiled first, then Specs
        assertTrue(activity.findViewById<View>(R.id.filteringCard).isVisible)
        activity.findViewById<View>(R.id.filteringCard).performClick()
        await { "Specs" in titles() }
        // the next document sync stores the documents again: the list stays on the folders
        offMainThread { DocumentAssetManager(app).updateAssets(project, synced + doc("d-3", "file", "Survey.pdf")) }
        await { "Survey.pdf" in titles() }
        repeat(10) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } // every list that the sync sets off has come
        assertEquals(listOf("Specs", "Site plan.pdf", "Survey.pdf"), titles())
        assertTrue(!activity.findViewById<View>(R.id.filteringCard).isVisible)

        // the list laid out again by its window, then a finger's tap at the folder row's centre
        activity.findViewById<View>(R.id.documentRecyclerView).requestLayout()
        main.idle()
        val row = activity.findViewById<RecyclerView>(R.id.documentRecyclerView).run { (0 until childCount).map { getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Specs" }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        await { titles() == listOf("Pump datasheet.pdf") }
        assertEquals(listOf("Pump datasheet.pdf"), titles())
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
