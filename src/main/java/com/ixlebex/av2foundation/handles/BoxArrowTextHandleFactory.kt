/*
 * Builds the drag handles for a box-arrow-text markup: eight resize handles around the box, one
 * connector handle at the polyline's second point, one arrow-end handle and one body handle at the
 * box centre. Each handle holds a lambda that takes a drag vector and the current markup, casts
 * its meta to BoxArrowTextMeta and derives a new meta. It returns that meta in a HandleEdit that
 * keeps the markup's transform unchanged. The body handle also keeps the box away from the arrow
 * tip and picks the connector side and arm length again.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.HandleEdit
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.WidthHeightElement
import com.ixlebex.av2foundation.geometry.FullLine
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.stencils.BoxArrowTextHelpers
import com.ixlebex.av2foundation.stencils.ConnectorLocation

internal object BoxArrowTextHandleFactory {

    /**
     * Fraction of the distance from the chosen connector point to the arrow's projection that
     * becomes the connector length; a projection 50 units away gives an arm of 30.
     */
    private const val ARM_LENGTH_RATIO = 0.6f

    /**
     * Converts the arrow marker size for this stroke width from points to surface units, then
     * triples it; a marker of 4 units gives a minimum gap of 12.
     */
    internal fun getMinDistanceToArrow(
        strokeWidth: SurfacePoints,
        surfaceContext: SurfaceContext
    ): Float {

        return surfaceContext.pointsToUnit(ArrowMeta.getMarkerSizeForStrokeWidth(
            strokeWidth
        )) * 3f
    }

    fun generateHandles(
        meta: BoxArrowTextMeta,
        geometry: List<PgbsElement>
    ): List<Handle> {

        // first throws if the geometry has no rectangle or no polyline, so callers must pass both.
        val box = geometry.first { it is PgbsRect } as PgbsRect
        val polyline = geometry.first { it is PgbsPolyline } as PgbsPolyline
        // Needs at least two polyline points; the second is mapped through the polyline's own
        // transform.
        val connectorPt = polyline.points[1].transform(polyline.transform)

        return buildList<Handle> {
            addAll(generateBoxHandles(box))
            add(generateConnectorHandle(connectorPt))
            // Unlike the other handles, the arrow handle sits at meta.arrowEnd with no element
            // transform applied.
            add(generateArrowHandle(meta.arrowEnd))
            add(generateBoxBodyHandle(box))
        }
    }

    private fun generateBoxHandles(
        element: WidthHeightElement
    ): List<Handle> {

        // Positions are in box-local coordinates with y growing upward, so (0, height) is top
        // left. Right and top handles pass a zero second vector. Left and bottom handles negate
        // the matching drag component in the first vector and also pass it as the second. Middle
        // handles keep only the component that crosses their edge.
        return listOf(
            // top right
            createBoxHandle(
                Vector(element.width, element.height),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec, Vector(0f, 0f))
                }
            ),
            // middle top
            createBoxHandle(
                Vector(element.width / 2, element.height),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.vertical(), Vector(0f, 0f))
                }
            ),
            // top left
            createBoxHandle(
                Vector(0f, element.height),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.negateX(), vec.horizontal())
                }
            ),
            // middle left
            createBoxHandle(
                Vector(0f, element.height / 2),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.horizontal().negate(), vec.horizontal())
                }
            ),
            // bottom left
            createBoxHandle(
                Vector(0f, 0f),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.negate(), vec)
                }
            ),
            // middle bottom
            createBoxHandle(
                Vector(element.width / 2, 0f),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.vertical().negate(), vec.vertical())
                }
            ),
            // bottom right
            createBoxHandle(
                Vector(element.width, 0f),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.negateY(), vec.vertical())
                }
            ),
            // middle right
            createBoxHandle(
                Vector(element.width, element.height / 2),
                element,
                applyVector = { meta, vec ->
                    meta.updateBox(vec.horizontal(), Vector(0f, 0f))
                }
            )
        )
    }

    /**
     * The drag vector goes to BoxArrowTextHelpers, which chooses the next connector configuration
     * from the current meta.
     */
    private fun generateConnectorHandle(point: Vector): Handle {
        return Handle(
            point,
            { vector, markup, _, _ ->
                val newMeta = (markup.meta as BoxArrowTextMeta).updateConnectorConfiguration(
                    BoxArrowTextHelpers.getNextConnectorConfiguration(
                        markup.meta,
                        vector
                    )
                )

                ManipulationPair(HandleEdit(newMeta, markup.transform))
            }
        )
    }

    private fun generateArrowHandle(point: Vector): Handle {

        return Handle(
            point,
            { vector, markup, _, _ ->
                val meta = (markup.meta as BoxArrowTextMeta).updateArrowEnd(vector)
                // The drag vector is given straight to updateArrowEnd, and the transform is left
                // unchanged.
                ManipulationPair(HandleEdit(meta, markup.transform))
            }
        )
    }

    /**
     * Maps the local corner or edge point into markup space; applyVector alone decides how a drag
     * changes the meta.
     */
    private fun createBoxHandle(
        elementPoint: Vector,
        element: WidthHeightElement,
        applyVector: (meta: BoxArrowTextMeta, vector: Vector) -> Meta
    ) = Handle(
        elementPoint.transform(element.transform),
        { vector, markup, _, _ ->
            val meta = applyVector(markup.meta as BoxArrowTextMeta, vector)
            ManipulationPair(HandleEdit(meta, markup.transform))
        }
    )

    /**
     * Sits at the box centre and is drawn as an overlay rectangle the size of the box.
     */
    private fun generateBoxBodyHandle(element: WidthHeightElement): Handle {

        val site = Vector(
            element.width / 2,
            element.height / 2
        ).transform(element.transform)

        return Handle(
            site,
            { vector, markup, surfaceContext, _ ->
                require(markup.meta is BoxArrowTextMeta)

                // The drag vector is added to the current origin, so it acts as a displacement of
                // the whole box.
                var boxPos = markup.meta.boxOrigin + vector
                val boxArea = RectangularArea(
                    boxPos,
                    Vector(markup.meta.boxWidth, markup.meta.boxHeight)
                )

                /*
                Check if box is too close to the arrow that it would be overlapping. If it does then push it
                back out to the minimum tolerable distance.
                 */

                val nearestBoxSidePoint = boxArea.toLineSegments()
                    .map { it.projectOntoLine(markup.meta.arrowEnd) }
                    .minBy { it.distanceTo(markup.meta.arrowEnd) }

                // Distance from the arrow tip to the closest point on any of the box's edge
                // segments.
                val distanceToNearestBoxSide = nearestBoxSidePoint.distanceTo(markup.meta.arrowEnd)

                val arrowDistanceThreshold = getMinDistanceToArrow(
                        markup.meta.strokeWidth, surfaceContext
                )

                val boxContainsArrow = boxArea.contains(markup.meta.arrowEnd)
                // Pushes the box when it comes closer than the threshold or when it covers the
                // arrow tip.
                if (distanceToNearestBoxSide < arrowDistanceThreshold || boxContainsArrow) {
                    // Inside the box the nearest edge point already lies on the far side of the
                    // tip, so the direction is flipped to push that edge past the tip.
                    val directionSign = if (boxContainsArrow) -1f else +1f

                    // The direction from the arrow point to the nearest point of the box.
                    // If the arrow is inside the box, this is reversed.
                    val directionToArrow = (nearestBoxSidePoint - markup.meta.arrowEnd)
                        .unit() * directionSign

                    // Example: tip at (0,0), threshold 12, nearest edge point (5,0), tip outside.
                    // Direction (1,0) gives a target (12,0), a displacement (7,0) and a gap of
                    // exactly 12.
                    val distanceToTravel = directionToArrow * arrowDistanceThreshold

                    // Where the nearest point of the box has to be to leave room for the line stroke
                    val newArrowPosition = markup.meta.arrowEnd + distanceToTravel

                    // The amount to displace the box position by
                    val displacement = newArrowPosition - nearestBoxSidePoint

                    // The new box position that leaves room for the line
                    boxPos += displacement
                }

                // Connector locations are taken at the possibly pushed box position, and the one
                // nearest the arrow tip wins by squared distance.
                val nearestBoxSideConfig =
                            ConnectorLocation.getAllLocations(
                                boxPos,
                                markup.meta.boxWidth,
                                markup.meta.boxHeight
                            ).minBy {
                                (markup.meta.arrowEnd - it.point).sqrMagnitude()
                            }

                // Projects the arrow tip onto the infinite line through the connector point along
                // its direction.
                val armPoint = FullLine.closestPointTo(
                    nearestBoxSideConfig.point,
                    nearestBoxSideConfig.point + nearestBoxSideConfig.direction,
                    markup.meta.arrowEnd
                )

                val armLength = armPoint.distanceTo(nearestBoxSideConfig.point) *
                        ARM_LENGTH_RATIO

                // Only the origin, connector length and connector position change; every other
                // meta field is copied.
                val newMeta = markup.meta.copy(
                    boxOrigin = boxPos,
                    connectorLength = armLength,
                    connectorPosition = nearestBoxSideConfig.position
                )
                ManipulationPair(HandleEdit(newMeta, markup.transform))

            },
            HandleDisplayType.MarkupOverlayRectangle(
                Vector(element.width, element.height)
            )
        )
    }
}
