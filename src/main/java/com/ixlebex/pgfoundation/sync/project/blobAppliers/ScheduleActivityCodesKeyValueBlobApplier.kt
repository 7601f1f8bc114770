/*
 * Applies a synced key-value schedule activity codes payload to its own repository, using the same
 * clear, save and delete sequence as the plain codes applier.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.convertToScheduleActivityCode
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodesKeyValueResponseJson

internal class ScheduleActivityCodesKeyValueBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleActivityCodesKeyValueResponseJson> {
    override val serializer = ScheduleActivityCodesKeyValueResponseJson.serializer()

    override fun saveResponse(response: ScheduleActivityCodesKeyValueResponseJson) {
        if (response.overwrite) {
            objectRepository.internalScheduleActivityCodesKeyValueRepository.deleteAll()
        }
        // Entries go through the same convertToScheduleActivityCode conversion as plain codes, but
        // they are stored in the key-value repository.
        val codes = response.current.lazyMap { it.convertToScheduleActivityCode() }
        val repository = objectRepository.internalScheduleActivityCodesKeyValueRepository
        repository.saveFromServer(codes)

        // Skipped on an empty list. Because it runs last, ids listed as deleted are removed after
        // the current rows are written.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
