package com.ixlebex.android.lmv.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import java.io.File
import java.time.Duration
import java.util.zip.GZIPOutputStream
import com.evrinex.lmv.bridge.model.LmvJsCallbacks
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.listener.EXTENSION_ID_MEASURE
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.viewables.postprocessors.BubbleManifestPostProcessor
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * Job 37: a 3D model opened offline, as the document opener starts it, loads in the viewer (the web viewer's stand-in,
 * served by the app at bim360-viewer/), a part hidden from its menu comes back with its row's eye in the hidden list
 * and with show all, and the measure button starts measuring; a part's Properties show its categories and values from
 * the model's synced property database (read through stubs/pdb-native).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [LmvJobTest.RecordingWebView::class])
class LmvJobTest {

    /** Robolectric's WebView, keeping every script sent to it (its shadow keeps only the last). */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        val scripts = mutableListOf<String>()

        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            scripts += script.orEmpty()
            super.evaluateJavascript(script, callback)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anOfflineModelOpensInTheViewerWithItsTitleAndTheUsersTokenAndAHiddenPartComesBackWithShowAllAndMeasures() {
        val (app, project) = SignedInProject.open("project-lmv")
        // as DocumentOpener2 fills it for an offline 3D file
        val intent = project.lmvIntentBuilderFactory.builder().guid("").urn("dXJuOjE")
            .offlineDir(app.filesDir.absolutePath + "/bim360-viewer").clearCache(false).isOffline(true)
            .projectUid("project-lmv").documentUid("doc-1").documentTitle("Tower.rvt").backButtonTitle("Files").build(app)
        val controller = Robolectric.buildActivity(LmvActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get().window.decorView

        assertTrue(views<TextView>(screen).any { it.isShown && it.text.toString() == "Tower.rvt" })
        val webView = views<WebView>(screen).single()
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("http://localhost:")) // the offline viewer is served by the app's local server
        assertEquals("urn:dXJuOjE", param(url, "document"))
        assertEquals("token-1", param(url, "accessToken"))

        // the viewer reports a tap on part 42; the user hides it from its menu, then shows it with its row's eye in the
        // hidden list (tapped where the row shows it), then shows all from the hidden list
        val viewer = controller.get().supportFragmentManager.fragments.filterIsInstance<LmvFragment>().single()
        for (i in 0 until 50) { // the screen reads the file's kind from the project's data in the background
            if (viewer.lmvMobius.currentState.isTargetModelFileType) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val page = shadowOf(webView).getJavascriptInterface("JSINTERFACE") as LmvJsCallbacks
        page.onSingleTap(120, 300)
        page.onSelectionChanged(longArrayOf(42))
        shadowOf(Looper.getMainLooper()).idle()
        views<TextView>(shadowOf(app).latestPopupWindow.contentView).single { it.text.toString() == app.getString(R.string.elephant_hide) }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val commands = JSONObject(app.assets.open("bim360-viewer/jsCommands.json").reader().readText())
        val visibility = commands.getJSONObject("functionalities").getJSONObject("visibility")
        val scripts = Shadow.extract<RecordingWebView>(webView).scripts
        val hide = visibility.getString("hide").format("[42]")
        assertEquals(hide, scripts.last())
        assertTrue(views<TextView>(screen).any { it.isShown && it.text.toString() == app.getString(R.string.objects_hidden, 1) })

        tap(screen.findViewById(R.id.hiddenObjectsTextContainer))
        tap(screen.findViewById<View>(R.id.hiddenObjectsContainer).findViewById(R.id.visibilityIconContainer))
        assertEquals(visibility.getString("show").format("[42]"), scripts.last()) // the eye on its row in the hidden list
        tap(screen.findViewById<View>(R.id.hiddenObjectsContainer).findViewById(R.id.showAllText))
        // sent after the hide: the screen's subscription to the viewer's events outlived its first command
        assertTrue(scripts.toString(), scripts.lastIndexOf(visibility.getString("showAllObjects")) > scripts.lastIndexOf(hide))
        assertTrue(views<TextView>(screen).any { it.isShown && it.text.toString() == app.getString(R.string.objects_hidden, 0) })

        // the model and the viewer's measure extension load; the page answers the units asked as the stand-in does
        page.geometryLoaded()
        page.onExtensionLoaded(EXTENSION_ID_MEASURE)
        shadowOf(Looper.getMainLooper()).idle()
        val measure = commands.getJSONObject("tools").getJSONObject("measure")
        assertEquals(measure.getString("getUnits"), shadowOf(webView).lastEvaluatedJavascript)
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"m\"") // its units before any is set
        for (i in 0 until 50) { // kept as the document's units in the background
            shadowOf(Looper.getMainLooper()).idle()
            if (app.appComponent.preferences.getLmvMeasureUnits("doc-1") != null) break
            Thread.sleep(100)
        }
        val measureButton = screen.findViewById<View>(R.id.measureBtn)
        tap(measureButton) // where the toolbar shows it
        assertTrue(measureButton.isSelected)
        assertEquals(listOf(measure.getString("setUnits").format("m"), measure.getString("enableMeasureDistance")), scripts.takeLast(2))
        controller.pause().stop().destroy()
        // runs the frames Compose still has scheduled: its UI dispatcher is shared by the tests of one sandbox
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theViewerDrawerOpensFromItsButtonAndListsThePagesSheetsAndViewsAndLoadsTheChosenSheet() {
        val (app, project) = SignedInProject.open("project-lmv")
        val drawer = IxleBexProjectFeatureFlag.LMV_VIEWER_DRAWER // the project's flag, stored as the flags sync stores it
        project.projectContext.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(FlagsResponse(listOf(
            LDFlags(drawer.projectName, emptyList(), listOf(LDFlag(drawer.booleanFlagName(), true)), emptyList()))))
        val intent = project.lmvIntentBuilderFactory.builder().guid("").urn("dXJuOjE")
            .offlineDir(app.filesDir.absolutePath + "/bim360-viewer").clearCache(false).isOffline(true)
            .projectUid("project-lmv").documentUid("doc-1").documentTitle("Tower.rvt").backButtonTitle("Files").build(app)
        val controller = Robolectric.buildActivity(LmvActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get().window.decorView
        val webView = views<WebView>(screen).single()
        val page = shadowOf(webView).getJavascriptInterface("JSINTERFACE") as LmvJsCallbacks
        val drawerButton = screen.findViewById<View>(R.id.viewerDrawerButton)
        assertFalse(drawerButton.isShown) // until the page lists the model's views

        // the page reports the model's sheets and views as the viewer lists them
        page.putSheets("""{"sheets2D":[{"id":1,"name":"A-101 Ground floor","guid":"sheet-a101","type":"geometry","role":"2d","order":0}],
            "sheets3D":[{"id":2,"name":"{3D}","guid":"view-3d","type":"geometry","role":"3d","order":0}]}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawerButton.isShown)

        tap(drawerButton)
        tap(shownText(screen, app.getString(R.string.views)))
        tap(shownText(screen, app.getString(R.string.views_2d)))
        tap(shownText(screen, "A-101 Ground floor"))
        val commands = JSONObject(app.assets.open("bim360-viewer/jsCommands.json").reader().readText())
        val load = commands.getJSONObject("infrastructure").getJSONObject("model").getString("loadSheetItem")
        assertEquals(load.format("sheet-a101"), Shadow.extract<RecordingWebView>(webView).scripts.last())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPartsPropertiesShowItsCategoriesAndValuesFromTheSyncedPropertyDatabase() = partsPropertiesShow()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPartsPropertiesShowWhenOnlyTheModelsOffsetsFileIsSyncedGzipped() = partsPropertiesShow(offs = "offs.tsv.gz")

    /** The properties case, with the model's offsets file named [offs] in its manifest (stored gzipped if .gz). */
    private fun partsPropertiesShow(offs: String = "offs.tsv") {
        val (app, project) = SignedInProject.open("project-lmv")
        // the model's bubble manifest (test data lmv-model/) as the documents sync and the downloader leave it; its
        // post-processor adds the property database's six files, which are then left as the downloader leaves them
        val brd = project.binaryResourceDownloader
        val binaries = brd.binaryDataRepository
        fun data(name: String) = javaClass.getResource("/lmv-model/${name.removeSuffix(".gz")}")!!.readText()
        brd.queueBinariesForDownload(listOf(BinariesDownloadable.ExtractedBinary(null, null, ProjectBinaryFilePath("bubble.json", "1"),
            "doc-1", 1, BinaryType.DOCUMENT_BUBBLE_MANIFEST, null, status = BinaryDownloadStatus.SUCCESS)))
        val bubble = brd.binaryForOwnerUid("doc-1", BinaryType.DOCUMENT_BUBBLE_MANIFEST).list().single()
        File(brd.absolutePath(bubble.relativeFilePath)).apply { parentFile!!.mkdirs() }.writeText(data("bubble.json").replace("\"offs.tsv\"", "\"$offs\""))
        val objects = project.projectContext.objectRepository
        runBlocking { BubbleManifestPostProcessor(brd, objects.documentRepository, objects.internalViewableRepository, binaries).postProcess(bubble) }
        for (binary in brd.binariesForOwnerUid("doc-1").list().filter { it.type.name.startsWith("VIEWABLE_PDB_") }) {
            val name = binary.relativeFilePath.substringAfterLast('/')
            val file = File(brd.absolutePath(binary.relativeFilePath)).apply { parentFile!!.mkdirs() }
            if (name.endsWith(".gz")) GZIPOutputStream(file.outputStream()).use { it.write(data(name).toByteArray()) } else file.writeText(data(name))
            binaries.setBinaryDownloadStatus(binary, BinaryDownloadStatus.SUCCESS)
        }

        val intent = project.lmvIntentBuilderFactory.builder().guid("").urn("dXJuOjE")
            .offlineDir(app.filesDir.absolutePath + "/bim360-viewer").clearCache(false).isOffline(true)
            .projectUid("project-lmv").documentUid("doc-1").documentTitle("Tower.rvt").backButtonTitle("Files").build(app)
        val controller = Robolectric.buildActivity(LmvActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get().window.decorView
        val viewer = controller.get().supportFragmentManager.fragments.filterIsInstance<LmvFragment>().single()
        for (i in 0 until 50) { // the screen opens the model's property database in the background
            if (viewer.lmvMobius.currentState.isTargetModelFileType) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the viewer reports a tap on part 42; the user taps Properties in its menu
        val page = shadowOf(views<WebView>(screen).single()).getJavascriptInterface("JSINTERFACE") as LmvJsCallbacks
        page.onSingleTap(120, 300)
        page.onSelectionChanged(longArrayOf(42))
        shadowOf(Looper.getMainLooper()).idle()
        tap(views<TextView>(shadowOf(app).latestPopupWindow.contentView).single { it.id == R.id.propertiesText })
        for (i in 0 until 50) { // read from the database in the background
            if (views<TextView>(screen).any { it.isShown && it.text.toString() == "Basic Wall" }) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the part's name and its categories (not the hidden one), then a category's properties and values
        val shown = { views<TextView>(screen).filter { it.isShown }.map { it.text.toString() } }
        assertTrue(shown().toString(), shown().containsAll(listOf("Basic Wall", "Identity Data", "Constraints")))
        assertFalse(shown().toString(), "__category__" in shown())
        tap(shownText(screen, "Identity Data"))
        assertTrue(shown().toString(), shown().containsAll(listOf("Type Name", "Concrete 300", "Mark", "W-07")))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun shownText(screen: View, text: String): View =
        views<TextView>(screen).first { it.isShown && it.text.toString() == text }

    /** A finger's tap at the view's centre, sent to the window as the touch screen sends it. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun param(url: String, name: String) =
        url.substringAfter('?').split('&').first { it.startsWith("$name=") }.substringAfter('=')

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
