/*
 * Two actions offered on the MFA toast: set up verification, or dismiss.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

sealed class MfaToastAction {
    data object SetupVerification : MfaToastAction()
    data object Dismiss : MfaToastAction()
}
