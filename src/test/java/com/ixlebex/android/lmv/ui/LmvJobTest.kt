package com.ixlebex.android.lmv.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import java.time.Duration
import com.ixlebex.android.SignedInProject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 37: a 3D model opened offline, as the document opener starts it, loads in the viewer (a WebView stand-in). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LmvJobTest {

    @Test
    fun anOfflineModelOpensInTheViewerWithItsTitleAndTheUsersToken() {
        val (app, project) = SignedInProject.open("project-lmv")
        // as DocumentOpener2 fills it for an offline 3D file
        val intent = project.lmvIntentBuilderFactory.builder().guid("").urn("dXJuOjE")
            .offlineDir(app.filesDir.absolutePath + "/bim360-viewer").clearCache(false).isOffline(true)
            .projectUid("project-lmv").documentUid("doc-1").documentTitle("Tower.rvt").backButtonTitle("Files").build(app)
        val controller = Robolectric.buildActivity(LmvActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get().window.decorView

        assertTrue(views<TextView>(screen).any { it.isShown && it.text.toString() == "Tower.rvt" })
        val url = shadowOf(views<WebView>(screen).single()).lastLoadedUrl
        assertTrue(url, url.startsWith("http://localhost:")) // the offline viewer is served by the app's local server
        assertEquals("urn:dXJuOjE", param(url, "document"))
        assertEquals("token-1", param(url, "accessToken"))
        controller.pause().stop().destroy()
        // runs the frames Compose still has scheduled: its UI dispatcher is shared by the tests of one sandbox
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun param(url: String, name: String) =
        url.substringAfter('?').split('&').first { it.startsWith("$name=") }.substringAfter('=')

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
