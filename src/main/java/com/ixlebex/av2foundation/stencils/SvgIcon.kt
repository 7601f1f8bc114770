/*
 * Turns an icon defined as polygons in SVG coordinates into positioned, styled PgbsPolygon
 * elements. Each IconComponent holds a vertex list, built either from path data (parsed, each
 * command flattened at 20 divisions, the result simplified) or from an SVG points string.
 * displayElements scales every component by the ratio of the target size to svgSize. It then
 * offsets the component by half the target size, so that placement marks the center of the target
 * square. It picks each component's fill and outline colors from its isStroke flag and the
 * override switch.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Simplify
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.svg.parsePath

data class SvgIcon(
    val svgSize: ScreenPoints,
    val components: List<IconComponent>
) {
    fun displayElements(
        targetSize: ScreenPoints,
        placement: Vector,
        stroke: Color,
        fill: Color,
        key: String,
        shouldOverrideElement: Boolean = false,
        strokeOverrideFactor: Float = 1f
    ): List<PgbsPolygon> {
        val ratioW = targetSize / svgSize
        return components.map {
            // Without override, a stroke component is drawn as a filled shape in the stroke color
            // with a transparent outline. With override, every component gets the fill color plus
            // a visible outline in the stroke color, whose default width is multiplied by
            // strokeOverrideFactor.
            val componentFill = if (shouldOverrideElement || !it.isStroke) {
                fill
            } else {
                stroke
            }
            val componentStroke = if (shouldOverrideElement) stroke else transparent()
            var params = StrokeParams(componentStroke)
            if (shouldOverrideElement) {
                params = params.copy(strokeWidth = (params.strokeWidth.toFloat() * strokeOverrideFactor).sfpt)
            }

            PgbsPolygon(
                it.points.map { v ->
                    v * ratioW
                },
                componentFill,
                params,
                Matrix.translate(
                    placement.x - targetSize.toFloat() / 2f,
                    placement.y - targetSize.toFloat() / 2f
                ),
                "$key-${it.key}$"
            )
        }
    }

    data class IconComponent(
        val isStroke: Boolean,
        val key: String,
        val points: List<Vector>
    ) {
        companion object {
            fun fromPolygonString(isStroke: Boolean, key: String, svgPolygonString: String): IconComponent {
                return IconComponent(isStroke, key, getPointsPolygonString(svgPolygonString))
            }

            private fun getPoints(svgString: String): List<Vector> {
                val commands = parsePath(svgString).fold(mutableListOf<Vector>()) { list, c ->
                    list.apply { addAll(c.getPoints(20)) }
                }
                return Simplify.simplifyPath(commands)
            }

            private fun getPointsPolygonString(svgPolygonString: String): List<Vector> {
                val vertices = mutableListOf<Vector>()
                // Splitting on both spaces and commas means "0,0 10,0 10,10" gives six tokens and
                // three vertices. An unpaired trailing token is dropped by the integer halving,
                // and an empty token from adjacent separators makes toFloat throw.
                val tokens: List<String> = svgPolygonString.split(" ", ",")

                for (i in 0 until tokens.size / 2) {
                    val x = tokens[2 * i].toFloat()
                    val y = tokens[2 * i + 1].toFloat()

                    vertices.add(Vector(x, y))
                }

                return vertices
            }
        }

        constructor(isStroke: Boolean, key: String, svgString: String) : this(
            isStroke,
            key,
            getPoints(svgString)
        )
    }
}
