/*
 * Picks the body of the locations screen from two values of the state, the query text and the
 * current-level location list, and draws it in a full-size box aligned top-start. A non-empty
 * query leads to the search list or a search empty state. An empty query leads to the caller's
 * list composable or a locations empty state. The QR-scan callback is called in every branch
 * except an empty query with no locations.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ixlebex.android.components.R
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius

@Composable
fun LBSScreen(
    state: LBSMobius.State.Data,
    mobius: LBSMobius,
    lbsSettings: LBSFragment.LbsSettings,
    showQrScanButtonIfNeeded: () -> Unit,
    lbsListComposable: @Composable () -> Unit,
    selectedIds: Set<String?>
) {
    // Remembered across recompositions and passed only to SearchList; lbsListComposable gets no
    // scroll state from here.
    val lazyListState = rememberLazyListState()
    val queryText = state.queryText
    val listOfCurrentLevelLocations = state.listOfCurrentLevelLocations

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (queryText.isNotEmpty()) {
            if (listOfCurrentLevelLocations.isNotEmpty()) {
                // Gets the selected-node count from mapOfSelectedNodes together with the separate
                // selectedIds set.
                SearchList(
                    state.mapOfSelectedNodes.size,
                    LocalContext.current,
                    lazyListState,
                    mobius,
                    listOfCurrentLevelLocations,
                    lbsSettings,
                    selectedIds
                )
            } else {
                SearchEmptyState(
                    R.drawable.illustration_toolbox_grey,
                    R.string.lbs_search_no_locations,
                    R.string.lbs_search_adjust
                )
            }
            // Sits outside the inner if, so it runs whether or not the search found locations.
            showQrScanButtonIfNeeded()
        } else {
            if (listOfCurrentLevelLocations.isNotEmpty()) {
                lbsListComposable()
                showQrScanButtonIfNeeded()
            } else {
                // Only this branch skips showQrScanButtonIfNeeded.
                LocationsEmptyState(
                    R.drawable.illustration_building_construction_grey,
                    R.string.lbs_empty_state_header,
                    R.string.lbs_empty_state_text
                )
            }
        }
    }
}
