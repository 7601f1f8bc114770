/*
 * Finds which drawing geometries a selection path touches. pathForSelection first turns each
 * Geometry into an area. Filled polylines are closed, open polylines become chains of thin quads
 * through strokedPath, dots become circles of TOUCH_RADIUS_DP, and other shapes keep their own
 * path. The two F2D extensions then intersect that area with the caller's path: one keeps whole
 * objects grouped by id, and the other returns only the overlapping pieces.
 */
package com.ixlebex.android.bim

import android.graphics.Path
import android.graphics.PointF

import com.ixlebex.android.bim.pgbimlib.F2D
import com.ixlebex.android.bim.pgbimlib.Geometry

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Full width of the band built around each polyline segment; half of it goes on each side.
 */
internal const val LINE_SELECTION_WIDTH = 5f
/**
 * Radius given to a dot's circle so that a nearby touch can still intersect it.
 */
internal const val TOUCH_RADIUS_DP = 44f

/**
 * Maps each object id in geometry to its full geometry list when any one of its geometries
 * overlaps path; objects with no overlap or an empty list are dropped.
 */
internal fun F2D.geometriesIntersectingPath(path: Path): Map<Long, List<Geometry>> {
    // One scratch Path is reset and reused for every test instead of allocating one per geometry.
    val intersectCandidate = Path()
    val geo = geometry
    return geo.mapNotNull { (objectId, geometries) ->
        if (geometries.isEmpty()) {
            return@mapNotNull null
        }
        for (geometry in geometries) {
            intersectCandidate.reset()
            val geomPath: Path = geometry.pathForSelection()
            intersectCandidate.set(geomPath)
            intersectCandidate.op(path, Path.Op.INTERSECT)
            if (false == intersectCandidate.isEmpty) {
                // Stops at the first overlap, so the object's later geometries are not tested.
                return@mapNotNull Pair(objectId, geometries)
            }
        }
        return@mapNotNull null
    }.toMap()
}

/**
 * Returns the overlap of each flattened geometry with path, in flatGeometry order, skipping
 * geometries that do not overlap.
 */
internal fun F2D.pathIntersectionsOfGeometry(path: Path): List<Path> {
    val intersectCandidate = Path()
    return flatGeometry.mapNotNull { geometry ->
        intersectCandidate.reset()
        val pathToCheck = geometry.pathForSelection()
        intersectCandidate.set(pathToCheck)
        intersectCandidate.op(path, Path.Op.INTERSECT)
        if (intersectCandidate.isEmpty) {
            return@mapNotNull null
        }
        // Copied because intersectCandidate is reset and overwritten for the next geometry.
        Path(intersectCandidate)
    }
}

// Because lines have no width, we can't select them when trying to compute intersections.
// Give them a width, and close them if they are filled.
internal fun Geometry.pathForSelection(): Path = when (this) {
    is Geometry.PolyLine -> if (filled) {
        val path = this.path
        path.close()
        path
    } else strokedPath
    is Geometry.Dot -> Geometry.Circle(center, TOUCH_RADIUS_DP).path
    else -> path
}

// Outlines every segment of the line as a quad LINE_SELECTION_WIDTH wide.
internal val Geometry.PolyLine.strokedPath: Path
    get() {
        val path = Path()
        // Each pair of consecutive points adds its own closed quad as a separate contour, so a
        // line with fewer than two points yields an empty path.
        points.windowed(2).forEach { pair ->
            val a = pair[0]
            val b = pair[1]
            // Example: a=(0,0), b=(10,0) gives theta=pi/2, offsetX≈0 and offsetY=2.5, so the quad
            // corners are (0,-2.5), (0,2.5), (10,-2.5) and (10,2.5).
            val theta = atan2((b.x - a.x).toDouble(), (b.y - a.y).toDouble()).toFloat()
            val offsetX = (LINE_SELECTION_WIDTH * cos(theta.toDouble()).toFloat()) * 0.5f
            val offsetY = (LINE_SELECTION_WIDTH * sin(theta.toDouble()).toFloat()) * 0.5f
            val p0 = PointF(a.x + offsetX, a.y - offsetY)
            val p1 = PointF(a.x - offsetX, a.y + offsetY)
            val p2 = PointF(b.x + offsetX, b.y - offsetY)
            val p3 = PointF(b.x - offsetX, b.y + offsetY)
            // The corners are traced p0, p1, p3, p2 so the edges go around the quad instead of
            // crossing it.
            path.moveTo(p0.x, p0.y)
            path.lineTo(p1.x, p1.y)
            path.lineTo(p3.x, p3.y)
            path.lineTo(p2.x, p2.y)
            path.lineTo(p0.x, p0.y)
        }
        return path
    }
