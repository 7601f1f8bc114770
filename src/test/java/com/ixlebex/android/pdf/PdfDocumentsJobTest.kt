/*
 * Opens PDFs through the app's own entry points and checks what the screens show. A project's
 * pdfOpener picks MarkupsPdfActivity or AsyncPdfActivity by ProjectMode, and PdfEditorActivity,
 * launched from a PdfOpenRequest that carries a form, opens its annotation toolbar from the app
 * bar. Each test writes a one-page PDF from onePagePdf into the app's local files, then starts the
 * activity from the intent the previous step recorded. Opening and drawing finish on other
 * threads, so the tests alternate advancing the paused main looper with short real sleeps, and tap
 * sends touch events through the window.
 */
package com.ixlebex.android.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.R
import com.ixlebex.android.activities.PdfEditorActivity
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FieldReportPdfRepository
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.signIn
import com.ixlebex.android.startIxleBexApp
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PdfDocumentsJobTest {

    @Test
    fun aProjectDocumentOpensInTheViewerThatItsProjectModeChoosesAndShowsItsPage() {
        val app = startIxleBexApp().signIn()
        // getLocalFile gives the path under the app's files that the viewer is later shown to
        // open; mkdirs creates the missing directory before the write.
        val file = FileSystem(app).getLocalFile("files/plan.pdf").apply { parentFile!!.mkdirs() }
        file.writeBytes(onePagePdf("0 0 1 rg 50 50 100 100 re f")) // a blue square in the middle of the page
        val args = IResourceFetcher.CoreArgs.GG("files/plan.pdf", BinaryType.FILE, "file-1", "project-1")
        // The launcher serves only as a context whose started activities the shadow records.
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val pdfOpener = app.getProjectComponent("project-1").pdfOpener

        pdfOpener.showPdf(screen, args, "Ground floor", "project-1", ProjectMode.BUILD, null, null, null, null)
        // Popping this intent leaves the shadow's queue empty for the second showPdf.
        val markupsStarted = shadowOf(screen).nextStartedActivity
        assertEquals(MarkupsPdfActivity::class.java.name, markupsStarted.component!!.className)
        val markups = Robolectric.buildActivity(MarkupsPdfActivity::class.java, markupsStarted).setup().get()
        // single() fails unless the nav host holds exactly one MarkupsPdfFragment.
        val fragment = (markups.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MarkupsPdfFragment>().single()

        val page = shownPage(fragment)
        // The square spans 50 to 150 pt on the 200 pt page, so the centre pixel lies inside it and
        // the pixel at (1, 1) lies outside, on the white background.
        assertEquals(Color.BLUE, page.getPixel(page.width / 2, page.height / 2))
        assertEquals(Color.WHITE, page.getPixel(1, 1))
        // the links preview follows the markups' link list
        val linksPreview = fragment.requireView().findViewById<LinksPreviewBottomSheet>(R.id.links_preview_bottom_sheet)
        // assertSame proves the sheet took the fragment's own view model instance from its store
        // rather than making another.
        assertSame(ViewModelProvider(fragment)[LinkListMobius::class.java], linksPreview.linkListMobius)

        pdfOpener.showPdf(screen, args, "Ground floor", "project-1", ProjectMode.IXLEBEX, null, null, null, null)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AsyncPdfActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(AsyncPdfActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ground floor", viewer.title)
        // the viewer shows the file that the app's ResourceFetcher found for the document's path
        assertEquals(Uri.fromFile(file), viewer.pdfFragment!!.requireArguments().getParcelable<Uri>("pdf_fragment_uri"))
    }

    /**
     * An editable PDF (as a form's PDF opens) in the PDF editor, on a phone: the toolbar's annotation item, tapped at
     * its centre, opens the annotation toolbar, which shows the editor's tools.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theEditorsAnnotationItemOpensTheAnnotationToolbar() {
        val app = startIxleBexApp().signIn()
        FileSystem(app).getLocalFile("files/report.pdf").apply { parentFile!!.mkdirs() }.writeBytes(onePagePdf("0 0 1 rg 50 50 100 100 re f"))
        // the request as a form's PDF opens it, with the form in its context
        val form = FieldReportInstanceJson().apply { uid = "report-1"; projectUid = "project-1"; templateTypeUid = "type-daily" }
        // The form travels as JSON in the request's context bundle, under the key the repository
        // reads.
        val context = Bundle().apply { putString(FieldReportPdfRepository.PDF_REQUEST_CONTEXT_INSTANCE_JSON, JsonHelper.getMapper().writeValueAsString(form)) }
        val request = PdfOpenRequest("project-1", "report-1", "files/report.pdf", "Daily report", null, true, false, context)
        val editor = Robolectric.buildActivity(PdfEditorActivity::class.java, PdfEditorActivity.getLaunchIntent(app, request)).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Waits up to 100 rounds, each 50 ms of real sleep for background threads plus 50 ms of
        // looper time, until the editor's fragment container holds a fragment.
        repeat(100) {
            if (editor.supportFragmentManager.findFragmentById(R.id.fragment_container) == null) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(50)) }
        }

        // Searches every view in the window for a shown action item with the toggle's id;
        // singleOrNull yields null when none or several match, which the assert below reports.
        val item = views(editor.window.decorView).filterIsInstance<ActionMenuItemView>()
            .singleOrNull { it.itemData.itemId == R.id.toggle_annotations_toolbar && it.isShown }
        assertTrue("the annotation item in the toolbar", item != null)
        tap(editor.window.decorView, item!!)
        val toolbar = editor.findViewById<ViewGroup>(R.id.toolbar_coordinator_layout).getChildAt(0)
        assertTrue("$toolbar", toolbar is AnnotationCreationToolbar && toolbar.isShown)
        // A non-zero height shows the toolbar was laid out, not just attached.
        assertTrue("${toolbar.width}x${toolbar.height}", toolbar.height > 0)
        assertTrue(texts(toolbar).toString(), texts(toolbar).containsAll(listOf("FREETEXT", "INK", "ERASER")))
    }

    /** A finger's tap at [view]'s centre, sent to the window's [root] once its layout has run. */
    private fun tap(root: View, view: View) {
        // Runs pending layout first, so the location and size read below are current.
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and hit the view's centre in window coordinates: a
            // 96 by 48 view at (300, 40) is tapped at (348, 64). Metastate 0 means no modifier
            // keys.
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // The click that ACTION_UP posts runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** The page bitmap that the viewer's PDF fragment shows, once the file is fetched, opened and drawn. */
    private fun shownPage(fragment: MarkupsPdfFragment): Bitmap {
        // Each of up to 100 rounds advances the looper 50 ms, checks for the page image, then
        // sleeps 50 ms so the fetch and render threads can progress; after about 5 s of real time
        // it gives up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val pdf = fragment.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as PdfFragment?
            val page = ((pdf?.view as ViewGroup?)?.getChildAt(0) as ImageView?)?.drawable as BitmapDrawable?
            if (page != null) return page.bitmap
            Thread.sleep(50)
        }
        throw AssertionError("the document's page was never shown")
    }

    /** A one-page PDF (200 x 200 pt) whose page draws the given content stream. */
    private fun onePagePdf(content: String): ByteArray {
        // Objects are numbered by list position from 1, which the R references depend on; /Length
        // counts characters, which equals bytes because the text is ASCII.
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 4 0 R >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each offset is the builder's length before its object is appended, which is the byte
        // position of "n 0 obj": object 1 starts at 9, after the 9-character header.
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        // The table covers objects 0 to 4; entry 0 is the head of the free list, with generation
        // 65535.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Every entry must be 20 bytes: a 10-digit offset such as 0000000009, generation 00000,
        // "n", a space and a newline.
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        // startxref holds the table's start, so a reader can find the table from the end of the
        // file.
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.US_ASCII)
    }
}
