/*
 * Turns a downloaded bubble JSON file into PDF manifest records for the document that owns the
 * download. postProcess reads and parses the file and looks up the owning document's version uid.
 * It then walks the node tree with forEachBubbleNode to build one PdfManifest per complete node,
 * keys each record with calculateSurfaceUid, and upserts the batch through the manifest
 * repository. The returned Boolean tells the caller whether records were written. A missing
 * version, an empty result or an exception inside the try all yield false.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import androidx.annotation.VisibleForTesting
import com.benasher44.uuid.uuidFrom
import com.ixlebex.pgfoundation.BubbleNodeUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.uidString
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.PdfManifestRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.util_internal.uuid5Of
import kotlinx.serialization.decodeFromString

private const val TAG = "PdfBubbleManifestPostProcessor"

class PdfBubbleManifestPostProcessor(
    val binaryResourceDownloader: BinaryResourceDownloader,
    private val binaryDataRepository: BinaryDataRepository,
    private val documentRepository: DocumentRepository,
    private val pdfManifestRepositoryImpl: PdfManifestRepositoryImpl
) : BinaryPostProcessor {

    /**
     * The catch below takes any Exception, which this suppression permits.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        // Reading and parsing happen before the try, so a missing file or malformed JSON throws to
        // the caller instead of returning false.
        val path = binaryResourceDownloader.absolutePath(binaryDataModel)
        val json = FileUtils.readFile(path).decodeToString()
        val bubbleNode = PG_JSON.decodeFromString<BubbleNodeWire>(json)

        try {
            val pdfManifestRecords = mutableListOf<PdfManifest>()

            // The binary's ownerId is used directly as the document uid.
            val documentUid = DocumentUid(binaryDataModel.ownerId)
            val documentModel = documentRepository.getDocumentByUid(documentUid).maybe()
            val documentVersionUid = documentModel?.versionUid

            // A document that is not found or has no version leaves this null, and nothing is
            // written because every record and its uid need the version.
            if (documentVersionUid == null) {
                Logging.error(
                    TAG,
                    "No documentVersionUid found for documentUid: $documentUid"
                )
                return false
            }

            forEachBubbleNode(
                bubbleNode,
                fn = { guid: String, order, viewableId, name: String ->
                    pdfManifestRecords.add(
                        PdfManifest(
                            uid = calculateSurfaceUid(documentVersionUid.uidString, guid),
                            documentUid = documentUid,
                            documentVersionUid = documentVersionUid,
                            pageOrder = order.toLong(),
                            viewableId = viewableId,
                            viewableName = name,
                            viewableGuid = BubbleNodeUid(guid)
                        )
                    )
                }
            )

            // Empty when no node anywhere in the tree carries all four fields; this counts as a
            // failure and no upsert runs.
            if (pdfManifestRecords.isEmpty()) {
                Logging.error(
                    TAG,
                    message = "No matching bubble nodes for PDFManifest: ownerId ${binaryDataModel.ownerId}"
                )
                return false
            } else {
                pdfManifestRepositoryImpl.upsert(pdfManifestRecords)
            }
        } catch (e: Exception) {
            Logging.error(TAG, "Error while processing PDF bubble manifest", e)
            return false
        }

        return true
    }

    /**
     * Depth-first and pre-order: a node is reported before its children, and children are visited
     * in list order. A node lacking any of guid, order, viewableId or name is skipped, but its
     * children are still visited. For example, a root without a guid that has two complete
     * children yields two calls.
     */
    private fun forEachBubbleNode(bubbleNode: BubbleNodeWire, fn: (String, Int, String, String) -> Unit) {
        with(bubbleNode) {
            if (guid != null && order != null && viewableId != null && name != null) {
                fn(guid!!, order!!, viewableId!!, name!!)
            }

            children.forEach { child ->
                forEachBubbleNode(child, fn)
            }
        }
    }

    @VisibleForTesting
    internal fun calculateSurfaceUid(documentVersionUid: String, viewableGuid: String): SurfaceUid {
        return SurfaceUid(
            uuidFrom(documentVersionUid).uuid5Of(viewableGuid).uidString
        )
    }
}
