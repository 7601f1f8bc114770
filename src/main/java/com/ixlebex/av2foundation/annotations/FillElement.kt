/*
 * Gives a PgbsElement a read-only fill typed as Color, not AnnotationColorJson.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.helpers.Color

interface FillElement : PgbsElement {
    val fill: Color
}
