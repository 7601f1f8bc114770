/*
 * Queues and sends the removal of one sheet collection from the project's favorites as a delete
 * operation that also tracks sync state. The operation is built either from a stored
 * PushOperationState or from a description and uid. In both cases the base class receives the
 * creatable serializer and the favorite repository. Before the delete, fetchCurrentCreatable takes
 * a snapshot of the local favorite. performOperation then posts a
 * DeleteSheetCollectionFavoriteRequest carrying the current sync token, and updateSyncState stores
 * the token parsed from the server's reply under the same key.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetCollectionFavoriteRepositoryImpl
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
 * Operation that unfavorites an existing sheet collection
 */
internal class DeleteSheetCollectionFavoriteOperation :
    DeleteOperation<SheetCollectionFavorite, SheetCollectionUid, SheetCollectionFavoriteRepositoryImpl, SheetCollectionFavoriteCreatable>,
    SyncStateAwareOperation {

    override val operationType: OperationType =
        OperationType.DELETE_GG_SHEET_COLLECTION_FAVORITE
    /**
     * The token read in performOperation and the update in updateSyncState both use this key, so
     * they read and write the same download sync state entry.
     */
    private val downloadSyncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilt from the base class's targetIdentifier string on every read; it is not stored.
     */
    private val sheetCollectionUid: SheetCollectionUid
        get() = SheetCollectionUid(targetIdentifier)

    /**
     * Builds the operation from a stored PushOperationState. Only the sync state repository is
     * kept here; the state, serializer and repository go to the base class.
     */
    constructor(
        operationState: PushOperationState,
        repository: SheetCollectionFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        SheetCollectionFavoriteCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Builds a new operation for the given collection uid, with a description passed to the base
     * class.
     */
    constructor(
        description: String,
        uid: SheetCollectionUid,
        repository: SheetCollectionFavoriteRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        description,
        uid,
        SheetCollectionFavoriteCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Throws InvalidPushOperationException when no favorite exists locally for this uid. Otherwise
     * it copies the favorite's uid, createdAt and updatedAt into a new creatable.
     */
    override fun fetchCurrentCreatable(): SheetCollectionFavoriteCreatable {
        val favoriteCollection =
            repository.getBySheetCollectionUid(sheetCollectionUid).maybe()
                ?: throw InvalidPushOperationException("Failed to fetch current collection favorite prior to a delete")

        return SheetCollectionFavoriteCreatable(
            favoriteCollection.sheetCollectionUid,
            favoriteCollection.createdAt,
            favoriteCollection.updatedAt
        )
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // A null token is passed through unchanged, because the request body accepts a null
        // syncToken.
        val token =
            downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        val response = network.pushRequest(
            DeleteSheetCollectionFavoriteRequest(
                sheetCollectionUid,
                repository.projectUid,
                token,
                network.forgeAPIEnvironment
            )
        )

        return response.operationResponse
    }

    /**
     * The whole raw response string is handed to the repository, which parses the token out of it
     * and stores it under SHEET_COLLECTION_FAVORITES.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            downloadSyncStateKey
        )
    }
}
