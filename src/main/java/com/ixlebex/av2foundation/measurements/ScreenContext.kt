/*
 * Holds a zoom ratio between surface points and screen points and converts lengths by dividing or
 * multiplying by it. Instances are immutable: a client zoom change yields a new copy scaled by a
 * stored adjustment factor. A projection function and model center ride along, and the function is
 * left out of serialization.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ScreenContext private constructor(
    val logicalZoomLevel: Float,
    private val clientAdjustmentFactor: Float = 1.0f,
    @Transient val projectFn: (Vector3) -> Vector3 = blackHoleProjectFn,
    val currentModelCenter: Vector3 = Vector3(0, 0, 0)
) {
    // Derived from the zoom level; kept outside the primary constructor so copy/equals ignore them.
    val screenToSurfaceScale: Float = 1.0f/logicalZoomLevel
    val surfaceToScreenScale: Float = logicalZoomLevel

    constructor(zoomLevel: Float) : this(zoomLevel, 1.0f)

    constructor(zoomLevel: Float, currentModelCenter: Vector3)
            : this(zoomLevel, 1.0f, blackHoleProjectFn, currentModelCenter)

    constructor(zoomLevel: Float, projectFn: (Vector3) -> Vector3)
            : this(zoomLevel, 1.0f, projectFn, Vector3(0, 0, 0))

    constructor(zoomLevel: Float, projectFn: (Vector3) -> Vector3, currentModelCenter: Vector3)
            : this(zoomLevel, 1.0f, projectFn, currentModelCenter)

    /**
     * Zoom is the on-screen sheet width over its surface width, and the factor divides that by the
     * client zoom; for example 600/300 at client zoom 4 gives zoom 2 and factor 0.5.
     */
    constructor(sheetWidthOnScreen: SurfacePoints,
                sheetWidth: SurfacePoints,
                clientZoomLevel: Float) : this(sheetWidthOnScreen / sheetWidth,
        (sheetWidthOnScreen / sheetWidth) / clientZoomLevel)

    /**
     * copy reruns the primary constructor, so the derived scales follow; with factor 0.5, client
     * zoom 8 yields zoom 4.
     */
    fun updateClientZoomLevel(clientZoomLevel: Float): ScreenContext
            = copy(logicalZoomLevel=clientAdjustmentFactor * clientZoomLevel)


    fun screenPointsToSurfacePoints(screenPoints: ScreenPoints): SurfacePoints
            = SurfacePoints(screenPoints.toFloat() / logicalZoomLevel)

    fun surfacePointsToScreenPoints(surfacePoints: SurfacePoints): ScreenPoints
            = ScreenPoints(surfacePoints.toFloat() * logicalZoomLevel)

    companion object {
        fun newWithProjectFn(zoomLevel: Float, projectFn: (vector3: Vector3) -> Vector3, currentModelCenter: Vector3)
                = ScreenContext(zoomLevel, projectFn, currentModelCenter)
    }
}
