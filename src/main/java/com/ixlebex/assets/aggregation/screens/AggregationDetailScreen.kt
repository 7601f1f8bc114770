/*
 * Renders the detail pane for asset aggregation statistics in Compose as an error screen, a loader
 * or a scrollable list of statuses. AggregationDetails picks among these from its error and list
 * parameters. For each status it draws an expanded or a compact row view and passes
 * StatusBadgeView in as the badge slot. EmptyDetail shows a centered secondary h2 prompt, and
 * PreviewEmptyDetail wraps it in the theme. No state is held here: everything comes from
 * parameters, and row clicks go back out through statusClickListener along with categoryUid.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.views.AggregationExpandedStatusView
import com.ixlebex.assets.aggregation.views.AggregationStatusView
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.AggregationStatusModel
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.DetailsComponent
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent

@Composable
fun AggregationDetails(
    modifier: Modifier = Modifier,
    error: DetailsComponent.DetailsError? = null,
    list: List<AggregationStatusModel>?,
    categoryUid: String,
    statusClickListener: (AggregationStatusModel, String) -> Unit,
    header: (@Composable () -> Unit)? = null,
    backClickHandler: () -> Unit,
    isExpanded: Boolean,
    viewingMode: RootAssetStatisticsComponent.DetailsViewingMode
) {
    // An error takes precedence, so even a non-null list is hidden and only the error screen
    // shows, with backClickHandler as its back action.
    if (error != null) {
        StatisticsErrorScreen(modifier, backClickHandler)
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header?.invoke()
            // A null list shows InitialLoader, while an empty list gives an empty LazyColumn with
            // no loader.
            list?.let {
                LazyColumn(
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The key joins viewingMode's string form with statusUid, so mode M with uid
                    // "42" gives "M42". LazyColumn needs distinct keys, so statusUid must be
                    // unique within one list.
                    items(
                        count = list.size,
                        // Unique per viewing mode and status
                        key = {
                            "$viewingMode" + list[it].statusUid
                        }
                    ) {
                        val status = list[it]
                        if (isExpanded) {
                            // The expanded row hands the outer Column's modifier to its badge,
                            // while the compact row below passes the Modifier receiver its slot
                            // supplies as this.
                            AggregationExpandedStatusView(
                                list[it],
                                categoryUid,
                                statusClickListener,
                                { StatusBadgeView(status, modifier) },
                                viewingMode
                            )
                        } else {
                            AggregationStatusView(
                                status,
                                categoryUid,
                                statusClickListener,
                                { StatusBadgeView(status, this) },
                                viewingMode
                            )
                        }
                        // Every row, the last one included, is followed by a divider inset by
                        // spacingXXS on each side.
                        Divider(
                            modifier = Modifier.padding(horizontal = Dimens.spacingXXS),
                            color = AlloyTheme.colors.tertiary_07_200
                        )
                    }
                }
            } ?: InitialLoader()
        }
    }
}

@Composable
fun EmptyDetail() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.aggregation_select_a_category),
            modifier = Modifier.align(Alignment.Center),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.secondary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun StatusBadgeView(status: AggregationStatusModel, modifier: Modifier) {
    // Unspecified statuses show plain secondary text instead of a badge and ignore the given
    // modifier.
    if (status.isUnspecified()) {
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.unspecified),
            color = AlloyTextColor.secondary
        )
    } else {
        // The badge takes its color from statusColor as parsed by ComposeStatusColors.
        AlloyBadge.AlloyBadgeLine(
            text = status.statusName,
            modifier = modifier,
            color = ComposeStatusColors.parseColor(status.statusColor)
        )
    }
}

/**
 * EmptyDetail is wrapped in AlloyTheme so that its theme text color and style resolve.
 */
@Composable
fun PreviewEmptyDetail() {
    AlloyTheme {
        EmptyDetail()
    }
}
