/*
 * Processes a decoded sync-status response for a project. If a network logger is set, saveResponse
 * first logs analytics entries built from the response and catches any failure so that persistence
 * still runs. It then updates dirty flags and tokens for recognised keys, marks keys named in
 * errors as failed, logs those errors per sync group, and finally passes the response to the
 * maintenance update. resultFromResponse reports no sync state to advance.
 */
package com.ixlebex.pgfoundation.syncStatus

import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.sync.push.operations.ProjectSyncStatusAnalytics
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusResponse
import kotlinx.serialization.KSerializer

internal class SyncStatusResultManager(
    val repository: ProjectObjectRepository,
    var globalRepository: GlobalObjectRepository,
    val networkLogger: PgfNetworkLogger?,
    val syncOption: SyncOption?
) : DownloadSyncResultManager<SyncStatusResponse, Nothing, ProjectDownloadSyncStateRepositoryImpl>(
    repository.internalDownloadSyncStateRepository
) {
    override val responseSerializer: KSerializer<SyncStatusResponse> =
        SyncStatusResponse.serializer()

    override fun isResponseEmpty(response: SyncStatusResponse): Boolean =
        response.results.isEmpty()

    /**
     * Always NoSyncState with false, since this request carries no table state.
     */
    override fun resultFromResponse(
        response: SyncStatusResponse,
        tableSyncState: Nothing?
    ): DownloadSyncResult<SyncStatusResponse, Nothing> = DownloadSyncResult.NoSyncState(false, response)

    override fun saveResponse(response: SyncStatusResponse): SavedCounts {
        networkLogger?.let {
            try {
                // With no current user, or no analyticsId, an empty string is passed and analytics
                // still run.
                val currentUserUid =
                    globalRepository.currentUserStore.currentUser()?.analyticsId ?: ""
                // One new UUID per response, shared by every analytics entry logged for it.
                val syncId = UUIDUtil.newUUID()
                ProjectSyncStatusAnalytics.createForResponse(
                    response,
                    repository.projectUid,
                    currentUserUid,
                    syncOption,
                    syncId
                ).forEach { analyticsData ->
                    it.log(analyticsData)
                }
            } catch (e: java.lang.Exception) {
                Logging.log(
                    LogLevel.ERROR,
                    TAG,
                    "Failed to log sync status analytics",
                    e
                )
            }
        }
        with(response) {
            // One (key, moreData, syncToken) triple per recognised result goes to updateIsDirty.
            repository.internalDownloadSyncStateRepository.updateIsDirty(
                results.mapNotNull { item ->
                    // A referenceId that names no key is skipped, so the known ones are still updated.
                    DownloadSyncStateKey.values().firstOrNull { it.name == item.referenceId }
                        ?.let { key -> Triple(key, item.moreData, item.syncToken) }
                }
            )
            if (errors.isNotEmpty()) {
                try {
                    repository.internalDownloadSyncStateRepository.updateLastRequestFailed(
                        errors.map {
                            // valueOf throws on an unknown referenceId, and the map runs before
                            // the call, so in that case no key is marked failed and the catch
                            // below takes over.
                            DownloadSyncStateKey.valueOf(it.referenceId)
                        }
                    )

                    val errorsMap = errors
                        .map {
                            Pair(DownloadSyncStateKey.valueOf(it.referenceId), it)
                        }
                        .groupBy { it.first.syncGroup }

                    errorsMap.forEach {
                        Logging.log(
                            LogLevel.ERROR,
                            TAG,
                            SyncStatusError(
                                "Group: ${it.key}, referenceIds: ${
                                    it.value.map { it.first }.joinToString(", ")
                                } error json=${
                                    it.value.first().second
                                }"
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Only the message is logged here, without the exception itself.
                    Logging.log(LogLevel.ERROR, TAG, "Error parsing sync status errors: ${e.message}")
                }
            }

            // Runs whether or not the error block failed.
            repository.internalRfiUserMeRepository.updateInMaintenance(response)
        }
        // Counts every result, including any whose referenceId matched no key.
        return SavedCounts(response.results.size, 0, false)
    }

    /**
     * Wraps the grouped error text as a Throwable for Logging.log, and it is not thrown here.
     */
    class SyncStatusError(override val message: String?) : Throwable(message)

    companion object {
        private const val TAG: String = "SyncStatusResultManager"
    }
}
