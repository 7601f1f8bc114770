/*
 * Runs a project sync cleanup step that has no server response to store. applyBlob ignores the
 * blob's contents and calls executeCleanup. That method lists orphaned document binaries, asks the
 * binary downloader to delete them, and then has the viewable repository drop stale data using the
 * key-value store.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

/**
 * [BlobApplier] for Viewable Cleanup blobs.
 */
internal class ViewableCleanupBlobApplier(
        private val objectRepository: ProjectObjectRepository,
        private val binaryResourceDownloader: BinaryResourceDownloader?,
        private val keyValueStore: KeyValueStore?
) : BlobApplier<Nothing> {
    private val TAG = "ViewableCleanup"

    /**
     * Overriding applyBlob lets this applier work without any response; saveResponse and
     * serializer below only throw.
     */
    override fun applyBlob(blob: ProjectSyncBlob) = executeCleanup()

    override fun saveResponse(response: Nothing) {
        throw IllegalStateException("ViewableCleanupBlobApplier does not support saving responses")
    }

    override val serializer: Nothing
        get() = throw IllegalStateException("This should never be called since the sync operation does not have a response.")

    fun executeCleanup() {
        val orphanedBinaries = objectRepository.binaryDataRepository
                .orphanedDocumentBinaries()
                .list()

        Logging.debug(TAG, "Deleting ${orphanedBinaries.size} orphaned Documents binaries")

        // With no downloader the files stay in place, but the count above is still logged and
        // stale viewable data is still cleared.
        binaryResourceDownloader?.deleteBinaries(orphanedBinaries)

        objectRepository.internalViewableRepository.deleteStaleData(keyValueStore)
    }
}
