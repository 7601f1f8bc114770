package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.view.acc.MfaToastAction

internal class MfaToastActionHandler(
    private val accMobius: AccProjectListMobius
) {
    operator fun invoke(action: MfaToastAction) {
        // Each toast action maps to exactly one acc view action. Neither case reaches the ixlebex
        // loop.
        when (action) {
            MfaToastAction.Dismiss -> accMobius.onViewAction(Action.View.MfaToast.OnDismissed)
            MfaToastAction.SetupVerification -> accMobius.onViewAction(Action.View.MfaToast.OnSetupVerificationClicked)
        }
    }
}
