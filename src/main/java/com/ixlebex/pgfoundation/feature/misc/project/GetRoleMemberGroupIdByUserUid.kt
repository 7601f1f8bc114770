/*
 * Wraps a single nullable OxygenUid exposed as memberGroupId.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.OxygenUid

data class GetRoleMemberGroupIdByUserUid (
    val memberGroupId: OxygenUid?
)
