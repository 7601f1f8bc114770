/*
 * Translates reversed undo/redo actions into the ordered side effects that bring the markups to
 * their target state. Each action expands to four effects: an upsert and a save, or a discard and
 * a delete, followed by a deselect and a selection of the action's selectedUids. The per-action
 * lists are flattened in input order, so later actions' effects run after earlier ones.
 */
package com.ixlebex.av2foundation.state.managers.undoredo

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.state.SideEffect

// Maps each action to the side effects that apply it, in order
internal fun mapUndoRedoActionsToSideEffects(actions: List<UndoRedoAction>): List<SideEffect> {
    // Create-like actions save as new records via the undo/redo path, while edits save over
    // existing records.
    return actions.map { action ->
        when (action) {
            is UndoRedoAction.Create,
            is UndoRedoAction.Duplicate,
            is UndoRedoAction.Paste -> {
                // One annotation set, built from the after side, feeds both the upsert and the
                // save.
                val annotationSet = AnnotationSet.from(action.afterActionMarkups)
                listOf(
                    SideEffect.Upsert(annotationSet = annotationSet),
                    SideEffect.Save.New.ViaUndoRedo(
                        annotationSet = annotationSet
                    ),
                    SideEffect.Deselect(),
                    SideEffect.Select.ViaUndoRedo(uids = action.selectedUids)
                )
            }
            is UndoRedoAction.UpdateProperty,
            is UndoRedoAction.UpdateText,
            is UndoRedoAction.Resize,
            is UndoRedoAction.Move,
            is UndoRedoAction.ModifiedPoints -> {
                val annotationSet = AnnotationSet.from(action.afterActionMarkups)
                listOf(
                    SideEffect.Upsert(annotationSet = annotationSet),
                    SideEffect.Save.Existing(
                        annotationSet = annotationSet
                    ),
                    SideEffect.Deselect(),
                    SideEffect.Select.ViaUndoRedo(uids = action.selectedUids)
                )
            }
            is UndoRedoAction.Delete,
            is UndoRedoAction.DeleteDuplicate,
            is UndoRedoAction.DeletePaste -> {
                // The ids come from the before side, which holds the markups that the delete
                // removes.
                val uids = action.beforeActionMarkups.map { it.uid }
                listOf(
                    SideEffect.Discard(uids = uids),
                    SideEffect.Delete(uids = uids),
                    SideEffect.Deselect(),
                    SideEffect.Select.ViaUndoRedo(uids = action.selectedUids)
                )
            }
        }
    }.flatten()
}
