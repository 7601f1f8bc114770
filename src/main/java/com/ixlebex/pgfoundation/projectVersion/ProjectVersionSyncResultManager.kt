/*
 * Decodes each project-version page as a JSON list, works out the next skip offset, and writes the
 * entries to the internal project version repository.
 */
package com.ixlebex.pgfoundation.projectVersion

import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersion
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Turns Project Version Sync responses into sync results and saves them.
 */
internal class ProjectVersionSyncResultManager(
    repository: GlobalObjectRepositoryImpl
) : DownloadSyncResultManager<List<PGProjectJson>, ProjectVersionSkipPayload, GlobalObjectRepositoryImpl>(repository) {

    override val responseSerializer: KSerializer<List<PGProjectJson>> = ListSerializer(PGProjectJson.serializer())

    override fun resultFromResponse(
        response: List<PGProjectJson>,
        state: ProjectVersionSkipPayload?
    ): DownloadSyncResult.WithNewSyncState<List<PGProjectJson>, ProjectVersionSkipPayload> {
        // An empty page ends paging, and any non-empty page asks for another request.
        val shouldLoadMore = response.isNotEmpty()
        // With no prior state, the first offset equals the page size, while skip 100 with 40
        // results gives skip 140.
        val nextState = state?.addToSkip(response.size) ?: ProjectVersionSkipPayload(response.size)
        return DownloadSyncResult.WithNewSyncState(shouldLoadMore, nextState, response)
    }

    override fun isResponseEmpty(response: List<PGProjectJson>): Boolean {
        // Always reports the response as non-empty, even for an empty list, because the end of
        // paging is decided by shouldLoadMore instead.
        return false
    }

    override fun saveResponse(response: List<PGProjectJson>): SavedCounts {
        objectRepository.internalProjectVersionRepository.saveFromServer(response.map { ProjectVersion(it.uid, it.userVersion) })
        // Counts every response entry in the first field, and the other two values stay fixed at 0
        // and false.
        return SavedCounts(response.size, 0, false)
    }
}
