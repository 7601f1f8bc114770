/*
 * Hit-tests a set of child hit nodes that share one transform, and reports the group along with
 * its children. Each check maps the point or rectangle into the group's local space with the
 * inverse transform. It rejects the whole group early using the union of the children's boxes,
 * which is computed once and cached. It then asks each child in turn and adds the group itself to
 * the results once, after the first child that hits.
 */
package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.tools.SelectionType

public data class HitGroup(
    val hitNodes: List<HitNode>,
    override val transform: Matrix = Matrix.identity(),
    val source: HittableEntity? = null,
    override val key: String? = null,
) : HitNode {
    /**
     * Union of the children's boxes in local space; it is filled on the first request and never
     * cleared.
     */
    private var boundingBox: RectangularArea? = null

    override fun checkHit(point: Vector, surfaceContext: SurfaceContext, tolerance: Float): HitNodeResult {
        // The transform must be invertible; requireNotNull throws IllegalArgumentException if it
        // is not.
        val inverseTransform = requireNotNull(transform.inverted)

        val transformedPoint = point.transform(inverseTransform)
        // The pixel tolerance is carried through the inverse transform so that padding and child
        // tests compare in local units.
        val transformedTolerance = inverseTransform.scale(tolerance)
        // Padding by the tolerance lets a point just outside the children's bounds still reach
        // them; otherwise no child is visited.
        val expandedHitBoundingBox = getUntransformedHitBoundingBox(surfaceContext).withPadding(transformedTolerance)
        return if (expandedHitBoundingBox.contains(transformedPoint)) {
            val newHitNodes = mutableListOf<HitNode>()
            var didHit = false
            var didHitElement = false
            hitNodes.forEach {
                // After any child hits, later PgbsElement children are skipped, while children of
                // other kinds are still tested.
                if (!(didHitElement && it is PgbsElement)) {
                    val hitNodeResult = it.checkHit(transformedPoint, surfaceContext, transformedTolerance)
                    if (hitNodeResult.didHit) {
                        newHitNodes.addAll(hitNodeResult.nodesHit)
                        didHit = true
                        if (!didHitElement) {
                            // The group is added right after the first hitting child's nodes, so
                            // it appears once and after those nodes.
                            newHitNodes.add(this)
                            didHitElement = true
                        }
                    }
                }
            }

            HitNodeResult(didHit, newHitNodes)
        } else {
            HitNodeResult(false)
        }
    }

    override fun checkRectHit(rect: RectangularArea, surfaceContext: SurfaceContext, selectionType: SelectionType): HitNodeResult {
        val inverseTransform = requireNotNull(transform.inverted)
        val transformedRect = rect.transform(inverseTransform)
        val untransformedHitBoundingBox = getUntransformedHitBoundingBox(surfaceContext)
        return if (untransformedHitBoundingBox.intersects(transformedRect)) {
            val newHitNodes = mutableListOf<HitNode>()
            var didHit = false
            var didHitElement = false

            // An annotation group selected with CONTAIN counts as one unit: it hits only if its
            // whole bounding box lies inside the rectangle, and its children are not tested.
            if (source is PgbsAnnotation && selectionType == SelectionType.CONTAIN) {
                // Rough selection
                if (transformedRect.containsRect(untransformedHitBoundingBox)) {
                    newHitNodes.add(this)
                    didHit = true
                }
            } else {
                hitNodes.forEach {
                    if (!(didHitElement && it is PgbsElement)) {
                        val hitNodeResult = it.checkRectHit(transformedRect, surfaceContext, selectionType)
                        if (hitNodeResult.didHit) {
                            newHitNodes.addAll(hitNodeResult.nodesHit)
                            if (!didHitElement) {
                                didHitElement = true
                                didHit = true
                                newHitNodes.add(this)
                            }
                            didHit = true
                        }
                    }
                }
            }

            HitNodeResult(didHit, newHitNodes)
        } else {
            HitNodeResult(false)
        }
    }

    public fun getUntransformedHitBoundingBox(surfaceContext: SurfaceContext): RectangularArea {
        if (boundingBox == null) {
            // With no children the box is zero-sized at the origin, so reduce is never called on
            // an empty list.
            boundingBox = when (hitNodes.isNotEmpty()) {
                true -> hitNodes.map { it.getHitBoundingBox(surfaceContext) }.reduce { area1, area2 -> area1 + area2 }
                false -> RectangularArea(Vector.zero(), Vector.zero())
            }
        }
        return boundingBox!!
    }

    /**
     * The cached local box mapped forward by this group's transform, for use by a parent group.
     */
    override fun getHitBoundingBox(surfaceContext: SurfaceContext): RectangularArea =
        getUntransformedHitBoundingBox(surfaceContext).transform(transform)
}
