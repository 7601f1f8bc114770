/*
 * Reducer for the BIM properties panel: each action and the current state map to a Next with the
 * new state, effects for analytics, selection and 3D navigation, and events. States nest: an
 * Annotation wraps the Annotations list it came from, and a Category wraps its Annotation. Pop
 * delegates to current.pop(). Focus actions move forward only when the current state is the
 * expected parent and canFocus accepts the target; otherwise the same state comes back. The class
 * has no fields, so every result depends only on the invoke arguments.
 */
package com.ixlebex.android.lmv.bim

import com.ixlebex.android.bim.GoTo3dSource
import com.ixlebex.android.mvi.Next

class BIMPropertyUpdater(
) : Function2<BIMPropertiesMobius.State, BIMPropertiesMobius.BIMPropertyAction, Next<BIMPropertiesMobius.State, BIMPropertiesMobius.Effect, BIMPropertiesMobius.Event>> {
    override fun invoke(
        current: BIMPropertiesMobius.State,
        action: BIMPropertiesMobius.BIMPropertyAction
    ): Next<BIMPropertiesMobius.State, BIMPropertiesMobius.Effect, BIMPropertiesMobius.Event> {
        return when (action) {
            is BIMPropertiesMobius.BIMPropertyAction.SetAnnotations -> {
                // An empty list goes to Empty from any state. The dismissal analytic is added only
                // when a disambiguation list was showing, so an empty result in any other state
                // records no dismissal.
                if (action.annotations.isEmpty()) {
                    if (current is BIMPropertiesMobius.State.Annotations) {
                        Next(
                            BIMPropertiesMobius.State.Empty,
                            setOf(
                                BIMPropertiesMobius.Effect.TrackDisambiguationMenuDismissalAnalytic,
                                BIMPropertiesMobius.Effect.BIMObjectsSelected()
                            )
                        )
                    } else {
                        Next(
                            BIMPropertiesMobius.State.Empty,
                            BIMPropertiesMobius.Effect.BIMObjectsSelected()
                        )
                    }
                } else {
                    // Selection ids are the annotations' dbId values collected into a set, so
                    // dbIds 4, 4 and 7 select {4, 7}. The view analytic is sent each time a
                    // non-empty list arrives.
                    Next(
                        BIMPropertiesMobius.State.Annotations(
                            action.annotations
                        ),
                        setOf(
                            BIMPropertiesMobius.Effect.TrackDisambiguationMenuViewAnalytic,
                            BIMPropertiesMobius.Effect.BIMObjectsSelected(
                                action.annotations.map { it.dbId }.toSet()
                            )
                        )
                    )
                }
            }

            is BIMPropertiesMobius.BIMPropertyAction.Pop -> {
                // This analytic carries a null name, unlike the named one sent when an annotation
                // is focused.
                Next(
                    current.pop(),
                    BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic(null)
                )
            }

            is BIMPropertiesMobius.BIMPropertyAction.Close -> {
                Next(
                    BIMPropertiesMobius.State.Closed,
                    BIMPropertiesMobius.Effect.TrackObjectPropertiesClosed
                )
            }

            is BIMPropertiesMobius.BIMPropertyAction.FocusOnAnnotation -> {
                if (current is BIMPropertiesMobius.State.Annotations) {
                    // If canFocus rejects the annotation, only the same state object is passed,
                    // with no effects listed in this branch.
                    if (!current.canFocus(action.annotation)) {
                        Next(current)
                    } else {
                        Next(
                            BIMPropertiesMobius.State.Annotation(
                                current,
                                action.annotation
                            ),
                            setOf(
                                BIMPropertiesMobius.Effect.TrackGeometrySelectAnalytic(
                                    action.annotation.name
                                ),
                                BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic(
                                    action.annotation.name
                                ),
                                BIMPropertiesMobius.Effect.BIMObjectsSelected(
                                    action.annotation.dbId
                                )
                            )
                        )
                    }
                } else {
                    // With no list showing, a new Annotations() is built as the parent, so the
                    // Annotation still wraps a list state, as in the branch above.
                    Next(
                        BIMPropertiesMobius.State.Annotation(
                            BIMPropertiesMobius.State.Annotations(),
                            action.annotation
                        ),
                        setOf(
                            BIMPropertiesMobius.Effect.TrackGeometrySelectAnalytic(
                                action.annotation.name
                            ),
                            BIMPropertiesMobius.Effect.TrackPropertiesViewAnalytic(
                                action.annotation.name
                            ),
                            BIMPropertiesMobius.Effect.BIMObjectsSelected(
                                action.annotation.dbId
                            )
                        )
                    )
                }
            }

            is BIMPropertiesMobius.BIMPropertyAction.FocusOnCategory -> {
                // Categories open only from a focused Annotation. Any other state, including an
                // existing Category, ignores the action.
                if (current is BIMPropertiesMobius.State.Annotation) {
                    if (!current.canFocus(action.category)) {
                        Next(current)
                    } else {
                        // The click analytic pairs the parent annotation's name with the category
                        // name.
                        Next(
                            BIMPropertiesMobius.State.Category(current, action.category),
                            BIMPropertiesMobius.Effect.TrackCategoryClickAnalytic(
                                current.focusedAnnotation.name,
                                action.category.name
                            )
                        )
                    }
                } else {
                    Next(current)
                }
            }

            is BIMPropertiesMobius.BIMPropertyAction.ViewIn3d -> {
                // Example: in a Category state focused on a category named Walls, categorySource
                // is Walls and source is CATEGORIES. In any other state, categorySource is null
                // and source is PROPERTIES.
                val annotationSource = action.annotation.name
                val categorySource =
                    (current as? BIMPropertiesMobius.State.Category)?.focusedCategory?.name
                val source = when (current) {
                    is BIMPropertiesMobius.State.Category -> GoTo3dSource.CATEGORIES
                    else -> GoTo3dSource.PROPERTIES
                }

                // ViewIn3d changes no state; only the effect carries the request.
                Next(
                    current,
                    BIMPropertiesMobius.Effect.ViewIn3d(annotationSource, categorySource, source)
                )
            }

            is BIMPropertiesMobius.BIMPropertyAction.CopyToClipboard -> {
                // Copying leaves the state unchanged and goes out through the events parameter
                // rather than as an effect.
                Next<BIMPropertiesMobius.State, BIMPropertiesMobius.Effect, BIMPropertiesMobius.Event>(
                    current,
                    events = setOf(BIMPropertiesMobius.Event.CopyToClipboard(action.text))
                )
            }
        }
    }
}
