/*
 * Models a poly annotation tool while one of its handles is being dragged. Pointer-down events
 * keep the drag going by rebuilding this state around the updated DragHandleState. Pointer-up
 * records the release point through addPointGrabHandle and returns to PolyIdleCreateMode. In
 * polygon-measure mode, a polyline measure that reaches two or more handles is first rebuilt as a
 * polygon area measure. Scene and hit nodes are both drawn from the current annotation, and
 * leaving the state discards it.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.helpers.PolyHelper

data class PolyDraggingHandle(
  override val tool: AnnotationTool,
  val polyMode: PolyToolMode,
  val handleState: DragHandleState,
  val locked: Boolean
) : ToolState(
  pointerDown = dragHandle(handleState) { PolyDraggingHandle(tool, polyMode, it, locked) },
  pointerUp = { _, state ->
    // Releasing the handle adds a point; a polyline measure drawn in polygon mode is closed into an area measure
    with(handleState) {
      // The point of the last handle is fed back into addPointGrabHandle; every branch below hands
      // this resulting state to the idle mode.
      val newState = currentAnnotation.handles.last().point.let { pt ->
        addPointGrabHandle(
          pt,
          currentAnnotation
        )
      }
      // With fewer than two handles there is nothing to close, so the annotation stays as it is.
      if (newState.currentAnnotation.handles.size >= 2) {
        // Both checks must hold: a polyline measure in polyline mode, or any other type in polygon
        // mode, stays open.
        if (currentAnnotation.type == PgbsType.POLYLINE_MEASURE && polyMode == PolyToolMode.POLYGON_MEASURE) {
          // The fill colour is looked up while the type is still POLYLINE_MEASURE.
          val fillColor =
            state.palette.fillColor(currentAnnotation.isPublished, currentAnnotation.type)
          val currentPolyAnnotation =
            PolyHelper.toPolygon(newState.currentAnnotation, polyMode, fillColor)
          // This cast throws if toPolygon yields any other meta type.
          val polyMeta = currentPolyAnnotation.meta as PolygonMeasureMeta
          val closedPoly = currentPolyAnnotation.copy(
            meta = polyMeta,
            type = PgbsType.POLYGON_AREA_MEASURE
          )
          // Both the initial and current annotation are set to the closed shape, so the idle mode
          // starts from the polygon.
          val newState2 = newState.copy(
            initialAnnotation = closedPoly,
            currentAnnotation = closedPoly
          )

          ToolStateTransition(
            PolyIdleCreateMode(
              tool,
              polyMode,
              closedPoly,
              newState2,
              locked
            )
          )
        } else {
          // Passes the handle state's own annotation alongside the updated state.
          ToolStateTransition(PolyIdleCreateMode(tool, polyMode, currentAnnotation, newState, locked))
        }
      } else {
        ToolStateTransition(PolyIdleCreateMode(tool, polyMode, currentAnnotation, newState, locked))
      }
    }
  },
  beforeExit = { discard(handleState.currentAnnotation) },
  makeSceneNodes = { polySceneNodes(it, handleState.currentAnnotation, handleState, polyMode).sceneNodes },
  makeHitNodes = { polySceneNodes(it, handleState.currentAnnotation, handleState, polyMode).hitNodes },
  inProgressMarkup = handleState.currentAnnotation,
  tool = tool
)
