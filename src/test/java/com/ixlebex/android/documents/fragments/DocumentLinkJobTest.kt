/*
 * Seeds one sheet with its history set, version set and local tile file, plus two synced documents
 * and a rectangle link on that sheet, then drives the link detail screen: the change-link button
 * opens a dialog, its document option opens DocumentLinkPickerFragment, and a tap on a document
 * row must be stored as the link's target. The order matters: the link is created in the
 * annotation repository before LinkDetailActivity starts, and each lookup of the dialog or picker
 * comes only after the main looper has been idled past the preceding click. Waiting is done by
 * polling the paused main looper against a wall-clock deadline, because the screen's data arrives
 * from other threads.
 */
package com.ixlebex.android.documents.fragments

import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.activities.LinkDetailActivity
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.documents.dmodel.daos.DocumentAssetManager
import com.ixlebex.android.documents.wire.DocumentPullJson
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.offMainThread
import com.ixlebex.android.parsers.json.sync.toDomain
import com.ixlebex.android.room.entities.HistorySetEntity
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/** Job 16, documents (link picker): the project's synced documents are offered as link targets; the picked one becomes the link's target. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DocumentLinkJobTest {
    @Test
    fun aLinkIsPointedAtAPickedProjectDocument() {
        // The session supplies the signed-in app, its user and the project uid; one fixed instant
        // serves as both the created and the updated time of every seeded row.
        val s = FieldWorkSession(); val app = s.app; val p = s.projectUid; val t = Instant.parse("2026-01-05T10:00:00Z")
        // The history set h-1 and the version set v-1 are written before the sheet, which refers
        // to both by uid.
        offMainThread { app.pgDatabase.historySetDao.insertOrUpdate(HistorySetEntity("h-1", p, "A-101", null, "A-101")) }
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v-1", p, t, t, "IFC").toContentValues())
        // The sheet ties the project to h-1 and v-1; the row is inserted at the sheet's own
        // content URI with its own content values.
        Sheet("sheet-a", p, "h-1", "v-1", "A-101 Ground floor", "", "1", 400, 300, "", t, t, false).let { app.contentResolver.insert(it.contentUri, it.toContentValues()) }
        // A 32-byte buffer is written as the sheet's local file; every byte not put explicitly
        // stays zero, as ByteBuffer.allocate leaves it.
        FileSystem(app).createLocalFile(FileItem.newSheetItem(p, "sheet-a")) // its tiles: an empty PUG archive
            .writeBytes(ByteBuffer.allocate(32).put("PUG".toByteArray()).put(4, 1).putLong(8, 32).putLong(16, 24).array())
        fun doc(uid: String, name: String) = DocumentPullJson(uid, null, null, "user-t4", "user-t4", 1, p, "pdf", "file", t, t, "documents", name, name, emptyList()).toDomain()
        // Both documents are stored through offMainThread so the database write stays off the main
        // thread; d-2, the one picked later, is Site plan.pdf.
        offMainThread { DocumentAssetManager(app).updateAssets(p, listOf(doc("d-1", "Pump datasheet.pdf"), doc("d-2", "Site plan.pdf"))) } // as the document sync stores them
        // The link is given its project, its sheet, its creator's email and a frame before it is
        // created, and the later DAO check reads it back by this same uid.
        val link = Link.rectangle().apply { projectUid = p; sheetUid = "sheet-a"; createdByEmail = s.user.email; frame = RectF(10f, 10f, 60f, 40f) }
        app.environmentComponent.annotationRepository.create(link)

        // LandingActivity serves only as the context that LinkDetailActivity.startActivity starts
        // from; the intent it records is then handed to Robolectric to build the detail activity.
        val launcher = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        LinkDetailActivity.startActivity(launcher, link)
        val controller = Robolectric.buildActivity(LinkDetailActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        // The paused-looper shadow is extracted directly so that poll and idleFor can be called on
        // it.
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        // await runs for at most 30 seconds of wall time (30_000_000_000 ns); each pass waits up
        // to 50 ms for posted work and then moves the looper clock 50 ms. It returns without an
        // error on timeout, so the assertions that follow report any failure.
        val await = { done: () -> Boolean -> val end = System.nanoTime() + 30_000_000_000; while (!done() && System.nanoTime() < end) { main.poll(50); main.idleFor(Duration.ofMillis(50)) } }
        // The !! makes the test stop at once if setup did not add the fragment under this tag.
        val detail = controller.get().supportFragmentManager.findFragmentByTag("LinkDetailFragment")!!
        // The button is clicked only after it has become enabled.
        await { controller.get().findViewById<View>(R.id.change_link).isEnabled }
        // Idling after each click lets the dialog, and then the picker, be added before the next
        // lookup; single() requires the detail fragment to hold exactly one child fragment, the
        // dialog.
        controller.get().findViewById<View>(R.id.change_link).performClick(); main.idle()
        (detail.childFragmentManager.fragments.single() as DialogFragment).dialog!!.findViewById<View>(R.id.documentPicker).performClick(); main.idle()

        val picker = detail.childFragmentManager.findFragmentByTag(DocumentLinkPickerFragment.TAG) as DocumentLinkPickerFragment
        // No window draws the recycler view here, so rows measures it and lays it out in a 1000 by
        // 2000 box on every call, which makes the adapter bind its visible rows before they are
        // read.
        val rows = { picker.recyclerView.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { getChildAt(it) } } }
        await { rows().any { it.findViewById<TextView>(R.id.document_title)?.text?.toString() == "Site plan.pdf" } }
        // Once a titled row is bound, the loading view must not be shown.
        assertFalse(picker.rootView.findViewById<View>(R.id.loading).isShown) // the rows are there: no spinner above them
        // The click goes to the row view that is found by its title, not to a position.
        rows().first { it.findViewById<TextView>(R.id.document_title)?.text?.toString() == "Site plan.pdf" }.performClick()
        // Reads the link back from the annotation DAO by uid, blocking for the first emission;
        // single() stops the test if the uid matches no stored link or more than one.
        val stored = { app.daoFactory.annotationDao.fetchByUids(listOf(link.uid)).blockingFirst().single() as Link }
        // Saving the pick is asynchronous, so the test waits until the stored target is d-2.
        await { stored().to == "d-2" }

        // For example, picking Site plan.pdf stores mode attachment, target d-2 and label Site
        // plan.
        assertEquals(listOf("attachment", "d-2", "Site plan"), stored().run { listOf(mode, to, label) }) // the document's name, without its extension
        controller.pause().stop().destroy()
        // After teardown, one second of looper time lets delayed work that is still posted run
        // before the test ends.
        main.idleFor(Duration.ofSeconds(1))
    }
}
