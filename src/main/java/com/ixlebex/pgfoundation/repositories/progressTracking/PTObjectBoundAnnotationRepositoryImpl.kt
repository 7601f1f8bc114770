/*
 * Treats a progress-tracking object and the annotation bound to it as one unit. Upserts and
 * deletes pass each half to the object repository and the annotation repository inside a single
 * transaction. A caller's delete request is not applied here: it is wrapped in a push operation
 * that holds the pair key and this repository, and only the operation's uid is returned. Reads
 * rebuild the pair from both repositories and reject an annotation that is bound to anything other
 * than that object.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toPgbsAnnotation
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectBoundAnnotationCreatable
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectBoundAnnotationUid
import com.ixlebex.pgfoundation.models.progressTracking.toPTObjectCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.DeletePTObjectBoundAnnotationOperation

internal class PTObjectBoundAnnotationRepositoryImpl(
    projectUid: ProjectUid,
    override val transacter: Transacter,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val ptObjectRepository: PTObjectRepositoryImpl,
    private val annotationRepository: AnnotationRepositoryInternal,
) :
    ProjectScopedRepository<PTObjectBoundAnnotationCreatable>(projectUid),
    Upsertable<PTObjectBoundAnnotationCreatable>,
    Deletable<PTObjectBoundAnnotationUid>,
    PTObjectBoundAnnotationRepository {

    override fun upsert(item: PTObjectBoundAnnotationCreatable) {
        // Both writes share one SQLDelight transaction, so an exception in the annotation upsert
        // rolls back the object upsert too.
        transacter.transaction {
            // The object goes first, then the annotation, whose bound entity id is the object's
            // uid string.
            ptObjectRepository.upsert(item.ptObject.model)
            annotationRepository.upsert(item.annotation.model)
        }
    }

    override fun delete(key: PTObjectBoundAnnotationUid) {
        transacter.transaction {
            // Removes the object row itself as well as its annotation, not just the link between
            // them.
            ptObjectRepository.delete(key.ptObjectUid)
            annotationRepository.delete(key.annotationUid)
        }
    }

    override fun deletePTObjectAnnotation(
        operationDescription: String,
        ptObjectUid: PTObjectUid,
        annotationUid: AnnotationUid
    ): OperationUid {
        // The operation carries the description, the combined object and annotation key, and this
        // repository.
        val operation = DeletePTObjectBoundAnnotationOperation(
            operationDescription,
            PTObjectBoundAnnotationUid(ptObjectUid, annotationUid),
            this
        )
        // The provider is invoked on every call, so the consumer is looked up at the moment the
        // operation is queued.
        pushOperationConsumerProvider().add(operation)
        // Nothing has been deleted when this returns; the uid only identifies the queued
        // operation.
        return operation.uid
    }

    /**
     * Does not check what entity the annotation is bound to, unlike byPTObjectBoundAnnotationUid.
     */
    override fun fetchBoundAnnotation(annotationUid: AnnotationUid): PgbsAnnotation? {
        return annotationRepository.byAnnotationUid(annotationUid).maybe()
            ?.toPgbsAnnotation()
    }

    // Returns null if either the PTObject or its annotation is missing.
    internal fun byPTObjectBoundAnnotationUid(uid: PTObjectBoundAnnotationUid): PTObjectBoundAnnotationCreatable? {
        val ptObject: PTObject =
            ptObjectRepository.objectByObjectUid(uid.ptObjectUid).maybe()
                ?: return null
        val annotation: AnnotationDetailModel =
            annotationRepository.byAnnotationUid(uid.annotationUid)
                .maybe() ?: return null

        // A missing row gives null, but a mismatched pair throws. For example, an annotation with
        // type PROGRESS_TRACKING whose bound id is another object's uid string fails here.
        if (annotation.boundEntityType != BoundEntityType.PROGRESS_TRACKING ||
            annotation.boundEntityId != ptObject.uid.uidString
        ) {
            throw IllegalStateException("Invalid PTObject-Annotation pair")
        }

        return PTObjectBoundAnnotationCreatable(
            ptObject = ptObject.toPTObjectCreatable(),
            annotation = annotation.toAnnotationCreatable(),
        )
    }
}
