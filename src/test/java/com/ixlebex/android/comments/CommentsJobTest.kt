package com.ixlebex.android.comments

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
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

/** Job 18, comments: a comment typed and sent on the project's comment screen is stored and shown in its list. */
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
}
