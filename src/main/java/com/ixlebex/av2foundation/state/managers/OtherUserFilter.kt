/*
 * Predicate keeping annotations whose creator differs from the given user uid, so that user's own
 * are dropped.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal class OtherUserFilter(
    private val currentUserUid: String
) : (PgbsAnnotation) -> Boolean {
    override operator fun invoke(it: PgbsAnnotation): Boolean =
        it.createdBy != currentUserUid
}
