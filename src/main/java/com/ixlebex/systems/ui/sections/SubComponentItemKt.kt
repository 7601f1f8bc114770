/*
 * Renders one clickable list row for an asset: a title with an optional system badge, a status
 * line, an optional open-issues count, a trailing chevron and a bottom divider. SubComponentItem
 * builds the row and delegates the status area to AssetBottomSectionForSystems, passing the same
 * asset model. That section stacks the status above the issues count in a ConstraintLayout. The
 * status is a coloured badge when the asset carries a colour string, otherwise plain text, and the
 * issues count appears only when a project feature flag is on.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.assets.R
import com.ixlebex.assets.ui.sections.OpenIssuesSection
import com.ixlebex.assets.utils.LocalProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

/**
 * The enabled flag reaches only the status badge or text; OpenIssuesSection is not given it.
 */
@Composable
fun AssetBottomSectionForSystems(
    asset: GGAssetListModel,
    enabled: Boolean = true,
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth(),
    ) {
        // Two references: the status at the top, and the open-issues section stacked beneath it.
        val (status, issues) = createRefs()
        val statusModifier =
            Modifier.constrainAs(status) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                width = Dimension.fillToConstraints
            }
        val numFindingOpenModifier =
            Modifier.constrainAs(issues) {
                // Issues sit under the status and are pinned to the parent's bottom, so the layout
                // ends at the issues row when it is shown.
                top.linkTo(status.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            }

        // Copying the property into a local lets the null check smart-cast it for parseColor.
        val statusColorString = asset.statusColor
        if (statusColorString != null) {
            val statusColors = ComposeStatusColors.parseColor(statusColorString)

            // The parsed colours give the container colour through badgeColor(true) and the text
            // colour through badgeColor(false). A null status still draws a badge, with empty
            // text.
            AlloyBadge.AlloyBadgeSolid(
                text = asset.status.orEmpty(),
                modifier =
                    statusModifier
                        .padding(
                            top = Dimens.spacingXS,
                        ),
                colors =
                    AlloyBadgeColorsDefault.colors(
                        containerColor = statusColors.badgeColor(true).value,
                        defaultTextColor = statusColors.badgeColor(false).value,
                    ),
                enabled = enabled,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            // Without a colour string the status is plain text, with neither badge styling nor the
            // top padding the badge gets.
            AlloyText.AlloyTextView(
                text = asset.status.orEmpty(),
                modifier = statusModifier,
                enabled = enabled,
            )
        }

        // The flag is read from the composition-local project flags; when it is off, only the
        // status row is drawn.
        if (LocalProjectFlags.current.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_SHOW_OPEN_ISSUES_COUNT)) {
            OpenIssuesSection(
                modifier =
                    numFindingOpenModifier.padding(
                        top = Dimens.spacingXS,
                    ),
                assetSheetViewModel = asset,
            )
        }
    }
}

/**
 * The whole column is clickable, so a tap anywhere in the row, divider included, calls onClick.
 */
@Composable
fun SubComponentItem(
    item: GGAssetListModel,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick() },
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f, fill = false) lets this column shrink when content is long, which leaves
            // room for the chevron without stretching short content.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                    Modifier
                        .padding(Dimens.spacingS)
                        .weight(1f, fill = false),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The asset id may wrap to three lines before ellipsizing; its non-filling
                    // weight keeps the system badge beside it visible.
                    AlloyText.AlloyTextView(
                        text = item.clientAssetId,
                        modifier =
                            Modifier
                                .weight(1f, fill = false)
                                .padding(end = Dimens.spacingXS),
                        style = AlloyTextStyle.headLineBold,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )

                    // The outline badge is added only for assets flagged as systems.
                    if (item.isSystem) {
                        AlloyBadge.AlloyBadgeOutline(
                            text = stringResource(R.string.assets_system_label),
                        )
                    }
                }

                // No enabled argument is passed, so the status here always uses the default of
                // true.
                AssetBottomSectionForSystems(
                    asset = item,
                )
            }

            // The chevron is centred vertically against the text column, whatever height the
            // column takes.
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_chevron_right,
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = Dimens.spacingXXS),
                tint =
                    AlloyStateColorsDefault.colors(
                        enabledColor = AlloyTheme.colors.tertiary_07_700,
                    ),
            )
        }

        // The divider sits inside the clickable column, below each row.
        AlloyDivider.AlloyHorizontalDivider()
    }
}
