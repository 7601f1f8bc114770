/*
 * Drives the sheet viewer under Robolectric in one long test that draws three markups in turn (a
 * text, a sheet link and a photo group) and checks that each reaches the AnnotationView's list
 * with its data. Two sheets and their version are written straight through the content provider
 * before the viewer opens on A-101 from the Sheets tab. Every action is followed by awaitUntil on
 * the state it should lead to, and only then does the next step act. The photo part then runs
 * PhotoGroupDetailActivity through two device picks and reopens it to check that the pictures and
 * title were kept.
 */
package com.ixlebex.android.annotations

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.activities.PhotoGroupDetailActivity
import com.ixlebex.android.adapters.PhotosAdapter
import com.ixlebex.android.annotationdetail.AnnotationDetailBottomSheetView
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.fragments.LinkPickerBottomSheet
import com.ixlebex.android.fragments.SheetLinkPickerFragment
import com.ixlebex.android.fragments.TextDialogFragment
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.android.sheets.awaitUntil
import com.ixlebex.android.sheets.laidOutRows
import com.ixlebex.android.sheets.openFromSheetsTab
import com.ixlebex.android.sheets.touchSheet
import com.ixlebex.android.pickedFileUri
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.android.views.AnnotationToolView
import com.ixlebex.android.views.AnnotationView
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.time.Instant
import javax.imageio.ImageIO
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Job 14: on the sheet viewer opened from the Sheets tab, a text drawn with the toolbar asks its text and is stored
 * with it; a link shape drawn from the references menu asks its target, a sheet picked in the link picker, and is
 * stored leading there; the photo tool stores a photo markup where the sheet is touched and opens its screen, where
 * pictures added and a title typed stay with the markup.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarkupTextAndLinkJobTest {
    /**
     * pickTool only searches laid-out rows, so the larger screen qualifier is what lets the photo
     * tool's row exist when it is picked.
     */
    @Test
    @Config(qualifiers = "w1000dp-h900dp") // the toolbar's column holds the tools up to the photo tool
    fun aTextALinkAndAPhotoMarkupAreDrawnAndStoredOnTheSheetViewer() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val now = Instant.parse("2024-05-01T10:00:00Z")
        app.contentResolver.insert(LegacyVersionSet.CONTENT_URI, LegacyVersionSet("v1", project, now, now, "Rev 1").toContentValues())
        // Both sheets share version v1, each with its own history set hs-<uid>; A-102 becomes the
        // link's target later.
        for ((uid, name) in listOf("sheet-1" to "A-101", "sheet-2" to "A-102")) {
            app.contentResolver.insert(HistorySet.CONTENT_URI, HistorySet(HistorySetJson("hs-$uid", project, name, name), null).toContentValues())
            app.contentResolver.insert(Sheet.CONTENT_URI, Sheet(uid, project, "hs-$uid", "v1", name, "Plan", "Rev 1", 800, 600, "", now, now, false).toContentValues())
        }
        // The viewer opens on A-101, so every markup drawn here should carry sheet-1 as its
        // sheetUid.
        val controller = openFromSheetsTab(app, project, "A-101")
        val viewer = controller.get()
        val view = viewer.findViewById<AnnotationView>(R.id.annotation_view)
        val fragments = viewer.supportFragmentManager
        // Reads the laid-out rows anew on each call, since the list's rows change once a menu tool
        // such as LINK_MENU is picked.
        fun rows() = laidOutRows(viewer.findViewById<View>(R.id.toolbar_fragment).findViewById(R.id.recycler_view))
        fun pickTool(type: AnnotationToolType) {
            awaitUntil { rows().isNotEmpty() }
            // single fails when no row or more than one row has the type, so a tool missing from
            // the column stops the test here.
            rows().map { it as AnnotationToolView }.single { it.annotationToolType == type }.performClick()
        }
        // The cast fails if no fragment has the tag, which is why callers first wait for the tag
        // to appear.
        fun dialog(tag: String) = (fragments.findFragmentByTag(tag) as DialogFragment).requireDialog()

        // the text tool: a drag draws the text's box, whose dialog asks its text; saved, it is stored with it
        pickTool(AnnotationToolType.TEXT)
        // Start, middle and end of one drag, from (100,100) to (200,160), which spans the text's
        // box.
        viewer.touchSheet(PointF(100f, 100f), PointF(150f, 130f), PointF(200f, 160f))
        awaitUntil { fragments.findFragmentByTag(TextDialogFragment.TAG) != null }
        val textDialog = dialog(TextDialogFragment.TAG) as AlertDialog
        textDialog.findViewById<EditText>(R.id.text_edit)!!.setText("Check beam")
        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val texts = { view.getAllAnnotations().map { it.annotation }.filterIsInstance<Text>() }
        // newAnnotation being null waits for the drawn text to be committed and not only listed.
        awaitUntil { texts().isNotEmpty() && view.newAnnotation == null }
        assertEquals(listOf("Check beam" to "sheet-1"), texts().map { it.string to it.sheetUid })

        // the references menu's square: a drag draws the link, the picker's sheets list gives its target
        pickTool(AnnotationToolType.LINK_MENU)
        // The square row is only laid out after the references menu opens, so it is awaited before
        // being clicked.
        awaitUntil { rows().any { it.findViewById<TextView>(R.id.annotation_tool_description)?.text == app.getString(R.string.square) } }
        rows().single { it.findViewById<TextView>(R.id.annotation_tool_description)?.text == app.getString(R.string.square) }.performClick()
        viewer.touchSheet(PointF(300f, 300f), PointF(350f, 330f), PointF(400f, 360f))
        awaitUntil { fragments.findFragmentByTag(LinkPickerBottomSheet.TAG) != null }
        // The sheetPicker entry leads to SheetLinkPickerFragment, whose rows are searched next.
        dialog(LinkPickerBottomSheet.TAG).findViewById<View>(R.id.sheetPicker).performClick()
        val sheetRows = { laidOutRows(dialog(SheetLinkPickerFragment.TAG).findViewById(R.id.recyclerView)) }
        val target = { sheetRows().filter { it.findViewById<TextView>(R.id.sheet_title)?.text?.toString() == "A-102" } }
        // Both conditions are needed: the picker fragment must exist before its dialog is read,
        // and the A-102 row must be laid out before it is clicked.
        awaitUntil { fragments.findFragmentByTag(SheetLinkPickerFragment.TAG) != null && target().isNotEmpty() }
        target().single().performClick()
        val links = { view.getAllAnnotations().map { it.annotation }.filterIsInstance<Link>() }
        awaitUntil { links().isNotEmpty() && view.newAnnotation == null }
        // Each Triple is (mode, to, sheetUid): a sheet link to sheet-2 stored on sheet-1.
        assertEquals(listOf(Triple("sheet", "sheet-2", "sheet-1")), links().map { Triple(it.mode, it.to, it.sheetUid) })
        // a tap on it shows its details, titled with the sheet it leads to
        viewer.touchSheet(PointF(350f, 330f))
        // The detail sheet is expected as the coordinator layout's first child; the cast fails if
        // it is anything else.
        val details = viewer.findViewById<ViewGroup>(R.id.coordinator_layout).getChildAt(0) as AnnotationDetailBottomSheetView
        val title = { details.findViewById<TextView>(R.id.title).text.toString() }
        // The title is built from the link_to string with the target's name, so it also proves the
        // link resolved to A-102.
        awaitUntil { details.isShowing() && title() == app.getString(R.string.link_to, "A-102") }
        assertEquals(app.getString(R.string.link_to, "A-102"), title())

        // the photo tool: a touch stores a photo markup there and opens its screen, where photos are added
        pickTool(AnnotationToolType.PHOTO)
        // A single touch with no drag is enough for the photo tool.
        viewer.touchSheet(PointF(600f, 100f))
        val photos = { view.getAllAnnotations().map { it.annotation }.filterIsInstance<PhotoGroup>() }
        awaitUntil { photos().isNotEmpty() }
        // The stored frame's centre, rounded, must land on the touch point (600, 100).
        assertEquals(listOf(listOf(600, 100)), photos().map { listOf(it.frame!!.centerX().roundToInt(), it.frame!!.centerY().roundToInt()) })
        // Drains the started intents in order and keeps the first one for
        // PhotoGroupDetailActivity; if there is none, the result is null and the uid check fails.
        val started = generateSequence { shadowOf(viewer).nextStartedActivity }
            .firstOrNull { it.component?.className == PhotoGroupDetailActivity::class.java.name }
        assertEquals(photos().single().uid, started?.getStringExtra("uid"))
        // there two pictures from the device are added and a title typed; on its next opening both are still listed
        val pictures = (1..2).map { n -> File(app.filesDir, "DCIM/site-$n.jpg").apply {
            // A real 64x48 JPEG is written under filesDir/DCIM so the uri handed back as the
            // picker's answer has a file behind it.
            parentFile!!.mkdirs(); ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) } }
        val screen = Robolectric.buildActivity(PhotoGroupDetailActivity::class.java, started).setup()
        fun section(a: Activity) = laidOutRows(a.findViewById(R.id.photo_references)).firstOrNull()
        // Titles come from adapter position 1 onward, so position 0 is left out; they are sorted
        // so the check does not depend on the order of the additions, and the result is null while
        // the adapter is not a PhotosAdapter.
        fun shown(a: Activity) = (section(a)?.findViewById<RecyclerView>(R.id.referencesRecyclerView)?.adapter as? PhotosAdapter)
            ?.let { list -> (1 until list.itemCount).map { list.getItemForPosition(it).title }.sorted() }
        // Depth-first search of a dialog's views for the TextView that shows select_from_device.
        fun find(v: View): View? = if (v is TextView && v.text == app.getString(R.string.select_from_device)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Only the latest dialog is searched, and only while it is showing, so a dismissed one
        // from the previous round gives null.
        val fromDevice = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::find) }
        // After each pick the list must grow by one: n = 0 expects 1 title, n = 1 expects 2.
        for ((n, picture) in pictures.withIndex()) {
            awaitUntil { section(screen.get())?.findViewById<View>(R.id.referenceAdd)?.isShown == true }
            section(screen.get())!!.findViewById<View>(R.id.referenceAdd).performClick()
            awaitUntil { fromDevice() != null }
            // Clicks the nearest view that has a click listener, either the text itself or one of
            // its ancestors.
            generateSequence(fromDevice()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            awaitUntil { shadowOf(screen.get()).peekNextStartedActivityForResult() != null }
            // The picker's intent is kept so that the result can be delivered against it.
            val picker = shadowOf(screen.get()).nextStartedActivityForResult.intent
            // Pausing and stopping the screen, then restarting it, plays out the picker covering
            // the screen and returning with RESULT_OK and the picture's uri.
            screen.pause().stop() // under the device's picker, which answers with the picture
            shadowOf(screen.restart().get()).receiveResult(picker, Activity.RESULT_OK,
                Intent().setData(app.pickedFileUri(picture)))
            screen.resume()
            awaitUntil { shown(screen.get())?.size == n + 1 }
        }
        // The title is typed before the screen is destroyed; the reopened screen must show it, so
        // it has to be kept on the way out.
        screen.get().findViewById<EditText>(R.id.title).setText("Footings")
        screen.pause().stop().destroy()
        // A fresh activity from the same intent has nothing in memory from the first one, so what
        // it lists must come from what was stored.
        val again = Robolectric.buildActivity(PhotoGroupDetailActivity::class.java, started).setup()
        awaitUntil { shown(again.get()) == listOf("site-1.jpg", "site-2.jpg") }
        assertEquals(listOf("site-1.jpg", "site-2.jpg"), shown(again.get()))
        assertEquals("Footings", again.get().findViewById<EditText>(R.id.title).text.toString())
        again.pause().stop().destroy()
        controller.pause().stop().destroy()
        // Advancing the main looper by one second lets tasks still posted after the destroys run
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
