package com.ixlebex.android.pdf

import android.net.Uri
import android.os.Looper
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.signIn
import com.ixlebex.android.startIxleBexApp
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PdfDocumentsJobTest {

    @Test
    fun aProjectDocumentOpensInTheViewerThatItsProjectModeChooses() {
        val app = startIxleBexApp().signIn()
        val file = FileSystem(app).getLocalFile("files/plan.pdf").apply { parentFile!!.mkdirs() }
        file.writeText("%PDF-1.4\n%%EOF\n") // the platform PDF renderer does not run under Robolectric
        val args = IResourceFetcher.CoreArgs.GG("files/plan.pdf", BinaryType.FILE, "file-1", "project-1")
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val pdfOpener = app.getProjectComponent("project-1").pdfOpener

        pdfOpener.showPdf(screen, args, "Ground floor", "project-1", ProjectMode.BUILD, null, null, null, null)
        assertEquals(MarkupsPdfActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        pdfOpener.showPdf(screen, args, "Ground floor", "project-1", ProjectMode.IXLEBEX, null, null, null, null)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AsyncPdfActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(AsyncPdfActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ground floor", viewer.title)
        // the viewer shows the file that the app's ResourceFetcher found for the document's path
        assertEquals(Uri.fromFile(file), viewer.pdfFragment!!.requireArguments().getParcelable<Uri>("pdf_fragment_uri"))
    }
}
