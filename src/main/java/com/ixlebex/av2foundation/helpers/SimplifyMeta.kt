package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.geometry.Simplify
import com.ixlebex.av2foundation.geometry.Vector

class SimplifyMeta {

  /**
   * Only PenMeta and the two free-form measure metas are handled; any other Points type throws
   * IllegalArgumentException.
   */
  companion object {

    /**
     * Add a vector to a point annotation and simplify the resulting points.
     * Returns a new meta with the added point.
     */
    fun simplifyAndExtendPoints(pointsMeta : Points, vector : Vector, tolerance: Float = 1e-5f): Points =
      when (pointsMeta) {
        is PenMeta -> pointsMeta.copy(
          points = simplifyPoints(pointsMeta.points + listOf(vector), tolerance)
        )
        is FreeFormLineMeasureMeta -> pointsMeta.copy(
          points = simplifyPoints(pointsMeta.points + listOf(vector), tolerance)
        )
        is FreeFormAreaMeasureMeta -> pointsMeta.copy(
          points = simplifyPoints(pointsMeta.points + listOf(vector), tolerance)
        )
        else -> {
          // If we are introducing a new Points Meta that requires simplifying, add it here
          throw IllegalArgumentException("Meta type not supported")
        }
      }

    /**
     * The appended vector goes at the tail, and the whole list is simplified again on every call.
     * The default tolerance matches simplifyAndExtendPoints.
     */
    fun simplifyPoints(points: List<Vector>, tolerance: Float = 1e-5f): List<Vector> =
      Simplify.iterativeSimplifyPathWithTail(
        points, 10, 480, tolerance
      )

  }

}
