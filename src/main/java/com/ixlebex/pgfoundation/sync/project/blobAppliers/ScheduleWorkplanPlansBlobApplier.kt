/*
 * Applies a decoded workplan plan sync response to the internal plan repository. If overwrite is
 * set, stored plans are cleared, then converted current entries are saved, and finally deleted ids
 * are removed. Running the removal last means a plan listed in both current and deleted is gone
 * afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanPlanRepositoryImpl
import com.ixlebex.pgfoundation.models.extensions.convertToPlan
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanPlanResponseJson

import kotlinx.serialization.KSerializer

class ScheduleWorkplanPlansBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleWorkplanPlanResponseJson> {
    override val serializer: KSerializer<ScheduleWorkplanPlanResponseJson> = ScheduleWorkplanPlanResponseJson.serializer()

    override fun saveResponse(response: ScheduleWorkplanPlanResponseJson) {
        // Ordering matters: the wipe precedes the save so only this response's plans survive an
        // overwrite.
        if (response.overwrite) {
            objectRepository.internalScheduleWorkplanPlanRepository.deleteAll()
        }
        val plans = response.current.lazyMap { it.convertToPlan() }
        val repository: ScheduleWorkplanPlanRepositoryImpl = objectRepository.internalScheduleWorkplanPlanRepository
        repository.saveFromServer(plans)
        // No delete call is issued when the deleted list is empty.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
