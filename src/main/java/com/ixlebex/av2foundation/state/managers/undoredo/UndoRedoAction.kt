/*
 * Models each undoable markup edit as a list of annotations before the edit, a list after it, and
 * the uids to select, in a sealed hierarchy with one subtype per kind of edit. Each subtype's
 * reverse builds the opposite action: editing subtypes swap the two lists, while Create/Delete,
 * Duplicate/DeleteDuplicate and Paste/DeletePaste turn into each other. Consecutive edits can
 * merge: shouldCollapse, called on the earlier action with the new one, decides whether they
 * belong together, and collapseOnto, called on the new one, keeps its after state and takes the
 * earlier action's before state. Each subtype's comparator drives both that decision and
 * isUnchanged, through checkIfSetsMatch.
 */
package com.ixlebex.av2foundation.state.managers.undoredo

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.Attribute

/**
 * The three base properties are open so that editing subtypes can redeclare them as data-class
 * fields, which lets copy replace beforeActionMarkups when collapsing.
 */
sealed class UndoRedoAction(
    open val beforeActionMarkups: List<PgbsAnnotation>,
    open val afterActionMarkups: List<PgbsAnnotation>,
    open val selectedUids: List<String>
) {
    abstract fun reverse(): UndoRedoAction
    /**
     * Subtypes that never merge return this unchanged; merging ones return a copy whose before
     * state comes from previousAction.
     */
    abstract fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction
    abstract val actionType: UndoRedoActionType

    /**
     * Returns a function that compares differences between the before/after states of a markup.
     */
    abstract val comparator: (firstMarkup: PgbsAnnotation, secondMarkup: PgbsAnnotation?) -> Boolean

    /**
     * Returns true if action can be collapsed onto this action. The default implementation returns false.
     * @param action The new action that we might want to collapse onto this one
     * @return true if this action can be collapsed onto
     */
    open fun shouldCollapse(action: UndoRedoAction): Boolean = false

    /**
     * Reports whether the action changed nothing, judged only by the subtype's comparator. For
     * example, an UpdateText whose single markup has null text before and empty text after counts
     * as unchanged.
     */
    val isUnchanged: Boolean
        get() {
            // Without this guard, an action with no before markups would reach the all over an
            // empty set and read as unchanged, so every creation with content would look like a
            // no-op.
            if (beforeActionMarkups.isEmpty() && afterActionMarkups.isNotEmpty()) {
                return false
            }
            return checkIfSetsMatch(
                AnnotationSet.from(beforeActionMarkups),
                AnnotationSet.from(afterActionMarkups)
            )
        }

    /**
     * Only entries of firstSet are visited, each looked up by uid in secondSet; uids present only
     * in secondSet are ignored, and a uid missing from secondSet gives the comparator a null
     * second markup.
     */
    internal fun checkIfSetsMatch(firstSet: AnnotationSet, secondSet: AnnotationSet): Boolean {
        if (firstSet.isEmpty() && secondSet.isEmpty()) {
            return true
        }
        // For example, first {A, B} and second {A} call comparator(A, A') and comparator(B, null);
        // Move's comparator returns false for the null, so the sets do not match.
        return firstSet.all { comparator(it, secondSet[it.uid]) }
    }

    /**
     * Before state is the deleted markups and after state is empty.
     */
    data class Delete(
        val markups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : UndoRedoAction(markups, emptyList(), selectedUids) {

        /**
         * Comparator is always false, so a Delete with any markups is never unchanged, and it
         * never collapses because the default shouldCollapse is kept.
         */
        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { _, _ -> false }
        override val actionType: UndoRedoActionType = UndoRedoActionType.DELETE
        override fun reverse(): UndoRedoAction = Create(markups, selectedUids)
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction = this
    }

    /**
     * Mirror of Delete: before state is empty and after state is the created markups.
     */
    data class Create(
        val markups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : UndoRedoAction(emptyList(), markups, selectedUids) {

        /**
         * The single-markup form selects only the new markup.
         */
        constructor(markup: PgbsAnnotation) : this(listOf(markup), listOf(markup.uid))
        constructor(markup: PgbsAnnotation, selectedUids: List<String>) : this(listOf(markup), selectedUids)

        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { _, _ -> false }
        override val actionType: UndoRedoActionType = UndoRedoActionType.CREATE
        override fun reverse(): UndoRedoAction = Delete(markups, selectedUids)
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction = this
    }

    /**
     * Open so DeletePaste can reuse it. Note the argument order: the duplicates are the before
     * state and the originals are the after state. Selection defaults to the originals' uids.
     */
    open class DeleteDuplicate(
        val resultMarkups: List<PgbsAnnotation>,
        val markupsBeingDuped: List<PgbsAnnotation>,
        override val selectedUids: List<String> = markupsBeingDuped.map { it.uid }
    ) :
        UndoRedoAction(resultMarkups, markupsBeingDuped, selectedUids) {

        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { _, _ -> false }
        override val actionType: UndoRedoActionType = UndoRedoActionType.DELETE_DUPLICATE
        // Selection is not passed on, so the Duplicate falls back to selecting the result markups.
        override fun reverse(): UndoRedoAction =
            Duplicate(markupsBeingDuped, resultMarkups)

        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction = this
    }

    /**
     * Inherits DeleteDuplicate's always-false comparator and non-merging collapseOnto, but takes
     * its selection explicitly instead of from the default.
     */
    data class DeletePaste(
        val pastedMarkups: List<PgbsAnnotation>,
        val originalMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : DeleteDuplicate(pastedMarkups, originalMarkups, selectedUids) {

        override val actionType: UndoRedoActionType = UndoRedoActionType.DELETE_PASTE
        /**
         * selectedUids becomes Paste's currentSelectedUids, so a Paste/DeletePaste round trip
         * carries that selection unchanged.
         */
        override fun reverse(): UndoRedoAction =
            Paste(originalMarkups, pastedMarkups, selectedUids)
    }

    /**
     * Before state is the source markups and after state is their copies; selection defaults to
     * the copies' uids.
     */
    open class Duplicate(
        val markupsBeingDuped: List<PgbsAnnotation>,
        val resultMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String> = resultMarkups.map { it.uid }
    ) :
        UndoRedoAction(markupsBeingDuped, resultMarkups, selectedUids) {

        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { _, _ -> false }
        override val actionType: UndoRedoActionType = UndoRedoActionType.DUPLICATE
        // Selection is dropped, so the DeleteDuplicate selects the source markups by default.
        override fun reverse(): UndoRedoAction = DeleteDuplicate(resultMarkups, markupsBeingDuped)
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction = this
    }

    /**
     * Represents all the markups pasted in a single paste action.
     */
    data class Paste(
        val originalMarkups: List<PgbsAnnotation>,
        val pastedMarkups: List<PgbsAnnotation>,
        val currentSelectedUids: List<String>
    ) : Duplicate(originalMarkups, pastedMarkups, pastedMarkups.map { it.uid }) {

        // Paste always selects the pasted markups' uids, as passed to Duplicate;
        // currentSelectedUids is only held for the DeletePaste produced by reverse.
        override val actionType: UndoRedoActionType = UndoRedoActionType.PASTE
        override fun reverse(): UndoRedoAction =
            DeletePaste(pastedMarkups, originalMarkups, currentSelectedUids)
    }

    data class Move(
        override val beforeActionMarkups: List<PgbsAnnotation>,
        override val afterActionMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : UndoRedoAction(beforeActionMarkups, afterActionMarkups, selectedUids) {

        /**
         * When neither markup has a placement3d, the transforms are compared; otherwise
         * placement3d is compared. A missing second markup, or a null value on the second side,
         * counts as different.
         */
        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { firstMarkup, secondMarkup ->
            if (secondMarkup?.placement3d == null && firstMarkup.placement3d == null) {
                secondMarkup?.transform?.equals(firstMarkup.transform) ?: false
            } else {
                secondMarkup?.placement3d?.equals(firstMarkup.placement3d) ?: false
            }
        }

        override val actionType = UndoRedoActionType.EDIT
        override fun reverse(): UndoRedoAction = Move(afterActionMarkups, beforeActionMarkups, selectedUids)
        /**
         * The exact class is required. Unlike UpdateText, the two actions' before states are
         * compared, so a new Move matches when it starts from the same positions this one started
         * from.
         */
        override fun shouldCollapse(action: UndoRedoAction): Boolean {
            if (action::class != Move::class) {
                return false
            }
            return checkIfSetsMatch(
                AnnotationSet.from(beforeActionMarkups),
                AnnotationSet.from(action.beforeActionMarkups)
            )
        }

        /**
         * Throws IllegalArgumentException for any other type. The merged Move keeps the latest
         * positions with the earlier before state, so one undo returns to where the earlier move
         * began.
         */
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction {
            require(previousAction is Move) { "Cannot collapse Move onto ${previousAction::class}" }
            return this.copy(beforeActionMarkups = previousAction.beforeActionMarkups)
        }
    }

    data class Resize(
        override val beforeActionMarkups: List<PgbsAnnotation>,
        override val afterActionMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : UndoRedoAction(beforeActionMarkups, afterActionMarkups, selectedUids) {

        /**
         * Matches when every handle of the second markup is among the first's handles; the check
         * runs only one way, and a missing second markup never matches.
         */
        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { firstMarkup, secondMarkup ->
            if (secondMarkup == null) false else firstMarkup.handles.containsAll(secondMarkup.handles)
        }

        override val actionType = UndoRedoActionType.EDIT
        override fun reverse(): UndoRedoAction = Resize(afterActionMarkups, beforeActionMarkups, selectedUids)
        /**
         * Same rule as Move.shouldCollapse: exact class and matching before states.
         */
        override fun shouldCollapse(action: UndoRedoAction): Boolean {
            if (action::class != Resize::class) {
                return false
            }
            return checkIfSetsMatch(
                AnnotationSet.from(beforeActionMarkups),
                AnnotationSet.from(action.beforeActionMarkups)
            )
        }

        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction {
            require(previousAction is Resize) { "Cannot collapse Resize onto ${previousAction::class}" }
            return this.copy(beforeActionMarkups = previousAction.beforeActionMarkups)
        }
    }

    /**
     * attribute decides which field the comparator checks and which actionType is reported.
     */
    data class UpdateProperty(
        override val beforeActionMarkups: List<PgbsAnnotation>,
        override val afterActionMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String>,
        val attribute: Attribute
    ) : UndoRedoAction(beforeActionMarkups, afterActionMarkups, selectedUids) {

        /**
         * Only the field named by attribute is compared; all other fields are ignored.
         */
        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { firstMarkup, secondMarkup ->
            if (secondMarkup == null) {
                false
            } else {
                when (attribute) {
                    // Colours are compared without alpha, and a null colour on either side counts
                    // as a match, so clearing or setting a colour reads as unchanged.
                    Attribute.STROKE_COLOR -> secondMarkup.borderColor?.let { secondColor ->
                        firstMarkup.borderColor?.equalsWithoutAlpha(secondColor) ?: true
                    } ?: true
                    // Alpha alone is compared; when both colours are null, null == null holds, but
                    // one null against a colour does not.
                    Attribute.STROKE_OPACITY -> firstMarkup.borderColor?.a == secondMarkup.borderColor?.a
                    Attribute.STROKE_THICKNESS -> firstMarkup.borderWidth == secondMarkup.borderWidth
                    Attribute.FILL_COLOR -> secondMarkup.fillColor?.let { secondFillColor ->
                        firstMarkup.fillColor?.equalsWithoutAlpha(secondFillColor) ?: true
                    } ?: true
                    Attribute.FILL_OPACITY -> firstMarkup.fillColor?.a == secondMarkup.fillColor?.a
                    Attribute.TEXT -> firstMarkup.text == secondMarkup.text
                    Attribute.TEXT_COLOR -> firstMarkup.textFillColor == secondMarkup.textFillColor
                    Attribute.TEXT_SIZE -> firstMarkup.textFontSize == secondMarkup.textFontSize
                    Attribute.TEXT_HORIZONTAL_ALIGNMENT -> firstMarkup.textHorizontalAlignment == secondMarkup.textHorizontalAlignment
                    Attribute.TEXT_VERTICAL_ALIGNMENT -> firstMarkup.textVerticalAlignment == secondMarkup.textVerticalAlignment
                    Attribute.PUBLISH -> firstMarkup.isPublished == secondMarkup.isPublished
                }
            }
        }

        /**
         * Fixed at construction. For PUBLISH, the action reports PUBLISH only if every after
         * markup is published, including when the after list is empty; one unpublished markup
         * makes it UNPUBLISH.
         */
        override val actionType: UndoRedoActionType = when (attribute) {
            Attribute.PUBLISH -> when (afterActionMarkups.all { it.isPublished }) {
                true -> UndoRedoActionType.PUBLISH
                false -> UndoRedoActionType.UNPUBLISH
            }
            else -> UndoRedoActionType.EDIT
        }

        /**
         * Always creates opposite UndoRedo from current one
         * This reverse's beforeActionMarkups --> is this undoRedo's afterActionMarkups
         * This reverse's afterActionMarkups --> is this undoRedo's beforeActionMarkups
         */
        override fun reverse(): UndoRedoAction = UpdateProperty(afterActionMarkups, beforeActionMarkups, selectedUids, attribute)

        /**
         * Merges only same-attribute edits outside dontCollapseSet whose before state continues
         * from this action's after state, for example successive thickness changes on the same
         * markups.
         */
        override fun shouldCollapse(action: UndoRedoAction): Boolean {
            if (action is UpdateProperty) {
                if (action.attribute == attribute && !dontCollapseSet.contains(action.attribute)) {
                    return checkIfSetsMatch(
                        AnnotationSet.from(afterActionMarkups),
                        AnnotationSet.from(action.beforeActionMarkups))
                }
            }
            return false
        }

        /**
         * Unlike Move, a mismatched action does not throw; this is returned unchanged.
         */
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction {
            if (previousAction is UpdateProperty && previousAction.attribute == attribute) {
                return this.copy(beforeActionMarkups = previousAction.beforeActionMarkups)
            }
            return this
        }
    }

    /**
     * Selection is always the uids of the before markups; the always-false comparator and the
     * default shouldCollapse keep each point edit as its own step.
     */
    data class ModifiedPoints(
        override val beforeActionMarkups: List<PgbsAnnotation>,
        override val afterActionMarkups: List<PgbsAnnotation>
    ) : UndoRedoAction(beforeActionMarkups, afterActionMarkups, beforeActionMarkups.map { it.uid }) {

        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { _, _ -> false }
        override val actionType: UndoRedoActionType = UndoRedoActionType.EDIT
        override fun reverse(): UndoRedoAction {
            return ModifiedPoints(afterActionMarkups, beforeActionMarkups)
        }

        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction = this
    }

    data class UpdateText(
        override val beforeActionMarkups: List<PgbsAnnotation>,
        override val afterActionMarkups: List<PgbsAnnotation>,
        override val selectedUids: List<String>
    ) : UndoRedoAction(beforeActionMarkups, afterActionMarkups, selectedUids) {

        /**
         * Null and empty text are treated as equal, so adding an empty text box and removing it
         * compare as unchanged.
         */
        override val comparator: (PgbsAnnotation, PgbsAnnotation?) -> Boolean = { firstMarkup, secondMarkup ->
            if (secondMarkup?.text.isNullOrEmpty() && firstMarkup.text.isNullOrEmpty()) {
                true
            } else {
                // otherwise the second text must be non-null and equal to the first
                secondMarkup?.text?.let { secondText -> secondText == firstMarkup.text } ?: false
            }
        }

        override val actionType: UndoRedoActionType = UndoRedoActionType.EDIT
        override fun reverse(): UndoRedoAction {
            return UpdateText(afterActionMarkups, beforeActionMarkups, selectedUids)
        }

        /**
         * Merges when the new action's before text matches this action's after text, so
         * consecutive typing collapses into one undo step.
         */
        override fun shouldCollapse(action: UndoRedoAction): Boolean {
            if (action::class != UpdateText::class) {
                return false
            }
            return checkIfSetsMatch(
                AnnotationSet.from(afterActionMarkups),
                AnnotationSet.from(action.beforeActionMarkups)
            )
        }

        /**
         * Throws IllegalArgumentException for any other type; the merged action spans from the
         * earlier before text to the latest after text.
         */
        override fun collapseOnto(previousAction: UndoRedoAction): UndoRedoAction {
            require(previousAction is UpdateText) { "Cannot collapse UpdateText onto ${previousAction::class}" }
            return this.copy(beforeActionMarkups = previousAction.beforeActionMarkups)
        }
    }

    /**
     * Changes to these attributes are never merged by UpdateProperty, so every colour or publish
     * change stays its own undo step. It is an instance property of the base class and is read by
     * UpdateProperty.shouldCollapse.
     */
    val dontCollapseSet: Set<Attribute> = setOf(
        Attribute.STROKE_COLOR,
        Attribute.FILL_COLOR,
        Attribute.TEXT_COLOR,
        Attribute.PUBLISH
    )
}
