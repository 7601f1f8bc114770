/*
 * Tests the landing screen's data-center sheet. One test opens it, picks the EMEA row and polls
 * until the stored choice changes, then checks the preference, the rebuilt environment and the
 * landing label. The other, on a phone-sized screen, sends a finger's down and up at Done's centre
 * and checks that the sheet closed. textViews flattens a view tree so rows and buttons can be
 * found by their text.
 */
package com.ixlebex.android.login

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.pgfoundation.network.RegionEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The launcher's "switch data center" sheet: picking another data center stores it, rebuilds the environment with it
 * and the launcher names it. (The sheet's debug-options entry exists only outside store builds; this build is one.)
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DataCenterChoiceJobTest {

    @Test
    fun pickingAnotherDataCenterSwitchesTheEnvironment() {
        // Grants the permissions and returns the application; this must come before any activity
        // is built.
        val app = startedApp()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        assertEquals(RegionEnvironment.US_PROD, app.environmentComponent.environment)
        // Built with the landing's localizer, so it matches the row's text exactly.
        val emea = RegionEnvironment.EMEA_PROD.getDisplayString(false, landing.localizer)

        landing.findViewById<View>(R.id.dataCenterContainer).performClick()
        // The sheet is the last dialog shown, and it has its own window, so its rows live under
        // this decor view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Scrolling and then running the queued tasks lets the RecyclerView bind the rows; rows
        // that are not bound are not in the view tree for textViews.
        sheet.findViewById<RecyclerView>(com.ixlebex.android.alloy.R.id.contentInflated).scrollToPosition(2)
        looper.runToEndOfTasks()
        (textViews(sheet).single { it.text.toString() == emea }.parent as View).performClick()
        // the old environment's anonymous database is deleted on the IO dispatcher, then the switch goes on on main
        repeat(50) { if (app.appComponent.preferences.environment != RegionEnvironment.EMEA_PROD) looper.poll(200); looper.idle() }

        // The stored preference, the rebuilt environment component and the landing's label must
        // all show the new choice.
        assertEquals(RegionEnvironment.EMEA_PROD, app.appComponent.preferences.environment)
        assertEquals(RegionEnvironment.EMEA_PROD, app.environmentComponent.environment)
        assertEquals(landing.getString(R.string.landing_current_data_center_template, emea),
            landing.findViewById<TextView>(R.id.dataCenterTextView).text.toString())
    }

    /** On a phone, a finger's tap at the centre of the sheet's Done closes the sheet. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theSheetsDoneClosesIt() {
        startedApp()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        landing.findViewById<View>(R.id.dataCenterContainer).performClick()
        // Shows and lays out the dialog, so Done has a size and a position.
        looper.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val done = textViews(sheet.window!!.decorView).single { it.text.toString() == landing.getString(R.string.landing_switch_data_center_done) }
        // getLocationInWindow gives Done's top-left corner; adding half its width and height aims
        // at its centre.
        val at = IntArray(2).also { done.getLocationInWindow(it) }
        // The same time serves as down time and event time for both events, so they form a single
        // tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sent to the dialog's decor view, because the activity's window does not receive the
            // sheet's touches.
            sheet.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + done.width / 2f, at[1] + done.height / 2f, 0))
        }
        looper.idle()
        assertFalse(sheet.isShowing)
    }

    /**
     * A TextView is checked first and counts as a match, including subclasses such as buttons;
     * other views yield nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
