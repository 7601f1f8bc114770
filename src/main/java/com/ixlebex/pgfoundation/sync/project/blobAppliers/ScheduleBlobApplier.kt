/*
 * Applies a decoded schedule sync response to local storage through the project's internal
 * schedule repository. If overwrite is set, stored schedules are cleared first. Current entries
 * are then converted and saved, and listed deleted ids are removed last, so an id in both lists
 * ends up deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleRepositoryImpl
import com.ixlebex.pgfoundation.models.extensions.convertToSchedule
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleResponseJson

import kotlinx.serialization.KSerializer

class ScheduleBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleResponseJson> {
    override val serializer: KSerializer<ScheduleResponseJson> = ScheduleResponseJson.serializer()

    override fun saveResponse(response: ScheduleResponseJson) {
        // Clearing has to happen before the save, or the rows just saved would be wiped as well.
        if (response.overwrite) {
            objectRepository.internalScheduleRepository.deleteAll()
        }
        val schedules = response.current.lazyMap { it.convertToSchedule() }
        val repository: ScheduleRepositoryImpl = objectRepository.internalScheduleRepository
        repository.saveFromServer(schedules)
        // An empty deleted list skips the delete call entirely.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
