/*
 * Compose views for asset statistics: a selectable category row, two layouts of a per-status row,
 * and an open-issues line that both status rows place below their content. Both status rows send
 * taps to a listener as (status, categoryUid), but only when the status has at least one asset; a
 * chevron made invisible marks rows that cannot be tapped. Their counter text comes from
 * getAssetsCountRepresentation, which picks an absolute "count separator total" string or a
 * percentage based on the viewing mode. The preview functions only open an empty AlloyTheme.
 */
package com.ixlebex.assets.aggregation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.assets.R
import com.ixlebex.assets.utils.LocalStatisticsDimens
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.AggregationStatusModel
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent

import java.text.NumberFormat
import java.util.Locale

/**
 * Row for one category. The background switches to the tertiary colour while selected, and a
 * chevron is added when the category has children.
 */
@Composable
fun CategoryItemView(
        selected: Boolean,
        categoryName: String,
        assetsCount: Long,
        hasChildren: Boolean,
        onCategoryClicked: (() -> Unit)? = null,
) {
    Row(
            modifier = Modifier.fillMaxWidth()
                    .background(if (selected) AlloyTheme.colors.tertiary_07_100 else AlloyTheme.colors.background)
                    .clickable {
                        // The row stays clickable even when no callback is given. In that case the
                        // safe call makes the click do nothing.
                        onCategoryClicked?.invoke()
                    }
                    .padding(Dimens.spacingS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1f gives the text column all the width the optional chevron leaves free. A long
        // name is therefore cut with an ellipsis and does not push the icon out of the row.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            AlloyText.AlloyTextView(
                    text = categoryName,
                    style = AlloyTextStyle.headLineBold,
                    overflow = TextOverflow.Ellipsis
            )
            // The plural API takes an Int, so the Long count is converted. It is passed twice:
            // once to choose the plural form and once as the format argument.
            AlloyText.AlloyTextView(
                    text = pluralStringResource(
                            R.plurals.assets_plural_count,
                            assetsCount.toInt(),
                            assetsCount.toInt()
                    ),
                    style = AlloyTextStyle.body,
                    textAlign = TextAlign.Start,
            )
        }

        if (hasChildren) {
            AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_chevron_right,
                    tint = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700)
            )
        }
    }
}

/**
 * Wide status row. The badge, progress bar and counter sit side by side, with widths set by the
 * weights in LocalStatisticsDimens, and open issues appear underneath.
 */
@Composable
fun AggregationExpandedStatusView(
        status: AggregationStatusModel,
        categoryUid: String,
        statusClickListener: (AggregationStatusModel, String) -> Unit,
        statusBadgeView: @Composable Modifier.() -> Unit,
        viewingMode: RootAssetStatisticsComponent.DetailsViewingMode
) {
    // Read from the composition local, so the caller's provider decides how the row is split.
    var statisticsDimens = LocalStatisticsDimens.current
    Column(
            modifier = Modifier
                    .clickable(enabled = status.assetsCount > 0) {
                        statusClickListener(status, categoryUid)
                    }
                    .padding(Dimens.spacingS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimens.spacingXXS),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weights from LocalStatisticsDimens split the row between badge, bar and counter.
            // The chevron has no weight, so it is measured first at its own width.
            Box(Modifier.align(Alignment.CenterVertically).weight(statisticsDimens.statusWeight), contentAlignment = Alignment.TopStart) {
                statusBadgeView(Modifier)
            }
            // Progress is the ratio of this status's assets to the total. For example, 30 of 120
            // gives 0.25, a quarter-filled bar.
            LinearProgressIndicator(
                    progress = status.assetsCount.toFloat() / status.totalAssetsCount.toFloat(),
                    modifier = Modifier.weight(statisticsDimens.progressWeight),
                    backgroundColor = AlloyTheme.colors.tertiary_07_200
            )
            AlloyText.AlloyTextView(
                    text = getAssetsCountRepresentation(status, viewingMode),
                    modifier = Modifier.weight(statisticsDimens.counterWeight),
                    textAlign = TextAlign.End
            )
            // For empty statuses the chevron is hidden with alpha 0 instead of being removed. It
            // still takes up its width, so counters line up across rows with and without assets.
            AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_chevron_right,
                    tint = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700),
                    modifier = Modifier.alpha(if (status.assetsCount > 0) 1f else 0f)
            )
        }
        OpenIssuesView(status.openIssues)
    }
}

/**
 * Compact status row. The badge sits on its own line, and below it are the counter, a short
 * progress bar and the chevron.
 */
@Composable
fun AggregationStatusView(
        status: AggregationStatusModel,
        categoryUid: String,
        statusClickListener: (AggregationStatusModel, String) -> Unit,
        statusBadgeView: @Composable Modifier.() -> Unit,
        viewingMode: RootAssetStatisticsComponent.DetailsViewingMode
) {
    Column(
            modifier = Modifier.clickable(enabled = status.assetsCount > 0) {
                statusClickListener(status, categoryUid)
            }.padding(Dimens.spacingS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        statusBadgeView(Modifier)
        Row(
                modifier = Modifier.padding(vertical = Dimens.spacingXS),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
        ) {
            AlloyText.AlloyTextView(
                    text = getAssetsCountRepresentation(status, viewingMode),
                    modifier = Modifier.weight(0.2f),
            )
            // Unlike the wide row, this bar is driven by status.percentage rather than computing
            // count divided by total.
            LinearProgressIndicator(
                    progress = status.percentage,
                    modifier = Modifier.width(100.dp).height(3.dp)
                            .padding(start = Dimens.spacingXS).weight(0.4f),
                    backgroundColor = AlloyTheme.colors.tertiary_07_200
            )

            // Hidden rather than removed for empty statuses, so the row keeps the same width.
            AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_chevron_right,
                    modifier = Modifier.alpha(if (status.assetsCount > 0) 1f else 0f)
                            .padding(start = Dimens.spacingXXS),
                    tint = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700)
            )
        }
        OpenIssuesView(status.openIssues)
    }
}

/**
 * One line showing the open-issue count with an icon. Both status rows use it.
 */
@Composable
fun OpenIssuesView(openIssues: Int) {
    // Nothing is drawn for zero or negative counts, so statuses without issues add no height.
    if (openIssues > 0) {
        Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
        ) {
            AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_checkmark_circle,
                    modifier = Modifier.height(Dimens.spacingM),
                    tint = AlloyStateColorsDefault.colors(AlloyTheme.colors.iconSecondary)
            )
            val count = openIssues
            // The count goes in twice: once to choose the plural form and once to fill the format
            // argument.
            val text = pluralStringResource(
                    id = R.plurals.asset_active_issues,
                    count,
                    count
            )
            AlloyText.AlloyTextView(
                    modifier = Modifier.padding(start = Dimens.spacingXXS),
                    text = text,
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary,
            )
        }
    }
}

/**
 * Preview that renders only an empty themed surface.
 */
@Preview(showBackground = true, widthDp = 300, heightDp = 150)
@Composable
fun PreviewCategoryRow() {
    AlloyTheme {
    }
}

// Formats as "<count> <separator> <total>" using the default locale's number format.
private fun getLocalizedCount(
        model: AggregationStatusModel,
        numberSeparator: String
): String {
    // A new formatter is made on each call, so grouping follows whatever the default locale is at
    // that moment. For example, in an English locale with separator S, 1234 and 5678 give "1,234 S
    // 5,678".
    val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    return nf.format(model.assetsCount) + " ${numberSeparator} " + nf.format(model.totalAssetsCount)
}

/**
 * Composable because both branches read string resources. It builds the counter text shown by both
 * status rows.
 */
@Composable
private fun getAssetsCountRepresentation(
        model: AggregationStatusModel,
        mode: RootAssetStatisticsComponent.DetailsViewingMode
): String {
    val countString: String
    // There is no else branch. As an expression, this when compiles only because these two cases
    // cover every DetailsViewingMode. In percentage mode the fraction is scaled to a percent
    // before formatting, so 0.25 is passed as 25.
    countString = when (mode) {
        is RootAssetStatisticsComponent.AssetsCountViewing -> getLocalizedCount(model, stringResource(R.string.number_separator))
        is RootAssetStatisticsComponent.PercentageViewing -> stringResource(R.string.asset_status_percentage, model.percentage * 100)
    }

    return countString
}

/**
 * Preview sized for a phone-width status list. It renders an empty theme.
 */
@Preview(showBackground = true, widthDp = 300, heightDp = 400)
@Composable
fun StatusRowView() {
    AlloyTheme {
    }
}

/**
 * Wide preview at 1300dp for tablet layouts. Like the others, it renders an empty theme.
 */
@Preview(showBackground = true, widthDp = 1300, heightDp = 400)
@Composable
fun TabletsStatusRowView() {
    AlloyTheme {
    }
}
