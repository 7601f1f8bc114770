package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PTObjectUid

/**
 * Covers annotations bound to progress-tracking objects. Deleting one takes both the object UID
 * and the annotation UID, and returns an OperationUid for the delete.
 */
interface PTObjectBoundAnnotationRepository {
    /**
     * Deletes the annotation bound to the given object.
     * @param operationDescription operation description.
     * @param ptObjectUid UID of the ptObject the annotation is bound to
     * @param annotationUid UID of the annotation to be deleted
     */
    fun deletePTObjectAnnotation(
        operationDescription: String,
        ptObjectUid: PTObjectUid,
        annotationUid: AnnotationUid
    ): OperationUid

    /**
     * Fetches the object bound annotation by its UID.
     * @param annotationUid UID of the annotation we want to fetch
     */
    fun fetchBoundAnnotation(annotationUid: AnnotationUid): PgbsAnnotation?
}
