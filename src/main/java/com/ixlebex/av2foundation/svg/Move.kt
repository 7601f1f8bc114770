/*
 * A command holding only a target point; transform maps that point, and sampling yields no points
 * at all.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

internal data class Move(val to: Vector) : Command() {
    override fun getPoints(divisions: Int): List<Vector> {
        return emptyList()
    }

    override fun transform(m: Matrix): Command = Move(
        to.transform(m)
    )
}
