/*
 * Shows a search box above a paged asset list, with state taken from two Mobius view models
 * through their Rx render streams. Once the list's pager reports a loaded page, the code asks the
 * assets model to fetch assets by model, using the filter model's current query and filter plus
 * the asset colour strings. Query-changed events are debounced and resubmitted to the filter
 * model. Tapping an item asks for that asset's viewable info.
 */
package com.ixlebex.assets.elephant.drawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource

import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.ui.sections.AssetItem
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.assets.ui.sections.AssetsSearchBox
import com.ixlebex.assets.viewmodels.AssetsHomeMobius

import timber.log.Timber

import java.util.concurrent.TimeUnit

@Composable
fun AssetsListForModel(
    filterVM: AssetFiltersViewModel,
    assetsVM: AssetsHomeMobius,
    clearFilterListener: () -> Unit
) {
    // The starting value is mapped from the model's current state, so the first composition has
    // render data before the stream emits.
    val renderData by assetsVM.renderDataStream.subscribeAsState(assetsVM.stateMapper(assetsVM.currentState))

    val state by filterVM.renderDataStream.subscribeAsState(filterVM.initialState)

    val assetsVMList = renderData.assetsList
    // Without an assets list there is no pager to observe, so a remembered false state stands in
    // and the fetch below cannot start.
    val pageLoaded by assetsVMList?.pageLoadedState?.collectAsState()
        ?: rememberMutableStateOf(false)

    val stream = stringArrayResource(id = R.array.asset_colors)
    // Keyed on pageLoaded, so the effect restarts each time the flag changes, but only a true
    // value sends the fetch. The query and filter are read when the effect runs.
    LaunchedEffect(pageLoaded){
        if(pageLoaded){
            assetsVM.action(Action.FecthAssetsByModel(FilterWithSearchModel(
                state.query,
                state.filter.toFilterModel(
                    caHelper = filterVM.customAttributesHelper
                )
            ),stream.toList()))
        }
    }
    // The subscription lives as long as this filterVM; a new filterVM or leaving composition
    // disposes it. With the one-second debounce, three edits made within a second submit only the
    // last query.
    DisposableEffect(key1 = filterVM) {
        filterVM.eventRelay.ofType(FilterEvent.QueryChanged::class.java)
            .debounce(1, TimeUnit.SECONDS)
            .subscribe(
                { filterVM.action(com.ixlebex.assets.filters.mobius.Action.AssetQuerySubmitted(it.newquery)) }, { Timber.e(it) }
            ).let {
                onDispose { it.dispose() }
            }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Typed queries are sent with dispatchLoad set to false, while the debounced path above
        // sends the action with its default value.
        AssetsSearchBox(query = state.query,
            onNewQuery = {
                filterVM.action(
                    com.ixlebex.assets.filters.mobius.Action.AssetQuerySubmitted(
                        query = it,
                        dispatchLoad = false
                    )
                )
            },
            clearSearchListener = {
                filterVM.action(
                    com.ixlebex.assets.filters.mobius.Action.AssetQueryCleared
                )
            })
        // The list is drawn only when render data holds a pager, and each row's highlight comes
        // from the selection kept in renderData.
        renderData.assetsList?.let { assetsVMList ->
            AssetsList(
                assetsListPager = assetsVMList,
                clearFilterListener = clearFilterListener,
                assetItem = { assetListItem ->
                    AssetItem(
                        asset = assetListItem,
                        usingLandscape = false,
                        isSelected = renderData.isEntitySelected(assetListItem.uid),
                        onClick = {
                            assetsVM.action(
                                Action.FecthAssetViewableInfo(assetListItem.uid)
                            )
                        },
                    )
                }
            )
        }
    }
}
