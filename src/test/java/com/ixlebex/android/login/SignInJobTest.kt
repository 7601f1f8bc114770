package com.ixlebex.android.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixlebex.alloy.widget.AlloyInputLayoutWithEditText
import com.ixlebex.android.R
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.standInServer
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Sign in from the launcher's Sign in button against the stand-in server: the e-mail screen accepts only a valid
 * address, typed after a tap on the field, and asks the service how to sign in, which sends it to the password screen;
 * a wrong password is refused, the right one, typed after a tap on the field and sent by a tap on Log in, stores the
 * service's token and user and opens the project list (a phone's screen, each touch sent to the window at the view's
 * centre). RxJava's io scheduler runs in place.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInJobTest {
    private val server = standInServer()
        .account("ada@example.com", "secret", "token-ada")
        .answer("POST", "/v3/sessions/auth/init", """{"auth_type":"password"}""")
        .answer("GET", "/v4/users", """{"user":{"user_id":"ada-1","email":"ada@example.com","first_name":"Ada","last_name":"Byron"}}""")

    @After
    fun stop() {
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun signInRefusesAWrongPasswordAndOpensTheProjectListWithTheRightOne() {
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
        emailField.setText("")
        tap(email, emailField)
        assertTrue(emailField.isFocused)
        type(email, " ada@example.com ")
        assertEquals(" ada@example.com ", emailField.text.toString())
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val passwordScreen = shadowOf(email).nextStartedActivity
        assertEquals(AuthenticationPasswordActivity::class.java.name, passwordScreen.component?.className)
        val password = Robolectric.buildActivity(AuthenticationPasswordActivity::class.java, passwordScreen).setup().get()
        val field = password.findViewById<EditText>(R.id.passwordEditText)
        field.setText("wrong")
        password.findViewById<View>(R.id.logInButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.login_failed_auth),
            password.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
        assertNull(app.appComponent.preferences.currentUserId)

        // the right one as a finger and keys give it: a tap on the field focuses it, the keys go into it, a tap on Log in
        field.setText("")
        field.clearFocus()
        tap(password, field)
        assertTrue(field.isFocused)
        type(password, "secret")
        assertEquals("secret", field.text.toString())
        tap(password, password.findViewById(R.id.logInButton))
        // the login runs on the view model's own worker; it ends by opening the project list
        Observable.interval(10, TimeUnit.MILLISECONDS).map { shadowOf(app).nextStartedActivity ?: Intent() }
            .filter { it.component?.className == ProjectListActivity::class.java.name }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals("token-ada", app.appComponent.preferences.authToken)
        assertEquals("ada-1", app.appComponent.preferences.currentUserId)
        // the login's end reaches the password screen too: its "signing in" dialog goes away
        val dialogs = password.supportFragmentManager
        repeat(200) { if (dialogs.findFragmentByTag(ProgressDialogFragment.TAG) != null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertNull(dialogs.findFragmentByTag(ProgressDialogFragment.TAG))
    }

    /** The keys that type [text], dispatched to the activity's window. */
    private fun type(activity: Activity, text: String) =
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())
            .forEach { activity.window.decorView.dispatchKeyEvent(it) }

    /** A touch at [view]'s centre, dispatched to the activity's window once its layout has run. */
    private fun tap(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
