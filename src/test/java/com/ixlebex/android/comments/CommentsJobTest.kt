package com.ixlebex.android.comments

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.comments.mention.popups.HeightLimitedRecyclerView
import com.ixlebex.android.components.mentions.MentionClickableSpan
import com.ixlebex.android.dmodel.ProjectUser
import com.ixlebex.android.dmodel.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import java.time.Duration

/**
 * Job 18, comments: a comment typed and sent on the project's comment screen is stored and shown in its list; a member
 * found by typing "@" and a name and picked from the list is stored in the comment as a mention.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CommentsJobTest {
    @Test
    fun aSentProjectCommentIsListed() {
        val s = FieldWorkSession()
        val controller = Robolectric.buildActivity(ProjectCommentActivity::class.java,
            ProjectCommentActivity.getLaunchIntent(s.app, s.projectUid)).setup()
        val screen = controller.get()
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        main.idle()

        screen.findViewById<EditText>(R.id.comment_message).setText("Rebar check done")
        screen.findViewById<View>(R.id.comment_send_button).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.comment_recycler_view)
        // the comment is stored and read back on RxJava's io threads; wait for the list to post it
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { main.poll(200); main.idle() } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        assertEquals(1, list.adapter?.itemCount)
        assertEquals("Rebar check done", list.getChildAt(0).findViewById<TextView>(R.id.comment_text).text.toString())
        assertEquals("", screen.findViewById<EditText>(R.id.comment_message).text.toString()) // the composer is cleared
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aMemberPickedAfterTypingAtIsStoredAsAMention() {
        val s = FieldWorkSession()
        // a member, written as UsersDownloadTask writes one: a users row and a project_user link
        val member = User().apply { userId = "user-m2"; email = "jane@example.com"; firstName = "Jane"; lastName = "Member" }
        s.app.contentResolver.insert(User.CONTENT_URI, member.toContentValues())
        s.app.contentResolver.insert(ProjectUser.CONTENT_URI, ProjectUser(s.projectUid, "user-m2", "role-1", "active", null).toContentValues())
        val controller = Robolectric.buildActivity(ProjectCommentActivity::class.java,
            ProjectCommentActivity.getLaunchIntent(s.app, s.projectUid)).setup()
        val screen = controller.get()
        val main = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        main.idle()

        val message = screen.findViewById<EditText>(R.id.comment_message).apply { requestFocus() }
        "@Ja".forEach { message.text.insert(message.selectionStart, it.toString()); main.idle() } // typed at the cursor
        // the members load on RxJava's io threads; the list then pops up above the composer
        var picker: RecyclerView? = null
        repeat(100) { if (picker == null) { main.poll(200); main.idle(); picker = popupList() } }
        val row = (0 until picker!!.childCount).map { picker!!.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Jane Member" }
        row.performClick()
        main.idle()
        assertEquals("@Jane Member ", message.text.toString())

        screen.findViewById<View>(R.id.comment_send_button).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.comment_recycler_view)
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { main.poll(200); main.idle() } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // the stored comment is read back with its mention: the member's name, linked
        val text = list.getChildAt(0).findViewById<TextView>(R.id.comment_text).text as Spanned
        assertEquals("@Jane Member", text.toString().trim())
        assertEquals(1, text.getSpans(0, text.length, MentionClickableSpan::class.java).size)
        controller.pause().stop().destroy()
        main.idleFor(Duration.ofSeconds(1))
    }

    /** The picker's list, once it shows rows, in the popup window that it opens. */
    private fun popupList(): RecyclerView? {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map { windows.getRootView(it) }.flatMap { views(it) }
            .filterIsInstance<HeightLimitedRecyclerView>().firstOrNull { it.childCount > 0 }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
