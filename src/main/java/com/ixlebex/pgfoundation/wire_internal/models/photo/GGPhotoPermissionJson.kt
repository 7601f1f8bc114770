/*
 * Serializable record linking a current user and a subject, both OxygenUid values, to an optional
 * permission policy and an Abilities value.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photo

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import kotlinx.serialization.Serializable

/**
 * Because uid and permissionPolicyType default to null, decoded input may leave them out.
 */
@Serializable
data class GGPhotoPermissionJson(
    val uid: String? = null,
    val currentUserId: OxygenUid,
    val subjectOxygenId: OxygenUid,
    val subjectType: String,
    val permissionPolicyType: WireEnum<GGPhotoPermissionLevel>? = null,
    val abilities: Abilities
)
