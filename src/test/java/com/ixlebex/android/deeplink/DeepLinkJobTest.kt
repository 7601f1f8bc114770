package com.ixlebex.android.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 44: a shared issue link (ACTION_VIEW with the link's URL on the environment's host) reaches the project screen
 * through its manifest filter, which hands it to the app's deep link delegate (PGDeepLinkModuleRegistry, the
 * @PGDeepLink entries): a signed-in user is taken to that issue's detail screen, which shows the issue, and the
 * project screen steps aside.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeepLinkJobTest {

    @Test
    fun anIssueLinkOpensThatIssue() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val issue = IssueRepository().createSheetlessIssue(app, project) // as the task log's "create" does
        // the link as the web app shares it: the environment's host and a path that the registry matches
        val link = Uri.parse(app.environmentComponent.environment.accHost + "link/projects/$project/issues/${issue.uid}")
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(view, 0)!!.activityInfo // as a browser hands the link on
        assertEquals(ProjectActivity::class.java.name, handler.name)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, view.setClassName(handler.packageName, handler.name)).create()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertTrue(controller.get().isFinishing)

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(IssueDetailActivity::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(IssueDetailActivity::class.java, next).setup()
        var waited = 0
        while ("New task" !in texts(detail.get().window.decorView) && waited++ < 50) looper.idleFor(Duration.ofMillis(100))
        assertTrue(texts(detail.get().window.decorView).toString(), "New task" in texts(detail.get().window.decorView))
        detail.pause().stop().destroy()
        controller.destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aLinkWithoutAProjectOpensTheProjectList() {
        val app = signedInApp()
        val link = Uri.parse(app.environmentComponent.environment.accHost + "link/projects/")
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(ProjectActivity::class.java.name, handler.name)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, view.setClassName(handler.packageName, handler.name)).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(ProjectListActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        controller.destroy()
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
