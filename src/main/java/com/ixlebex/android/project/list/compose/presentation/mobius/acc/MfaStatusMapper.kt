package com.ixlebex.android.project.list.compose.presentation.mobius.acc

/**
 * Wraps the MFA-enabled flag in an MfaStatusChanged action, carrying both true and false through.
 */
internal object MfaStatusMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.MfaStatusChanged {
    override fun invoke(isMfaEnabled: Boolean) =
        AccProjectListMobius.Action.Processor.MfaStatusChanged(isMfaEnabled)
}
