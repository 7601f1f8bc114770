package com.ixlebex.android.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.ixlebex.android.dmodel.ProjectUser
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 10: the team screen of a project lists the project's members, and its toolbar's search narrows them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TeamJobTest {
    @Test
    fun listsTheMembersOfTheProject() {
        val app = signedInApp()
        val project = app.storeProject("Harbour Bridge").toString()
        // the members, written as UsersDownloadTask writes them: users rows and project_user links
        listOf("u-2" to "Zoe", "u-3" to "Yuri").forEach { (id, first) ->
            val user = User().apply { userId = id; email = "$first@example.com"; firstName = first; lastName = "Member" }
            app.contentResolver.insert(User.CONTENT_URI, user.toContentValues())
            app.contentResolver.insert(ProjectUser.CONTENT_URI, ProjectUser(project, id, "role-1", "active", null).toContentValues())
        }

        val team = Robolectric.buildActivity(TeamActivity::class.java, TeamActivity.getDefaultIntent(app, project)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the members, in the app's name order under their letter headers
        val shown = texts(team.window.decorView).filter { it.isNotBlank() }
        assertTrue(shown.toString(), shown.containsAll(listOf("(2)", "Yuri Member", "Zoe Member")))
        assertTrue(shown.indexOf("Yuri Member") < shown.indexOf("Zoe Member"))

        // the toolbar's Search icon, then a query typed into the search field that opens
        views(team.window.decorView).single { it.isShown && it.contentDescription == "Search" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views(team.window.decorView).filterIsInstance<SearchView>().single { it.isShown }.setQuery("zo", false)
        // the query runs on the app's database threads, and its list reaches the screen through the main looper
        repeat(50) { if ("Yuri Member" in texts(team.window.decorView)) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        val found = texts(team.window.decorView)
        assertTrue(found.toString(), found.contains("Zoe Member"))
        assertFalse(found.toString(), found.contains("Yuri Member"))
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
