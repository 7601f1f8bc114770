package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.UserUid

/**
 * The mask is a Long, so at most 64 permission bits fit.
 */
data class GetUserUidsWithPermissionsByTemplateUid(
    val uid: UserUid,

    // The permissions field is a bit mask
    val permissionsMask: Long
)
