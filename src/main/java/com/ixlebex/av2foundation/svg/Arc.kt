/*
 * Represents an SVG elliptical arc in endpoint form and converts it to center form, an
 * EllipseCurve that also produces the flattened points. Transforming moves both endpoints through
 * the full matrix but the radii only through its translation-free part, because radii are lengths,
 * not positions.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Arc(
        val start: Vector,
        val radii: Vector,
        val rotation: Float,
        val largeArc: Boolean,
        val sweep: Boolean,
        val end: Vector
) :
        Command() {
    override fun transform(m: Matrix): Arc = copy(
            start = start.transform(m),
            radii = radii.transform(m.stripTranslation()),
            end = end.transform(m)
    )

    fun toEllipseCurve(): EllipseCurve {

        val phi = rotation * PI / 180

        var rx = abs(radii.x)
        var ry = abs(radii.y)

        val dx2 = (start.x - end.x) / 2f
        val dy2 = (start.y - end.y) / 2f

        val x1p = cos(phi) * dx2 + sin(phi) * dy2
        val y1p = -sin(phi) * dx2 + cos(phi) * dy2

        //  Ensure radii are large enough
        var rxSq = rx * rx
        var rySq = ry * ry
        val x1pSq = x1p * x1p
        val y1pSq = y1p * y1p
        val radiiCheck = x1pSq / rxSq + y1pSq / rySq
        // If no ellipse with these radii reaches both endpoints, both radii are scaled up by the
        // same factor. For example, rx=ry=1 from (0,0) to (4,0) gives x1p=-2 and radiiCheck=4, so
        // both radii become 2, and the center then lands on the midpoint (2,0).
        if (radiiCheck > 1) {
            val scale = sqrt(radiiCheck).toFloat()
            rx *= scale
            ry *= scale
            rxSq = rx * rx
            rySq = ry * ry
        }

        // Two centers fit the endpoints, and the sign picks the one that matches the large-arc and
        // sweep flags. A negative sq caused by rounding is clamped to zero.
        val sign = if (largeArc == sweep) -1 else 1
        val denominator = rxSq * y1pSq + rySq * x1pSq
        var sq = (rxSq * rySq - denominator) / denominator
        sq = if (sq < 0) 0.0 else sq
        val coef = sign * sqrt(sq)
        val cxp = coef * rx * y1p / ry
        val cyp = coef * -ry * x1p / rx

        val center = Vector(
                (cos(phi) * cxp - sin(phi) * cyp + (start.x + end.x) / 2).toFloat(),
                (sin(phi) * cxp + cos(phi) * cyp + (start.y + end.y) / 2).toFloat()
        )

        val angleStart =
                angleBetween(
                        1f,
                        0f,
                        ((x1p - cxp) / rx).toFloat(),
                        ((y1p - cyp) / ry).toFloat()
                )
        // The sweep is the angle from the start vector to the end vector in unit-circle space,
        // taken modulo 2π. It is added to angleStart to give the end angle.
        val angleEnd =
                (angleBetween(
                        ((x1p - cxp) / rx).toFloat(),
                        ((y1p - cyp) / ry).toFloat(),
                        ((-x1p - cxp) / rx).toFloat(),
                        ((-y1p - cyp) / ry).toFloat()
                ) % (2 * PI)).toFloat()

        return EllipseCurve(
                center,
                Vector(rx, ry),
                angleStart,
                angleStart + angleEnd,
                !sweep,
                phi.toFloat()
        )
    }

    override fun getPoints(divisions: Int): List<Vector> = toEllipseCurve().getPoints(divisions)
}
