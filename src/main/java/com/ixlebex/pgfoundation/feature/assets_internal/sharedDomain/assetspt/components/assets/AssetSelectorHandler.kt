/*
 * Holds the asset selector state in a MutableStateFlow and changes it only by copying the current
 * value. Search text is filtered by length before it reaches the paginated list stored in that
 * state. Selections are not handled here but emitted as events through produce, for the owning
 * component to map.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.assets

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetSelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AssetSelectorHandler(
  val handlerScope: CoroutineScope,
  initialState: AssetSelector.AssetSelectorState,
  private val assetRepository: AssetRepository,
) :
  ComponentBaseHandler<AssetSelectorHandler.Event>() {

  val state = MutableStateFlow(initialState)

  fun onDataLoaded() {
    state.value = state.value.copy(isInitialDataLoaded = true)
  }

  fun onEmptyContent(emptyReason: EmptyStateReason) {
    state.value = state.value.copy(emptyReason = emptyReason)
  }

  /**
   * Example: "ab" updates the stored query but loads nothing, "   " is blank and reloads the full
   * list, and "abc " is trimmed to "abc" and searched. Any changed query also clears emptyReason.
   */
  fun searchAssets(searchQuery: String) {
    //skip if text is unchanged
    if (state.value.searchQuery == searchQuery) return
    state.value = state.value.copy(searchQuery = searchQuery, emptyReason = null)
    //new request for search
    if (searchQuery.trim().length > 2) {
      //search call
      loadAssets(searchQuery.trim())
    } else if (searchQuery.isBlank()) {
      //load all results
      loadAssets(null)
    }
  }

  /**
   * A null query asks the list held in the current state to load without a filter.
   */
  private fun loadAssets(searchQuery: String?) {
    state.value.assets.searchAssets(searchQuery)
  }

  /**
   * Emitted through the base handler's produce and received by the component's eventListener.
   */
  fun selectAsset(asset: GGAssetSheetViewModel) = produce(Event.SelectAsset(asset))

  sealed interface Event : HandlerEvent {
    data class SelectAsset(val asset: GGAssetSheetViewModel) : Event
  }
}
