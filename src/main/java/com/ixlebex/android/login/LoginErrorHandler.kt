/*
 * Turns a failed login or sign-up network call into feedback for the user. It picks a snackbar
 * message on root by exception type and, for HTTP errors, by status code. It also records auth
 * failure analytics, split by whether the attempt used SSO, and logs through Timber. A 503 shows
 * the maintenance dialog through the given fragment manager instead of a snackbar.
 */
package com.ixlebex.android.login

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.fasterxml.jackson.core.JsonProcessingException
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_LONG
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AuthAnalytics
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.fragments.MaintenanceModeDialog
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class LoginErrorHandler @Inject constructor(
    @AppContext private val context: Context,
    private val authAnalytics: AuthAnalytics,
    private val maintenanceModeManager: MaintenanceModeManager
) {

    fun onNetworkError(supportFragmentManager: FragmentManager, root: View, e: Throwable, sso: Boolean, isFlash: Boolean) {
        // Branches are tested in order. Jackson's JsonProcessingException is a subclass of
        // IOException, so its branch must come before the IOException one, or parse errors would
        // be logged as connection failures. SocketTimeoutException is also an IOException and is
        // handled the same way.
        when (e) {
            is HttpException -> {
                val response = e.response()
                // For flash sign-up, only 400 gets its own message. Every other code, including
                // 503, 401 and 403, shows the generic failure and records no analytics.
                if (isFlash) {
                    if (response?.code() == 400) {
                        Timber.i("Flash signup email already in use!")
                        Snackbar.make(root, R.string.verification_email_already_exists, LENGTH_LONG).show()
                    } else {
                        Timber.i("Flash signup failed!")
                        Snackbar.make(root, R.string.verification_email_failed, LENGTH_LONG).show()
                    }
                } else if (response?.code() == 503) {
                    MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, supportFragmentManager)
                } else if (response?.code() == 401 || response?.code() == 403) {
                    if (sso) {
                        authAnalytics.loginFailureSSO()
                    } else {
                        authAnalytics.loginFailurePassword()
                    }
                    Timber.i("Authentication failure!")
                    Snackbar.make(root, R.string.login_failed_auth, LENGTH_LONG).show()
                } else {
                    // Other codes record analytics only for SSO. The message shows the status
                    // code, for example "500". A null response produces the text "null".
                    if (sso) authAnalytics.loginFailureSSO()
                    Snackbar.make(root, context.getString(R.string.login_fail_error_code, response?.code().toString()), LENGTH_LONG).show()
                }
            }
            is SocketTimeoutException -> {
                if (sso) {
                    authAnalytics.loginFailureSSONoInternet()
                } else {
                    authAnalytics.loginFailurePasswordNoInternet()
                }
                Timber.i(e, "Could not connect!")
                Snackbar.make(root, R.string.network_connection_error, LENGTH_LONG).show()
            }
            is JsonProcessingException -> {
                // The JSON error is wrapped so the warning is logged under its own exception type.
                // No analytics are recorded, but the user still sees the connection error message.
                Timber.w(LoginJsonError(e))
                Snackbar.make(root, R.string.network_connection_error, LENGTH_LONG).show()
            }
            is IOException -> {
                if (sso) {
                    authAnalytics.loginFailureSSONoInternet()
                } else {
                    authAnalytics.loginFailurePasswordNoInternet()
                }
                Timber.i(e, "Could not connect!")
                Snackbar.make(root, R.string.network_connection_error, LENGTH_LONG).show()
            }
            else -> {
                // Any other throwable is wrapped and logged as a warning, with no analytics
                // recorded.
                Timber.w(LoginUnexpectedError(e))
                Snackbar.make(root, R.string.login_failed_unknown, LENGTH_LONG).show()
            }
        }
    }
}
