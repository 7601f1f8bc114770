/*
 * Applies a decoded workplan handoff sync response to the internal handoffs repository. The
 * response may first clear all stored handoffs through overwrite. Its current entries are then
 * converted and saved, and its deleted ids are removed at the end, so deletions take precedence
 * over saves of the same id within one response.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions.convertToHandoff
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanHandoffsRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanHandoffResponseJson

import kotlinx.serialization.KSerializer

class ScheduleWorkplanHandoffsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleWorkplanHandoffResponseJson> {
    override val serializer: KSerializer<ScheduleWorkplanHandoffResponseJson> = ScheduleWorkplanHandoffResponseJson.serializer()

    override fun saveResponse(response: ScheduleWorkplanHandoffResponseJson) {
        // Must run before saveFromServer; reversing the order would erase the handoffs this
        // response delivers.
        if (response.overwrite) {
            objectRepository.internalScheduleWorkplanHandoffsRepository.deleteAll()

        }
        // Wire entries are turned into handoff models via convertToHandoff before they are saved.
        val handoffs = response.current.lazyMap { it.convertToHandoff() }
        val repository: ScheduleWorkplanHandoffsRepositoryImpl = objectRepository.internalScheduleWorkplanHandoffsRepository
        repository.saveFromServer(handoffs)
        // For example, current H1 and H2 with deleted H2 leaves only H1 stored; an empty deleted
        // list skips the delete call.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
