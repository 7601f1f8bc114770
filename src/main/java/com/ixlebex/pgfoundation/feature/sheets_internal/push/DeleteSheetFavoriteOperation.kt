/*
 * Queues and sends the removal of one sheet, identified by its SheetHistoryUid, from the project's
 * favorites as a delete operation that also tracks sync state. Both constructors pass the
 * creatable serializer and the favorite repository to the base class and keep only the sync state
 * repository. fetchCurrentCreatable takes a snapshot of the local favorite ahead of the delete.
 * performOperation posts a DeleteSheetFavoriteRequest with the current SHEET_FAVORITES token, and
 * updateSyncState writes the token parsed from the reply back under that key.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

/**
 * Operation that unfavorites an existing sheet
 */
internal class DeleteSheetFavoriteOperation :
    DeleteOperation<SheetFavorite, SheetHistoryUid, SheetFavoriteRepositoryImpl, SheetFavoriteCreatable>,
    SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.DELETE_GG_SHEET_FAVORITE
    /**
     * Shared by the token read and the state update, so both refer to the same sync state entry.
     */
    private val downloadSyncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.SHEET_FAVORITES
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Converted from the base class's targetIdentifier string each time it is read.
     */
    private val sheetHistoryUid: SheetHistoryUid
        get() = SheetHistoryUid(targetIdentifier)

    /**
     * Builds the operation from a stored PushOperationState.
     */
    constructor(
        operationState: PushOperationState,
        repository: SheetFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        SheetFavoriteCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Builds a new operation for the given sheet history uid.
     */
    constructor(
        description: String,
        uid: SheetHistoryUid,
        repository: SheetFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        description,
        uid,
        SheetFavoriteCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Fails with InvalidPushOperationException if no local favorite matches the uid. Otherwise it
     * copies the favorite's uid and timestamps into the creatable.
     */
    override fun fetchCurrentCreatable(): SheetFavoriteCreatable {
        val favorite =
            repository.getBySheetHistoryUid(sheetHistoryUid).maybe()
                ?: throw InvalidPushOperationException("Failed to fetch current favorite prior to a delete")

        return SheetFavoriteCreatable(
            favorite.sheetHistoryUid,
            favorite.createdAt,
            favorite.updatedAt
        )
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The token is read just before the request is built, so the request carries whatever
        // token is stored at send time, which may be null.
        val token =
            downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        val response = network.pushRequest(
            DeleteSheetFavoriteRequest(
                sheetHistoryUid,
                repository.projectUid,
                token,
                network.forgeAPIEnvironment
            )
        )

        return response.operationResponse
    }

    /**
     * Parses the token from the raw reply and updates the SHEET_FAVORITES sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            downloadSyncStateKey
        )
    }
}
