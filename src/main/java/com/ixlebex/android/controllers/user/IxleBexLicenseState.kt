package com.ixlebex.android.controllers.user

import com.ixlebex.android.dmodel.User

/**
 * hasIxleBexProjects is false when the project list is empty.
 */
data class IxleBexLicenseState(
        val ixleBexUser: User,
        val hasIxleBexProjects: Boolean
)
