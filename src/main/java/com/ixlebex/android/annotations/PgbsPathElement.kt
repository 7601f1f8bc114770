/*
 * Converts an SVG-style path string into an Android Path for drawing an annotation, alongside a
 * foundation PgbsPath built from the same values, which answers the bounding box. The companion's
 * generatePath walks parsed commands and appends each segment; arcs go to generateArc, which turns
 * endpoint form into center form and uses the private angle helper for the start and sweep angles.
 */
package com.ixlebex.android.annotations

import android.graphics.Path
import android.graphics.RectF
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPath
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.svg.Arc
import com.ixlebex.av2foundation.svg.Command
import com.ixlebex.av2foundation.svg.CubicBezier
import com.ixlebex.av2foundation.svg.EllipseCurve
import com.ixlebex.av2foundation.svg.Line
import com.ixlebex.av2foundation.svg.Move
import com.ixlebex.av2foundation.svg.QuadraticBezier
import com.ixlebex.av2foundation.svg.parsePath
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class PgbsPathElement(val d: String, val fill: Color, override val strokeParams: StrokeParams, override val transform: Matrix, val path: Path): PgbsElementExt {
    /**
     * Built from the same values, so its bounding box matches the drawn shape.
     */
    override val origElement: PgbsElement = PgbsPath(d, fill, strokeParams, transform)

    constructor(element: PgbsPath, path: Path): this(element.d, element.fill, element.strokeParams, element.transform, path)

    override val boundingBox: RectangularArea get() = origElement.boundingBox

    /**
     * Only the transform is rounded; d stays as written and a fresh Path is built from its parsed
     * commands.
     */
    override fun round(decimals: Int): PgbsElement {
        val commands = parsePath(d)
        return PgbsPathElement(d, fill, strokeParams, transform.round(decimals), generatePath(commands))
    }

    companion object {
        fun generatePath(commands: List<Command>): Path {
            val outPath = Path()
            // Each drawable command begins with moveTo at its own start, so every segment is a
            // separate contour; EllipseCurve and Move append nothing.
            commands.forEach { command ->
                when (command) {
                    is Line -> {
                        outPath.moveTo(command.start.x, command.start.y)
                        outPath.lineTo(command.end.x, command.end.y)
                    }
                    is CubicBezier -> {
                        outPath.moveTo(command.start.x, command.start.y)
                        outPath.cubicTo(command.control1.x, command.control1.y, command.control2.x, command.control2.y, command.end.x, command.end.y)
                    }
                    is QuadraticBezier -> {
                        outPath.moveTo(command.start.x, command.start.y)
                        outPath.quadTo(command.control.x, command.control.y, command.end.x, command.end.y)
                    }
                    is Arc -> {
                        outPath.moveTo(command.start.x, command.start.y)
                        generateArc(command, outPath)
                    }
                    is EllipseCurve -> { /* Not drawn */ }
                    is Move -> { /* Nothing to do */ }
                }
            }
            return outPath
        }

        /**
         * Relies on the current point being command.start, as generatePath sets; a zero radius
         * draws a straight line to the end, and equal endpoints append nothing.
         */
        fun generateArc(command: Arc, outPath: Path) {
            // Converts the SVG endpoint arc form to center form and appends the arc to the path
            val arcRect = RectF()
            val transform = android.graphics.Matrix()
            val invTransform = android.graphics.Matrix()

            var x1 = command.start.x.toDouble()
            var y1 = command.start.y.toDouble()
            var rx = command.radii.x.toDouble()
            var ry = command.radii.y.toDouble()
            val x2 = command.end.x.toDouble()
            val y2 = command.end.y.toDouble()
            val rotateDeg = command.rotation.toDouble()
            val fA = command.largeArc
            val fs = command.sweep

            if (rx == 0.0 || ry == 0.0) {
                outPath.lineTo(x2.toFloat(), y2.toFloat())
                return
            }

            if (x2 == x1 && y2 == y1) {
                // No op
                return
            }

            rx = Math.abs(rx)
            ry = Math.abs(ry)

            val rotateRad = Math.PI.toFloat() * rotateDeg / 180
            val sinPhi = sin(rotateRad).toFloat()
            val cosPhi = cos(rotateRad).toFloat()

            // Midpoint-relative start rotated into the ellipse's axes; from (0,0) to (4,0)
            // unrotated this gives x1dash = -2, y1dash = 0.
            val x1dash = cosPhi * ((x1 - x2) / 2.0) + sinPhi * ((y1 - y2) / 2.0)
            val y1dash = -sinPhi * ((x1 - x2) / 2.0) + cosPhi * ((y1 - y2) / 2.0)

            // Scale the radii up when they are too small to reach both endpoints
            val radiiScale = (x1dash * x1dash / (rx * rx) + y1dash * y1dash / (ry * ry)) * 1.001f
            // With rx = ry = 1 that example gives 4 * 1.001 = 4.004, so both radii grow to about
            // 2.001; the extra 1.001 keeps the numerator below slightly positive for the square
            // root.
            if (radiiScale > 1.0) {
                val s = sqrt(radiiScale).toFloat()

                rx *= s
                ry *= s
            }

            val rxSqY = rx * rx * (y1dash * y1dash)
            val rySqX = ry * ry * (x1dash * x1dash)
            val numerator = rx * rx * (ry * ry) - rxSqY - rySqX
            // Negative when the large-arc and sweep flags are equal, which selects which of the
            // two possible centers is used.
            val root = ((if ((fA == fs)) -1.0 else 1.0) * sqrt(numerator / (rxSqY + rySqX)))

            val cxDash = root * rx * y1dash / ry
            val cyDash = -root * ry * x1dash / rx

            val cx = cosPhi * cxDash - sinPhi * cyDash + (x1 + x2) / 2.0
            val cy = sinPhi * cxDash + cosPhi * cyDash + (y1 + y2) / 2.0

            val theta1 = angle(1.0, 0.0, (x1dash - cxDash) / rx, (y1dash - cyDash) / ry)
            var dTheta = angle((x1dash - cxDash) / rx, (y1dash - cyDash) / ry, (-x1dash - cxDash) / rx, (-y1dash - cyDash) / ry)

            // Makes the sweep's sign follow the flag, so with sweep set a raw -90 becomes 270.
            if (!fs && dTheta > 0) {
                dTheta -= 360.0
            }
            else if (fs && dTheta < 0) {
                dTheta += 360
            }

            // An unrotated ellipse takes its bounding rectangle directly.
            if (rotateDeg % 360 == 0.0) {
                arcRect.set((cx - rx).toFloat(), (cy - ry).toFloat(), (cx + rx).toFloat(), (cy + ry).toFloat())
                outPath.arcTo(arcRect, theta1.toFloat(), dTheta.toFloat())
            }
            else {
                // Rotated case: the path is moved into the ellipse's frame by the inverse of
                // rotate-then-translate, the plain arc is appended around the origin, and the path
                // is moved back, leaving earlier segments in place.
                arcRect.set(-rx.toFloat(), -ry.toFloat(), rx.toFloat(), ry.toFloat())
                transform.reset()
                transform.postRotate(rotateDeg.toFloat())
                transform.postTranslate(cx.toFloat(), cy.toFloat())
                transform.invert(invTransform)
                outPath.transform(invTransform)
                outPath.arcTo(arcRect, theta1.toFloat(), dTheta.toFloat())
                outPath.transform(transform)

            }
        }

        /**
         * Difference of the two atan2 values in degrees; Kotlin's % keeps the sign, so the result
         * lies strictly between -360 and 360.
         */
        private fun angle(ux: Double, uy: Double, vx: Double, vy: Double): Double {
            return Math.toDegrees(atan2(ux, uy) - atan2(vx, vy)) % 360
        }
    }
}
