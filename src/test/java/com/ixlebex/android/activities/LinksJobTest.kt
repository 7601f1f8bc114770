package com.ixlebex.android.activities

import android.graphics.RectF
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.offMainThread
import com.ixlebex.android.room.entities.HistorySetEntity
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

/** Job 17, links: a link drawn on a sheet shows the sheet it is on and the sheet it leads to, and a renamed label is stored. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LinksJobTest {
    @Test
    fun aLinkShowsItsSheetAndTheSheetItLeadsTo() {
        val s = FieldWorkSession(); val app = s.app; val p = s.projectUid; val now = Instant.parse("2026-01-05T10:00:00Z")
        offMainThread { app.pgDatabase.historySetDao.insertOrUpdate(HistorySetEntity("h-1", p, "A-101", null, "A-101")) }
        LegacyVersionSet("v-1", p, now, now, "Issued for construction").let { app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, it.toContentValues()) }
        for ((uid, name) in listOf("sheet-a" to "A-101 Ground floor", "sheet-b" to "A-501 Stair details")) {
            val sheet = Sheet(uid, p, "h-1", "v-1", name, "", "1", 400, 300, "", now, now, false)
            app.contentResolver.insert(sheet.contentUri, sheet.toContentValues())
        }
        // the sheet's tiles as the download leaves them: a PUG archive (header "PUG", version 1, size, index at 24, no entries)
        FileSystem(app).createLocalFile(FileItem.newSheetItem(p, "sheet-a")).writeBytes(
            ByteBuffer.allocate(32).put("PUG".toByteArray()).put(4, 1).putLong(8, 32).putLong(16, 24).array())
        val link = Link.rectangle().apply { projectUid = p; sheetUid = "sheet-a"; to = "sheet-b"; label = "Stair"; createdByEmail = s.user.email; frame = RectF(10f, 10f, 60f, 40f) }
        app.environmentComponent.annotationRepository.create(link)

        val launcher = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        LinkDetailActivity.startActivity(launcher, link)
        val controller = Robolectric.buildActivity(LinkDetailActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val jumpTo = controller.get().findViewById<TextView>(R.id.jump_to)
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        repeat(100) { if (jumpTo.text.isEmpty()) { main.poll(100); main.idleFor(Duration.ofMillis(100)) } } // the DAOs answer on io threads

        assertEquals("A-101 Ground floor", jumpTo.text.toString())
        assertEquals("A-501 Stair details", controller.get().findViewById<TextView>(R.id.link_destination).text.toString())
        val label = controller.get().findViewById<EditText>(R.id.label)
        assertEquals("Stair", label.text.toString())

        label.setText("Stair core B") // the creator renames the link; leaving the screen stores it
        controller.pause().stop()
        assertEquals("Stair core B", (app.daoFactory.annotationDao.fetchByUids(listOf(link.uid)).blockingFirst().single() as Link).label)
        controller.destroy()
        main.idleFor(Duration.ofSeconds(1))
    }
}
