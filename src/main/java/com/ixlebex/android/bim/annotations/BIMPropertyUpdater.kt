/*
 * Computes the next properties-screen state and its effects from the current state and one action.
 * States nest: a focused annotation keeps the annotation list it came from, and a focused category
 * keeps its annotation state. Focus actions act only from the matching level, Pop asks the state
 * for its predecessor, and several transitions emit BIMObjectsSelected with db ids alongside
 * analytics effects.
 */
package com.ixlebex.android.bim.annotations

import com.ixlebex.android.bim.GoTo3dSource
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction.FocusOnAnnotation
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction.FocusOnCategory
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction.Pop
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction.SetAnnotations
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction.ViewIn3d
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.BIMObjectsSelected
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.TrackCategoryClickAnalytic
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.TrackDisambiguationMenuDismissalAnalytic
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.TrackDisambiguationMenuViewAnalytic
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.TrackGeometrySelectAnalytic
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.State
import com.ixlebex.android.mvi.Next

class BIMPropertyUpdater : (State, BIMPropertyAction) -> Next<State, Effect, Unit> {
    override fun invoke(currentState: State, action: BIMPropertyAction): Next<State, Effect, Unit> {
        return when (action) {
            is SetAnnotations -> {
                // An empty list always leads to Empty with a no-argument BIMObjectsSelected(). The
                // dismissal analytic is added only when the current state is Annotations.
                if (action.annotations.isEmpty()) {
                    if (currentState is State.Annotations) {
                        Next(
                            State.Empty,
                            setOf(
                                TrackDisambiguationMenuDismissalAnalytic,
                                BIMObjectsSelected()
                            )
                        )
                    } else {
                        Next(
                            State.Empty,
                            BIMObjectsSelected()
                        )
                    }
                } else {
                    // A non-empty list replaces any current state, even a deeper focus, and
                    // selects every annotation's dbId. toSet drops repeats, so two annotations
                    // with dbId 7 give {7}.
                    Next(
                        State.Annotations(action.annotations),
                        setOf(
                            TrackDisambiguationMenuViewAnalytic,
                            BIMObjectsSelected(action.annotations.map { it.dbId }.toSet())
                        )
                    )
                }
            }
            is FocusOnAnnotation -> {
                when {
                    // The action is ignored unless the list is showing and canFocus accepts the
                    // annotation. An ignored action keeps the state and passes no effects.
                    currentState !is State.Annotations -> Next(currentState)
                    !currentState.canFocus(action.annotation) -> Next(currentState)
                    else -> Next(
                        State.Annotation(
                            annotations = currentState,
                            focusedAnnotation = action.annotation
                        ),
                        setOf(
                            TrackGeometrySelectAnalytic(action.annotation.name),
                            TrackPropertiesViewAnalytic(action.annotation.name),
                            BIMObjectsSelected(action.annotation.dbId)
                        )
                    )
                }
            }
            is FocusOnCategory -> {
                when {
                    // A category can be focused only from a focused annotation. The analytic pairs
                    // the annotation name with the category name, and no BIMObjectsSelected is
                    // emitted here.
                    currentState !is State.Annotation -> Next(currentState)
                    !currentState.canFocus(action.category) -> Next(currentState)
                    else -> Next(
                        State.Category(annotation = currentState, focusedCategory = action.category),
                        TrackCategoryClickAnalytic(currentState.focusedAnnotation.name, action.category.name)
                    )
                }
            }
            is Pop -> {
                // The selection is reset to the predecessor state's bimDbIds.
                val newState = currentState.pop()
                Next(
                    newState,
                    BIMObjectsSelected(newState.bimDbIds)
                )
            }
            is ViewIn3d -> {
                // State never changes here. From Category, the focused category's name and
                // CATEGORIES are passed; from any other state, a null category and PROPERTIES are
                // passed.
                val category = if (currentState is State.Category) currentState.focusedCategory?.name else null
                val source = if (currentState is State.Category) GoTo3dSource.CATEGORIES else GoTo3dSource.PROPERTIES
                Next(currentState, Effect.ViewIn3d(action.annotation.name, category, source))
            }
        }
    }
}
