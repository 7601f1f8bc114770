/*
 * Mapping that applies a text meta edit holding the constructor's string to each annotation and
 * returns what applyEdit gives back.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal class TextEditApplier(private val text: String) : (PgbsAnnotation) -> PgbsAnnotation {
    override operator fun invoke(it: PgbsAnnotation): PgbsAnnotation =
        it.applyEdit(MetaEdit.Text(text))
}
