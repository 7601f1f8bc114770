/*
 * Folds a list of events into one GlobalStateTransition by sending each event to the manager for
 * its kind and copying the result into a new GlobalState. Each step yields a state, side effects,
 * a changed flag and cascading events. Cascading events are queued ahead of the events still
 * pending, so they run before later inputs. Side effects accumulate in order and the changed flag
 * is OR-ed across steps. The shared global.state is overwritten at entry and after every step, so
 * readers mid-chain see the latest state.
 */
package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.state.managers.events.ClientAppEvent
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.events.InternalTestEvent
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.ModeEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.state.managers.events.UndoRedoEvent
import com.ixlebex.av2foundation.state.managers.modemanager.Mode

object EventProcessor {

    /**
     * Outcome of one event: the state after it, its side effects, whether it changed state, and
     * the events it triggers that must run next.
     */
    private data class EventStep(
            val globalState: GlobalState,
            val sideEffects: List<SideEffect> = listOf(),
            val stateChanged: Boolean = false,
            val cascadingEvents: List<Event> = listOf())

    /**
     * Recurses once per event plus a final empty-queue call, with sideEffects and stateChanged as
     * accumulators that callers normally leave at their defaults. Example: events [A, B] where A
     * cascades C run in order A, C, B.
     */
    fun processEventChain(globalState: GlobalState,
                          events: List<Event>,
                          sideEffects: List<SideEffect> = listOf(),
                          stateChanged: Boolean = false): GlobalStateTransition {
        /**
         * Publishes the incoming state before any manager runs, including on the final call.
         */
        global.state = globalState

        val event = events.firstOrNull()

        /**
         * An empty queue ends the chain. The Viewpoint check uses the last state's mode, so Save
         * and Delete effects from every step are dropped if the chain ends in Viewpoint.
         */
        if (event == null) {
            var effectsToReturn = sideEffects

            // Viewpoint mode never persists changes, so save and delete effects are dropped
            if (globalState.activeMode is Mode.Viewpoint) {
                effectsToReturn = effectsToReturn.filter { (it !is SideEffect.Save && it !is SideEffect.Delete) }
            }

            return GlobalStateTransition(globalState, effectsToReturn, stateChanged)
        }

        val remainingEvents = events.drop(1)

        val step = when (event) {
            is MarkupsEvent -> processMarkupsEvent(globalState, event)
            is ToolEvent -> processToolEvent(globalState, event)
            is PaletteEvent -> processPaletteEvent(globalState, event)
            is UndoRedoEvent -> processUndoRedoEvent(globalState, event)
            is ClientAppEvent -> processClientAppEvent(globalState, event)
            is ModeEvent -> processModeEvent(globalState, event)
            is InternalTestEvent -> {
                // Test events skip the managers: the action supplies effects, flag and cascades,
                // and globalState passes through unchanged.
                val transition = event.action.invoke()

                EventStep(globalState = globalState,
                        sideEffects = transition.sideEffects,
                        stateChanged = transition.stateChanged,
                        cascadingEvents = transition.cascadingEvents)
            }
        }

        /**
         * Makes this step's state visible before the next event is handled.
         */
        global.state = step.globalState

        /**
         * Putting cascades first resolves an event's consequences before later queued events;
         * stateChanged stays true once any step sets it.
         */
        return processEventChain(globalState = step.globalState,
                events = step.cascadingEvents + remainingEvents,
                sideEffects = sideEffects + step.sideEffects,
                stateChanged = (stateChanged || step.stateChanged))
    }

    /**
     * Unlike the other handlers, the tool manager's nextState is used directly and stateChanged
     * comes from the transition, not a null check.
     */
    private fun processToolEvent(globalState: GlobalState, event: ToolEvent): EventStep {
        val transition = globalState.toolManager.event(event, globalState)
        // Side effects reach markups using the screen context from before this event.
        val nextState = globalState.copy(markupsManager = globalState.markupsManager.processSideEffects(transition.sideEffects, globalState.screenContext),
                toolManager = transition.nextState,
                undoRedoManager = globalState.undoRedoManager.processActions(transition.actions))

        // Re-syncs the palette with the selection that results once the tool's effects are applied
        // to markups.
        val finalState = nextState.copy(palette = globalState.palette.onAnnotationsSelected(nextState.selectedAnnotations))

        return EventStep(globalState = finalState,
                sideEffects = transition.sideEffects,
                stateChanged = transition.stateChanged,
                cascadingEvents = transition.cascadingEvents)
    }

    /**
     * A null nextState keeps the old client app manager and reports no change, even though its
     * side effects were still applied to markups.
     */
    private fun processClientAppEvent(globalState: GlobalState, event: ClientAppEvent): EventStep {
        val transition = globalState.clientAppManager.event(event, globalState)
        val nextState = globalState.copy(markupsManager = globalState.markupsManager.processSideEffects(transition.sideEffects, globalState.screenContext),
                clientAppManager = transition.nextState ?: globalState.clientAppManager)

        return EventStep(globalState = nextState,
                sideEffects = transition.sideEffects,
                stateChanged = (transition.nextState != null),
                cascadingEvents = transition.cascadingEvents)
    }

    /**
     * No undo actions are recorded here, so the undo/redo manager changes only through its own
     * transition.
     */
    private fun processUndoRedoEvent(globalState: GlobalState, event: UndoRedoEvent): EventStep {
        val transition = globalState.undoRedoManager.event(event)
        val nextState = globalState.copy(markupsManager = globalState.markupsManager.processSideEffects(transition.sideEffects, globalState.screenContext),
                undoRedoManager = transition.nextState ?: globalState.undoRedoManager)
        // Selection can change after undo or redo, so the palette is re-synced from it.
        val finalState = nextState.copy(palette = globalState.palette.onAnnotationsSelected(nextState.selectedAnnotations))

        return EventStep(globalState = finalState,
                sideEffects = transition.sideEffects,
                stateChanged = (transition.nextState != null),
                cascadingEvents = transition.cascadingEvents)
    }

    private fun processPaletteEvent(globalState: GlobalState, event: PaletteEvent): EventStep {
        val transition = globalState.palette.event(event, globalState)
        val nextPalette = transition.nextState ?: globalState.palette
        // Actions are recorded even when the palette transition returns no new palette.
        val nextUndoRedoManager = globalState.undoRedoManager.processActions(transition.actions)
        val nextState = globalState.copy(markupsManager = globalState.markupsManager.processSideEffects(transition.sideEffects, globalState.screenContext),
                palette = nextPalette,
                undoRedoManager = nextUndoRedoManager)

        return EventStep(globalState = nextState,
                sideEffects = transition.sideEffects,
                stateChanged = (transition.nextState != null),
                cascadingEvents = transition.cascadingEvents)
    }

    /**
     * The markups manager is replaced by the transition's state instead of going through
     * processSideEffects, so its side effects are returned but not applied to markups here.
     */
    private fun processMarkupsEvent(globalState: GlobalState, event: MarkupsEvent): EventStep {
        val transition = globalState.markupsManager.event(event, globalState)
        val nextState = globalState.copy(markupsManager = transition.nextState ?: globalState.markupsManager,
                undoRedoManager = globalState.undoRedoManager.processActions(transition.actions))
        // Re-syncs the palette with the selection produced by the markups change.
        val finalState = nextState.copy(palette = globalState.palette.onAnnotationsSelected(nextState.selectedAnnotations))

        return EventStep(globalState = finalState,
                sideEffects = transition.sideEffects,
                stateChanged = (transition.nextState != null),
                cascadingEvents = transition.cascadingEvents)
    }

    /**
     * A null nextState keeps the current mode manager and reports no change.
     */
    private fun processModeEvent(globalState: GlobalState, event: ModeEvent): EventStep {
        val transition = globalState.modeManager.event(event, globalState)
        val nextState = globalState.copy(markupsManager = globalState.markupsManager.processSideEffects(transition.sideEffects, globalState.screenContext),
                modeManager = transition.nextState ?: globalState.modeManager)

        return EventStep(globalState = nextState,
                sideEffects = transition.sideEffects,
                stateChanged = (transition.nextState != null),
                cascadingEvents = transition.cascadingEvents)
    }
}
