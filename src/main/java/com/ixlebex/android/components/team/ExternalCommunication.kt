/*
 * Launches the dialer, an email composer or a web page from an activity, and reports whether any
 * installed app can handle each. Each public action builds an intent, checks that it resolves to
 * an activity, and then either starts it or shows a long toast with the matching string resource.
 * The can-methods run the same check on intents built from fixed sample values, so callers can
 * find out beforehand whether an action would work.
 */
package com.ixlebex.android.components.team

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ixlebex.android.components.R
import javax.inject.Inject

class ExternalCommunication @Inject constructor() {
    fun canPhone(context: Context): Boolean = isSupported(context, getPhoneIntent(TEST_PHONE))
    fun canEmail(context: Context): Boolean = isSupported(context, getEmailIntent(TEST_EMAIL))
    fun canOpenWeb(context: Context): Boolean = isSupported(context, getOpenWebIntent(TEST_URL))

    /**
     * JvmOverloads gives Java callers versions without subject and body; when either is null, that
     * extra is left off the intent.
     */
    @JvmOverloads
    fun email(
        activity: Activity,
        emailAddress: String,
        subject: String? = null,
        body: String? = null
    ) = startActivity(activity, getEmailIntent(emailAddress, subject, body), activity.getString(R.string.no_email_app_found))

    fun phone(activity: Activity, phoneNumber: String) =
        startActivity(activity, getPhoneIntent(phoneNumber), activity.getString(R.string.no_phone_app_found))

    fun openWebPage(activity: Activity, url: String) =
        startActivity(activity, getOpenWebIntent(url), activity.getString(R.string.no_web_app_found))

    private fun getEmailIntent(
        emailAddress: String,
        subject: String? = null,
        body: String? = null
    ): Intent = Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a bare mailto: URI restricts resolution to email apps, while the recipient
        // travels in EXTRA_EMAIL as a one-element array.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        subject?.let {
            putExtra(Intent.EXTRA_SUBJECT, it)
        }
        body?.let {
            putExtra(Intent.EXTRA_TEXT, it)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
     */
    private fun getPhoneIntent(phoneNumber: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

    private fun getOpenWebIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun startActivity(activity: Activity, intent: Intent, noHandlerErrorMessage: String) {
        if (!isSupported(activity, intent)) {
            Toast.makeText(activity, noHandlerErrorMessage, Toast.LENGTH_LONG).show()
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * A null result from resolveActivity means no installed app handles the intent, and the action
     * is treated as unsupported.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun isSupported(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null

    companion object {
        // Sample values used only to probe whether a handler app is installed
        private const val TEST_EMAIL = "test@mail.example"
        private const val TEST_PHONE = "(123)456-7890"
        private const val TEST_URL = "https://web.example/abc?q=1&b=4"
    }
}
