package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Copies a [PgbsAnnotation] and returns it
 */
internal object MarkupCopier : (PgbsAnnotation) -> PgbsAnnotation {
    /**
     * The input is never modified here; each call returns whatever copy() gives back.
     */
    override operator fun invoke(it: PgbsAnnotation): PgbsAnnotation = it.copy()
}
