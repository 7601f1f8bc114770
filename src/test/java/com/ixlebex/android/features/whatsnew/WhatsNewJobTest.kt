package com.ixlebex.android.features.whatsnew

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.alloy.widget.AlloyTextArea
import com.ixlebex.android.R
import com.ixlebex.android.features.sidedrawer.SideDrawerFragment
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.StorageSettingsFragmentDialog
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 43, what's new, from the features that an earlier Contentful sync left in the app's Vault cache (the service
 * itself is unreachable): the project's side drawer opens the What's new screen, whose list (its view model, as the
 * screen's Compose content made it; Compose does not draw under Robolectric) keeps the features of this app version
 * and older, newest first; once it has been opened, the drawer's unseen mark clears. The drawer's Storage settings row,
 * below What's new, opens the storage settings on a tap; its Send feedback row opens Send feedback, whose text field
 * takes the words typed after a tap on it, and Send is enabled.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WhatsNewJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theSideDrawerOpensTheFeaturesOfThisVersionNewestFirst() {
        val app = signedInApp()
        val contentful = app.environmentComponent.contentfulRepository
        listOf("7.38.2" to "Photo tags", "7.39" to "Sheet compare", "7.40.0" to "Not yet released").forEachIndexed { i, (v, t) ->
            contentful.vault.readableDatabase.execSQL("INSERT INTO `entry_bmv3rmvhdhvyzq\$en-US` (remote_id, created_at, " +
                "introducedInVersion, title, detail, featureType, analyticsId) VALUES ('f$i', '2026-01-0${i + 1}', '$v', '$t', 'About $t', 'New', 'a$i')")
        }
        val uid = app.storeProject("Tower").toString()
        app.preferences.setProjectOnDevice(uid, true) // as the project list marks a downloaded project

        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, uid)).setup()
        val looper = shadowOf(Looper.getMainLooper()).apply { idleFor(Duration.ofMillis(500)) }
        val drawer = controller.get().supportFragmentManager.findFragmentById(R.id.navigationFragment) as SideDrawerFragment
        val unseenMark = drawer.whatsNewListViewModel.hasUnseenFeatures.test() // what the drawer's row marks
        var shown = 0
        while ((unseenMark.values().lastOrNull() != true || drawer.whatsNewListViewModel.newFeatures.value == null) && shown++ < 200) {
            Thread.sleep(20); looper.idleFor(Duration.ofMillis(50))
        }
        assertEquals(true, unseenMark.values().last())
        // the drawer opened at the start edge, as the hamburger opens it: a tap on its Storage settings row
        controller.get().binding.drawerLayout.openDrawer(GravityCompat.START, false)
        fun drawerRow(words: Int) = semantics(controller.get().binding.navigationFragment).firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            all(n).any { app.getString(words) in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } }
        repeat(50) { if (drawerRow(R.string.storage_settings) == null) looper.idleFor(Duration.ofMillis(100)) }
        val row = drawerRow(R.string.storage_settings)!!.boundsInWindow
        tap(controller.get().window.decorView, row.center.x, row.center.y)
        val storage = drawer.childFragmentManager.findFragmentByTag(StorageSettingsFragmentDialog.TAG) as DialogFragment?
        assertTrue("row $row", storage?.dialog?.isShowing == true)
        storage!!.dismiss()
        looper.idleFor(Duration.ofMillis(500))
        // its Send feedback row opens Send feedback, whose field a tap focuses; typed words enable Send (the drawer's
        // closing slide ends as a drawn frame ends it: Robolectric draws none)
        controller.get().binding.drawerLayout.run { computeScroll(); looper.idle(); openDrawer(GravityCompat.START, false) }
        val feedbackAt = drawerRow(R.string.send_feedback)!!.boundsInWindow
        tap(controller.get().window.decorView, feedbackAt.center.x, feedbackAt.center.y)
        val feedback = (drawer.childFragmentManager.findFragmentByTag(SendFeedbackDialogFragment.TAG) as DialogFragment).dialog as AlertDialog
        val field = feedback.findViewById<AlloyTextArea>(R.id.feedbackText)!!.edit
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        tap(feedback.window!!.decorView, at[0] + field.width / 2f, at[1] + field.height / 2f)
        for (key in listOf(KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I)) for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            feedback.window!!.decorView.dispatchKeyEvent(KeyEvent(action, key))
        }
        assertEquals("hi", field.text.toString())
        assertTrue(feedback.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        feedback.dismiss()
        looper.idleFor(Duration.ofMillis(500))
        drawer.onWhatsNewClicked() // what the drawer's "What's new" row calls
        looper.idleFor(Duration.ofMillis(500))

        val screen = fragments(controller.get().supportFragmentManager).filterIsInstance<WhatsNewListFragment>().single()
        val noNew = object : ViewModelProvider.Factory { override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen") }
        val list = ViewModelProvider(screen.viewModelStore, noNew).get(WhatsNewListViewModel::class.java)
        var waited = 0
        while (list.newFeatures.value == null && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals(listOf("Sheet compare" to "7.39", "Photo tags" to "7.38.2"),
            list.newFeatures.value!!.map { it.title to it.introducedInVersion })
        shown = 0
        while (unseenMark.values().last() && shown++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals(false, unseenMark.values().last()) // the list has been seen: the mark clears
        unseenMark.cancel()
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap at ([x], [y]) in the window, sent to it as the touch screen sends it. */
    private fun tap(window: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The Compose semantics nodes (unmerged) of the compose views under [view], laid out first (Robolectric never draws). */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
