/*
 * A serializable ellipse annotation element that hit-tests points and rectangles against its shape
 * and builds display copies of itself. Constructing one inverts the transform and throws if the
 * determinant is zero. checkHit maps the point into local coordinates and tests either a border
 * band or a padded interior, depending on fill alpha. checkIntersects works from boundingBox in
 * annotation coordinates. round and toHitNodeDisplay return new instances.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.EllipticalArea
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor

import kotlinx.serialization.Serializable

@Serializable
data class PgbsEllipse(
  override val width: Float,
  override val height: Float,
  override val fill: Color,
  override val strokeParams: StrokeParams,
  @Serializable(with = MatrixSerializer::class)
  override val transform: Matrix,
  override val key: String? = null
) : PgbsElement, WidthHeightElement, FillElement {
  // Maps surface points into the ellipse's local coordinates for hit testing.
  @Serializable(with = MatrixSerializer::class)
  private val inverseTransform = transform.inverted
      ?: throw IllegalStateException("determinant of transform cannot be 0")

  /**
   * Fill, stroke and key pass through unchanged. Building a new instance recomputes
   * inverseTransform from the rounded transform.
   */
  override fun round(decimals: Int): PgbsEllipse {
    return PgbsEllipse(
      roundFloat(width, decimals),
      roundFloat(height, decimals),
      fill,
      strokeParams,
      transform.round(decimals),
      key,
    )
  }

  override fun checkHit(
    point: Vector,
    surfaceContext: SurfaceContext,
    tolerance: Float,
  ): HitNodeResult {
    val inverseCoordinate = point.transform(inverseTransform)
    val ellipticalArea = EllipticalArea(Vector(0f, 0f), Vector(width, height))
    // A fill alpha of zero means only the outline counts. The band reaches half the stroke,
    // converted to units, plus tolerance on each side. For example, a stroke of 4 units and
    // tolerance 1 give 3.
    return if (fill.a == 0f) {
      HitNodeResult(
        ellipticalArea.borders(
          inverseCoordinate,
          surfaceContext.pointsToUnit(strokeParams.strokeWidth) / 2f + tolerance
        )
      )
    } else {
      HitNodeResult(
        ellipticalArea.withPadding(
          surfaceContext.pointsToUnit(strokeParams.strokeWidth) / 2f + tolerance
        ).contains(inverseCoordinate)
      )
    }
  }

  override fun checkIntersects(
    rectInAnnotationCoords: RectangularArea,
    surfaceContext: SurfaceContext,
  ): Boolean {
    val positiveRect = rectInAnnotationCoords.toPositiveSpan()
    val ellipticalArea = EllipticalArea(boundingBox.position, boundingBox.span)

    // A hit occurs if a rectangle edge crosses the ellipse or the rectangle encloses the whole
    // bounding box.
    val edgeIsHit = positiveRect.toLineSegments().any { ellipticalArea.intersects(it) }
    val anyParallelBorderIsContained = positiveRect.containsRect(boundingBox)
    val isHit = edgeIsHit || anyParallelBorderIsContained

    return if (fill.a == 0f) {
      isHit
    } else {
      // A filled ellipse also counts when a rectangle corner lies inside it. This catches a
      // rectangle that sits wholly within the ellipse.
      isHit || positiveRect.toPoints().any { ellipticalArea.contains(it) }
    }
  }

  /**
   * A transparent fill stays transparent, so only the outline is highlighted.
   */
  override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode =
    copy(
      fill = if (fill.a == 0f) fill else hitNodeColor,
      strokeParams = run {
        // Tolerance widens both sides of the stroke. For example, width 2 with tolerance 3 becomes
        // 8.
        val strokeWidth = strokeParams.strokeWidth + tolerance * 2f
        strokeParams.copy(stroke = hitNodeColor, strokeWidth = strokeWidth)
      }
    )

}
