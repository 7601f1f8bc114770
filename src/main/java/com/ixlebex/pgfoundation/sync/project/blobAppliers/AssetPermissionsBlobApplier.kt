/*
 * Applies an asset permission sync response to the internal asset permissions repository. Each
 * current entry becomes an AssetUserPermission whose uid wraps the entry id in AssetPermissionUid.
 * An overwrite response first clears the repository, then the converted permissions are saved and
 * the deleted ids removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetPermissionResponseJson
import kotlinx.serialization.KSerializer

internal class AssetPermissionsBlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetPermissionResponseJson> {

    override val serializer: KSerializer<AssetPermissionResponseJson> =
        AssetPermissionResponseJson.serializer()

    /**
     * Log tag used for the overwrite message.
     */
    private val TAG = "AssetPermissionsSync"

    override fun saveResponse(response: AssetPermissionResponseJson) {
        val asapS3Permissions = response.current.lazyMap {
            AssetUserPermission(
                    uid = AssetPermissionUid(it.id),
                    autodeskId = it.autodeskId,
                    adminUserId = it.adminUserId,
                    analyticsId = it.analyticsId,
                    permissionLevels = it.permissionLevels,
                    isProjectAdmin = it.isProjectAdmin,
                    abilities = it.abilities
            )
        }

        // Clearing happens before saveFromServer, so an overwrite leaves only the permissions
        // carried in this response.
        if( response.overwrite ) {
            Logging.debug(TAG, "Deleting all Asset Permissions due to overwrite flag")
            objectRepository.internalAssetPermissionsRepository
            .deleteAll()
        }

        objectRepository.internalAssetPermissionsRepository
            .saveFromServer(asapS3Permissions)
        // This is called even when response.deleted is empty. It runs after the save, so an id
        // present in both lists is deleted last.
        objectRepository.internalAssetPermissionsRepository.delete(response.deleted)
    }
}
