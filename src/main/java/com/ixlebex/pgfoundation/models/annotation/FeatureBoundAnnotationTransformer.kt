package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction

/**
 * Either transform may return null, so callers must handle a missing result.
 */
interface FeatureBoundAnnotationTransformer {

    /**
     * Reports whether the action may be applied to this annotation.
     */
    fun canPerform(
        action: AnnotationAction,
        annotation: PgbsAnnotation
    ): Boolean

    fun transform(annotation: PgbsAnnotation): PgbsAnnotation?

    /**
     * Use this transform method to provide a transformation context to supply immutable flags to trigger transformations
     * with.
     */
    fun transform(
        annotation: PgbsAnnotation,
        context: FeatureBoundTransformationContext
    ): PgbsAnnotation?
}
