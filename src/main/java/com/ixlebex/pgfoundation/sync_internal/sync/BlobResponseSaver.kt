/*
 * Persists one download sync response along with its sync state. saveResponseAndWait runs on the
 * IO dispatcher and JSON-encodes both the state that was sent and the state derived for the next
 * request. It then either upserts those with the encoded response into the project sync blob
 * repository under blobIdentifier, or passes the raw response to blobApplier. The flag getter
 * queries projectFeatureFlagsStore on every access rather than caching the value.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.KSerializer

/**
 * Saves download sync responses to [projectSyncBlobsRepository] when IN_PROJECT_SYNC is enabled,
 * and directly via the [BlobApplier] otherwise.
 */
interface BlobResponseSaver<Response, SyncStatePayload : DownloadSyncStatePayload, Applier : BlobApplier<Response>> {

    /**
     * When `true`, this manager writes to [projectSyncBlobsRepository]
     * instead of calling [blobApplier] directly.
     *
     * `true` when the IN_PROJECT_SYNC project feature flag is enabled.
     */
    val isInProjectSyncEnabled: Boolean
        get() = projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)

    val responseSerializer: KSerializer<Response>
    val payloadSerializer: KSerializer<SyncStatePayload>

    val projectSyncBlobsRepository: ProjectSyncBlobsRepository
    val blobIdentifier: BlobIdentifier
    val blobApplier: Applier
    val projectFeatureFlagsStore: ProjectFeatureFlagsStore

    /**
     * Computes the counts returned to the caller, after the save has finished in either branch.
     */
    val savedCountsFactory: (response: Response) -> SavedCounts
    /**
     * Derives the state for the following request from the response and the state that was sent; a
     * null result leaves the next payload null.
     */
    val nextPayloadFactory: (response: Response, sent: SyncStatePayload?) -> SyncStatePayload?

    suspend fun saveResponseAndWait(response: Response, state: SyncStatePayload?): SavedCounts = CoroutineWorker.withContext(Dispatchers.IO) {
        // A null state gives a null current payload rather than an encoded JSON null.
        val currentPayload = state?.let { Payload(PG_JSON.encodeToString(payloadSerializer, it)) }
        val nextPayload = nextPayloadFactory(response, state)?.let { Payload(PG_JSON.encodeToString(payloadSerializer, it)) }
        // The repository branch does not call blobApplier, and the applier branch stores neither
        // payload; only the repository keeps the state pair.
        if (isInProjectSyncEnabled) {
            projectSyncBlobsRepository.upsert(blobIdentifier, currentPayload, nextPayload, JsonBlob(PG_JSON.encodeToString(responseSerializer, response)))
        } else {
            blobApplier.saveResponse(response)
        }
        savedCountsFactory(response)
    }
}
