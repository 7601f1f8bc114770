/*
 * Reduces place-me actions into a new State, recording events for the view and effects for the
 * processor as it goes. Choosing a sheet resets state and requests its viewports. Toggling turns
 * placing on or off and starts preparation when it is needed. A placement attempt either completes
 * at once, waits for preparation, or is rejected. A preparation result can complete a waiting
 * placement. When the project flag is off, every action leaves state unchanged.
 */
package com.ixlebex.android.components.placeMe

import com.ixlebex.android.components.placeMe.PlaceMePreparationState.FAILED
import com.ixlebex.android.components.placeMe.PlaceMePreparationState.NOT_PREPARED
import com.ixlebex.android.components.placeMe.PlaceMePreparationState.PREPARED
import com.ixlebex.android.components.placeMe.PlaceMePreparationState.PREPARING
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject

class PlaceMeUpdater @Inject constructor(
  private val projectFlags: ProjectFlags
) : NextUpdater<State, Action, Effect, Event> {
  override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
    return with(currentState) {
      // With the flag off, state is returned unchanged and no events or effects are added.
      if (!projectFlags.isEnabled(IxleBexProjectFeatureFlag.PLACE_ME_IN_FILES)) return@with this
      when (action) {
        is Action.SelectSheet -> {
          // Viewports are hidden whether or not the new sheet is usable.
          addEvent(Event.HideViewports)
          // Both identifiers are needed for a sheet id; without them state resets to State(),
          // whose null id makes ToggleActive do nothing.
          if (action.fileVersionUrn != null && action.viewableGuid != null) {
            addEffect(
              Effect.LoadViewports(
                SheetId(
                  action.fileVersionUrn,
                  action.viewableGuid))
            )
            // Starts from fresh state for the new sheet, so active, the location and the
            // preparation result of the old sheet are not carried over.
            State(
              id = SheetId(
                action.fileVersionUrn,
                action.viewableGuid),
              extension2D = action.extension2D,
              extension3D = action.extension3D)
          } else {
            State()
          }
        }
        is Action.ToggleActive -> {
          // Turning off (active was true) also drops the chosen location; either direction clears
          // a pending placement.
          if (id == null) this@with else
            copy(active = !active, placePending = false, placeLocation = if (active) null else placeLocation).let {
              addEvent(if (it.active) Event.FlashViewports else Event.HideViewports)
              // A FAILED preparation is retried on the next activation, but a PREPARING or
              // PREPARED one is not requested again.
              if (it.active && (this@with.preparationState == NOT_PREPARED || this@with.preparationState == FAILED)) {
                addEvent(Event.PreparePlaceMe(id))
                it.copy(preparationState = PREPARING)
              } else {
                it
              }
            }
        }
        is Action.SetSheetSize -> {
          copy(
            dimensionData = dimensionData.copy(
              sheetSizeInInches = action.sheetSizeInInches
            )
          )
        }
        is Action.SetSheetPosition -> {
          addEvent(Event.HideViewports)
          copy(
            dimensionData = dimensionData.copy(
              sheetScreenPosition = action.sheetScreenPosition
            )
          )
        }
        is Action.SetViewports -> {
          copy(
            dimensionData = dimensionData.copy(
              viewports = action.viewports
            )
          )
        }
        is Action.SetPlaceLocation -> {
          // Taps are ignored while inactive; a point that does not map onto the sheet leaves state
          // unchanged and hides nothing.
          if (!active) {
            this@with
          } else {
            val sheetPoint = dimensionData.screenPointToSheetPoint(action.screenPoint)
                 ?: return@with this
            addEvent(Event.HideViewports)
            copy(
              placeLocation = PlaceLocation(
                screenPoint = action.screenPoint,
                sheetPoint = sheetPoint,
                valid = dimensionData.hitTestSheetPoint(sheetPoint)
              )
            )
          }
        }
        is Action.PlaceMePrepared -> {
          // A result for a different sheet id is stale and is ignored. A deferred placement with a
          // valid location finishes here, and with FAILED that shows the error.
          if (action.id != id) this@with else
            copy(preparationState = if (action.isPrepared) PREPARED else
              FAILED).let { newState ->
              if (newState.placePending && newState.placeLocation?.valid == true) {
                doPlaceMe(newState)
              } else {
                newState
              }
            }
        }
        is Action.AttemptPlace -> {
          when {
            // This check must come first so that placeLocation is non-null in the branches below.
            !active || placeLocation == null -> this@with
            placeLocation.valid -> {
              // Defer placing until preparation has finished.
              if (preparationState == PREPARING) {
                copy(placePending = true)
              } else {
                doPlaceMe(this@with)
              }
            }
            else -> {
              // An invalid spot flashes the viewports and clears the location, so the user has to
              // tap again.
              addEvent(Event.FlashViewports)
              copy(placeLocation = null, placePending = false)
            }
          }
        }
      }
    }
  }

  /**
   * Both callers pass a state whose location is non-null, which the !! relies on.
   */
  fun Next.Builder<State, Effect, Event>.doPlaceMe(newState: State): State {
    // Only PREPARED places and tracks; any other state shows an error instead. Either way placing
    // ends, with active off and the location and pending flag cleared.
    if (newState.preparationState == PREPARED) {
      addEvent(Event.PlaceMe(newState.placeLocation!!.sheetPoint.x, newState.placeLocation.sheetPoint.y))
      addEffect(Effect.TrackPlaceMe(newState.extension2D, newState.extension3D))
    } else {
      addEvent(Event.ShowError)
    }
    return newState.copy(active = false, placeLocation = null, placePending = false)
  }
}
