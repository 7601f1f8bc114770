/*
 * Sealed path-command base: flatten to points (five divisions by default) or transform by a
 * matrix.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

sealed class Command {
    abstract fun getPoints(divisions: Int = 5): List<Vector>
    abstract fun transform(m: Matrix): Command
}
