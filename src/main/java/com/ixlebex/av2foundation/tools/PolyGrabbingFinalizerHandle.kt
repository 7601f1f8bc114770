/*
 * Handles a press on a poly annotation's finalizer handle. waitForDrag turns a drag into
 * PolyDraggingHandle, and a tap calls finalizePoly with shouldBecomePolygon.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState

data class PolyGrabbingFinalizerHandle(
  override val tool: AnnotationTool,
  val polyMode: PolyToolMode,
  val handleState: DragHandleState,
  val locked: Boolean,
  private val pointerDownEvent: PointerEvent,
  private val shouldBecomePolygon: Boolean
) : ToolState(
  pointerDown = waitForDrag(pointerDownEvent,
    dragHandle(handleState) { PolyDraggingHandle(tool, polyMode, it, locked) }
  ),
  tap = { _, state -> finalizePoly(handleState.currentAnnotation, shouldBecomePolygon, state, tool, polyMode, locked) },
  beforeExit = { discard(handleState.currentAnnotation) },
  makeSceneNodes = polySceneNodesFn(handleState.currentAnnotation, handleState, polyMode),
  tool = Tools.polyline,
  inProgressMarkup = handleState.currentAnnotation
)
