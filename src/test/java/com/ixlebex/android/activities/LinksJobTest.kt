package com.ixlebex.android.activities

import android.content.Intent
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailBottomSheetView
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.sheets.awaitUntil
import com.ixlebex.android.sheets.laidOutRows
import com.ixlebex.android.sheets.openFromSheetsTab
import com.ixlebex.android.sheets.touchSheet
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationView
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.filesystem.FileSystem
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 17, links: on the sheet viewer a tap on a link opens its details; their edit opens the link's screen, which
 * shows the sheet the link is on and the sheet it leads to and stores a renamed label, and their jump opens the sheet
 * it leads to.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LinksJobTest {
    @Test
    fun aLinkTappedOnTheSheetViewerOpensItsScreenAndTheSheetItLeadsTo() {
        val app = signedInApp()
        val p = app.storeProject("Tower").toString()
        val now = Instant.parse("2026-01-05T10:00:00Z")
        LegacyVersionSet("v-1", p, now, now, "Issued for construction").let { app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, it.toContentValues()) }
        for ((uid, name) in listOf("sheet-101" to "A-101 Ground floor", "sheet-501" to "A-501 Stair details")) {
            app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("h-$uid", p, name, name), null).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI, Sheet(uid, p, "h-$uid", "v-1", name, "", "1", 400, 300, "", now, now, false).toContentValues())
        }
        // the sheet's tiles as the download leaves them (the link's screen waits for them): a PUG archive (header
        // "PUG", version 1, size, index at 24, no entries)
        FileSystem(app).createLocalFile(FileItem.newSheetItem(p, "sheet-101")).writeBytes(
            ByteBuffer.allocate(32).put("PUG".toByteArray()).put(4, 1).putLong(8, 32).putLong(16, 24).array())
        val link = Link.rectangle().apply { projectUid = p; sheetUid = "sheet-101"; to = "sheet-501"; label = "Stair"; createdByEmail = "ann@example.com"; frame = RectF(10f, 10f, 60f, 40f) }
        app.environmentComponent.annotationRepository.create(link)

        val controller = openFromSheetsTab(app, p, "A-101 Ground floor")
        val viewer = controller.get()
        awaitUntil { viewer.findViewById<AnnotationView>(R.id.annotation_view).getAllAnnotations().isNotEmpty() }
        viewer.touchSheet(PointF(35f, 25f))
        val details = viewer.findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as AnnotationDetailBottomSheetView
        val title = { details.findViewById<TextView>(R.id.title).text.toString() }
        awaitUntil { details.isShowing() && title().isNotEmpty() }
        assertEquals(app.getString(R.string.link_to, "A-501 Stair details"), title())

        // the details' edit opens the link's screen (LinkDetailActivity)
        details.findViewById<View>(R.id.buttonEdit).performClick()
        var started: Intent? = null
        awaitUntil {
            // the offline push of the stored link may start the sync-error screen first
            while (started == null) {
                val next = shadowOf(viewer).nextStartedActivity ?: break
                if (next.component?.className == LinkDetailActivity::class.java.name) started = next
            }
            started != null
        }
        assertEquals(LinkDetailActivity::class.java.name, started?.component?.className)
        val linkScreen = Robolectric.buildActivity(LinkDetailActivity::class.java, started).setup()
        val text = { id: Int -> linkScreen.get().findViewById<TextView>(id).text.toString() }
        awaitUntil { text(R.id.link_destination).isNotEmpty() }
        assertEquals("A-101 Ground floor", text(R.id.jump_to))
        assertEquals("A-501 Stair details", text(R.id.link_destination))
        assertEquals("Stair", text(R.id.label))
        linkScreen.get().findViewById<EditText>(R.id.label).setText("Stair core B") // the creator renames it; leaving stores it
        linkScreen.pause().stop()
        assertEquals("Stair core B", (app.daoFactory.annotationDao.fetchByUids(listOf(link.uid)).blockingFirst().single() as Link).label)
        linkScreen.destroy()

        // the details' jump opens the sheet the link leads to in the viewer
        val items = details.findViewById<RecyclerView>(R.id.annotationDetailBottomSheetRecyclerView)
        laidOutRows(items).firstNotNullOf { it.findViewById<TextView>(R.id.jump_to_text) as TextView? }.performClick()
        awaitUntil { viewer.supportActionBar?.title == "A-501 Stair details" }
        assertEquals("A-501 Stair details", viewer.supportActionBar?.title)
        controller.pause().stop().destroy()
        Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
