/*
 * Pairs a user uid with a permission mask held as a Long.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.UserUid

data class GetUserUidsWithPermissionsByTemplateUidWithSections(
    val uid: UserUid,
    val permissionMask: Long
)
