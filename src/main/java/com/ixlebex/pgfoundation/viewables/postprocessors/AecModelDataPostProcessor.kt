/*
 * Reads a downloaded AEC model data JSON file and stores its 2D-to-3D viewports against the owning
 * document's latest bubble URN. The owner document is looked up first. If it is missing or has no
 * latest bubble URN, nothing is read. Otherwise the file at the downloader's absolute path is
 * decoded, and qualifying viewports are upserted in one transaction.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.DocumentRepositoryImpl
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.wire_internal.viewables.AecModelDataJson
import kotlinx.serialization.serializer

class AecModelDataPostProcessor internal constructor(private val binaryResourceDownloader: BinaryResourceDownloader,
                                internal val viewableRepository: ViewableRepositoryImpl,
                                private val documentRepository: DocumentRepositoryImpl) : BinaryPostProcessor {
    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        // A missing document or a null latest bubble URN writes nothing, yet still returns true;
        // read and decode errors are not caught and propagate to the caller.
        documentRepository.getDocumentByUid(DocumentUid(binaryDataModel.ownerId)).maybe()?.let {
            val latestBubbleUrn = it.latestBubbleUrn
            if (latestBubbleUrn != null) {
                val path = binaryResourceDownloader.absolutePath(binaryDataModel)
                val contents = FileUtils.readFile(path).decodeToString()
                val aecModelDataJson = PG_JSON.decodeFromString(serializer<AecModelDataJson>(), contents)
                // All viewports from one file are written inside a single transaction.
                viewableRepository.transacter.transaction(false) {
                    aecModelDataJson.viewports
                        ?.filter { viewport -> viewport.supports2dTo3dTransform }
                        ?.forEach { viewport ->
                            viewport.boundingBoxInInches?.run {
                                // `this` is the viewport's bounding box in inches, so viewports
                                // without one are skipped.
                                viewableRepository.upsert(ViewableViewport(viewport.viewportGuid,
                                    viewport.sheetGuid, latestBubbleUrn, this))
                            }
                        }
                }
            }
        }
        // Every path that does not throw reports true.
        return true
    }
}
