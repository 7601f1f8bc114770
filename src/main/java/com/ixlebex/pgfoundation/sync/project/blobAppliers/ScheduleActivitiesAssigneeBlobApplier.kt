/*
 * Applies a synced schedule activity assignee payload to the local assignee repository. If the
 * overwrite flag is set, all stored assignees are cleared first. The current entries are then
 * converted and saved, and the deleted ids are removed last, so an overwrite response replaces the
 * whole stored set.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.convertToScheduleActivityAssignee
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityAssigneeResponseJson

internal class ScheduleActivitiesAssigneeBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleActivityAssigneeResponseJson> {
    override val serializer = ScheduleActivityAssigneeResponseJson.serializer()

    override fun saveResponse(response: ScheduleActivityAssigneeResponseJson) {
        if (response.overwrite) {
            objectRepository.internalScheduleActivityAssigneeRepository.deleteAll()
        }
        val assignees = response.current.lazyMap { it.convertToScheduleActivityAssignee() }
        val repository = objectRepository.internalScheduleActivityAssigneeRepository
        repository.saveFromServer(assignees)

        // Skipped on an empty list. Because it runs after the save, ids listed as deleted are
        // removed after the current rows are written.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
