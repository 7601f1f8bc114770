/*
 * Applies folder sync responses to the local folder store and tidies up after a sync. saveResponse
 * optionally clears all folders, saves the folders the server sent and deletes the ones it lists
 * as removed. onSyncStarted takes a snapshot of orphaned document keys, and onSyncFinished reads
 * that snapshot. If onSyncStarted never ran, the snapshot stays empty and the reset of
 * orphaned-document settings is skipped. onSyncSuccess deletes orphaned folders and documents, and
 * onSyncFinished refreshes download settings, permissions and navigation caches.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.sync.DownloadSettingHelper
import com.ixlebex.pgfoundation.documents.sync.FolderResponseSerializer
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.models.extensions.toFolder
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderJson

import java.util.concurrent.atomic.AtomicReference

private const val TAG = "PermittedFolderSync"

/*
 * Applies permitted folder sync responses to the local folder repository.
 */
class PermittedFolderBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    binaryResourceDownloader: BinaryResourceDownloader?,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) : BlobApplier<GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>> {

    override val serializer = FolderResponseSerializer()
    private val downloadSettingHelper = DownloadSettingHelper(objectRepository, binaryResourceDownloader)
    /**
     * Holds the orphaned document keys shared between onSyncStarted and onSyncFinished. It starts
     * empty and each onSyncStarted replaces it.
     */
    private val orphanedDocumentList: AtomicReference<List<DocumentStatusKeyModel>> = AtomicReference(emptyList())

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>
    ) {
        // Clearing the folders before the save makes the response the complete folder set rather
        // than a delta.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all Folders due to overwrite flag")
            objectRepository.internalFolderRepository.deleteAll()
        }

        val mappedFolders = response.current.models.lazyMap { it.toFolder() }
        // The server sends deleted folders as uid wrappers, so the delete call below unwraps each
        // one with id.
        val mappedDeletedFolders = response.deleted.uids

        // Save current folders
        objectRepository.internalFolderRepository.saveFromServer(mappedFolders)

        // Delete folders flagged as deleted by the server
        objectRepository.internalFolderRepository.delete(mappedDeletedFolders.map { it.id })
    }

    // Remember the orphaned document keys present before the sync
    override fun onSyncStarted() {
        orphanedDocumentList.set(objectRepository.internalDocumentRepository.orphanedDocumentKeys)
    }

    override fun onSyncSuccess() {
        // Delete all orphaned folders
        objectRepository.internalFolderRepository.deleteOrphanedFolders()

        // Delete all orphaned documents
        objectRepository.internalDocumentRepository.deleteOrphanedDocuments()
    }

    // After folders are synced, update the folder download settings
    override fun onSyncFinished() {
        downloadSettingHelper.updateFoldersSetting()
        downloadSettingHelper.onFoldersMetadataChanged(objectRepository.projectUid)

        // Only documents orphaned before the sync whose parent folder still exists get their
        // download setting reset. For example, with snapshot keys under folders A and B and local
        // folders {A, C}, only the key under A is passed on.
        if (orphanedDocumentList.value.isNotEmpty()) {
            // The uids are turned into a set so that each membership check in the filter below is
            // a hash lookup.
            val folderUids = objectRepository.internalFolderRepository.getFolderUids().list().toSet()
            val allowedOrphanedKeys = orphanedDocumentList.value.filter { folderUids.contains(it.parentFolderUid) }

            if (allowedOrphanedKeys.isNotEmpty()) {
                downloadSettingHelper.resetOrphanedDocumentsSetting(allowedOrphanedKeys)
            }
        }

        // Rebuild inherited folder permissions
        if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_FOLDER_PERMISSION)) {
            objectRepository.internalFolderPermissionRepository.deleteInheritedFoldersPermission()
            objectRepository.internalFolderPermissionRepository.insertInheritedFoldersPermission()
        }
        // The cached folder-document map and the folder settings cache are cleared last, after
        // every folder, setting and permission change above has been written.
        objectRepository.filesNavigationRepository.invalidateFolderDocumentsMap()
        downloadSettingHelper.clearFolderSettingsCache()
    }
}
