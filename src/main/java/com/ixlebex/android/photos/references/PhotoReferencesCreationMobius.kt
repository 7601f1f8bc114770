/*
 * Runs photo creation as a Mobius-style view model. The public calls become actions, and the
 * updater maps each action to a next state and an optional effect. The processor routes effects
 * through the effects handler, which yields further actions. CreatePhotos moves the state to
 * Loading and emits a matching effect. The finished and failed actions store their results, and
 * Reset returns the state to Idle.
 */
package com.ixlebex.android.photos.references

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoCreationResult.Success
import io.reactivex.Observable
import javax.inject.Inject

class PhotoReferencesCreationMobius(
    effectsHandler: PhotoReferencesEffectsHandler
) : MobiusViewModel<PhotoReferencesCreationMobius.Action, PhotoReferencesCreationMobius.Effect, PhotoReferencesCreationMobius.State, PhotoReferencesCreationMobius.State, Nothing>(
    initialState = State.Idle,
    updater = PhotoReferencesUpdater(),
    processor = PhotoReferencesProcessor(effectsHandler)
) {
    /**
     * Wraps the arguments in a CreatePhotos action. The meta argument becomes the action's
     * referencer and defaults to null.
     */
    fun createPhotos(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        meta: Referencer? = null
    ) = action(
        Action.CreatePhotos(
            requestCode = requestCode,
            resultCode = resultCode,
            intent = intent,
            referencer = meta
        )
    )

    /**
     * Both handledFailures and handledSuccess send Reset, so either one returns the state to Idle
     * whatever the current state is.
     */
    fun handledFailures() = action(Action.Reset)

    fun handledSuccess() = action(Action.Reset)

    /**
     * PhotoCreationSuccess keeps only Success results, while PhotoCreationFailure keeps the full
     * list of PhotoCreationResult values.
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        data class PhotoCreationSuccess(
            val photoCreationResults: List<Success>
        ) : State()
        data class PhotoCreationFailure(
            val photoCreationResults: List<PhotoCreationResult>
        ) : State()
    }

    sealed class Effect {
        data class CreatePhotos(
            val requestCode: Int,
            val resultCode: Int,
            val intent: Intent?,
            val referencer: Referencer? = null
        ) : Effect()
    }

    sealed class Action {
        data class CreatePhotos(
            val requestCode: Int,
            val resultCode: Int,
            val intent: Intent?,
            val referencer: Referencer? = null
        ) : Action()

        data class FinishedCreatingPhotos(
            val photoCreationResults: List<Success>
        ) : Action()

        data class FailedCreatingPhotos(
            val photoCreationResults: List<PhotoCreationResult>
        ) : Action()

        object Reset : Action()
    }

    /**
     * Composes the effect stream with the effects handler, so that handler, acting as a
     * transformer, decides which actions come back.
     */
    class PhotoReferencesProcessor(
        private val effectsHandler: PhotoReferencesEffectsHandler
    ) : (Observable<Effect>) -> Observable<out PhotoReferencesCreationMobius.Action> {

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.compose(effectsHandler)
    }

    class PhotoReferencesUpdater : (PhotoReferencesCreationMobius.State, Action) -> Next<State, Effect, Nothing> {

        /**
         * The currentState parameter is not read, so each action alone decides the next state. For
         * example, a FinishedCreatingPhotos action that arrives while Idle still yields
         * PhotoCreationSuccess.
         */
        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, Nothing> =
            when (action) {
                is Action.CreatePhotos -> Next(
                    state = State.Loading,
                    effect = Effect.CreatePhotos(
                        action.requestCode,
                        action.resultCode,
                        action.intent,
                        action.referencer
                    )
                )
                is Action.FinishedCreatingPhotos -> Next(state = State.PhotoCreationSuccess(action.photoCreationResults))
                is Action.FailedCreatingPhotos -> Next(state = State.PhotoCreationFailure(action.photoCreationResults))
                // Reset emits no effect, only the Idle state.
                Action.Reset -> Next(state = State.Idle)
            }
    }

    class Factory @Inject constructor(private val photoEffectsHandler: PhotoReferencesEffectsHandler)
        : ViewModelProvider.Factory {
        /**
         * The modelClass argument is ignored and a PhotoReferencesCreationMobius is always built.
         * The cast is unchecked, so it only holds when T is that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PhotoReferencesCreationMobius(photoEffectsHandler) as T
    }
}
