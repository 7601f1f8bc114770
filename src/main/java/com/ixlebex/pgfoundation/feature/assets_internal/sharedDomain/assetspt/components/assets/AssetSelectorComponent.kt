/*
 * Exposes asset-selection state to the UI and forwards search and selection requests to an
 * AssetSelectorHandler kept in the instance keeper. The handler's initial state holds an
 * AssetPaginatedList that reports back through this component, as its PaginatedListListener, when
 * initial data arrives or the result is empty. Those callbacks are relayed to the handler, which
 * updates the state. SelectAsset events from the handler are turned into
 * ComponentSelection.AssetSelected and passed to the selection listener supplied by the parent.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.assets

import com.arkivanov.decompose.ComponentContext
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.decompose_utils.backgroundDispatcher
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetSelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging.AssetPaginatedList
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.PaginatedListListener
import kotlinx.coroutines.flow.StateFlow

/**
 * The same key is used for both get and put, so a later lookup finds the handler stored on first
 * creation.
 */
private const val KEY_ASSETS_HANDLER = "KEY_ASSETS_HANDLER"

class AssetSelectorComponent(
  componentContext: ComponentContext,
  private val assetRepository: AssetRepository,
  selectionListener: (ComponentSelection) -> Unit,
  private val sheetUid: String,
) : AssetSelector, ComponentContext by componentContext, PaginatedListListener {

  // Reuses the handler retained by the instance keeper, creating and registering it on first access
  private val handler: AssetSelectorHandler by lazy {
    (instanceKeeper.get(KEY_ASSETS_HANDLER)
      ?: AssetSelectorHandler(
        handlerScope = componentScope,
        initialState = AssetSelector.AssetSelectorState(
          assets = AssetPaginatedList(componentScope, backgroundDispatcher, assetRepository, this, sheetUid),
        ),
        assetRepository = assetRepository,
      ).also { instanceKeeper.put(KEY_ASSETS_HANDLER, it) }) as AssetSelectorHandler
  }

  /**
   * Reading handler here forces the lazy initialisation, so the handler and its paginated list
   * exist once construction finishes.
   */
  init {
    eventListener(handler) {
      when (it) {
        is AssetSelectorHandler.Event.SelectAsset -> selectionListener(ComponentSelection.AssetSelected(it.asset))
      }
    }
  }

  /**
   * The handler's MutableStateFlow is exposed as a read-only StateFlow, so only the handler
   * changes the state.
   */
  override val assetSelectorState: StateFlow<AssetSelector.AssetSelectorState> = handler.state

  /**
   * Called by the AssetPaginatedList, which was given this component as its listener.
   */
  override fun onInitialDataLoaded() = handler.onDataLoaded()
  override fun onEmptyData(emptyReason: EmptyStateReason) = handler.onEmptyContent(emptyReason)

  /**
   * The handler decides whether the query triggers a load, based on its length.
   */
  override fun searchAssets(searchQuery: String) = handler.searchAssets(searchQuery)

  override fun selectAsset(asset: GGAssetSheetViewModel) = handler.selectAsset(asset)
}
