/*
 * Keeps the screen state for the links of the selected locations as a Mobius view model. getLinks
 * posts a GetLinks action, and LinksUpdater turns each action into the next state and at most one
 * fetch effect. The processor handles that effect, and the factory passes the IO scheduler as the
 * effects scheduler. A non-empty GetLinks moves the state from Uninitialized to Loading, and any
 * later UpdateLinks replaces it with Data.
 */
package com.ixlebex.android.locations.links

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.models.location.LocationLink
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Scheduler
import javax.inject.Inject

class LinksMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: LinksProcessor
) : MobiusViewModel<LinksMobius.Action, LinksMobius.Effect, LinksMobius.State, LinksMobius.State, Nothing>(
    initialState = State.Uninitialized,
    updater = LinksUpdater(),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {

  /**
   * Only queues the action, and LinksUpdater decides whether anything changes.
   */
  fun getLinks(selectedLocationsIds: List<String>) {
    action(Action.GetLinks(selectedLocationsIds))
  }

  class Factory @Inject constructor(
      @UiScheduler
      private val uiScheduler: Scheduler,
      @IoScheduler
      private val effectsScheduler: Scheduler,
      private val processorFactory: LinksProcessor.Factory,
      private val linksRepository: LocationLinksRepository,
      private val locationsRepository: GGLocationRepository
  ) : ViewModelProvider.Factory {

    /**
     * modelClass is not read. Every call builds a new LinksMobius with a fresh processor tied to
     * the two injected repositories.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LinksMobius(
            uiScheduler,
            effectsScheduler,
            processorFactory.create(linksRepository, locationsRepository)
        ) as T
  }

  class LinksUpdater : NextUpdater<State, Action, Effect, Nothing> {

    /**
     * Branches on the current state first and then on the action. An UpdateLinks that arrives
     * while still Uninitialized is dropped.
     */
    override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State = when (val state = currentState) {
      is State.Uninitialized -> when (action) {
        is Action.GetLinks -> {
          // An empty ID list starts no fetch and keeps the Uninitialized state. Loading is left only
          // when an UpdateLinks arrives.
          if (action.selectedLocationsIds.isNotEmpty()) {
            addEffect(Effect.FetchLinksAndLocationName(action.selectedLocationsIds))
            State.Loading
          } else {
            state
          }
        }
        is Action.UpdateLinks -> state
      }
      is State.Loading, is State.Data -> when (action) {
        is Action.GetLinks -> {
          // A new non-empty ID list fetches again without going back to Loading. Existing Data
          // stays current until the next UpdateLinks replaces it.
          if (action.selectedLocationsIds.isNotEmpty()) {
            addEffect(Effect.FetchLinksAndLocationName(action.selectedLocationsIds))
          }
          state
        }
        is Action.UpdateLinks -> State.Data(
            action.selectedLocationName,
            action.locationLinks,
            action.filterElements
        )
      }
    }
  }

  sealed class Action {
    data class GetLinks(val selectedLocationsIds: List<String>) : Action()
    /**
     * Field order differs from Data, which takes the name first, so the updater passes them by
     * position in Data's order.
     */
    data class UpdateLinks(
        val locationLinks: List<LocationLink>,
        val selectedLocationName: String,
        val filterElements: List<NestedElement>?
    ) : Action()
  }

  sealed class State {
    object Uninitialized : State()

    object Loading : State()

    /**
     * The defaults apply only when Data is built elsewhere, since the updater passes all three
     * fields.
     */
    data class Data(
        val selectedLocationName: String,
        val locationLinks: List<LocationLink> = listOf(),
        val filterElements: List<NestedElement>? = null
    ) : State()
  }

  sealed class Effect {
    /**
     * Carries the same ID list as the GetLinks that raised it.
     */
    data class FetchLinksAndLocationName(val selectedLocationsIds: List<String>) : Effect()
  }
}
