/*
 * Applies a synced schedule activities payload to the local schedule activity repository in the
 * same order as the other appliers: a full clear on overwrite, then a save of the converted
 * current entries, then removal of the deleted ids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.convertToSchedule
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivitiesResponseJson

internal class ScheduleActivitiesBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleActivitiesResponseJson> {
    /**
     * The sync layer decodes the blob with this serializer before it calls saveResponse.
     */
    override val serializer = ScheduleActivitiesResponseJson.serializer()

    override fun saveResponse(response: ScheduleActivitiesResponseJson) {
        if (response.overwrite) {
            objectRepository.internalScheduleActivityRepository.deleteAll()
        }
        // Each wire entry is converted to a schedule through lazyMap before it reaches
        // saveFromServer.
        val schedules = response.current.lazyMap { it.convertToSchedule() }
        val repository = objectRepository.internalScheduleActivityRepository
        repository.saveFromServer(schedules)

        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
