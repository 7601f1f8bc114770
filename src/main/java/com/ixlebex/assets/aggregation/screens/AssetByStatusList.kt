/*
 * Shows a header and a paged list of assets for one status within the current category. A view
 * model keyed by the status uid supplies render state as an RxJava stream that is collected into
 * Compose state. When that view model first appears in the composition, the screen sends a
 * filter-load action and then a pager-preparation action. Clicking an item reports that asset's
 * uid string to the caller.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.ui.sections.AssetItem
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.CategoryAndStatusFilterModel
import com.ixlebex.pgfoundation.utility.backgroundDispatcher

@Composable
fun AssetByStatusList(
    viewModelFactory: AssetsHomeViewModelFactory,
    statusUid: String,
    currentCategoryUid: String,
    categoriesHeader: @Composable () -> Unit,
    assetClickListener: (String) -> Unit
) {
    // Keying by statusUid gives each status its own view model instance, so switching statuses
    // keeps separate state; currentCategoryUid is not part of the key.
    val viewModel: AssetsHomeMobius =
        viewModel(key = statusUid, factory = viewModelFactory)

    // The mapped current state is the initial value, so the first frame can render before the
    // stream emits.
    val state by viewModel.renderDataStream.subscribeAsState(
        viewModel.stateMapper(viewModel.currentState)
    )

    // Because the effect is keyed on the view model, it runs once per instance; a new
    // currentCategoryUid with the same statusUid does not relaunch it.
    LaunchedEffect(viewModel) {
        // The "unspecified" status filters by status and category separately;
        // any other status filters by the category/status pair.
        val model =
            if (statusUid == "unspecified") {
                AssetFilterModel(
                    statusUids = listOf(AssetStatusUid(statusUid)),
                    categoryUids = listOf(AssetCategoryUid(currentCategoryUid))
                )
            } else {
                AssetFilterModel(
                    filterByCategoryAndStatusIgnoringInvalid = CategoryAndStatusFilterModel(
                        AssetCategoryUid(currentCategoryUid),
                        AssetStatusUid(statusUid)
                    )
                )
            }
        viewModel.action(
            Action.LoadFilteredAssetList(FilterWithSearchModel(filter = model))
        )
        // The pager is tied to the view model's scope rather than the composition, and it is
        // prepared only after the filter action has been sent.
        viewModel.action(
            Action.PrepareAssetListPager(
                viewModel.viewModelScope,
                backgroundDispatcher()
            )
        )
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        categoriesHeader()
        // Until the state holds a pager, only the header is shown; an item is marked selected when
        // its uid equals the state's selectedAssetUid.
        state.assetsList?.let { assetsList ->
            AssetsList(assetsListPager = assetsList) { asset ->
                AssetItem(
                    asset,
                    false,
                    state.selectedAssetUid == asset.uid
                ) {
                    // The caller receives the plain uid string, not the uid wrapper.
                    assetClickListener(asset.uid.uidString)
                }
            }
        }
    }
}
