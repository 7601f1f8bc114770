package com.ixlebex.android.ggrfi.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation.Destination.RfiHiddenFileData
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 22, ACC RFIs: a hidden RFI file that the sync queued (as RfiHiddenFileBlobApplier commits it) and the
 * downloader finished (file written, status SUCCESS) is opened by AcsRfiHiddenFilesActivity in the device's viewer, with the file's content.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AcsRfiHiddenFilesJobTest {
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun aDownloadedHiddenFileOpensInTheViewer() {
        // the screen reads the binary's status on io/computation, then shows it on the main thread: run them in place
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        val brd = s.project.binaryResourceDownloader
        val owner = "f7a1c2d3-hidden"
        val model = brd.commitExtractedBinaries(listOf(ExtractedBinary("https://localhost/signed-url", null,
            ProjectBinaryFilePath("$owner.pdf"), owner, type = BinaryType.RFI_HIDDEN_FILES, userCreatedAt = null,
            status = BinaryDownloadStatus.DISABLED))).single()
        // the downloader's end: the file written, the binary marked SUCCESS
        s.app.fileSystem.getLocalFile(model.relativeFilePath).apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 spec") }
        brd.binaryDataRepository.setBinaryDownloadStatus(model, BinaryDownloadStatus.SUCCESS)
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.PdfActivity")
        shadowOf(s.app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(s.app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf")
        })

        val data = RfiHiddenFileData(owner, "$owner.pdf", s.projectUid, "Spec.pdf", "pdf", "rfi-1", "urn:adsk:hidden")
        val controller = Robolectric.buildActivity(AcsRfiHiddenFilesActivity::class.java,
            AcsRfiHiddenFilesActivity.getIntent(s.app, data)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = requireNotNull(shadowOf(s.app).nextStartedActivity) { "no viewer was opened" }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        assertEquals("%PDF-1.4 spec", s.app.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
        controller.pause().stop().destroy()
    }
}
