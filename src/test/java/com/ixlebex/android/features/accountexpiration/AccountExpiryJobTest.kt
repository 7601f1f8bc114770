/*
 * Signs in a user whose trial ended one day ago and checks that the user account repository
 * reports the account as expired. It then starts AccountExpirationActivity and checks its header
 * title and subtitle, the disabled upgrade button, and that a tap on the close icon finishes the
 * screen. The view model's expiration state has to reach PurchaseData before the views are read,
 * so the test blocks on that flow and then drains the main looper.
 */
package com.ixlebex.android.features.accountexpiration

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.features.accountexpiration.model.PurchaseState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.login.signIn
import com.ixlebex.android.login.startedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A signed-in user whose trial ended yesterday: the account check finds the account expired, and the expiration screen
 * (started as the project list starts it) says so, with nothing to buy from the billing stand-in; its close icon
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccountExpiryJobTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anEndedTrialLocksTheAccountAndTheExpirationScreenSaysSo() {
        val app = startedApp()
        signIn(app, User().apply {
            userId = "u-1"; email = "ada@example.com"; firstName = "Ada"; lastName = "Lovelace"
            // expireDate is the current time minus 24 × 3600 × 1000 ms, one day or 86,400,000 ms;
            // the final L makes that last multiplication a Long.
            paymentType = "trial"; expireDate = System.currentTimeMillis() - 24 * 3600 * 1000L
        })
        // The expiry check runs directly after sign-in, with no screen started yet.
        assertTrue(app.environmentComponent.userAccountRepository.isExpiredIxleBexAccount)

        val screen = Robolectric.buildActivity(AccountExpirationActivity::class.java,
            AccountExpirationActivity.getLaunchIntent(app, ProjectMode.IXLEBEX)).setup().get()
        // first suspends until a PurchaseData state is emitted, and runBlocking holds the test
        // thread until then; the idle that follows lets the main thread apply that state to the
        // views.
        runBlocking { screen.viewModel.expirationState.first { it is PurchaseState.PurchaseData } }
        shadowOf(Looper.getMainLooper()).idle()

        val title = screen.findViewById<TextView>(R.id.accountExpirationHeaderTitle)
        assertEquals(app.getString(R.string.account_expired_title), title.text.toString())
        // isShown together with a non-zero width proves that the title was laid out visibly and
        // not merely given text; the phone qualifiers give the window a real size.
        assertTrue(title.isShown && title.width > 0)
        assertEquals(app.getString(R.string.account_expired_body),
            screen.findViewById<TextView>(R.id.accountExpirationHeaderSubtitle).text.toString())
        // The upgrade button stays disabled because no product is offered and none is chosen.
        assertFalse(screen.findViewById<View>(R.id.upgrade_account).isEnabled) // no product chosen, none offered

        // a finger's tap at the close icon's centre, sent to the window
        val close = screen.findViewById<View>(R.id.closeIcon)
        // The icon's position is taken in window coordinates, the same space the decor view's
        // touch events use.
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // Down and up share one time stamp and pass through the whole view hierarchy, as a real
        // tap does, rather than calling performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            screen.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, at[0] + close.width / 2f, at[1] + close.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Finishing the screen is the close icon's only checked effect.
        assertTrue(screen.isFinishing)
    }
}
