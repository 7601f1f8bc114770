/*
 * Exposes a read-only fill value held as an AnnotationColorJson.
 */
package com.ixlebex.av2foundation.annotations

interface FillConst {
    val fill: AnnotationColorJson
}
