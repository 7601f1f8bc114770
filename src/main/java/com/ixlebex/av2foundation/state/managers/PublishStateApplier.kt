/*
 * Mapping that hands each annotation to applyEdit with a publish-state edit carrying the flag
 * given at construction, and returns the result.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PublishStateEdit

internal class PublishStateApplier(
    private val isPublished: Boolean
) : (PgbsAnnotation) -> PgbsAnnotation {
    override operator fun invoke(annotation: PgbsAnnotation): PgbsAnnotation =
        annotation.applyEdit(PublishStateEdit(isPublished))
}
