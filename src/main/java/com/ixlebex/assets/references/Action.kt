/*
 * A sealed set of actions for the asset reference list. They cover showing assets or an empty
 * reason, loading state, pager setup, adding, removing or restoring selected assets, filtering and
 * finishing selection. Because the class is sealed, a when over Action can be checked for
 * exhaustiveness.
 */
package com.ixlebex.assets.references

import androidx.paging.PagedList
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.pgfoundation.AssetUid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

sealed class Action {
    data class ShowEmptyAssets(val emptyReason: AssetsEmptyReason) : Action()

    data class ShowAssets(val assets: PagedList<UIAssetListModel>) : Action()

    /**
     * The loadingMore flag separates loading a further page from loading the first one.
     */
    data class LoadingData(val loadingMore: Boolean) : Action()

    /**
     * Carries the coroutine scope and the background dispatcher to use when setting up the pager.
     */
    data class PrepareAssetListPager(
        val viewModelScope: CoroutineScope,
        val backgroundDispatcher: CoroutineDispatcher,
    ) : Action()

    data class SaveSelectedAssetToState(val selectedAsset: UIAssetListModel) : Action()

    data class SetAlreadySelectedAssetToState(val alreadySelectedAssets: List<AssetUid>) : Action()

    data class RemoveSelectedAssetFromState(val removedAsset: UIAssetListModel) : Action()

    /**
     * UpdateSelectedAssets and FinishSelection are singleton objects with no payload, so every use
     * refers to the same instance.
     */
    object UpdateSelectedAssets : Action()

    data class LoadFilteredAssetList(val filterWithSearchModel: FilterWithSearchModel) : Action()

    object FinishSelection : Action()
}
