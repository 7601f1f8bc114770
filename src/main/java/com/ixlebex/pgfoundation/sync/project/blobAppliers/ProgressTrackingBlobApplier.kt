/*
 * Applies a bulk progress tracking sync response, where one response carries six kinds of models
 * and six matching uid lists. saveResponse first saves every kind through its own repository and
 * then deletes the reported uids, kind by kind. Saves and deletes both walk the kinds in the same
 * fixed order: object types, activity types, objects, activities, progress logs, permissions.
 * Deletes are split into batches of CHUNK_SIZE uids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.listToPTActivities
import com.ixlebex.pgfoundation.models.extensions.listToPTActivityTypes
import com.ixlebex.pgfoundation.models.extensions.listToPTObjectTypes
import com.ixlebex.pgfoundation.models.extensions.listToPTObjects
import com.ixlebex.pgfoundation.models.extensions.listToPTPermissions
import com.ixlebex.pgfoundation.models.extensions.listToPTProgressLogs
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingModelCollection
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingResponseSerializer
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingUidCollection
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.BulkDownloadSyncResponseJson

class ProgressTrackingBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>> {
    override val serializer = ProgressTrackingResponseSerializer()

    override fun saveResponse(response: BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>) {
        // Saving precedes deleting, so a uid that appears in both the models and the deleted lists
        // does not survive.
        saveFromServer(response.current.models)
        delete(response.deleted.uids)
    }

    /**
     * Each collection is converted with its own list extension before its repository receives it.
     */
    private fun saveFromServer(models: ProgressTrackingModelCollection) {
        objectRepository.internalPTObjectTypeRepository.saveFromServer(models.ptObjectTypes.listToPTObjectTypes())
        objectRepository.internalPTActivityTypeRepository.saveFromServer(models.ptActivityTypes.listToPTActivityTypes())
        objectRepository.internalPTObjectRepository.saveFromServer(models.ptObjects.listToPTObjects())
        objectRepository.internalPTActivityRepository.saveFromServer(models.ptActivities.listToPTActivities())
        objectRepository.internalPTProgressLogRepository.saveFromServer(models.ptProgressLogs.listToPTProgressLogs())
        objectRepository.internalPTPermissionRepository.saveFromServer(models.ptPermissions.listToPTPermissions())
    }

    private fun delete(uids: ProgressTrackingUidCollection) {
        // chunked splits a list into pieces of at most CHUNK_SIZE, so 2000 uids become chunks of
        // 800, 800 and 400 and give three delete calls, while an empty list produces no call at
        // all.
        uids.ptObjectTypes.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTObjectTypeRepository.delete(it) }
        uids.ptActivityTypes.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTActivityTypeRepository.delete(it) }
        uids.ptObjects.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTObjectRepository.delete(it) }
        uids.ptActivities.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTActivityRepository.delete(it) }
        uids.ptProgressLogs.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTProgressLogRepository.delete(it) }
        uids.ptPermissions.chunked(CHUNK_SIZE).forEach { objectRepository.internalPTPermissionRepository.delete(it) }
    }

    /**
     * Changing this value changes how many delete calls each kind makes, not which uids are
     * removed.
     */
    companion object {
        // Deletes are issued in batches of this many uids
        private const val CHUNK_SIZE = 800
    }

}
