/*
 * Sends the creation of a sheet collection favorite through the push queue while keeping the
 * project's download sync token in step. The operation gets its creatable in one of two ways:
 * wrapped with its serializer when the favorite is first made, or read from a stored push state.
 * When it runs, it reads the current token for the sheet-collection-favorites key and sends a
 * create request with it. Afterwards it stores the token parsed from the server's reply under that
 * same key.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionFavoriteRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

internal class FavoriteSheetCollectionOperation : CreateOperation<SheetCollectionFavorite, SheetCollectionUid, SheetCollectionFavoriteRepositoryImpl, SheetCollectionFavoriteCreatable>, SyncStateAwareOperation {

    /**
     * Used when the favorite is first created; the creatable is wrapped with its serializer for
     * the base class.
     */
    constructor(
        description: String,
        creatable: SheetCollectionFavoriteCreatable,
        repository: SheetCollectionFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        description,
        SerializableValue(creatable, SheetCollectionFavoriteCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Used with a stored PushOperationState; the serializer lets the base class read the creatable
     * from it.
     */
    constructor(
        operationState: PushOperationState,
        repository: SheetCollectionFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, SheetCollectionFavoriteCreatable.serializer(), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override val operationType = OperationType.CREATE_GG_SHEET_COLLECTION_FAVORITE

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The token is read at send time, not at queue time, so each attempt uses whatever token
        // is stored then.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        val createSheetCollectionFavoriteRequest = CreateSheetCollectionFavoriteRequest(
            creatableModel,
            repository.projectUid,
            syncToken,
            network.forgeAPIEnvironment
        )

        return network.pushRequest(createSheetCollectionFavoriteRequest).operationResponse
    }

    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    /**
     * The token read and the token update both use this key, so they always touch the same sync
     * state.
     */
    private val downloadSyncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES

    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            downloadSyncStateKey
        )
    }
}
