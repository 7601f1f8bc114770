/*
 * Turns an annotation-root download response into saved counts, a sync result and the next token
 * payload to store. It hands the response blob to AnnotationRootBlobApplier under
 * BlobIdentifier.AnnotationRoot. The response is decoded with the serializer built in
 * AnnotationRootSync.kt. resultFromResponse calls nextPayloadFactory, so the token saved for the
 * next request comes straight from the response just received. Feature flags and the blob
 * repository are looked up on the project repository each time they are read.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AnnotationRootBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.AnnotationRootJson

import kotlinx.serialization.KSerializer

internal class AnnotationRootDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>, SyncUnderscoreTokenSyncStatePayload, ProjectObjectRepository, AnnotationRootBlobApplier>(
    objectRepository = repository
) {

    override val responseSerializer: KSerializer<StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>> = AnnotationRootResponseSerializer()

    override val payloadSerializer: KSerializer<SyncUnderscoreTokenSyncStatePayload> =
        SyncUnderscoreTokenSyncStatePayload.serializer()

    /**
     * Counts the current models and the deleted uids. For example, 3 models and 2 deleted uids
     * give SavedCounts(3, 2, false). The third argument is always false here.
     */
    override val savedCountsFactory: (StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>) -> SavedCounts = { response ->
        SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            false
        )
    }

    override fun isResponseEmpty(response: StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>): Boolean {
        return response.isEmpty()
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.AnnotationRoot

    /**
     * Built lazily on first read and bound to the same object repository, so no applier exists
     * until the base class asks for one.
     */
    override val blobApplier: AnnotationRootBlobApplier by lazy {
        AnnotationRootBlobApplier(objectRepository)
    }

    /**
     * Ignores the previous payload. The next state is only the response's nextSyncToken, so the
     * older token is replaced, not merged.
     */
    override val nextPayloadFactory: (
        StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>,
        SyncUnderscoreTokenSyncStatePayload?
    ) -> SyncUnderscoreTokenSyncStatePayload = { response: StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>, _ ->
        SyncUnderscoreTokenSyncStatePayload(syncToken = response.nextSyncToken)
    }

    /**
     * Always returns WithNewSyncState. hasMoreData is passed through from the response unchanged,
     * and the new state comes from nextPayloadFactory.
     */
    override fun resultFromResponse(
        response: StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>,
        state: SyncUnderscoreTokenSyncStatePayload?
    ): DownloadSyncResult<StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>, SyncUnderscoreTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )
    }

    /**
     * These are getters, so each read goes back to objectRepository.
     * LayerDownloadSyncResultManager instead captures the same two values once, at construction.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
        get() = objectRepository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository
        get() = objectRepository.projectSyncBlobsRepository
}
