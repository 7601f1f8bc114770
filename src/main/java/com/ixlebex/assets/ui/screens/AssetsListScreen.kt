/*
 * Shows the assets list screen inside a themed Scaffold, driven by the assets view model's render
 * stream together with the filters view model. The render stream becomes Compose state, and the
 * list's empty-reason and page-loaded flows are read from it. From these the screen works out
 * whether the project is set up and whether assets can be shown. Those flags feed the top bar and
 * decide whether the barcode scanner button appears. Tapping an item sends it to the asset
 * callback or the system callback, depending on its entity type.
 */
package com.ixlebex.assets.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.ui.sections.AssetItem
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.assets.ui.sections.AssetsScannerButton
import com.ixlebex.assets.ui.sections.AssetsTopBar
import com.ixlebex.assets.ui.shared.AssetsListMode
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectContext

@Composable
fun AssetListScreen(
    filterVM: AssetFiltersViewModel,
    assetsVM: AssetsHomeMobius,
    useLandscape: Boolean,
    backClickListener: () -> Unit,
    aggregateClickListener: () -> Unit,
    filtersClickListener: () -> Unit,
    clearFiltersListener: () -> Unit,
    createClickListener: () -> Unit,
    clearSearchListener: () -> Unit,
    assetClickListener: (AssetUid) -> Unit,
    systemClickListener: (AssetSystemUid) -> Unit,
    syncClickListener: () -> Unit,
    syncFinishedListener: () -> Unit,
    localFlags: LocalFlags,
    projectContext: ProjectContext
) {
    // The initial value is stateMapper applied to currentState, so the first frame already has
    // data before the stream emits anything.
    val renderState by assetsVM.renderDataStream.subscribeAsState(assetsVM.stateMapper(assetsVM.currentState))
    // When there is no assets list, a remembered null stands in, so the checks below still run and
    // no empty reason is reported.
    val emptyState = renderState.assetsList?.emptyState?.collectAsState()
        ?: rememberMutableStateOf<AssetsEmptyReason?>(null)
    // With no list this falls back to false, which makes isReadyState false and hides the scanner
    // button.
    val isContentAvailable = renderState.assetsList?.pageLoadedState?.collectAsState()
        ?: rememberMutableStateOf(false)

    val isReadyState = isContentAvailable.value == true
    val isProjectSetUpState = emptyState.value != AssetsEmptyReason.ProjectIsNotSetup
    // Example: the page has loaded but the empty reason is NoAssetsInProject, so this is false.
    // The top bar then hears that no assets are available, and no scanner button is shown. A user
    // who cannot filter assets gets the same result.
    val isAssetListAvailable =
        isProjectSetUpState &&
            isReadyState &&
            emptyState.value != AssetsEmptyReason.NoAssetsInProject &&
            assetsVM.userCanFilterAssets()

    AlloyTheme(darkTheme = false) {
        Scaffold(
            topBar = {
                AssetsTopBar(
                    filterVM = filterVM,
                    canAddAssets = assetsVM.canAddAssets(),
                    actions = AssetsListMode.AssetsAndSystems.availableActions,
                    projetIsSetUp = isProjectSetUpState,
                    areAssetsAvailable = isAssetListAvailable,
                    backClickListener = backClickListener,
                    aggregateClickListener = aggregateClickListener,
                    filtersClickListener = filtersClickListener,
                    createClickListener = createClickListener,
                    clearSearchListener = clearSearchListener,
                    onSyncClick = syncClickListener,
                    onSyncFinished = syncFinishedListener,
                    localFlags = localFlags,
                    projectContext = projectContext
                )
            },
            floatingActionButton = {
                if (isAssetListAvailable) {
                    AssetsScannerButton {
                        // The scan request goes to the assets view model as an action instead of
                        // through one of the listener parameters.
                        assetsVM.action(Action.ScanBarcodeClicked)
                    }
                }
            }
        ) {
            Box(modifier = Modifier.padding(it).fillMaxSize()) {
                // Nothing is drawn inside the padded box while the render state has no assets
                // list.
                renderState.assetsList?.also { list ->
                    AssetsList(list, clearFiltersListener) { item ->
                        AssetItem(
                            item,
                            isSelected = renderState.isEntitySelected(item.uid),
                            onClick = {
                                if (item.entityType == "asset") {
                                    assetClickListener(item.uid)
                                } else {
                                    // Any entity type other than "asset" is treated as a system,
                                    // and its uid string is rewrapped as an AssetSystemUid.
                                    systemClickListener(AssetSystemUid(item.uid.uidString))
                                }
                            },
                            usingLandscape = useLandscape
                        )
                    }
                }
            }
        }
    }
}
