package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

/**
 * Runs a local cleanup on every blob instead of storing a server response, so serializer and
 * saveResponse throw if anything reaches them.
 */
internal class AnnotationDocumentCleanupBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?
) : BlobApplier<Nothing> {

    private val TAG = "AnnotationDocumentCleanupSync"

    override val serializer: Nothing
        get() = throw IllegalStateException("This should never be called since the sync operation does not have a response.")

    override fun saveResponse(response: Nothing) {
        throw IllegalStateException("This should never be called since the sync operation does not have a response.")
    }

    override fun applyBlob(blob: ProjectSyncBlob) {
        executeCleanup()
    }

    /*
        Deletes the orphaned PdfManifest binaries, then the PdfManifests owned by the same
        Documents, and finally the local annotations on the surfaces of those PdfManifests.
     */
    fun executeCleanup() {
        // Load orphaned binaries into a list.  Delete them using the BinaryResourceDownloader.
        val binaries = objectRepository.binaryDataRepository
            .orphanedPdfManifestBinaries()
            .list()

        Logging.debug(TAG, "Deleting ${binaries.size} orphaned Documents binaries.")
        // With no downloader the binaries are left in place, but the list loaded above still
        // drives the manifest and annotation deletes below.
        binaryResourceDownloader?.deleteBinaries(binaries)

        // Load orphaned PdfManifests and delete them.
        val documentIds = binaries.map { DocumentUid(it.ownerId) }
        Logging.debug(TAG, "Deleting ${documentIds.size} orphaned PdfManifests. Id: $documentIds")


        // Manifests are read before they are deleted because their uids become the surface ids
        // used for the annotation delete; reading them afterwards would find nothing.
        val pdfManifests = objectRepository.pdfManifestRepository.byDocumentUids(documentIds)
        objectRepository.pdfManifestRepository.deleteByDocumentUids(documentIds)

        // Drop annotations on orphaned surfaces
        val surfaceIds = pdfManifests.map { it.uid }
        Logging.debug(
            TAG,
            "Deleting annotations on ${surfaceIds.size} orphaned surfaces. Ids: $surfaceIds"
        )

        objectRepository.annotationRepository.deleteLocalBySurfaceUids(surfaceIds)
    }
}
