/*
 * Chooses, per bound entity type, what pressing edit on an annotation does and what save payload
 * it produces. The default variant dispatches EditPressed to the mobius loop. The issue variant
 * hands the annotation to the listener and builds a payload from the stored issue. The location
 * variant ignores the press and returns no payload.
 */
package com.ixlebex.android.annotations.boundentity

import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

/**
 * Handling of edit presses and save payloads for each bound entity type.
 */
sealed class BoundEntityFunctionality {
    /**
     * Every variant receives all three arguments, so each can choose whether to act through the
     * mobius loop, the listener, or neither.
     */
    abstract val onEditPressed: (
        mobius: AnnotationMobius,
        annotation: PgbsAnnotation,
        listener: EditBoundEntityListener
    ) -> Unit

    /**
     * A null result means there is nothing to save for the annotation's bound entity.
     */
    abstract val payload: (
        annotation: PgbsAnnotation
    ) -> AnnotationBoundEntityPayload?

    object DefaultFunctionality : BoundEntityFunctionality() {
        override val onEditPressed = { mobius: AnnotationMobius, _: PgbsAnnotation, _: EditBoundEntityListener ->
            mobius.dispatch(AnnotationMobius.Action.EditPressed)
        }

        override val payload = { _: PgbsAnnotation -> null }
    }

    /**
     * Looks up the issue by the annotation's bound entity id through the shared repository. The
     * payload then takes the issue title, the type uid string and the location uid string (null if
     * the issue has no location), with null and an empty string in the remaining slots.
     */
    class IssueBoundEntityFunctionality(val objectRepository: ProjectObjectRepository) :
        BoundEntityFunctionality() {
        override val onEditPressed = { _: AnnotationMobius, annotation: PgbsAnnotation, listener: EditBoundEntityListener ->
            listener.editBoundEntityAnnotation(annotation)
        }

        /**
         * Null when the annotation has no bound entity id or the issue has no issue type.
         */
        override val payload = { pgbsAnnotation: PgbsAnnotation ->
            pgbsAnnotation.boundEntityId?.let { id ->
                val ggIssueModel =
                    objectRepository.ggIssueRepository.getIssue(GGIssueUid(id)).single()

                // no payload unless the issue has an issue type
                ggIssueModel.typeUid?.let { typeUid ->
                    AnnotationBoundEntityPayload.IssueSavePayload(
                        ggIssueModel.title,
                        typeUid.uidString,
                        null,
                        "",
                        ggIssueModel.locationUid?.uidString
                    )
                }
            }
        }
    }

    class LocationBoundEntityFunctionality(val objectRepository: ProjectObjectRepository) : BoundEntityFunctionality() {
        override val onEditPressed = { _: AnnotationMobius, _: PgbsAnnotation, _: EditBoundEntityListener ->
            // do nothing
        }
        override val payload = { _: PgbsAnnotation -> null }
    }
}
