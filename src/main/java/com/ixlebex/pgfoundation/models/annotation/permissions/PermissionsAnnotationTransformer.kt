/*
 * Acts as an annotation transformer that leaves annotations unchanged and only forwards permission
 * queries to its provider. The one-argument transform supplies an empty context, and both
 * transform variants return the same annotation instance.
 */
package com.ixlebex.pgfoundation.models.annotation.permissions

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformer
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext

class PermissionsAnnotationTransformer(private val permissionsProvider: AnnotationPermissionsProvider):
    FeatureBoundAnnotationTransformer {
    override fun transform(annotation: PgbsAnnotation): PgbsAnnotation =
            transform(annotation, FeatureBoundTransformationContext.emptyContext())

    override fun transform(
            annotation: PgbsAnnotation,
            context: FeatureBoundTransformationContext
    ): PgbsAnnotation {
        return annotation
    }

    /**
     * Delegates the per-annotation check, so the answer depends on the provider's documentUid and
     * creator rules.
     */
    override fun canPerform(
            action: AnnotationAction,
            annotation: PgbsAnnotation
    ) = permissionsProvider.canPerform(action, annotation)
}
