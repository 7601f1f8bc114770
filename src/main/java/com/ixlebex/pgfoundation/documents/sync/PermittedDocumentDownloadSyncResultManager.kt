/*
 * Turns each page of the permitted-documents download sync into the values a generic sync
 * operation needs: a new sync token, saved counts, an emptiness check and a result. The response
 * is decoded with DocumentResponseSerializer, and the next payload is built only from the
 * response's nextSyncToken. The blob applier that writes the documents is created lazily from the
 * repositories, downloader, flag stores and key-value store given to the constructor. Every
 * response becomes a WithNewSyncState result, so the token moves forward on each page whether or
 * not more data follows.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PermittedDocumentBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentJson

import kotlinx.serialization.KSerializer

internal class PermittedDocumentDownloadSyncResultManager(
        globalRepository: GlobalObjectRepositoryImpl,
        repository: ProjectObjectRepository,
        private val binaryResourceDownloader: BinaryResourceDownloader?,
        private val keyValueStore: KeyValueStore?,
        override val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
        private val appBuildFlag: AppBuildFlags? = null
) : DownloadSyncBlobResultManager<GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository, PermittedDocumentBlobApplier>(repository) {

    /**
     * Decodes the response body as a standard download-sync response whose current items are
     * DocumentJson and whose deleted items are UidObjectJson wrapping DocumentUid.
     */
    override val responseSerializer =
            DocumentResponseSerializer()
    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> =
            SyncTokenSyncStatePayload.serializer()
    /**
     * The previous payload is ignored: the next state is exactly the token the server returned, so
     * a caller never needs the old state to continue.
     */
    override val nextPayloadFactory =
            { response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>, _: SyncTokenSyncStatePayload? -> SyncTokenSyncStatePayload(
                    response.nextSyncToken)
            }
    /**
     * Counts current models, deleted uids and the overwrite flag; for example 3 documents and 1
     * deletion with overwrite false give SavedCounts(3, 1, false).
     */
    override val savedCountsFactory =
            { response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>> -> SavedCounts(response.current.models.size,
                    response.deleted.uids.size, response.overwrite)
            }
    override val blobIdentifier = BlobIdentifier.PermittedDocuments
    /**
     * Taken from the same repository passed to the superclass, so blob records are kept in that
     * project's store.
     */
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository
    /**
     * Built on first access rather than in the constructor, and it uses the base class's
     * objectRepository instead of the constructor parameter; the nullable downloader, key-value
     * store and build flags are passed through unchanged.
     */
    override val blobApplier: PermittedDocumentBlobApplier by lazy {
        PermittedDocumentBlobApplier(globalRepository,
                objectRepository,
                binaryResourceDownloader,
                projectFeatureFlagsStore,
                keyValueStore,
                appBuildFlag)
    }

    /**
     * An overwrite response is never treated as empty, even when it has no current or deleted
     * items, so it is still handled as data.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>): Boolean = response.isEmpty() && !response.overwrite

    /**
     * hasMoreData comes straight from the response, and the new state is produced by
     * nextPayloadFactory, so the payload stored here is the response's nextSyncToken.
     */
    override fun resultFromResponse(response: GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>,
            state: SyncTokenSyncStatePayload?): DownloadSyncResult<GGStandardDownloadSyncResponseJson<DocumentJson, UidObjectJson<DocumentUid>>, SyncTokenSyncStatePayload> =
            DownloadSyncResult.WithNewSyncState(response.hasMoreData,
                    nextPayloadFactory(response,
                            state),
                    response)
}
