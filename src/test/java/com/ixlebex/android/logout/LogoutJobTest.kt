/*
 * Walks a soft-logged-out user from the launcher through the e-mail screen's logout warning to the
 * signed-out home screen. Each activity and service is built from the intent the step before
 * started. The main looper is paused, so posted work runs only when the test idles or polls it.
 * The binder for ResourceDownloadService must be registered before LogoutService is created.
 */
package com.ixlebex.android.logout

import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.ixlebex.alloy.widget.AlloyInputLayoutWithEditText
import com.ixlebex.android.R
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.login.AuthenticationEmailActivity
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.login.signIn
import com.ixlebex.android.login.startedApp
import com.ixlebex.android.services.ResourceDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowPausedLooper

/**
 * A user whose session ended (soft logout) starts the app: the launcher sends them to the e-mail screen; another
 * e-mail asks to log out first (LogoutWarningDialogFragment), and "Sign out" runs LogoutService, which resets the user
 * and returns to HomeActivity, which opens the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LogoutJobTest {

    @Test
    fun signingOutResetsTheUserAndReturnsToTheLauncher() {
        val app = startedApp()
        // the manifest's androidx.startup provider starts WorkManager (once a process: it stays across tests in one JVM)
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(app, User().apply { userId = "u-1"; email = "ada@example.com"; firstName = "Ada"; lastName = "L" })
        val preferences = app.appComponent.preferences
        // Set before LandingActivity is built, so the launcher reads it on its first setup and
        // routes to the e-mail screen.
        preferences.softLogout = true
        // The cast holds only in paused looper mode and gives poll, which waits for work that
        // background threads post to the main looper.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper

        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue, so later reads see only
        // later starts.
        val email = Robolectric.buildActivity(AuthenticationEmailActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val emailField = email.findViewById<AlloyInputLayoutWithEditText>(R.id.emailLayout).edit
        assertEquals("ada@example.com", emailField.text.toString())
        // An address other than the signed-in one is what makes Next ask to log out first.
        emailField.setText("bob@example.com")
        email.findViewById<View>(R.id.next).performClick()
        // The click's work is posted; idling runs it, so the warning fragment is added before it
        // is looked up.
        looper.idle()
        val warning = email.supportFragmentManager.findFragmentByTag(LogoutWarningDialogFragment.TAG) as LogoutWarningDialogFragment
        (warning.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()

        // Android runs the started LogoutService, which binds ResourceDownloadService first
        val downloads = Robolectric.buildService(ResourceDownloadService::class.java).create().get()
        // Registered before LogoutService is created, so the bindService it makes receives this
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ResourceDownloadService::class.java), downloads.onBind(Intent()))
        val logout = Robolectric.buildService(LogoutService::class.java, shadowOf(app).nextStartedService).create()
        // Runs what create posted, such as the bind's connection, before the start command
        // arrives.
        looper.idle()
        logout.startCommand(0, 1)
        // Keeps waiting only while no activity has started: up to 100 rounds of a 100 ms poll plus
        // an idle, about 10 s in all, for the logout's background work to post its start of
        // HomeActivity.
        repeat(100) { if (shadowOf(app).peekNextStartedActivity() == null) { looper.poll(100); looper.idle() } }

        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertFalse(preferences.isSignedIn)
        assertFalse(preferences.softLogout)
        val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // Built after sign-out, HomeActivity starts LandingActivity during its own setup.
        assertEquals(LandingActivity::class.java.name, shadowOf(homeActivity).nextStartedActivity.component!!.className)
    }
}
