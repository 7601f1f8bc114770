/*
 * Applies a decoded schedule suggestion sync response to the internal suggestion log repository.
 * The steps are an optional wipe when overwrite is set, then conversion and saving of current
 * entries, then removal of the deleted ids. Because deletion runs last, an id listed both as
 * current and deleted is not kept.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleSuggestionLogRepositoryImpl
import com.ixlebex.pgfoundation.models.extensions.convertToScheduleSuggestionModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleSuggestionResponseJson

import kotlinx.serialization.KSerializer

class ScheduleSuggestionsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleSuggestionResponseJson> {
    override val serializer: KSerializer<ScheduleSuggestionResponseJson> = ScheduleSuggestionResponseJson.serializer()

    override fun saveResponse(response: ScheduleSuggestionResponseJson) {
        // With overwrite false, existing suggestions stay and are only added to, updated or pruned
        // by this response.
        if (response.overwrite) {
            objectRepository.internalScheduleSuggestionLogRepository.deleteAll()
        }
        // Each wire entry is converted to a suggestion model before it reaches the repository.
        val suggestions = response.current.lazyMap { it.convertToScheduleSuggestionModel() }
        val repository: ScheduleSuggestionLogRepositoryImpl = objectRepository.internalScheduleSuggestionLogRepository
        repository.saveFromServer(suggestions)
        // The delete call is made only when there is at least one id to remove.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
