/*
 * Applies a synced schedule activity codes payload to the local codes repository. Overwrite clears
 * every stored code, the current entries are converted and saved, and the deleted ids are removed
 * afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.convertToScheduleActivityCode
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodeResponseJson

internal class ScheduleActivityCodesBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleActivityCodeResponseJson> {
    override val serializer = ScheduleActivityCodeResponseJson.serializer()

    override fun saveResponse(response: ScheduleActivityCodeResponseJson) {
        // The clear must come before the save, or it would also wipe the codes just written.
        if (response.overwrite) {
            objectRepository.internalScheduleActivityCodesRepository.deleteAll()
        }
        val codes = response.current.lazyMap { it.convertToScheduleActivityCode() }
        val repository = objectRepository.internalScheduleActivityCodesRepository
        repository.saveFromServer(codes)

        // Skipped when the payload lists nothing as deleted.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
