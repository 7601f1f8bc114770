package com.ixlebex.android.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.R
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.signIn
import com.ixlebex.android.startIxleBexApp
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.pspdfkit.ui.PdfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PdfDocumentsJobTest {

    @Test
    fun aProjectDocumentOpensInTheViewerThatItsProjectModeChoosesAndShowsItsPage() {
        val app = startIxleBexApp().signIn()
        val file = FileSystem(app).getLocalFile("files/plan.pdf").apply { parentFile!!.mkdirs() }
        file.writeBytes(onePagePdf("0 0 1 rg 50 50 100 100 re f")) // a blue square in the middle of the page
        val args = IResourceFetcher.CoreArgs.GG("files/plan.pdf", BinaryType.FILE, "file-1", "project-1")
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val pdfOpener = app.getProjectComponent("project-1").pdfOpener

        pdfOpener.showPdf(screen, args, "Ground floor", "project-1", ProjectMode.BUILD, null, null, null, null)
        val markupsStarted = shadowOf(screen).nextStartedActivity
        assertEquals(MarkupsPdfActivity::class.java.name, markupsStarted.component!!.className)
        val markups = Robolectric.buildActivity(MarkupsPdfActivity::class.java, markupsStarted).setup().get()
        val fragment = (markups.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MarkupsPdfFragment>().single()

        val page = shownPage(fragment)
        assertEquals(Color.BLUE, page.getPixel(page.width / 2, page.height / 2))
        assertEquals(Color.WHITE, page.getPixel(1, 1))
        // the links preview follows the markups' link list
        val linksPreview = fragment.requireView().findViewById<LinksPreviewBottomSheet>(R.id.links_preview_bottom_sheet)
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

    /** The page bitmap that the viewer's PDF fragment shows, once the file is fetched, opened and drawn. */
    private fun shownPage(fragment: MarkupsPdfFragment): Bitmap {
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
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 4 0 R >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.US_ASCII)
    }
}
