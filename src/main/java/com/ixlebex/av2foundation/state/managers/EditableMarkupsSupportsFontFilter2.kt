/*
 * Same test as EditableMarkupsSupportsFontFilter: a markup passes only when supportsFont is true.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object EditableMarkupsSupportsFontFilter2 : (PgbsAnnotation) -> Boolean {
    override fun invoke(markups: PgbsAnnotation): Boolean =
        markups.supportsFont
}
