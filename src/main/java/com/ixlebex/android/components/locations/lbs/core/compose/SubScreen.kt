/*
 * Renders one sub-level of the location picker by collecting the mobius render stream as Compose
 * state and switching on it. The state starts as Loading until the stream emits. A Data state
 * passes the current-level locations, the selected node keys and a shared scroll state to
 * LBSScreen, with a list-item slot. A Loading state shows a centered extra-large progress ring,
 * and any other state draws nothing. The toolbar is set to the parent name on every recomposition,
 * before either branch runs.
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
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.LbsSettings
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.LbsToolbarSettings
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSMobius.State.Data
import com.ixlebex.android.components.locations.lbs.core.LBSMobius.State.Loading

@SuppressLint("CheckResult")
@Composable
fun LBSSubLocationScreen(
    mobius: LBSMobius,
    onSublocationClicked: (id: String, name: String) -> Unit,
    updateToolbar: (LbsToolbarSettings) -> Unit,
    parentName: String,
    lbsSettings: LbsSettings,
    showQrScanButtonIfNeeded: () -> Unit
) {
    // The scroll state is remembered at function level rather than inside the Data branch, so the
    // list position survives a switch to Loading and back.
    val listState = rememberLazyListState()

    // Until the stream emits, the value is a new Loading, so the first frame always shows the
    // spinner.
    val loadingLocationState by mobius
        .renderDataStream
        .subscribeAsState(initial = Loading())

    // This is called during composition, so updateToolbar fires again on each recomposition, such
    // as every new emission.
    updateToolbar.invoke(LbsToolbarSettings(parentName, false))

    // The delegated value is copied into a local because a delegated property cannot be
    // smart-cast, and the Data branch needs it typed as Data.
    when (val loadingLocationStateAsLoaded = loadingLocationState) {
        is Data -> {
            // This runs on every recomposition in the Data state, in addition to being handed to
            // LBSScreen.
            showQrScanButtonIfNeeded.invoke()
            // The selection count and the selected ids both come from mapOfSelectedNodes, so they
            // stay consistent: two entries give a size of 2 and two keys.
            LBSScreen(
                state = loadingLocationStateAsLoaded,
                mobius = mobius,
                lbsSettings = lbsSettings,
                showQrScanButtonIfNeeded = showQrScanButtonIfNeeded,
                lbsListComposable = {
                    ListItemsCurrentLevel(
                        listOfCurrentLevelLocations = loadingLocationStateAsLoaded.listOfCurrentLevelLocations,
                        mobius = mobius,
                        lazyListState = listState,
                        sizeOfSelected = loadingLocationStateAsLoaded.mapOfSelectedNodes.size,
                        context = LocalContext.current,
                        onSublocationClicked = onSublocationClicked,
                        lbsSettings = lbsSettings,
                        selectedIds = loadingLocationStateAsLoaded.mapOfSelectedNodes.keys
                    )
                },
                selectedIds = loadingLocationStateAsLoaded.mapOfSelectedNodes.keys
            )
        }
        is Loading -> {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                AlloyProgressIndicator.AlloyProgressIndicatorRing(
                    size = AlloyProgressIndicatorRingSize.XL
                )
            }
        }
        else -> {}
    }
}
