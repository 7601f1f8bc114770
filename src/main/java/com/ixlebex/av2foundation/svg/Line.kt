/*
 * A straight segment command; transform maps both ends, and sampling ignores divisions because the
 * two endpoints describe it exactly.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

internal data class Line(
    val start: Vector,
    val end: Vector
) : Command() {
    override fun transform(m: Matrix) = Line(
        start.transform(m),
        end.transform(m)
    )

    override fun getPoints(divisions: Int): List<Vector> {
        return listOf(start, end)
    }
}
