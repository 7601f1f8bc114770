/*
 * Inserts a new vertex into a selected polygon or polyline when the user double-clicks near one of
 * its edges. It is entered with the selected markup and an intersection point, which
 * ephemeralPolyHandle draws as a temporary mid-edge handle. A pointer-down re-enters the state
 * with isPointerDown set, any pointer move returns to Selection, and a pointer-up does the
 * insertion. A successful insert saves and reselects the markup, records undo data and returns to
 * Selection.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeta
import com.ixlebex.av2foundation.annotations.SinglePointUpdatable
import com.ixlebex.av2foundation.geometry.LineSegment
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

data class MidDoubleClickAddPolyHandleTool(
    val intersectionPoint: Vector,
    val selectedMarkup: PgbsAnnotation,
    val isPointerDown: Boolean,
) : ToolState(
    pointerUp = { pointerEvent, globalState ->

        when (val meta = selectedMarkup.meta) {
            is SinglePointUpdatable -> {
                // A release that is not a double click produces an empty transition.
                if (!pointerEvent.isDoubleClick) {
                    ToolStateTransition()
                } else {
                    // Both locals are written inside the forEachIndexed lambda, so they stay
                    // nullable or sentinel until a segment matches.
                    var pointToAdd: Vector? = null
                    // The value -1 means no edge matched. A match always stores index + 1, which
                    // is at least 1.
                    var indexToAdd: Int = -1
                    // Open polylines have no segment from the last point back to the first
                    meta.points.forEachIndexed { index, vector ->
                        val nextVector =
                            when (index == meta.points.size - 1 && (meta is PolylineMeta || meta is PolylineMeasureMeta)) {
                                // Skips the last point of an open polyline; return@forEachIndexed
                                // only ends this element's lambda.
                                true -> return@forEachIndexed
                                // For polygons the last point pairs with the first point. For
                                // example, with points A, B, C, index 2 gives the closing edge C
                                // to A.
                                false -> if (index == meta.points.size - 1) meta.points.first() else meta.points[index + 1]
                            }
                        val lineSegment = LineSegment(vector, nextVector)
                        // The click is moved into the markup's local space so that it can be
                        // compared with meta.points.
                        val localDoubleClick: Vector =
                            pointerEvent.position.transform(selectedMarkup.inverseTransform)
                        // The tolerance is half the handle size, converted from screen points to
                        // surface points and then to units.
                        if (lineSegment.borders(
                                localDoubleClick,
                                globalState.surfaceContext
                                    .pointsToUnit(
                                        globalState.screenContext.screenPointsToSurfacePoints(
                                            globalState.handleSize
                                        )
                                    ) / 2f
                            )
                        ) {
                            // The new point goes after the segment's start. For a closing edge C
                            // to A at index 2 this gives 3, which appends C's successor at the end
                            // of the list.
                            indexToAdd = index + 1

                            // The inserted point is the click projected onto the edge's line, not
                            // the raw click position.
                            pointToAdd = lineSegment.projectOntoLine(localDoubleClick)
                            // The loop continues after a match, so when several edges border the
                            // click, the last one checked sets the result.
                            return@forEachIndexed
                        }
                    }
                    // Both conditions hold only when some segment matched.
                    if (indexToAdd > 0 && pointToAdd != null) {
                        val points = meta.points.toMutableList()
                        // The !! is needed because a var captured and changed in a lambda cannot
                        // be smart-cast to non-null.
                        points.add(indexToAdd, pointToAdd!!)
                        // Only these four meta types get the new points. Any other
                        // SinglePointUpdatable meta leaves the markup unchanged.
                        val updatedAnnotation =
                            when (meta) {
                                is PolygonMeta -> selectedMarkup.copy(
                                    meta = meta.copy(points = points.toList())
                                )
                                is PolygonMeasureMeta -> selectedMarkup.copy(
                                    meta = meta.copy(points = points.toList())
                                )
                                is PolylineMeta -> selectedMarkup.copy(
                                    meta = meta.copy(points = points.toList())
                                )
                                is PolylineMeasureMeta -> selectedMarkup.copy(
                                    meta = meta.copy(points = points.toList())
                                )
                                else -> selectedMarkup
                            }

                        // The before and after markups are stored so that undo can restore the
                        // original points.
                        ToolStateTransition(
                            nextState = Selection(Tools.selection),
                            sideEffects =
                            saveUpsertEffects(updatedAnnotation) + selectEffects(
                                updatedAnnotation
                            ),
                            actions = listOf(
                                UndoRedoAction.ModifiedPoints(
                                    beforeActionMarkups = listOf(selectedMarkup),
                                    afterActionMarkups = listOf(updatedAnnotation)
                                )
                            )
                        )
                    } else {
                        ToolStateTransition()
                    }
                }

            }
            else -> {
                // Markups whose meta is not point-updatable simply return to Selection.
                ToolStateTransition(Selection(Tools.selection))
            }
        }

    },
    pointerMove = { _, _ ->
        ToolStateTransition(nextState = Selection(Tools.selection))
    },
    pointerDown = { _, _ ->
        ToolStateTransition(
            nextState = MidDoubleClickAddPolyHandleTool(intersectionPoint, selectedMarkup, isPointerDown = true)
        )
    },
    makeSceneNodes = ephemeralPolyHandle(
        intersectionPoint,
        selectedMarkup,
        isMidClick = true,
        isPointerDown = isPointerDown
    ),
    tool = Tools.selection
)
