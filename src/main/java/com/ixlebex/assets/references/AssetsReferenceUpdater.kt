/*
 * Reduces each Action of the asset reference picker to a new RenderData, plus queued events and
 * effects, inside a Next.Builder whose currentState is the state before the action. next routes
 * each action type to a private handler. Most handlers return a copy of currentState; some return
 * it unchanged after adding an event. Selection lives in two fields: selectedAssets maps uid to
 * asset, is changed by the save and remove actions, and its uids are returned on finish;
 * alreadySelectedAssets is only used to mark incoming assets. PrepareAssetListPager must run
 * before LoadFilteredAssetList can hand a search to the pager; without it, only the LoadAssets
 * effect is issued.
 */
package com.ixlebex.assets.references

import com.ixlebex.android.domain.assets.models.SelectionStatus
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.filters.models.ensureAssetsFilter
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import javax.inject.Inject

/**
 * Updater for the [AssetsReferenceMobius]
 */
class AssetsReferenceUpdater @Inject constructor(
    private val assetsRepository: AssetsRepository,
    private val projectFlags: ProjectFlags,
    private val assetRepository: AssetRepository,
    private val filtersRepository: AssetFiltersRepository,
    private val customAttributesHelper: CustomAttributesHelper,
) : NextUpdater<RenderData, Action, Effect, Event> {
    /**
     * The when has no else branch, so a new Action subtype needs a new branch here.
     * ShowEmptyAssets is handled inline: it drops the list, stops loading and records the empty
     * reason.
     */
    override fun Next.Builder<RenderData, Effect, Event>.next(
        action: Action
    ): RenderData = when (action) {
        is Action.UpdateSelectedAssets -> showAssetsCurrentlySelected()
        is Action.ShowAssets -> showAssetsWithPreviouslySelected(action)
        is Action.SetAlreadySelectedAssetToState -> setAlreadySelectedItems(action)
        is Action.SaveSelectedAssetToState -> saveSelectedAssetToState(action)
        is Action.RemoveSelectedAssetFromState -> removeSelectedAssetFromState(action)
        is Action.ShowEmptyAssets -> currentState.copy(
            isLoading = false,
            assets = null,
            emptyReason = action.emptyReason
        )
        is Action.FinishSelection -> finishSelection()
        is Action.LoadFilteredAssetList -> loadFilteredAssetList(action.filterWithSearchModel)
        is Action.LoadingData -> updateLoadingMoreAsset(action)
        is Action.PrepareAssetListPager -> prepareAssetListPager(action)
    }

    private fun Next.Builder<RenderData, Effect, Event>.prepareAssetListPager(
        action: Action.PrepareAssetListPager
    ): RenderData {
        // The pager is built once per state. Later PrepareAssetListPager actions keep the existing
        // pager, so the scope and dispatcher from the first action stay in use.
        if (currentState.assetsListPager == null) {
            // The pager starts from a fixed filter listing plain assets, with loadSavedFilters
            // off, rather than from stored filters.
            val assetsListPager =
                AssetsHomeListPager(
                    scope = action.viewModelScope,
                    backgroundDispatcher = action.backgroundDispatcher,
                    assetRepository = assetRepository,
                    assetsRepository = assetsRepository,
                    filtersRepository = filtersRepository,
                    customAttributesHelper = customAttributesHelper,
                    projectFlags = projectFlags,
                    loadSavedFilters = false,
                    predefinedFilterModel = FilterWithSearchModel(
                        filter = AssetFilterModel(
                            listElementType = AssetsListElementType.Assets
                        )
                    )
                )

            return currentState.copy(assetsListPager = assetsListPager)
        }

        return currentState
    }

    /**
     * Only forwards the loading-more flag to the view as an event; the state is left as it was.
     */
    private fun Next.Builder<RenderData, Effect, Event>.updateLoadingMoreAsset(
        action: Action.LoadingData
    ): RenderData {
        addEvent(Event.LoadingMoreChanged(loadingMore = action.loadingMore))
        return currentState
    }

    private fun Next.Builder<RenderData, Effect, Event>.loadFilteredAssetList(
        filterModel: FilterWithSearchModel
    ): RenderData {
        // The pager gets the result of ensureAssetsFilter, while the LoadAssets effect below gets
        // the model exactly as passed in.
        val searchModel = filterModel.ensureAssetsFilter()
        // With no pager yet, the search is skipped without error, but the effect is still issued.
        currentState.assetsListPager?.searchAssets(searchModel)

        addEffect(Effect.LoadAssets(filterModel))

        return currentState
    }

    private fun Next.Builder<RenderData, Effect, Event>.finishSelection(): RenderData {
        // Returns uids, not asset objects, in the map's iteration order; with nothing selected,
        // the list is empty.
        addEvent(Event.ReturnSelectedAssets(currentState.selectedAssets.keys.toList()))

        return currentState
    }

    private fun Next.Builder<RenderData, Effect, Event>.showAssetsCurrentlySelected(): RenderData {
        // Reports only the current count; the state does not change.
        addEvent(Event.OnAssetSelectionChanged(currentState.selectedAssets.size))

        return currentState
    }

    private fun Next.Builder<RenderData, Effect, Event>.showAssetsWithPreviouslySelected(action: Action.ShowAssets): RenderData {
        // Sets selectionStatus on the asset objects themselves. The filtered and mapped list is
        // thrown away, and the same objects go into state below. For example, with incoming uids
        // a, b, c and b already selected, only b is marked; a and c keep whatever status they had.
        action.assets.filter { asset ->
            asset.uid in currentState.alreadySelectedAssets
        }.map {
            it.selectionStatus = SelectionStatus.AlreadySelected
        }

        // A non-empty result clears any earlier emptyReason and the loading flag.
        return currentState.copy(
            isLoading = false,
            assets = action.assets,
            emptyReason = null,
        )
    }

    private fun Next.Builder<RenderData, Effect, Event>.setAlreadySelectedItems(action: Action.SetAlreadySelectedAssetToState): RenderData {
        // The count comes from selectedAssets, not from the incoming alreadySelectedAssets, so the
        // event reflects picks made in this session.
        addEvent(Event.OnAssetSelectionChanged(currentState.selectedAssets.size))

        return currentState.copy(
            alreadySelectedAssets = action.alreadySelectedAssets
        )
    }

    /**
     * Keyed by uid, so saving a uid that is already present replaces its entry. With 2 selected, a
     * new uid gives 3; a repeated uid keeps the count at 2 and still emits the event.
     */
    private fun Next.Builder<RenderData, Effect, Event>.saveSelectedAssetToState(action: Action.SaveSelectedAssetToState): RenderData =
        currentState
            .copy(
                isLoading = false,
                selectedAssets = currentState.selectedAssets + (action.selectedAsset.uid to action.selectedAsset)
            ).also {
                addEvent(Event.OnAssetSelectionChanged(it.selectedAssets.size))
            }

    private fun Next.Builder<RenderData, Effect, Event>.removeSelectedAssetFromState(action: Action.RemoveSelectedAssetFromState): RenderData =
        currentState
            .copy(
                isLoading = false,
                selectedAssets = currentState.selectedAssets
                    .filterKeys {
                        // Removing a uid that is not present leaves the map as it was, yet the
                        // event still fires with the unchanged count.
                        it != action.removedAsset.uid
                    }
            ).also {
                addEvent(Event.OnAssetSelectionChanged(it.selectedAssets.size))
            }
}
