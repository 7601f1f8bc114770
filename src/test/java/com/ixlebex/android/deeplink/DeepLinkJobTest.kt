package com.ixlebex.android.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.project.home.ProjectActivity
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
 * A shared issue link (ACTION_VIEW with the link's URL) reaches the project screen, which hands it to the app's deep
 * link delegate (PGDeepLinkModuleRegistry, the @PGDeepLink entries): a signed-in user is taken to that issue's
 * detail screen of that project, and the project screen steps aside.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeepLinkJobTest {

    @Test
    fun anIssueLinkOpensThatIssue() {
        val app = signedInApp()
        val project = app.storeProject("Tower").toString()
        val link = Uri.parse("https://acc.example.com/link/projects/$project/issues/issue-42")
        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            Intent(Intent.ACTION_VIEW, link).setClass(app, ProjectActivity::class.java)).create()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(IssueDetailActivity::class.java.name, next.component?.className)
        assertEquals(project, next.getStringExtra("project_uid"))
        assertEquals("issue-42", next.getStringExtra("issue_uid"))
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
