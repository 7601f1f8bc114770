package com.ixlebex.android.documents.fragments

import android.os.Looper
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 16, documents: the project's synced documents are listed on ProjectActivity's DOCUMENTS tab, folders first; its
 * filter drawer holds the filter panel.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DocumentsJobTest {
    @Test
    fun syncedDocumentsAreListedByFolder() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        app.preferences.setProjectOnDevice(project, true)
        val t = Instant.parse("2026-01-05T10:00:00Z")
        fun doc(uid: String, type: String, name: String, folder: String? = null) =
            DocumentPullJson(uid, folder, folder, "user-1", "user-1", 1, project, if (type == "folder") "" else "pdf", type, t, t, "documents", name, name, emptyList()).toDomain()
        // as DocumentsDownloadTask stores the documents service's answer
        offMainThread { DocumentAssetManager(app).updateAssets(project, listOf(doc("f-1", "folder", "Specs"), doc("d-1", "file", "Pump datasheet.pdf", "f-1"), doc("d-2", "file", "Site plan.pdf"))) }

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.DOCUMENTS)).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.documentRecyclerView)
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        assertEquals(listOf("Specs", "Site plan.pdf"), titles)
        // the filter drawer holds the documents' filter panel
        assertTrue(controller.get().findViewById<View>(R.id.attachedToSheetRow).isVisible)
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
