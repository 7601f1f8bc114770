/*
 * Builds the assets screen's top toolbar, with a sync icon, optional statistics, filter and create
 * buttons, and a search box, each shown or hidden by the parameters. Filter state from
 * AssetFiltersViewModel's render stream drives both the funnel icon and the search text. Queries
 * reach the view model two ways: the search box submits every edit directly, and a disposable
 * effect submits QueryChanged events from the view model's relay after a one-second debounce. All
 * clicks go to the caller's listeners.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.assets.compose.AssetsLabelsProvider
import com.ixlebex.android.components.compose.icons.FunnelIcon
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.mobius.isApplyingFilter
import com.ixlebex.assets.ui.shared.AvailableActions
import com.ixlebex.assets.ui.shared.LargeToolbar
import com.ixlebex.assets.ui.shared.TopBarIcon
import com.ixlebex.assets.ui.shared.TopBarImageIcon
import com.ixlebex.pgfoundation.ProjectContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

@Composable
fun AssetsTopBar(
    filterVM: AssetFiltersViewModel,
    canAddAssets: Boolean,
    actions: AvailableActions,
    projetIsSetUp: Boolean,
    areAssetsAvailable: Boolean,
    backClickListener: () -> Unit,
    aggregateClickListener: () -> Unit,
    filtersClickListener: () -> Unit,
    createClickListener: () -> Unit,
    clearSearchListener: () -> Unit,
    onSyncClick: () -> Unit,
    onSyncFinished: () -> Unit,
    localFlags: LocalFlags,
    projectContext: ProjectContext,
) {

    // Starts from filterVM.initialState until the stream emits, so the first frame already has a
    // query and filter status.
    val filtersState by filterVM.renderDataStream.subscribeAsState(filterVM.initialState)

    // Keyed on filterVM: passing a different instance disposes the old subscription and subscribes
    // to the new relay; otherwise it survives recomposition.
    DisposableEffect(filterVM) {
        // Submit the query once typing has paused for a second
        val subscription = filterVM.eventRelay
            .ofType(FilterEvent.QueryChanged::class.java)
            .debounce(1, TimeUnit.SECONDS)
            .subscribe(
                {
                    // Only the last event in a one-second quiet window arrives here; events at
                    // 0.0s, 0.4s and 0.8s give one submission, of the 0.8s query, at about 1.8s.
                    filterVM.action(Action.AssetQuerySubmitted(it.newquery))
                },
                {
                    // After onError the Rx stream ends, so later QueryChanged events go
                    // unsubmitted until the effect restarts.
                    Timber.e(it)
                }
            )
        // Stops a pending debounce from submitting once the toolbar leaves composition.
        onDispose { subscription.dispose() }
    }

    LargeToolbar(
        title = AssetsLabelsProvider.labels.screenTitle,
        backClickListener = backClickListener,
        actions = {
            InProjectSyncIcon(localFlags, projectContext, onSyncClick, onSyncFinished)

            if (areAssetsAvailable) {

                // Statistics and filters sit inside the areAssetsAvailable check, so both vanish
                // when no assets are available, whatever the actions allow.
                if (actions.enableStatistics) {
                    TopBarIcon(
                        clickListener = aggregateClickListener,
                        icon = R.drawable.ic_chart_bar
                    )
                }

                if (actions.enableFilters) {
                    // The funnel shows its active variant while filtersState.isApplyingFilter() is
                    // true, re-read on every render emission.
                    TopBarImageIcon(
                        clickListener = filtersClickListener,
                        vector = if (filtersState.isApplyingFilter()) FunnelIcon.active else FunnelIcon.inactive
                    )
                }
            }

            if (actions.enableCreation) {
                // Creation needs the action enabled, the project set up and canAddAssets; unlike
                // the icons above, it ignores areAssetsAvailable.
                if (projetIsSetUp && canAddAssets) {
                    TopBarIcon(
                        clickListener = createClickListener,
                        icon = R.drawable.ic_plus
                    )
                }
            }
        },
        searchArea = {
            if (areAssetsAvailable) {
                // Edits are sent at once with false as the second argument, and the displayed text
                // is read back from filtersState.query.
                AssetsSearchBox(
                    query = filtersState.query,
                    onNewQuery = { filterVM.action(Action.AssetQuerySubmitted(it, false)) },
                    clearSearchListener = clearSearchListener
                )
            }
        })
}

/**
 * Holds no text itself: it shows query and reports edits through onNewQuery.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssetsSearchBox(
    query: String,
    onNewQuery: (String) -> Unit,
    clearSearchListener: () -> Unit
) {
    // Background is drawn before padding and clip, so the margin keeps the theme colour while the
    // inner field gets rounded corners; the close icon appears only for a non-empty query.
    AlloyEditText.AlloyEditTextSearchBar(
        value = query,
        onValueChange = onNewQuery,
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.background)
            .padding(Dimens.spacingXS, 0.dp, Dimens.spacingXS, Dimens.spacingXS)
            .clip(RoundedCornerShape(Dimens.spacingXXS))
            .defaultMinSize(minHeight = 1.dp),
        placeholder = stringResource(AssetsLabelsProvider.labels.searchBoxHint),
        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
            top = 0.dp,
            bottom = 0.dp
        ),
        leadingIcon = rememberVectorPainter(Icons.Rounded.Search),
        trailingIcon = if (query.isNotEmpty()) rememberVectorPainter(Icons.Rounded.Close) else null,
        onTrailingIconClick = clearSearchListener
    )
}

@Composable
@Preview
private fun Preview() {
    AlloyTheme {
    }
}
