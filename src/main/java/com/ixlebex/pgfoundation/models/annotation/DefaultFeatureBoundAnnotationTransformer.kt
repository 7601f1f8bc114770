/*
 * Passes annotations through unchanged and permits every action, for use where no feature-specific
 * rules apply.
 */
package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction

class DefaultFeatureBoundAnnotationTransformer: FeatureBoundAnnotationTransformer {
    override fun canPerform(
        action: AnnotationAction,
        annotation: PgbsAnnotation
    ): Boolean {
        // Every action on every annotation is allowed, because no permission check is made here.
        return true
    }

    override fun transform(annotation: PgbsAnnotation): PgbsAnnotation {
        return annotation
    }

    override fun transform(
        annotation: PgbsAnnotation,
        context: FeatureBoundTransformationContext
    ): PgbsAnnotation {
        return annotation
    }
}
