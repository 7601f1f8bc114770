/*
 * Tracks a paged download of RFI hidden files and decides when to request another chunk.
 * onSyncStarted records how many files are expected, using HiddenFilesDelta. nextPayloadFactory
 * then adds each response's hidden files to dataList and its error count to errorCount, and picks
 * the next chunk number. resultFromResponse reports more pages only when that chunk number
 * changed. onSyncStarted must run before the first response; otherwise sizeExpected stays 0 and
 * paging stops after one chunk.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiHiddenFileBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiHiddenFilesJson
import kotlinx.serialization.KSerializer
import java.util.concurrent.atomic.AtomicInteger

internal class RfiHiddenFilesResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    val environment: ForgeAPIEnvironment,
    internal val projectUid: ProjectUid
) : DownloadSyncBlobResultManager<RfiHiddenFilesJson, RfiHiddenPayload, ProjectObjectRepository, RfiHiddenFileBlobApplier>(
    repository
) {
    /**
     * Caches the current chunk number with the payload computed for it, so a repeated factory call
     * for the same chunk neither adds its files again nor counts its errors twice.
     */
    private var cachedChunkToPayload: Pair<Int, RfiHiddenPayload?>? = null

    override val responseSerializer =
        RfiHiddenFilesJson.serializer()

    private val dataList: MutableList<RfiHiddenFiles> = mutableListOf()
    private val errorCount = AtomicInteger(0)
    private val sizeExpected = AtomicInteger(0)

    override val payloadSerializer =
        RfiHiddenPayload.serializer()

    override val nextPayloadFactory: (RfiHiddenFilesJson, RfiHiddenPayload?) -> RfiHiddenPayload = n@{ rfiFilesResponse, parentState ->
        if (cachedChunkToPayload?.first == (parentState?.chunkNumber ?: 0)) return@n cachedChunkToPayload!!.second!!

        val partialList = rfiFilesResponse.toHiddenFiles()
        val errors = rfiFilesResponse.hiddenFileErrorCount()
        dataList.addAll(partialList)
        val newErrors = errorCount.addAndGet(errors)
        val currentChunkNumber = parentState?.chunkNumber ?: 0
        val nextChunkNumber = currentChunkNumber + 1
        // Advances only while the received files plus errors fall short of the expected total and
        // the next chunk's start, nextChunkNumber * 200, is still below it. With 450 expected,
        // chunk 1 starts at 200 and chunk 2 at 400, so both advance; chunk 3 would start at 600,
        // so chunk 2 keeps its number.
        val result = if (dataList.size + newErrors < sizeExpected.value &&
            currentChunkNumber != -1 &&
            nextChunkNumber * 200 < sizeExpected.value
        ) {
            RfiHiddenPayload(emptyList(), nextChunkNumber)
        } else {
            // Keeping the current number is what signals the end, because resultFromResponse
            // compares this number with the incoming one.
            RfiHiddenPayload(emptyList(), currentChunkNumber)
        }
        cachedChunkToPayload = currentChunkNumber to result
        result
    }

    /**
     * Counts only the response's results; the other SavedCounts fields are fixed at 0 and false.
     */
    override val savedCountsFactory: (RfiHiddenFilesJson) -> SavedCounts = {
        SavedCounts(it.results.size, 0, false)
    }

    override val blobIdentifier = BlobIdentifier.RfiHiddenFiles

    override val blobApplier: RfiHiddenFileBlobApplier by lazy {
        RfiHiddenFileBlobApplier(objectRepository, environment, binaryResourceDownloader)
    }

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
        get() = objectRepository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository
        get() = objectRepository.projectSyncBlobsRepository

    override fun isResponseEmpty(response: RfiHiddenFilesJson): Boolean {
        // A response is never treated as empty
        return false
    }

    override fun onSyncStarted() {
        super.onSyncStarted()
        // The delta size becomes the total that the paging test in nextPayloadFactory compares
        // against.
        sizeExpected.value = HiddenFilesDelta(objectRepository).delta().size
    }

    override fun resultFromResponse(response: RfiHiddenFilesJson, syncState: RfiHiddenPayload?): DownloadSyncResult<RfiHiddenFilesJson, RfiHiddenPayload> {
        val nextPayload = nextPayloadFactory(response, syncState)

        // has next
        val hasNext =
            (nextPayload.chunkNumber != (syncState?.chunkNumber ?: 0))

        return DownloadSyncResult.WithNewSyncState(
            hasNext,
            nextPayload,
            response
        )
    }

}
