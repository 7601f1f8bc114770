/*
 * Applies a decoded schedule-dependency sync response to the internal schedule dependencies
 * repository in three steps: an optional full wipe, a save of converted current entries, then
 * removal of deleted ids. For example, with overwrite false, current A and B, and deleted B, only
 * A remains afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleDependenciesRepositoryImpl
import com.ixlebex.pgfoundation.models.extensions.convertToScheduleDependency
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleDependenciesResponseJson

import kotlinx.serialization.KSerializer

class ScheduleDependenciesBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleDependenciesResponseJson> {
    /**
     * Serializer generated by kotlinx.serialization for the response type, exposed through the
     * BlobApplier interface.
     */
    override val serializer: KSerializer<ScheduleDependenciesResponseJson> = ScheduleDependenciesResponseJson.serializer()

    override fun saveResponse(response: ScheduleDependenciesResponseJson) {
        // The wipe runs first so that an overwrite response leaves exactly its own current entries
        // stored.
        if (response.overwrite) {
            objectRepository.internalScheduleDependenciesRepository.deleteAll()
        }
        val dependencies = response.current.lazyMap {
            it.convertToScheduleDependency()
        }
        val repository: ScheduleDependenciesRepositoryImpl = objectRepository.internalScheduleDependenciesRepository
        repository.saveFromServer(dependencies)
        // Deletions run after the save, so they win over any entry with the same id in current.
        if (response.deleted.isNotEmpty()) {
            repository.delete(response.deleted)
        }
    }
}
