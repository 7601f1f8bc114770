package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Predicate: annotation has links, but no entity it is bound to
 */
internal object UnboundLinkedAnnotationPredicate : Function1<PgbsAnnotation, Boolean>
{
    /**
     * Both must hold, so an annotation bound to any entity type never matches, even with links.
     */
    override fun invoke(annotation: PgbsAnnotation) =
            annotation.boundEntityType == null && annotation.links.isNotEmpty()
}
