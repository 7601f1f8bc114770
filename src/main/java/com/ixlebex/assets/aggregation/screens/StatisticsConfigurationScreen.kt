/*
 * Builds the panel for choosing how asset statistics progress is shown: a title row with a done
 * button, a divider, then a two-option segmented control. The caller supplies the current mode and
 * the component. Picking the other segment calls component.toggleViewingMode(), and the
 * highlighted segment changes only when the caller passes a new viewingMode back in.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.segmentcontrol.AlloySegmentControl
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent.AssetsCountViewing
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent.DetailsViewingMode
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent.PercentageViewing

import kotlinx.collections.immutable.toImmutableList

@Composable
fun StatisticsConfigurationScreen(
    component: RootAssetStatisticsComponent,
    viewingMode: DetailsViewingMode,
    doneClickListener: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConfigurationTitle(doneClickListener)
        AlloyDivider.AlloyHorizontalDivider()
        ConfigurationContent(component, viewingMode)
    }
}

@Composable
private fun ConfigurationTitle(
    doneClickListener: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingXXS),
        contentAlignment = Alignment.TopStart
    ) {
        // The title and the button are siblings in one Box, so they overlap. The title spans the
        // full width and is centred across the whole row, not just the space left of the button.
        AlloyText.AlloyTextView(
            stringResource(R.string.assets_statistics_display_settings_title),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            style = AlloyTextStyle.h2,
            textAlign = TextAlign.Center,
        )
        // The button is laid over the title's right end, and tapping it runs doneClickListener.
        AlloyButton.AlloyButtonFlat(
            doneClickListener,
            modifier = Modifier.align(Alignment.CenterEnd),
            stringResource(R.string.done)
        )
    }
}

@Composable
private fun ConfigurationContent(
    component: RootAssetStatisticsComponent,
    mode: DetailsViewingMode,
) {
    // List order fixes the segment indices: 0 is AssetsCountViewing and 1 is PercentageViewing.
    // selectedIndex and the tap check both look up the current mode in this list.
    val modes = listOf<DetailsViewingMode>(AssetsCountViewing, PercentageViewing)
    Column(
        modifier = Modifier.padding(Dimens.spacingS, Dimens.spacingS, Dimens.spacingS, Dimens.spacingL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AlloyText.AlloyTextView(
            stringResource(R.string.assets_statistics_status_progress_display),
            modifier = Modifier.padding(bottom = Dimens.spacingS),
            style = AlloyTextStyle.bodyBold,
        )
        // Inside the map, the lambda's mode shadows the function parameter. Because the when
        // compiles without an else, these two values cover every DetailsViewingMode, which is why
        // toggling is enough. For example, with mode PercentageViewing the selected index is 1:
        // tapping 0 toggles the mode, and tapping 1 does nothing.
        AlloySegmentControl.AlloySegmentControlText(
            items = modes.map { mode ->
                stringResource(
                    when (mode) {
                        AssetsCountViewing -> R.string.assets_count
                        PercentageViewing -> R.string.assets_percentage
                    }
                )
            }.toImmutableList(),
            selectedIndex = modes.indexOf(mode),
            onItemSelected = { index -> if (index != modes.indexOf(mode)) component.toggleViewingMode() }
        )
    }
}
