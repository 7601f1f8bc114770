package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction

/**
 * Mobius parent predicate for determining if an Annotation is able to perform the PUBLISH action.
 */
internal class PublishPermissionPredicate(private val mobius: AnnotationParentMobius)
    : Function1<PgbsAnnotation, Boolean>
{
    override fun invoke(annotation: PgbsAnnotation): Boolean
    {
        // The transformer is looked up for each annotation, so the publish check uses that
        // annotation's own transformer and permission rules.
        val transformer = mobius.transformerProvider.getTransformer(annotation)
        val action = AnnotationAction.PUBLISH
        return transformer.canPerform(action, annotation)
    }
}
