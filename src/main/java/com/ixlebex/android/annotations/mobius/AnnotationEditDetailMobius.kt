/*
 * Runs the annotation detail editor as a small state machine whose state holds only the editing
 * mode. Calls such as onBackPressed push EditDetailAction values into actionRelay. DetailUpdater
 * then maps each action and the current State to a Next, which either keeps or replaces the state
 * and may carry EditDetailEvent values for the host to handle. Init must come first, because any
 * other action in NotInitialized throws. After that, every action except Init leaves the state
 * unchanged and produces at most one event.
 */
package com.ixlebex.android.annotations.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.av2foundation.annotations.AnnotationColor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Both defaults tie the model to the Android main thread. Callers may pass another scheduler and
 * another thread predicate instead.
 */
class AnnotationEditDetailMobius(
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<AnnotationEditDetailMobius.EditDetailAction, Nothing, AnnotationEditDetailMobius.State, AnnotationEditDetailMobius.State, AnnotationEditDetailMobius.EditDetailEvent>(
    State.NotInitialized,
    uiScheduler = uiScheduler,
    updater = DetailUpdater,
    mainThreadCheck = mainThreadCheck
) {
    // The back press goes through the same relay as every other action. It returns as
    // EditDetailEvent.HandleBackPressed with the state unchanged, or throws if Init has not yet
    // been sent.
    fun onBackPressed() = actionRelay.accept(EditDetailAction.HandleBackPressed)

    sealed class State {
        object NotInitialized : State()
        // Data is the only state after Init. Its editingMode picks the opacity event and is copied
        // into OnColorUpdated.
        data class Data(val editingMode: AnnotationDetailEditingMode) : State()
    }

    sealed class EditDetailAction {
        data class Init(val editingMode: AnnotationDetailEditingMode) : EditDetailAction()
        data class HandleColorUpdate(val color: AnnotationColor) : EditDetailAction()
        data class UpdateThickness(val thickness: Float) : EditDetailAction()
        data class UpdateOpacity(val opacity: Float) : EditDetailAction()
        data class UpdateText(val text: String) : EditDetailAction()
        data class UpdateTextSize(val size: Float) : EditDetailAction()
        object HandleBackPressed : EditDetailAction()
        object HandleClosePressed : EditDetailAction()
    }

    // Events pass action values through unchanged. The one exception is that opacity is split into
    // border and fill events depending on the mode.
    sealed class EditDetailEvent {
        data class OnColorUpdated(val editingMode: AnnotationDetailEditingMode, val color: AnnotationColor) : EditDetailEvent()
        data class OnUpdateBorderThickness(val thickness: Float) : EditDetailEvent()
        data class OnUpdateBorderOpacity(val opacity: Float) : EditDetailEvent()
        data class OnUpdateFillOpacity(val opacity: Float) : EditDetailEvent()
        data class OnUpdateText(val text: String) : EditDetailEvent()
        data class OnUpdateTextSize(val size: Float) : EditDetailEvent()
        object HandleBackPressed : EditDetailEvent()
        object HandleClosePressed : EditDetailEvent()
    }

    // The factory ignores modelClass and always builds the model with its default scheduler and
    // thread check.
    class Factory @Inject constructor() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnnotationEditDetailMobius() as T
        }
    }

    // Updates are pure: the same state and action always give the same Next. A second Init while
    // in Data replaces the editing mode and emits no event.
    object DetailUpdater : (State, EditDetailAction) -> Next<State, Nothing, EditDetailEvent> {
        override fun invoke(
            currentState: State,
            action: EditDetailAction
        ): Next<State, Nothing, EditDetailEvent> = when (currentState) {
            // Before initialisation only Init is accepted. Any other action, including a back or
            // close press, throws IllegalStateException.
            State.NotInitialized -> when (action) {
                is EditDetailAction.Init -> Next(
                    State.Data(
                        action.editingMode
                    )
                )
                else -> throw IllegalStateException("Make sure to send Action.Init upon construction of this Mobius.")
            }
            is State.Data -> when (action) {
                is EditDetailAction.Init -> Next(
                    State.Data(
                        action.editingMode
                    )
                )
                is EditDetailAction.HandleColorUpdate -> Next(
                    currentState,
                    events = setOf(
                        EditDetailEvent.OnColorUpdated(
                            currentState.editingMode,
                            action.color
                        )
                    )
                )
                is EditDetailAction.UpdateThickness -> Next(
                    currentState,
                    events = setOf(EditDetailEvent.OnUpdateBorderThickness(action.thickness))
                )
                is EditDetailAction.UpdateOpacity -> {
                    // The same UpdateOpacity action yields different events depending on the mode.
                    // For example, in FILL mode UpdateOpacity(0.5f) emits
                    // OnUpdateFillOpacity(0.5f), while in BORDER mode it emits
                    // OnUpdateBorderOpacity(0.5f).
                    when (currentState.editingMode) {
                        AnnotationDetailEditingMode.BORDER -> Next(
                            currentState,
                            events = setOf(EditDetailEvent.OnUpdateBorderOpacity(action.opacity))
                        )
                        AnnotationDetailEditingMode.FILL -> Next<State, Nothing, EditDetailEvent>(
                            currentState,
                            events = setOf(EditDetailEvent.OnUpdateFillOpacity(action.opacity))
                        )
                        // In TEXT mode opacity changes are dropped, with no event and no state
                        // change.
                        AnnotationDetailEditingMode.TEXT -> Next(currentState)
                    }
                }
                is EditDetailAction.UpdateText -> Next(
                    currentState,
                    events = setOf(EditDetailEvent.OnUpdateText(action.text))
                )
                is EditDetailAction.UpdateTextSize -> Next(
                    currentState,
                    events = setOf(EditDetailEvent.OnUpdateTextSize(action.size))
                )
                is EditDetailAction.HandleBackPressed -> Next(
                    currentState,
                    events = setOf(EditDetailEvent.HandleBackPressed)
                )
                is EditDetailAction.HandleClosePressed -> Next(
                    currentState,
                    events = setOf(EditDetailEvent.HandleClosePressed)
                )
            }
        }
    }
}
