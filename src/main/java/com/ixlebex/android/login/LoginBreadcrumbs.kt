/*
 * Records named steps of the login flow. Each method passes either a fixed note or the string form
 * of a Mobius state or effect to leaveBreadcrumb. leaveBreadcrumb adds the "LoginBreadcrumb - "
 * prefix and sends the result to the Bugsnag client as a breadcrumb and to Timber at info level.
 */
package com.ixlebex.android.login

import com.bugsnag.android.Client
import javax.inject.Inject
import timber.log.Timber

class LoginBreadcrumbs @Inject constructor(
    val bugsnagClient: Client
) {

    fun landingStart() {
        leaveBreadcrumb("LandingActivity.onResume")
    }

    fun emailEnterStart() {
        leaveBreadcrumb("AuthenticationEmailActivity.onResume")
    }

    fun emailEnterEnd() {
        leaveBreadcrumb("AuthenticationEmailActivity.nextOnClick")
    }

    fun authInitRequestStart() {
        leaveBreadcrumb("AuthenticationEmailViewModel.onClickLogin")
    }

    fun passwordPgEnterStart() {
        leaveBreadcrumb("AuthenticationPasswordActivity.onResume")
    }

    fun passwordPgEnterEnd() {
        leaveBreadcrumb("AuthenticationPasswordActivity.onLoginPressed")
    }

    /**
     * The value is written using its toString, so the text depends on how State renders itself.
     */
    internal fun autodeskOAuthMobiusStateLogger(state: AutodeskOAuthMobius.State) {
        leaveBreadcrumb("AutodeskOAuthMobius.State=$state")
    }

    internal fun autodeskOAuthMobiusEffectsLogger(state: AutodeskOAuthMobius.Effect) {
        leaveBreadcrumb("AutodeskOAuthMobius.Effect=$state")
    }

    private fun leaveBreadcrumb(note: String) {
        val breadcrumb = "LoginBreadcrumb - $note"
        bugsnagClient.leaveBreadcrumb(breadcrumb)
        Timber.i(breadcrumb)
    }
}
