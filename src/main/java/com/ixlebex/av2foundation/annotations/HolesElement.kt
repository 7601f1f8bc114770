/*
 * Extends PgbsElement with optional hole outlines, given both as nested lists and as nested
 * arrays.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

interface HolesElement : PgbsElement {
    val holes: List<List<Vector>>?
    val holesArray: Array<Array<Vector>>?
}
