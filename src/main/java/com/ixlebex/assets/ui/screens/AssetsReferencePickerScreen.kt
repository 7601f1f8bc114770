/*
 * Shows an asset picker with a top bar and a paged list of assets, where the user can select or
 * deselect each asset. The screen reads render data from the view model's stream, gives the top
 * bar its handlers and the number of selected assets, and marks each row as selected or already
 * selected by the asset's uid. Each row toggle is sent back to the view model as a save or remove
 * action, and the view model's next emission redraws the screen.
 */
package com.ixlebex.assets.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.domain.assets.models.toUiModel
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.references.Action
import com.ixlebex.assets.references.AssetsReferenceMobius
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.assets.ui.sections.referencePicker.AssetsReferencePickerItem
import com.ixlebex.assets.ui.sections.referencePicker.AssetsReferencePickerTopBar

@Composable
fun AssetsReferencePickerScreen(
    filtersViewModel: AssetFiltersViewModel,
    viewModel: AssetsReferenceMobius,
    backClickListener: () -> Unit,
    filtersClickListener: () -> Unit,
    clearSearchListener: () -> Unit
) = AlloyTheme {
    // Starting from currentState gives a first frame before the stream emits, and each later
    // emission recomposes the screen.
    val renderData = viewModel.renderDataStream.subscribeAsState(viewModel.currentState).value
    val selectedAssets = renderData.selectedAssets
    val selectedCount = renderData.selectedAssets.size
    val alreadySelectedAssets = renderData.alreadySelectedAssets

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AssetsReferencePickerTopBar(
            filtersViewModel,
            viewModel,
            backClickListener,
            filtersClickListener,
            clearSearchListener,
            selectedCount
        )

        // Until a pager is present, only the top bar is shown and the list is skipped.
        val assetsListPager = renderData.assetsListPager ?: return@Column
        AssetsList(
            assetsListPager,
            clearSearchListener
        ) { asset ->
            AssetsReferencePickerItem(
                asset,
                selectedAssets.containsKey(asset.uid),
                alreadySelectedAssets.contains(asset.uid)
            ) { clickedAsset, selected ->
                viewModel.action(
                    when (selected) {
                        // The row's flag picks the action: true adds the asset to the selection
                        // and false removes it, which changes the next selectedAssets keyed by
                        // uid.
                        true -> Action.SaveSelectedAssetToState(clickedAsset.toUiModel())
                        false -> Action.RemoveSelectedAssetFromState(clickedAsset.toUiModel())
                    }
                )
            }
        }
    }
}
