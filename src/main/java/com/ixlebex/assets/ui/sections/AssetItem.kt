/*
 * Renders one asset list entry from a single GGAssetListModel. AssetItem passes its content to
 * AssetRow, which gives the full-width background, the selection highlight and the click handling.
 * Inside, it stacks the client asset id with an optional system badge, the category name,
 * AssetBottomSection and a divider. AssetBottomSection puts the status on the left and, when a
 * project feature flag is on, OpenIssuesSection on the right, which draws an icon and count only
 * for a positive open issue count.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.assets.R
import com.ixlebex.assets.utils.LocalProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

/**
 * Lays out the status and the open issue count on one line. Callers that omit enabled get true, so
 * the status is drawn enabled; AssetItem relies on this default.
 */
@Composable()
fun AssetBottomSection(
    asset: GGAssetListModel,
    enabled: Boolean = true
) {
    ConstraintLayout(
        Modifier.fillMaxWidth(),
    ) {
        // The status is constrained to end where the issues section starts and fills that width,
        // so a long status gives way to the count at the right edge instead of overlapping it.
        val (statusBadge, issuesSection) = createRefs()
        val statusConstraints = Modifier.constrainAs(statusBadge) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(issuesSection.start)
            width = Dimension.fillToConstraints
        }
        val issuesConstraints = Modifier.constrainAs(issuesSection) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
        // A status color shows the status as a colored badge, otherwise it is plain text
        if (asset.statusColor != null){
            // A null status shows as empty text rather than skipping the badge, so the badge is
            // still drawn whenever a color is present.
            AlloyBadge.AlloyBadgeLine(
                modifier = statusConstraints,
                text = asset.status ?: "",
                color = ComposeStatusColors.parseColor(asset.statusColor),
                enabled = enabled
            )
        }
        else {
            AlloyText.AlloyTextView(
                modifier = statusConstraints,
                text = asset.status ?: "",
                enabled = enabled
            )
        }
        // The flag comes from the LocalProjectFlags composition local. When it is off, no issues
        // section is composed, so the status end constraint refers to a reference that is never
        // placed.
        if (LocalProjectFlags.current.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_SHOW_OPEN_ISSUES_COUNT)) {
            OpenIssuesSection(
                issuesConstraints,
                asset
            )
        }
    }
}

/**
 * One tappable list entry. The selection highlight depends on both isSelected and usingLandscape,
 * which AssetRow combines.
 */
@Composable
fun AssetItem(
    asset: GGAssetListModel,
    usingLandscape: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    AssetRow(
        usingLandscape,
        isSelected,
        onClick = onClick
    ) {
        Column(
            modifier = Modifier.padding(top = Dimens.spacingS, start = Dimens.spacingS, end = Dimens.spacingS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight with fill = false lets the id take only the width it needs, up to the
                // space left in the row. A long id then wraps to at most three lines and
                // ellipsizes instead of pushing the system badge out of view.
                AlloyText.AlloyTextView(
                    text = asset.clientAssetId,
                    style = AlloyTextStyle.headLineBold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier
                        .weight(1.0f, fill = false)
                        .padding(end = Dimens.spacingXS),
                )
                // The badge appears only for system assets, right after the id and separated from
                // it by the end padding on the id.
                if (asset.isSystem) {
                    AlloyBadge.AlloyBadgeOutline(
                        text = stringResource(id = R.string.assets_system_label)
                    )
                }
            }
            AlloyText.AlloyTextView(
                text = asset.categoryName ?: "",
                modifier = Modifier.padding(
                    vertical = Dimens.spacingXS
                ),
            )
            AssetBottomSection(asset = asset)
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(
                    top = Dimens.spacingS
                ),
            )
        }
    }
}

/**
 * Shared row container. The content lambda runs in RowScope so children can use weight. A click
 * calls onClick only while clickeable is true.
 */
@Composable
fun AssetRow(
    usingLandscape: Boolean,
    isSelected: Boolean,
    clickeable: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The tinted background needs both flags. For example, a selected row in portrait still uses
    // the plain background color, and so does an unselected row in landscape.
    val rowColor = if (isSelected && usingLandscape) AlloyTheme.colors.tertiary_07_100 else AlloyTheme.colors.background
    Row(
        modifier = Modifier.fillMaxWidth().background(rowColor).clickable(enabled = clickeable) { onClick() },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * The Row is always composed so it keeps the given constraints, but it stays empty unless there
 * are open issues.
 */
@Composable
fun OpenIssuesSection(
    modifier: Modifier,
    assetSheetViewModel: GGAssetListModel
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val openIssueCount = assetSheetViewModel.openIssueCount
        // Null and zero both hide the icon and text. For example, a count of 0 draws nothing,
        // while a count of 3 shows the icon followed by "3".
        if (openIssueCount != null && openIssueCount > 0) {
            AlloyImage.AlloyIconView(
                painterResource(id = R.drawable.ic_checkmark_circle),
                Modifier.size(Dimens.spacingM),
                AlloyTint.gray,
                contentDescription = ""
            )
            AlloyText.AlloyTextView(
                text = assetSheetViewModel.openIssueCount.toString(),
                color = AlloyTint.gray,
                textAlign = TextAlign.Center
            )
        }
    }
}
