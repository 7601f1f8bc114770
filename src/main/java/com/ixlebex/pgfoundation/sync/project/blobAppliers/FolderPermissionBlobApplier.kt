/*
 * Stores synced folder permissions and then derives further permissions from them. saveResponse
 * clears internalFolderPermissionRepository when overwrite is set, then saves each current model
 * converted with toFolderPermission. onSyncFinished then asks the same repository to insert
 * inherited folder permissions, followed by default ones. The response serializer is
 * FolderPermissionResponseSerializer, declared at the end of the class.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.sync.FolderPermissionResponseSerializer
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.models.extensions.toFolderPermission
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderPermissionJson

private const val TAG = "FolderPermissionSync"

internal class FolderPermissionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>> {

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>) {
        // Clearing first makes an overwrite response replace every stored permission instead of
        // merging with them.
        if (response.overwrite) {
            Logging.debug(
                TAG,
                "Deleting all Folder permissions due to overwrite flag"
            )
            objectRepository.internalFolderPermissionRepository.deleteAll()
        }

        val currentFolderPermissions : Iterable<FolderPermission> = response.current.models
            .lazyMap { it.toFolderPermission() }
        objectRepository.internalFolderPermissionRepository.saveFromServer(currentFolderPermissions)
    }

    /**
     * Works on the repository that saveResponse has filled, and inserts the inherited permissions
     * before the default ones.
     */
    override fun onSyncFinished() {
        objectRepository.internalFolderPermissionRepository.insertInheritedFoldersPermission()
        //Inserting default permissions after folders permissions are inserted
        objectRepository.internalFolderPermissionRepository.insertDefaultFolderPermission()
    }

    override val serializer = FolderPermissionResponseSerializer()
}
