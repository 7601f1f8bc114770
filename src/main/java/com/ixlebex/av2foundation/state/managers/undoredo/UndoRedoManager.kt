/*
 * Keeps two stacks of markup actions and turns undo, redo and clear events into a new manager plus
 * side effects. New actions enter through processActions, which drops ignored ones, merges each
 * onto a copy of the undo stack via collapseActions and empties the redo stack. Undo pops from the
 * undo stack, reverses each action and pushes it onto redo, and redo does the mirror. Every
 * transition builds fresh deques and carries the side effects that apply the reversed actions,
 * plus an analytics event naming the action types it moved.
 */
package com.ixlebex.av2foundation.state.managers.undoredo

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.UndoRedoEvent

/**
 * Both deques hold the oldest action first and the most recent at the end. The number passed to
 * ArrayDeque is its initial capacity, not a size limit.
 */
data class UndoRedoManager(
    val undoActions: ArrayDeque<UndoRedoAction> = ArrayDeque(MAX_ACTION_COUNT),
    val redoActions: ArrayDeque<UndoRedoAction> = ArrayDeque(MAX_ACTION_COUNT)
) {

    /**
     * Clear returns a brand new empty manager as the next state and leaves the current deques
     * untouched.
     */
    internal fun event(event: UndoRedoEvent): UndoRedoTransition {
        return when (event) {
            is UndoRedoEvent.Redo -> redo(count = event.count)
            is UndoRedoEvent.Undo -> undo(count = event.count)
            is UndoRedoEvent.Clear -> UndoRedoTransition(
                nextState = default()
            )
        }
    }

    /**
     * Mutates and returns the same deque it is given. While the last stored action shouldCollapse
     * with the incoming one, that action is removed and folded in via collapseOnto, so a run of
     * collapsible edits becomes one entry.
     */
    private fun collapseActions(newestAction: UndoRedoAction, actions: ArrayDeque<UndoRedoAction>): ArrayDeque<UndoRedoAction> {
        // Only process valid actions
        if (newestAction.afterActionMarkups.isEmpty() && newestAction.beforeActionMarkups.isEmpty()) {
            return actions
        }

        // With nothing to collapse onto, the action is pushed without the isUnchanged check below.
        if (actions.isEmpty()) {
            actions.addLast(newestAction)
            return actions
        }

        var newestAction = newestAction
        var action: UndoRedoAction = actions.last()

        // Example: with the deque [A, B], where B collapses with N but A does not, B is removed
        // and N' = N.collapseOnto(B). The loop then checks A and stops, and N' is appended, giving
        // [A, N'].
        while (action.shouldCollapse(newestAction)) {
            newestAction = newestAction.collapseOnto(actions.removeLast())
            // Stop once the deque is drained, because last() throws on an empty ArrayDeque.
            if (actions.isEmpty()) {
                break
            }
            action = actions.last()
        }

        // If the action is already unchanged nothing should be added to the undo stack
        if (!newestAction.isUnchanged) {
            // The collapsed actions were already removed, so an unchanged result erases them from
            // the history too.
            actions.addLast(newestAction)
        }

        return actions
    }

    /**
     * Any accepted action clears the redo stack. If every action is ignored, the same instance is
     * returned and redo history survives.
     */
    internal fun processActions(actions: List<UndoRedoAction>): UndoRedoManager {
        val validActions = actions.filterNot { shouldIgnoreAction(it) }

        if (validActions.isEmpty()) {
            return this
        }

        // Copy the old state
        var processedActions = ArrayDeque<UndoRedoAction>(MAX_ACTION_COUNT).apply { addAll(undoActions) }

        // Do this so the newest action is collapsed last
        validActions.reversed().forEach {
            // The input list is taken as newest first: for [N2, N1], N1 is collapsed onto the
            // stack first and then N2 onto the result.
            processedActions = collapseActions(it, processedActions)
        }

        return copy(
            undoActions = processedActions,
            redoActions = ArrayDeque(MAX_ACTION_COUNT)
        )
    }

    internal fun processActions(action: UndoRedoAction): UndoRedoManager {
        return processActions(listOf(action))
    }

    internal fun canRedo() = redoActions.isNotEmpty()

    @Suppress("ReturnCount")
    private fun redo(count: Int = 1): UndoRedoTransition {
        // An empty redo stack yields an empty transition, while a count above the stack size
        // throws.
        if (!canRedo()) {
            return UndoRedoTransition()
        }

        if (count > redoActions.size) {
            throw IllegalArgumentException("You are attempting to redo $count actions but there are only ${redoActions.size}")
        }

        val allReversedActions: MutableList<UndoRedoAction> = mutableListOf()
        val newUndoActions = ArrayDeque<UndoRedoAction>(MAX_ACTION_COUNT).apply {
            addAll(undoActions)
        }
        val newRedoActions = ArrayDeque<UndoRedoAction>(MAX_ACTION_COUNT).apply {
            addAll(redoActions)
        }
        val oldRedoActions = mutableListOf<UndoRedoAction>()
        // Example: undoing [U1, U2] with count 2 leaves redo ending U2', U1'. Redo with count 2
        // then pops U1' and U2', reverses them and pushes U1 then U2, restoring the original
        // order. A count of zero or less runs no iterations but still emits an analytics event
        // with an empty type list.
        repeat(count) {
            val action = newRedoActions.removeLast().reverse()
            oldRedoActions.add(action)
            allReversedActions.add(action)
            newUndoActions.addLast(action)
        }

        // copy the new state over
        val newState = copy(
            undoActions = newUndoActions,
            redoActions = newRedoActions
        )

        // Side effects follow pop order, so the most recently stored action is applied first.
        val sideEffects = mapUndoRedoActionsToSideEffects(allReversedActions)

        // The types recorded here come from the reversed actions pushed onto undo.
        val analyticsSideEffects = AnalyticsEvent.Redo(undoRedoActionTypes = oldRedoActions.map { it.actionType })

        val allSideEffects = sideEffects + SideEffect.Analytics(analyticsSideEffects)

        return UndoRedoTransition(
            nextState = newState,
            sideEffects = allSideEffects
        )
    }

    internal fun canUndo() = undoActions.isNotEmpty()

    @Suppress("ReturnCount")
    private fun undo(count: Int = 1): UndoRedoTransition {
        if (!canUndo()) {
            return UndoRedoTransition()
        }

        // A count above the stack size throws, while an empty undo stack returns an empty
        // transition above.
        if (count > undoActions.size) {
            throw IllegalArgumentException("You are attempting to undo $count actions but there are only ${undoActions.size}")
        }

        val allReversedActions: MutableList<UndoRedoAction> = mutableListOf()

        val newUndoActions = ArrayDeque<UndoRedoAction>(MAX_ACTION_COUNT).apply {
            addAll(undoActions)
        }
        val newRedoActions = ArrayDeque<UndoRedoAction>(MAX_ACTION_COUNT).apply {
            addAll(redoActions)
        }

        val oldUndoActions = mutableListOf<UndoRedoAction>()
        // Actions come off the undo tail newest first. The reversed copy is both the source of the
        // side effects and the new redo entry.
        repeat(count) {
            val action = newUndoActions.removeLast()
            oldUndoActions.add(action)
            val reversedAction = action.reverse()
            allReversedActions.add(reversedAction)
            newRedoActions.addLast(reversedAction)
        }

        val newState = copy(
            undoActions = newUndoActions,
            redoActions = newRedoActions
        )

        val sideEffects = mapUndoRedoActionsToSideEffects(allReversedActions)

        // Analytics reports the types of the actions as they sat on the undo stack, before
        // reversal.
        val analyticsSideEffects = AnalyticsEvent.Undo(undoRedoActionTypes = oldUndoActions.map { it.actionType })

        val allSideEffects = sideEffects + SideEffect.Analytics(analyticsSideEffects)

        return UndoRedoTransition(
            nextState = newState,
            sideEffects = allSideEffects
        )
    }

    companion object {

        /**
         * Used only as the initial capacity of each deque created here.
         */
        const val MAX_ACTION_COUNT = 200

        fun default(): UndoRedoManager {
            return UndoRedoManager()
        }

        /**
         * Flags actions to drop before collapsing: an action whose before or after markups are all
         * bound to an entity type with exclusive mode, and a Create whose markups are empty or all
         * issue markups.
         */
        fun shouldIgnoreAction(action: UndoRedoAction): Boolean {
            // Ignore actions that only contain exclusive mode markups
            if (action.beforeActionMarkups.isNotEmpty()) {
                // The emptiness guard matters because all() is true on an empty list. A markup
                // with no bound entity type counts as not exclusive, so a single such markup keeps
                // the action.
                if (action.beforeActionMarkups.all { it.boundEntityType?.hasExclusiveMode ?: false }) {
                    return true
                }
            }
            // The after side is tested on its own, so an action is dropped when either side alone
            // is all exclusive.
            if (action.afterActionMarkups.isNotEmpty()) {
                if (action.afterActionMarkups.all { it.boundEntityType?.hasExclusiveMode ?: false }) {
                    return true
                }
            }
            // Creations without markups, or with only issue markups, are ignored
            if (action is UndoRedoAction.Create) {
                if (action.markups.isEmpty()) {
                    return true
                }
                if (action.markups.all { it.boundEntityType == BoundEntityType.ISSUE }) {
                    return true
                }
            }
            return false
        }
    }
}
