/*
 * Pairs user-and-projects state with build-license state for one UserViewModel emission.
 */
package com.ixlebex.android.controllers.user

data class UserAccountData(
    val ixleBexUser: IxleBexLicenseState,
    val buildLicenseState: BuildLicenseState
)
