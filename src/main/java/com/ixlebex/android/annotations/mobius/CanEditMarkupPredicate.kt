/*
 * Decides for each annotation whether its markup may be edited. It uses the chosen tool, the
 * annotation's transformer, and the selection size of the global state captured at construction
 * rather than any later state.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction

class CanEditMarkupPredicate(
    private val updater: AnnotationParentUpdater,
    private val action: AnnotationParentMobius.Action,
    private val globalState: GlobalState) : (PgbsAnnotation) -> Boolean {

    /**
     * True only when the transformer permits both EDIT and MOVE. An ISSUE annotation also needs
     * the selection tool with exactly one uid selected, so two selected uids reject it. The cast
     * sits in the left operand, so a non-CreationToolSelected action throws even for non-ISSUE
     * annotations.
     */
    override fun invoke(annotation: PgbsAnnotation): Boolean {
        val transformer = updater.transformerProvider.getTransformer(annotation)
        // Issue annotations are only editable through a single selection with the selection tool
        return ((action as AnnotationParentMobius.Action.CreationToolSelected).tool == Tools.selection && globalState.selectedUids.size == 1 ||
            annotation.boundEntityType != BoundEntityType.ISSUE) &&
            transformer.canPerform(AnnotationAction.EDIT, annotation) &&
            transformer.canPerform(AnnotationAction.MOVE, annotation)
    }

}
