/*
 * Handles each downloaded page of asset systems by giving a blob-based base result manager the
 * pieces it needs. These are serializers for the response and the token payload, factories for the
 * next payload and the saved counts, the systems blob applier and identifier, and access to the
 * project's feature flags and blob store. Emptiness and result building are defined here. The
 * state in the result comes from the same factory that is handed to the base class.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemResponseJson
import kotlinx.serialization.KSerializer

internal class AssetSystemSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncBlobResultManager<
        AssetSystemResponseJson,
        SyncTokenQueryParamSyncStatePayload,
        ProjectObjectRepository,
        AssetSystemsBlobApplier,
        >(repository) {
    override val responseSerializer: KSerializer<AssetSystemResponseJson> = AssetSystemResponseJson.serializer()

    override val payloadSerializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()

    /**
     * The previous payload is ignored, and the next state holds only the response's nextSyncToken.
     */
    override val nextPayloadFactory: (response: AssetSystemResponseJson, payload: SyncTokenQueryParamSyncStatePayload?) -> SyncTokenQueryParamSyncStatePayload =
        { response, _ -> SyncTokenQueryParamSyncStatePayload(response.nextSyncToken) }

    /**
     * For example, 5 current, 0 deleted and overwrite true gives SavedCounts(5, 0, true).
     */
    override val savedCountsFactory: (response: AssetSystemResponseJson) -> SavedCounts =
        { response -> SavedCounts(response.current.size, response.deleted.size, response.overwrite) }

    /**
     * Created once per manager from the same repository that is passed to the base class.
     */
    override val blobApplier: AssetSystemsBlobApplier = AssetSystemsBlobApplier(objectRepository)

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.AssetSystems

    /**
     * These are getters, so each read goes through objectRepository and not through a value taken
     * at construction.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
        get() = objectRepository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository
        get() = objectRepository.projectSyncBlobsRepository

    /**
     * Emptiness looks at current and deleted items and at overwrite; moreData is not
     * considered.
     */
    override fun isResponseEmpty(response: AssetSystemResponseJson): Boolean = response.current.isEmpty() && response.deleted.isEmpty() && !response.overwrite

    /**
     * The state argument is passed to nextPayloadFactory, which discards it. moreData goes into
     * the result as it is.
     */
    override fun resultFromResponse(
        response: AssetSystemResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?,
    ): DownloadSyncResult<AssetSystemResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.moreData,
            nextPayloadFactory(response, state),
            response,
        )
    }
}
