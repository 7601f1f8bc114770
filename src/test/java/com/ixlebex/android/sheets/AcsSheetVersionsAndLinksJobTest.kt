/*
 * Drives the Build sheet viewer under Robolectric in two tests. Each test builds the fixture
 * project with AcsSheetsFixtures and stores its own synced objects before any activity starts.
 * Activities are made from Robolectric controllers, and every viewer controller is added to
 * viewers so closeViewers tears it down after the test. Asynchronous work is reached by polling
 * with sheets.await and by idling the paused main looper. Compose content is read through its
 * semantics tree, and taps are MotionEvents sent straight to the tile view at points mapped from
 * drawing coordinates by SheetCoordinateMapper.
 */
package com.ixlebex.android.sheets

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ReferenceBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.VersionSetBlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.CurrentListJson
import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidListJson
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PgbsLinkJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 12's zoom, versions and hyperlinks on a Build sheet (AcsSheetsFixtures' project): a double tap zooms the opened
 * sheet in and its tiles still draw; the version menu lists the sheet's versions and opens the older one picked; a
 * tap on a markup linked to another sheet shows the link's preview, whose row opens the linked sheet.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tile view's drawing is checked by its pixels
class AcsSheetVersionsAndLinksJobTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own fixture.
     */
    private val sheets = AcsSheetsFixtures()
    private val viewers = mutableListOf<ActivityController<AcsSheetActivity>>()

    @Test
    fun aBuildSheetZoomsAndOpensItsOtherVersion() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        // an older version of A-101 (sheet-3 in hist-1), in an earlier version set, as the syncs store them
        val issued = AbsoluteDateTime("2024-01-10T10:00:00Z")
        // vs-0 is the older set. Its name, Bid set, is the text the version list and the toolbar
        // title are later checked for.
        VersionSetBlobApplier(objects).saveResponse(sheets.page(VersionSetJson("vs-0", "Bid set", issued, issued, updatedAt = issued)))
        // sheetJson(3, history = 1, ...) makes sheet-3 a non-current A-101 in hist-1. A-101 then
        // has two versions: sheet-1 in vs-1 and sheet-3 in vs-0.
        SheetBlobApplier(app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl, objects, app.getProjectComponent(sheets.project).binaryResourceDownloader)
            .saveResponse(sheets.page(sheets.sheetJson(3, history = 1, versionSet = "vs-0", isCurrent = false)))

        // A-101 opened from the Sheets tab
        val tab = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, sheets.project, ProjectActivity.Tab.SHEETS)).setup()
        // This is a lambda because the fragment may not exist yet, so each poll searches the
        // nested fragment tree again.
        val list = { sheets.fragments(tab.get().supportFragmentManager).filterIsInstance<ACSSheetsFragment>().singleOrNull() }
        // Measures and lays out the fragment's root at 1000 x 2000 on every call, so the
        // RecyclerView has child rows to read. Only rows titled A-101 are kept.
        fun rows(): List<View> = list()?.view?.let { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 2000)
            sheets.fragments(list()!!.childFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.sheet_list) }
                .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .filter { it.findViewById<TextView>(R.id.sheet_title)?.text?.toString() == "A-101" }
        } ?: emptyList()
        // rows() is empty while the fragment or its list is absent, so this waits until exactly
        // one A-101 row exists.
        sheets.await { rows().size == 1 }
        rows().single().performClick()
        // Lets the click's posted work run so the start intent is recorded on the tab activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // nextStartedActivity returns the intent that the row click started, so the viewer opens
        // with the extras the list gave it.
        val viewer = Robolectric.buildActivity(AcsSheetActivity::class.java, shadowOf(tab.get()).nextStartedActivity).setup()
        viewers += viewer
        // The tab is not in viewers, so it is destroyed here.
        tab.pause().stop().destroy()

        // a double tap zooms the sheet in, and the zoomed tiles still draw the drawing
        val tiles = viewer.get().findViewById<SheetView2>(R.id.tile_view)
        // 800 x 600 is sheet-1's drawing size in the fixtures.
        val mapper = SheetCoordinateMapper(800, 600, tiles)
        // Renders the tile view into a fresh bitmap and reads the pixel where drawing point (x, y)
        // shows. Sizes are floored at 1 so createBitmap never gets 0, and the point is clamped so
        // an off-screen point reads an edge pixel instead of throwing.
        fun drawnAt(x: Float, y: Float): Int = Bitmap.createBitmap(tiles.width.coerceAtLeast(1), tiles.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888).also { tiles.draw(Canvas(it)) }.let { shot ->
            mapper.sheetToView(PointF(x, y), false).let { shot.getPixel(it.x.toInt().coerceIn(0, shot.width - 1), it.y.toInt().coerceIn(0, shot.height - 1)) }
        }
        // (400, 300) is the drawing's centre, so its pixel is the tile colour once the tiles have
        // loaded.
        sheets.await { tiles.width > 0 && drawnAt(400f, 300f) == sheets.drawingColor }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This is the scale before the taps, which the zoomed scale is compared against.
        val before = tiles.scale
        val at = mapper.sheetToView(PointF(400f, 300f), false)
        val t0 = SystemClock.uptimeMillis()
        // Two down/up pairs 150 ms apart on one spot make a double tap. All four events share
        // downTime t0 and carry increasing event times.
        for ((time, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            // The events go straight to the tile view, so their coordinates are in its own space
            // as the mapper returns them.
            tiles.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + time, action, at.x, at.y, 0))
        }
        // The 0.001 tolerance allows float error when the scale doubles; for example, 0.5 must
        // reach 1.0 ± 0.001.
        sheets.await { tiles.scale >= before * 2 - 0.001f && drawnAt(400f, 300f) == sheets.drawingColor }
        assertEquals(before * 2, tiles.scale, 0.001f)
        assertEquals(sheets.drawingColor, drawnAt(400f, 300f))

        // the version menu lists A-101's versions; the older one picked opens in the viewer
        shadowOf(viewer.get()).clickMenuItem(R.id.menu_version)
        val dialog = { sheets.fragments(viewer.get().supportFragmentManager).filterIsInstance<SheetVersionDialogFragment>().singleOrNull() }
        sheets.await { dialog()?.dialog != null }
        val versions = dialog()!!.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout then makes the RecyclerView
        // create its rows before they are read.
        fun versionRows() = versions.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { getChildAt(it) } }
        // The current set is listed first and vs-0 last, which is why last() picks Bid set.
        assertEquals(listOf("Issued for construction", "Bid set"), versionRows().map { it.findViewById<TextView>(R.id.title).text.toString() })
        versionRows().last().performClick()
        // A null title reads as empty, so the contains checks below fail until a title is set.
        val title = { viewer.get().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).title?.toString() ?: "" }
        sheets.await { "Bid set" in title() }
        assertTrue(title(), "A-101" in title() && "Bid set" in title())
    }

    @Test
    fun aLinkedMarkupOpensTheLinkedSheet() {
        val app = sheets.buildProjectWithSheets()
        val objects = app.getProjectComponent(sheets.project).projectContext.objectRepository
        // a markup on A-101 with a link to A-102's sheet history, as the markup and reference syncs store them
        sheets.storeMarkup(objects, "markup-link", "sheet-1", 400f, 300f)
        // Links markup-link to hist-2, A-102's sheet history, under link uid link-1.
        ReferenceBlobApplier(objects).saveResponse(StandardDownloadSyncResponseJson(
            CurrentListJson(listOf(PgbsLinkJson("link-1", "markup-link", "hist-2", "acc_sheet_history"))),
            DeletedUidListJson(emptyList<LinkUid>()), "token-1", false))

        // the viewer as the sheet list opens it (SheetIntentBuilder's extras for a sheet)
        val viewer = Robolectric.buildActivity(AcsSheetActivity::class.java,
            Intent(app, AcsSheetActivity::class.java).putExtra("project_uid", sheets.project).putExtra("uid", "sheet-1")).setup()
        viewers += viewer
        val tiles = viewer.get().findViewById<SheetView2>(R.id.tile_view)
        // Only the width is awaited, because this test never reads tile pixels.
        sheets.await { tiles.width > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // a tap on the markup's left edge, where the viewer draws it, shows the link's preview
        val at = SheetCoordinateMapper(800, 600, tiles).sheetToView(PointF(400f, 325f), false)
        // The event is built at screen coordinates and then offset back by the view's screen
        // position, so getX/getY are relative to the tile view.
        val onScreen = IntArray(2).also { tiles.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        // Down and up share one time, which makes a plain tap rather than the timed double tap of
        // the first test.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tiles.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at.x + onScreen[0], at.y + onScreen[1], 0)
                .apply { offsetLocation(-onScreen[0].toFloat(), -onScreen[1].toFloat()) })
        }
        val preview = viewer.get().findViewById<LinksPreviewBottomSheet>(R.id.links_preview_bottom_sheet)
        // Flattens the semantics tree depth-first, each node before its children.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // The bottom sheet's first child is laid out before its unmerged semantics are read. If
        // that child is not a Compose root yet, the result is empty.
        fun shown(): List<SemanticsNode> = (preview.getChildAt(0) as? RootForTest)?.also { it.measureAndLayoutForTest() }
            ?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        // Text holds a list of strings per node, so the strings are joined before comparing with
        // "A-102".
        fun texts() = shown().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        sheets.await { "A-102" in texts() }
        assertTrue(texts().toString(), "A-102" in texts())

        // the link's row opens A-102 in a new viewer
        var row: SemanticsNode? = shown().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "A-102" }
        // The text node may not be clickable, so this walks up the parents to the row that carries
        // the click action. If no ancestor has one, row!! throws at the root.
        while (row!!.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        // Invokes the semantics action directly instead of dispatching a touch.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val opened = shadowOf(viewer.get()).nextStartedActivity
        // The link opens another AcsSheetActivity rather than some other screen.
        assertEquals(AcsSheetActivity::class.java.name, opened.component?.className)
        val linked = Robolectric.buildActivity(AcsSheetActivity::class.java, opened).setup()
        viewers += linked
        val title = { linked.get().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).title?.toString() ?: "" }
        sheets.await { "A-102" in title() }
        assertTrue(title(), "A-102" in title())
    }

    /** Closes the viewers and runs what their Compose views left queued (see AcsSheetProgressTrackingJobTest). */
    @After
    fun closeViewers() {
        // Each controller is taken through pause, stop and destroy, in lifecycle order.
        viewers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
