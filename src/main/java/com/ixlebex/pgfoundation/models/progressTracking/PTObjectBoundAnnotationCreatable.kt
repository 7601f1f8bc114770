/*
 * Serializable pairing of an object creatable with an annotation creatable, exposed as one
 * creatable model keyed by both uids.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PTObjectBoundAnnotationCreatable(
    val ptObject: PTObjectCreatable,
    internal val annotation: AnnotationCreatable
) : CreatableModel<PTObjectBoundAnnotationCreatable, PTObjectBoundAnnotationUid> {
    /**
     * Transient keeps this derived key out of the serialized form; it is recomputed from the two
     * uids whenever an instance is built.
     */
    @Transient
    override val modelIdentifier = PTObjectBoundAnnotationUid(
        ptObjectUid = ptObject.uid,
        annotationUid = annotation.uid
    )

    /**
     * The instance is its own model payload.
     */
    @Transient
    override val model = this
}
