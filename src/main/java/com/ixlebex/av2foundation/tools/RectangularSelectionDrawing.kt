package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * Called when dragging to create a rectangular selection.
 *
 * @param selectionRectangle The annotation being drawn to select markups
 * @param handleState State of the drag handle while drawing rectangular selection
 * @param selectionType Containing or intersecting
 * @param selections The markups currently hit by the selection rectangle
 */
class RectangularSelectionDrawing(
    tool: Tool = Tools.rectangularSelection,
    private val selectionRectangle: PgbsAnnotation,
    private val handleState: DragHandleState,
    private val selectionType: SelectionType?,
    private val selections: AnnotationSet = AnnotationSet.empty()
) : ToolState(
    pointerMove = { event, globalState ->
        // Drag the selection rectangle according to location of cursor
        val newHandleState = handleState.applyHandleDrag(
            newPosition = event.position,
            surfaceContext = globalState.surfaceContext,
            screenContext = globalState.screenContext
        )
        // While dragging, the selectionType is the right or left pointing arrow based on the
        // current position of the cursor.
        val currentSelectionType = if (event.position.x - newHandleState.initialPosition.x > 0)
            SelectionType.CONTAIN
        else
            SelectionType.INTERSECT

        // Change the color of the rectangle to match the type of hit testing being done
        val color = when (currentSelectionType) {
            // Only a rightward drag (positive x delta) tests by containment. A zero or leftward
            // delta falls to INTERSECT.
            SelectionType.CONTAIN -> containsRectangularSelectionStrokeColor
            SelectionType.INTERSECT -> rectangularSelectionStrokeColor
        }
        val annotation = newHandleState.currentAnnotation
            .applyEdit(MetaEdit.BorderColor(color))

        val currentSelectionRectangle: RectangularArea = annotation
            .children(globalState.screenContext, globalState.selectedUids.contains(annotation.uid))
            .first()
            .boundingBox
        // Update selections according to draw area with updated selection type
        val newSelections = globalState.checkRectHits(
            // Bounding box position is moved by the selection rectangle's transform
            currentSelectionRectangle.copy(
                position = currentSelectionRectangle.position.transform(selectionRectangle.transform)
            ),
            selectionType = currentSelectionType
        )
        ToolStateTransition(
            RectangularSelectionDrawing(
                tool = tool,
                selectionRectangle = annotation,
                handleState = newHandleState,
                selectionType = currentSelectionType,
                selections = newSelections
            )
        )
    },
    pointerUp = { _, _ ->
        val newState = if (tool.isLockedByDefault) RectangularSelectionIdle() else Selection(Tools.selection)
        ToolStateTransition(
            nextState = newState,
            sideEffects = if (selections.size > 0) {
                // The drag handler always sets a type, so null is only left when no drag update
                // ran. Null is grouped with INTERSECT so the match stays exhaustive.
                val method = when (selectionType) {
                    SelectionType.INTERSECT, null -> SelectMethod.RECTANGLE_LEFT
                    SelectionType.CONTAIN -> SelectMethod.RECTANGLE_RIGHT
                }
                // The selection and its analytics event are emitted together, and only when the
                // rectangle hit at least one markup.
                listOf(
                    SideEffect.Select.ViaTool(selections.uids().toList()),
                    SideEffect.Analytics(AnalyticsEvent.SelectMarkups(selections, method, SelectTool.RECTANGLE))
                )
            } else {
                // An empty hit set emits no side effects, only the state change.
                emptyList()
            }
        )
    },
    tap = ::processTapInMultiSelect,
    beforeExit = ::beforeExitSelection,
    makeSceneNodes = sceneNodes(selections, selectionRectangle),
    tool = tool
)

/**
 * Waiting for a drag to start a rectangular selection.
 */
class RectangularSelectionIdle @JvmOverloads constructor(
    tool: Tool = Tools.rectangularSelection
) : ToolState(
    pointerDown = { pointerEvent, globalState ->
        val annotation = createAnnotation(pointerEvent, Tools.rectangle, false, globalState)
            .applyEdits(
                MetaEdit.BorderColor(rectangularSelectionStrokeColor),
                MetaEdit.BorderWidth(
                    globalState.screenContext.screenPointsToSurfacePoints(rectangularSelectionStrokeWidth)
                ),
                MetaEdit.FillColor(transparent())
            )
        val newHandleState = grabInitialHandle(annotation, pointerEvent)
        ToolStateTransition(
            RectangularSelectionDrawing(
                tool = tool,
                selectionRectangle = annotation,
                handleState = newHandleState,
                selectionType = null
            )
        )
    },
    tap = ::processTapInMultiSelect,
    keyDown = { event, globalState ->
        if (event.key == forcePanKey) {
            // ClientForcePan is handed a fresh idle state that keeps the same tool.
            ToolStateTransition(ClientForcePan(RectangularSelectionIdle(tool)))
        } else if (globalState.selectedUids.isNotEmpty() && Keyboard.isArrowKey(event.key)) {
            // Arrow keys move the current selection
            RectangularSelectionMoveBodyWithKeyboard(globalState.editableAnnotations)
                .keyDown(event, globalState)
        } else {
            // Other keys, and arrow keys with nothing selected, give a transition with no new
            // state.
            ToolStateTransition(null)
        }
    },
    beforeExit = ::beforeExitSelection,
    tool = tool
)

/**
 * Moving the selected markups with the arrow keys; each repeated key press speeds up the move.
 *
 * @param initialAnnotations The markups before the move started, used for undo
 * @param acceleration Multiplier applied to the move distance
 */
class RectangularSelectionMoveBodyWithKeyboard(
    val initialAnnotations: AnnotationSet,
    tool: Tool = Tools.rectangularSelection,
    val acceleration: Float = 1f
) : ToolState(
    keyDown = { event, globalState ->
        val moveDistance = if (event.isShiftDown) LARGE_MOVE else SMALL_MOVE
        val direction = when (event.key) {
            // These are unit vectors. The length of the move comes only from the scaling below.
            Keyboard.ARROWRIGHT.value -> Vector(1f, 0f)
            Keyboard.ARROWLEFT.value -> Vector(-1f, 0f)
            // Up is negative y, because y grows downward here.
            Keyboard.ARROWUP.value -> Vector(0f, -1f)
            Keyboard.ARROWDOWN.value -> Vector(0f, 1f)
            else -> null
        }
        if (direction != null) {
            // The step is measured in screen points and converted to surface units, so it follows
            // screen space rather than surface space. With Shift and acceleration 1.2, it is 1.2 ×
            // LARGE_MOVE screen points.
            val movedAnnotations = globalState.editableAnnotations.move(
                direction.times(
                    globalState.surfaceContext.pointsToUnit(
                        globalState.screenContext.screenPointsToSurfacePoints(moveDistance.times(acceleration))
                    )
                )
            )
            // Every press raises the multiplier by 0.1 (1.0, 1.1, 1.2, …), so the fifth press
            // moves 1.4 times the base distance. initialAnnotations passes through unchanged, so
            // the undo on key-up covers the whole run of presses.
            ToolStateTransition(
                nextState = RectangularSelectionMoveBodyWithKeyboard(
                    initialAnnotations,
                    acceleration = acceleration + 0.1f
                ),
                sideEffects = listOf(SideEffect.Upsert(movedAnnotations))
            )
        } else {
            // Any key other than an arrow leaves the keyboard move and returns to idle.
            ToolStateTransition(
                RectangularSelectionIdle(tool),
                listOf(SideEffect.Save.Existing(globalState.editableAnnotations)),
                listOf(
                    UndoRedoAction.Move(
                        initialAnnotations.unorderedList(),
                        globalState.editableAnnotations.unorderedList(),
                        globalState.editableAnnotations.uids().toList()
                    )
                )
            )
        }
    },
    keyUp = { _, globalState ->
        ToolStateTransition(
            RectangularSelectionIdle(tool),
            listOf(SideEffect.Save.Existing(globalState.editableAnnotations)),
            listOf(
                UndoRedoAction.Move(
                    initialAnnotations.unorderedList(),
                    globalState.editableAnnotations.unorderedList(),
                    globalState.editableAnnotations.uids().toList()
                )
            )
        )
    },
    tool = tool
)
