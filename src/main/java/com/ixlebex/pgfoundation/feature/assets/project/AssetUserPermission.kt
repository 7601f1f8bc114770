/*
 * Holds one user's permission record for an asset, where every field except uid may be null, plus
 * the SQLDelight adapters that store the uid, the permission level list and the Abilities value as
 * strings.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.Abilities

data class AssetUserPermission(
    val uid: AssetPermissionUid,
    val autodeskId: String?,
    val adminUserId: String?,
    val analyticsId: String?,
    val permissionLevels: List<String>?,
    val isProjectAdmin: Boolean?,
    val abilities: Abilities?,
) {
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetPermissionUid, String>,
        val permissionLevelsAdapter: ColumnAdapter<List<String>, String>,
        val abilitiesAdapter: ColumnAdapter<Abilities, String>,
    )
}
