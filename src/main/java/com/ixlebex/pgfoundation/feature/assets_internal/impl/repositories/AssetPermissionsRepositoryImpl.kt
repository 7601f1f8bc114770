/*
 * Stores and reads a project's asset user permissions through the generated SQLDelight queries.
 * Writes and deletes go straight to the queries object, which also serves as this repository's
 * Transacter. Deleting by uid is batched through the base class's chunkedTransaction. Reads map
 * each row through ggPermissionMapper, which turns null columns into empty lists or false, and
 * return only the first mapped row.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermissionQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.Abilities

internal class AssetPermissionsRepositoryImpl(
    projectUid: ProjectUid,
    val queries: AssetUserPermissionQueries
) : ProjectScopedRepository<AssetUserPermission>(projectUid),
    AssetPermissionsRepository {
    /**
     * The generated queries object is itself a Transacter, so it is the one handed to the base
     * class.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: AssetUserPermission) {
        queries.upsert(item)
    }

    override fun getPermissions(): GGAssetPermissionsModel? {
        // Rows are mapped while the query runs, so callers see only GGAssetPermissionsModel values
        // and never raw nullable columns.
        val query = ListQuery<GGAssetPermissionsModel>(queries.selectAllPermissions(::ggPermissionMapper))

        // An empty table yields null; with several rows, all but the first are ignored.
        return query.list().firstOrNull()
    }

    override fun deleteAll() {
        queries.deleteAllPermissions()
    }

    fun delete(uids: List<AssetPermissionUid>) {
        // The whole uid list is passed with the per-chunk delete query, and the base class decides
        // how the list is split; an empty list is passed through as is.
        chunkedTransaction(uids, queries::delete)
    }

    // Missing permission levels and abilities are treated as "not granted".
    private fun ggPermissionMapper(
        uid: AssetPermissionUid,
        permissionLevels: List<String>?,
        isProjectAdmin: Boolean?,
        abilities: Abilities?
    ): GGAssetPermissionsModel =
        GGAssetPermissionsModel(
            uid = uid,
            permissionLevels = permissionLevels ?: listOf(),
            isProjectAdmin = isProjectAdmin ?: false,
            canCreateAssetReferences = abilities?.canCreateAssetReferences ?: false,
            canCreateAssets = abilities?.canCreateAssets ?: false,
            canDeleteAssetReferences = abilities?.canDeleteAssetReferences ?: false,
            canDeleteAssets = abilities?.canDeleteAssets ?: false,
            canUpdateAssets = abilities?.canUpdateAssets ?: false,
            canViewAllAssets = abilities?.canViewAllAssets ?: false,
            canBulkDeleteAssets = abilities?.canBulkDeleteAssets ?: false,
            canBulkUpdateAssets = abilities?.canBulkUpdateAssets ?: false,
            canBulkDeleteAssetMarkups = abilities?.canBulkDeleteAssetMarkups ?: false,
            canBulkUpdateAssetMarkups = abilities?.canBulkUpdateAssetMarkups ?: false,
            canDeleteAssetMarkups = abilities?.canDeleteAssetMarkups ?: false,
            canUpdateAssetMarkups = abilities?.canUpdateAssetMarkups ?: false,
        )
}
