/*
 * Computes the rectangular extent of a parsed path by feeding each command into a PathBoundingBox
 * accumulator and converting the result into a RectangularArea.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.RectangularArea

fun getPathBoundingBox(path: List<Command>): RectangularArea {
    val boundingBox = PathBoundingBox()

    // Lines add both endpoints, and curves are passed whole with their control points. Arcs and
    // ellipse curves go to their own methods, a Move counts only its target, and a command of any
    // other type adds nothing.
    path.forEach { command ->
        when (command) {
            is Line -> {
                boundingBox.addPoint(command.start)
                boundingBox.addPoint(command.end)
            }
            is QuadraticBezier ->
                                    boundingBox.addQuadraticCurve(
                        command.start,
                        command.control,
                        command.end
                    )
            is CubicBezier ->
                                    boundingBox.addBezierCurve(
                        command.start,
                        command.control1,
                        command.control2,
                        command.end
                    )
            is Arc -> boundingBox.addArc(command)
            is EllipseCurve -> boundingBox.addEllipseCurve(command)
            is Move -> boundingBox.addPoint(command.to)
        }
    }

    return boundingBox.asRect()
}

const val CP1_SCALE_FACTOR = 2f / 3f
const val CP2_SCALE_FACTOR = 1f / 3f
