/*
 * Sends the creation of a single sheet favorite through the push queue and keeps the
 * sheet-favorites download sync token current. An operation is built either from a new creatable,
 * wrapped with its serializer, or from a saved push state. At run time it fetches the stored token
 * and puts it, with the creatable and the project uid, into a create request. It then returns the
 * network's operation response, and the reply string is parsed to refresh the token under the same
 * key.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

internal class FavoriteSheetOperation : CreateOperation<SheetFavorite, SheetHistoryUid, SheetFavoriteRepositoryImpl, SheetFavoriteCreatable>, SyncStateAwareOperation {

    constructor(
        description: String,
        creatable: SheetFavoriteCreatable,
        repository: SheetFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        description,
        SerializableValue(creatable, SheetFavoriteCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    constructor(
        operationState: PushOperationState,
        repository: SheetFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, SheetFavoriteCreatable.serializer(), repository) {
        // Both constructors must set this field, because it is declared without an initializer and
        // the class has no primary constructor.
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override val operationType = OperationType.CREATE_GG_SHEET_FAVORITE

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Fetched on every run, so a retried operation sends the latest token rather than one
        // captured when it was queued.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        val createSheetFavoriteRequest = CreateSheetFavoriteRequest(
            creatableModel,
            repository.projectUid,
            syncToken,
            network.forgeAPIEnvironment
        )

        return network.pushRequest(createSheetFavoriteRequest).operationResponse
    }

    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val downloadSyncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_FAVORITES

    /**
     * Parses the token from the server reply and stores it under SHEET_FAVORITES, the key that
     * performOperation reads from.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            downloadSyncStateKey
        )
    }
}
