/*
 * Build-license outcomes for the UI: hidden, a wrapped account state, invite available, or invite
 * sent to an address.
 */
package com.ixlebex.android.controllers.user

import com.ixlebex.android.domain.model.UserAccountState

sealed class BuildLicenseState {
    object Hidden : BuildLicenseState()
    class License(val licenseState: UserAccountState) : BuildLicenseState()
    object SendInviteAvailable : BuildLicenseState()
    class InviteSent(val userEmailAddress: String) : BuildLicenseState()
}
