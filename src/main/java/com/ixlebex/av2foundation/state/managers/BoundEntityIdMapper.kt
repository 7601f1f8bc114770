/*
 * Maps a markup to its bound entity id; a null or non-String id makes the cast throw.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object BoundEntityIdMapper : (PgbsAnnotation) -> String {
    override fun invoke(markup: PgbsAnnotation): String =
        markup.boundEntityId as String
}
