package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.tools.SelectionType

/**
 * Implementations are tested by HitGroup, which passes points, rectangles and tolerance already
 * mapped into the group's local space.
 */
public interface HitNode : SceneNode {
    /**
     * Performs a hit test against the [HitNode] is looking for hits with tolerance of [tolerance]
     * against a supplied [point]. This tolerance is defined in pixels.
     *
     * It returns a [HitNodeResult] which includes the [HitNode]s that were hit as well as
     * whether or not anything was actually hit.
     *
     * Successive calls to [checkHit] should return the same output if it is based on the same [point].
     *
     * @param point The [Vector] in the current [HitNode]'s untransformed coordinate space.
     * @param surfaceContext The [SurfaceContext] to use to get measurements.
     * @param tolerance The amount, in pixels, to expand the hit-test region by.
     *
     * @return [HitNodeResult] A result object whose [nodesHit] property contains all HitNodes that
     * were hit by [point] with [tolerance] buffer. If this is empty, nothing was hit.
     */
    public fun checkHit(point: Vector, surfaceContext: SurfaceContext, tolerance: Float): HitNodeResult

    /**
     * Performs a check for any hits in the supplied [RectangularArea] in the [HitNode]'s space. If
     * [selectionType] is [SelectionType.CONTAIN], it will only return [HitNode]s that are
     * completely contained in the [RectangularArea]. If it is [SelectionType.INTERSECT], it will
     * return any [HitNode]s that intersect with the [RectangularArea] at all.
     *
     * @param rect The rectangular region to check for hits inside.
     * @param surfaceContext The [SurfaceContext] to use to get measurements.
     */
    public fun checkRectHit(rect: RectangularArea, surfaceContext: SurfaceContext, selectionType: SelectionType): HitNodeResult

    /**
     * The box a node occupies in its parent's space. HitGroup unions its children's boxes as its
     * own local bounds and skips all children when a point or rectangle misses that box.
     */
    public fun getHitBoundingBox(surfaceContext: SurfaceContext): RectangularArea
}
