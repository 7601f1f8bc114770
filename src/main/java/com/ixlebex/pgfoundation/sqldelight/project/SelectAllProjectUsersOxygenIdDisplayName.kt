/*
 * Pairs a user's OxygenUid identifier with a name that may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.OxygenUid

data class SelectAllProjectUsersOxygenIdDisplayName(
    val autodeskId: OxygenUid,
    val name: String?
)
