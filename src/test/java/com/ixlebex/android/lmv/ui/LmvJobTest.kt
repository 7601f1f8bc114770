package com.ixlebex.android.lmv.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import java.time.Duration
import com.evrinex.lmv.bridge.model.LmvJsCallbacks
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.listener.EXTENSION_ID_MEASURE
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
 * served by the app at bim360-viewer/), a part hidden from its menu comes back with show all, and the measure button
 * starts measuring.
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

        // the viewer reports a tap on part 42; the user hides it from its menu, then shows all from the hidden list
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
        measureButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(measureButton.isSelected)
        assertEquals(listOf(measure.getString("setUnits").format("m"), measure.getString("enableMeasureDistance")), scripts.takeLast(2))
        controller.pause().stop().destroy()
        // runs the frames Compose still has scheduled: its UI dispatcher is shared by the tests of one sandbox
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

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
