package com.ixlebex.android.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixlebex.alloy.widget.AlloyInputLayoutWithEditText
import com.ixlebex.android.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Sign in from the launcher's Sign in button: the e-mail screen accepts only a valid address, remembers it and asks the
 * sign-in service how to sign in; the password screen sends the password. The service is out of reach (the app speaks
 * HTTPS only, so no local stand-in can answer), so each step ends in the app's "network connection error" and no user
 * is stored. RxJava's io scheduler runs in place, so each request has ended when its click returns.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInJobTest {

    @After
    fun restoreSchedulers() = RxJavaPlugins.reset()

    @Test
    fun signInTakesAValidEmailAndShowsTheServiceFailure() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = startedApp()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        landing.findViewById<View>(R.id.signIn).performClick()
        val email = Robolectric.buildActivity(AuthenticationEmailActivity::class.java, shadowOf(landing).nextStartedActivity)
            .setup().get()
        val emailField = email.findViewById<AlloyInputLayoutWithEditText>(R.id.emailLayout).edit
        val next = email.findViewById<View>(R.id.next)
        emailField.setText("not-an-email")
        assertFalse(next.isEnabled)
        emailField.setText(" ada@example.com ")
        assertTrue(next.isEnabled)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val networkError = app.getString(R.string.network_connection_error)
        assertEquals(networkError, snackbarText(email.window.decorView))
        assertEquals("ada@example.com", app.appComponent.preferences.currentUserEmail)

        val password = Robolectric.buildActivity(AuthenticationPasswordActivity::class.java,
            AuthenticationPasswordActivity.getLaunchIntent(email, "ada@example.com")).setup().get()
        password.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        password.findViewById<View>(R.id.logInButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(networkError, snackbarText(password.window.decorView))
        assertNull(app.appComponent.preferences.currentUserId)
    }

    private fun snackbarText(root: View): String? =
        root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
