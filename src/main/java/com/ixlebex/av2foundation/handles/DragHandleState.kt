package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

data class DragHandleState(
  val initialAnnotation: PgbsAnnotation,
  val currentAnnotation: PgbsAnnotation,
  val handle: HandleBase,
  val initialPosition: Vector,
  val previousPosition: Vector,
  val resolution: DragResolution,
  val initialHandleIndex: Int
) {

  /**
   * The start position is the handle point mapped through the annotation transform.
   */
  constructor(
    annotation: PgbsAnnotation,
    handle: Handle
  ) : this(
    annotation = annotation,
    handle = handle,
    initialPosition = annotation.transform * handle.point
  )

  /**
   * indexOf yields -1 when the handle is not among the annotation's handles.
   */
  constructor(
    annotation: PgbsAnnotation,
    handle: HandleBase,
    initialPosition: Vector
  ) : this(
    initialAnnotation = annotation,
    currentAnnotation = annotation,
    handle = handle,
    initialPosition = initialPosition,
    previousPosition = initialPosition,
    resolution = StandardDrag(),
    initialHandleIndex = annotation.handles.indexOf(handle)
  )

  fun applyHandleDrag(
    newPosition: Vector,
    surfaceContext: SurfaceContext,
    screenContext: ScreenContext
  ): DragHandleState {
    // The delta runs from the drag start, and the edit always applies to initialAnnotation, so
    // moves never accumulate. A start at (10,10) then moves to (15,10) and (20,10) give deltas
    // (5,0) and (10,0).
    val dragDelta = newPosition - initialPosition
    val handleDrag = handle
      .handleFn
      .invoke(dragDelta, initialAnnotation, surfaceContext, screenContext)

    return when (val it = handleDrag.resolution) {
      is PreventDrag -> copy(resolution = it)
      else -> {
        copy(
          currentAnnotation = initialAnnotation.applyEdit(handleDrag.edit),
          previousPosition = newPosition,
          resolution = handleDrag.resolution
        )
      }
    }
  }

  /**
   * Handle indices step by two per point: point k is handle 2k, so the last of 4 points is handle
   * 6.
   */
  val currentHandleIndex: Int by lazy {
    // Meta that is not Points counts as zero points.
    val initialPointCount = (initialAnnotation.meta as? Points)?.points?.size ?: 0
    val currentPointCount = (currentAnnotation.meta as? Points)?.points?.size ?: 0
    when (resolution) {
      is PreventDrag,
      is StandardDrag,
      is GuideSnapDrag,
      is AnchorSnapDrag -> initialHandleIndex
      is MergeDrag -> {
        when {
          resolution.removedPointIndex == 0 -> {
            // Assumes merge cannot occur with first point being removed
            0
          }
          resolution.removedPointIndex < initialPointCount - 1 -> {

            // if the removedHandleIndex of the merge is before the initial handle index,
            // then the handle that's being dragged shifted up
            if (resolution.removedPointIndex > (initialHandleIndex / 2)) {
              initialHandleIndex
            } else {
              initialHandleIndex - 2
            }
          }
          else -> {
            // Assumes merge can only occur with last point being removed
            (currentPointCount - 1) * 2
          }
        }
      }
      is LineConvergeDrag -> {
        when (resolution.removedPointIndex) {
          0 -> {
            (currentPointCount - 1) * 2
          }
          else -> {
            (resolution.removedPointIndex - 1) * 2
          }
        }
      }
      is LineDrag -> {
        when (resolution.leftResolution) {
          EndpointResolution.MERGE -> {
            // Indices 0 and 1 wrap to the last handle.
            if (initialHandleIndex > 1) initialHandleIndex - 2 else currentAnnotation.handles.size - 1
          }
          // an extrude adds a corner, which shifts the dragged handle forward
          EndpointResolution.EXTRUDE -> initialHandleIndex + 2
          else -> {
            // when i am moving backward along a line and merge into the line
            //  we are off by one when re-finding the handle we want to bind to
            if (resolution.rightResolution == EndpointResolution.MERGE &&
                initialHandleIndex >= currentAnnotation.handles.size) {
              initialHandleIndex - 2
            } else {
              initialHandleIndex
            }
          }
        }
      }
    }
  }

}
