/*
 * Top-level composable for the locations screen. It subscribes to the mobius render stream, shows
 * a centred progress ring while the state is Loading, and shows LBSScreen once Data arrives. In
 * the Data state, the selected-node map supplies both the selected list (its values) and the
 * selected ID set (its keys). The current-level list and parent id are handed to
 * ListItemsSelectedAndCurrentLevel through a content lambda. Any other state draws nothing.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.components.R
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

@SuppressLint("CheckResult")
@Composable
fun LBSMainScreen(
    mobius: LBSMobius,
    onSublocationClicked: (id: String, name: String) -> Unit,
    updateToolbar: (LBSFragment.LbsToolbarSettings) -> Unit,
    lbsSettings: LBSFragment.LbsSettings,
    showQrScanButtonIfNeeded: () -> Unit
) {
    // The list state is remembered, so the scroll position survives recompositions and later Data
    // emissions.
    val listState = rememberLazyListState()

    // The stream starts from a Loading state, so the first frame shows the spinner before anything
    // is emitted, and each emission recomposes the screen.
    val renderData by mobius.renderDataStream.subscribeAsState(LBSMobius.State.Loading())
    // This runs during composition, so the toolbar is updated on every recomposition, not just
    // once.
    updateToolbar(LBSFragment.LbsToolbarSettings(stringResource(id = R.string.locations_title), true))

    // Binding the state to dataState lets the Data branch read its fields through a smart cast.
    when(val dataState = renderData) {
        is LBSMobius.State.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AlloyProgressIndicator.AlloyProgressIndicatorRing(size = AlloyProgressIndicatorRingSize.XL)
            }
        }
        is LBSMobius.State.Data -> {
            LBSScreen(
                dataState,
                mobius,
                lbsSettings,
                showQrScanButtonIfNeeded,
                {
                    // The lambda reads LocalContext inside its own composition, and all of its
                    // other data comes from the same Data snapshot.
                    ListItemsSelectedAndCurrentLevel(
                        listOfAllSelectedLocations = dataState.mapOfSelectedNodes.values.toList(),
                        listOfCurrentLevelLocations = dataState.listOfCurrentLevelLocations,
                        mobius = mobius,
                        lazyListState = listState,
                        parentId = dataState.currentParentId,
                        context = LocalContext.current,
                        lbsSettings = lbsSettings,
                        selectedIds = dataState.mapOfSelectedNodes.keys,
                        onSublocationClicked = onSublocationClicked
                    )
                },
                dataState.mapOfSelectedNodes.keys,
            )
        }
        else -> {}
    }
}
