/*
 * Turns the current photo detail state and an incoming action into the next state plus effects to
 * run. Without a photo, a uid only starts a fetch and a received photo moves to Data while
 * requesting its creator. With a photo held, a new uid resets and refetches, a new photo replaces
 * the old one, and a creator is stored.
 */
package com.ixlebex.android.photos.gg.photodetail

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Action
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Effect
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.State

object PhotoDetailUpdater : (State, Action) -> Next<State, Effect, Nothing> {
    operator override fun invoke(
        previousState: State, action: Action
    ): Next<State, Effect, Nothing> {
        // The `!!` means a photo without a creator id throws instead of being stored. Replacing
        // the photo keeps the old creator until a new SetCreator arrives. A creator that lands
        // after a reset to NotInitialized is dropped.
        return when (previousState) {
            // SetCreator is ignored here. A creator can only be applied once a photo is held.
            State.NotInitialized -> when (action) {
                is Action.SetPhotoUid ->
                    Next(previousState, Effect.FetchPhoto(action.photoUid))
                is Action.SetPhoto ->
                    Next(
                        State.Data(action.photo),
                        setOf(Effect.FetchPhotoCreator(action.photo.creatorOxygenId!!))
                    )
                is Action.SetCreator ->
                    Next(previousState)
                else -> error("Action=$action cannot be processor when State=$previousState")
            }
            is State.Data -> when (action) {
                is Action.SetPhotoUid ->
                    Next(State.NotInitialized, Effect.FetchPhoto(action.photoUid))
                is Action.SetPhoto ->
                    Next(
                        previousState.copy(photo = action.photo),
                        setOf(Effect.FetchPhotoCreator(action.photo.creatorOxygenId!!))
                    )
                is Action.SetCreator ->
                    Next(
                        previousState.copy(
                            creator = action.creator,
                        ))
            }
        }
    }
}
