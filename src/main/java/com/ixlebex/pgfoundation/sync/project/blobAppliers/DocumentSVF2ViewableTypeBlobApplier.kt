/*
 * Stores synced SVF2 viewable types for documents. Responses are decoded with
 * DocumentSVF2ViewableTypeReponseSerializer. saveResponse clears
 * internalDocumentViewableTypeRepository when overwrite is set, then expands every current model
 * into its viewable types and saves the combined list as server data.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.DocumentViewableTypeUid
import com.ixlebex.pgfoundation.documents.sync.DocumentSVF2ViewableTypeReponseSerializer
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.models.extensions.toDocumemtSVF2ViewableTypes
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentSVF2ViewableTypeJson

import kotlinx.serialization.KSerializer

private const val TAG = "DocumentSVF2ViewableTypeSync"

internal class DocumentSVF2ViewableTypeBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>> =
        DocumentSVF2ViewableTypeReponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>) {
        // The clear runs before the save, so an overwrite response leaves only its own viewable
        // types in the repository.
        if (response.overwrite) {
            Logging.debug(
                TAG,
                "Deleting all document viewable types due to overwrite flag"
            )
            objectRepository.internalDocumentViewableTypeRepository.deleteAll()
        }

        // Each model can yield several viewable types, so the mapping gives one list per model and
        // flatten joins them. For example, two models that yield 2 and 3 types save 5 items
        // together.
        val viewableTypes: List<DocumentSVF2ViewableType> =
            response.current.models.lazyMap { it.toDocumemtSVF2ViewableTypes() }.flatten()

        objectRepository.internalDocumentViewableTypeRepository.saveFromServer(viewableTypes)
    }
}
