/*
 * Immutable permission value whose fields besides uid are nullable, so absent levels, admin flag
 * or abilities differ from empty or false.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.Abilities

data class SelectAllPermissions(
    val uid: AssetPermissionUid,
    val permissionLevels: List<String>?,
    val isProjectAdmin: Boolean?,
    val abilities: Abilities?,
)
