/*
 * Stateless predicate that rejects annotations bound to an issue and accepts every other one.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object NonIssueFilter : (PgbsAnnotation) -> Boolean {
    /**
     * An unbound annotation, whose type is null, also passes.
     */
    override operator fun invoke(it: PgbsAnnotation): Boolean =
        it.boundEntityType != BoundEntityType.ISSUE
}
