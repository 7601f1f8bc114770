/*
 * Loads annotations from the project's annotation repository, either for a document's 3D viewable
 * or by uid. Each render model is converted to a PgbsAnnotation and then passed through the
 * transformer the provider picks for it. If a transformation throws, the annotation is logged and
 * dropped, so a result can be shorter than its input. The document repository supplies the version
 * uid used for scoping and the file extension.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext

class PGFPinRepository(
    projectContext: ProjectContext,
    val transformerProvider: FeatureBoundAnnotationTransformerProvider
) {
    private val annotationRepository: AnnotationRepository = projectContext.objectRepository.annotationRepository
    private val documentRepository: DocumentRepository = projectContext.objectRepository.documentRepository

    /**
     * Returns null if the document's extension is blank.
     */
    fun fileExtensionForDocument(documentUid: DocumentUid): String? =
        documentRepository.getDocumentByUid(documentUid).single().extension.ifBlank { null }

    fun retrieve3DMarkups(
        viewableGuid: String,
        documentUid: DocumentUid
    ): List<PgbsAnnotation> {
        // single() throws unless the lookup yields exactly one document.
        val documentModel = documentRepository.getDocumentByUid(documentUid).single()
        // The query is scoped by the document's version uid, not its document uid. A null result
        // becomes an empty list.
        val annotations = annotationRepository.by3dViewable(
            viewableGuid = viewableGuid,
            baseEntityUid = documentModel.versionUid.uidString
        )?.list().orEmpty()
        return transformRenderModels(annotations)
    }

    fun byUid(uids: List<String>): List<PgbsAnnotation> {
        // Each raw string is wrapped as an AnnotationUid before the batch lookup.
        val scopedUids = uids.map(::AnnotationUid)
        val annotations = annotationRepository.byUids(scopedUids).list()
        return transformRenderModels(annotations)
    }

    private fun transformRenderModels(annotations: List<AnnotationRenderModel>): List<PgbsAnnotation> =
        annotations.mapNotNull(::transformPgbsAnnotation)

    fun transformAnnotations(annotations : List<PgbsAnnotation>) : List<PgbsAnnotation> {
        // Handles annotations that are already PgbsAnnotations through the same transform step, so
        // failed ones are dropped here too.
        return annotations.mapNotNull { transform(it) }
    }

    private fun transformPgbsAnnotation(
        annotationRenderModel: AnnotationRenderModel
    ): PgbsAnnotation? {
        // Converted with both arguments null before the shared transform step.
        val pgbsAnnotation = annotationRenderModel.toPgbsAnnotation(null, null)
        return transform(pgbsAnnotation)
    }

    private fun transform(pgbsAnnotation : PgbsAnnotation) : PgbsAnnotation? {
        // Only Exception is caught. The log names the annotation's type, and the null return lets
        // mapNotNull leave the item out.
        return try {
            transformerProvider.getTransformer(pgbsAnnotation)
                .transform(pgbsAnnotation, FeatureBoundTransformationContext())
        } catch (e: Exception) {
            Logging.error(
                "PGFElephantPinLoader",
                "Couldn't transform annotation of type ${pgbsAnnotation.type}"
            )
            null
        }
    }
}
