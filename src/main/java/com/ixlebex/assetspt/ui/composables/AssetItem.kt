/*
 * Draws one selectable entry of an asset list: a radio button beside a column showing the asset's
 * client ID, category, status and a divider. AssetItem reads every value from the view model and
 * hands the row body to AssetRow, which wraps it in a full-width row. The asset's hasAnnotations
 * flag controls both the row's dimming and clickability and whether the radio button is enabled.
 * Selection state is not kept here: the caller supplies isSelected and reacts to onClick.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel

/**
 * Full opacity, used for rows whose asset has no annotations.
 */
private const val NO_ALPHA_VALUE = 1F

@Composable
fun AssetItem(
    assetSheetViewModel: GGAssetSheetViewModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The same onClick goes to the row and to the radio button, so tapping either one reports the
    // selection.
    AssetRow(assetSheetViewModel.hasAnnotations, onClick) {
        AlloyRadioButton.AlloyRadioButton(
            selected = isSelected,
            onClick = onClick,
            modifier = Modifier.padding(Dimens.spacingS),
            enabled = !assetSheetViewModel.hasAnnotations
        )
        // weight(1f) gives the text column all the width left after the radio button; the column
        // has no bottom padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = Dimens.spacingS,
                    top = Dimens.spacingS,
                    end = Dimens.spacingS
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(
                text = assetSheetViewModel.asset.clientAssetId,
                style = AlloyTextStyle.headLineBold
            )
            // A null category still draws an empty line, and that line keeps its vertical padding.
            AlloyText.AlloyTextView(
                modifier = Modifier.padding(
                    vertical = Dimens.spacingXS,
                ),
                text = assetSheetViewModel.asset.categoryName ?: "",
                style = AlloyTextStyle.body
            )
            // A status is drawn as a badge only when a status color exists. Otherwise it is plain
            // text.
            if (assetSheetViewModel.asset.statusColor != null) {
                // A null status with a color gives a badge with empty text.
                AlloyBadge.AlloyBadgeLine(
                    text = assetSheetViewModel.asset.status ?: "",
                    color = ComposeStatusColors.parseColor(assetSheetViewModel.asset.statusColor)
                )
            } else {
                AlloyText.AlloyTextView(
                    text = assetSheetViewModel.asset.status ?: "",
                    style = AlloyTextStyle.body
                )
            }
            // The divider sits inside the text column, so it starts after the radio button rather
            // than spanning the full row.
            AlloyDivider.AlloyHorizontalDivider(Modifier.padding(top = Dimens.spacingS))
        }
    }
}

/**
 * Wraps the row body and applies the annotation rules to everything inside it.
 */
@Composable
private fun AssetRow(
    hasAnnotations: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Rows with annotations are dimmed and cannot be clicked
    val backgroundAlpha =
        if (hasAnnotations) ContentAlpha.disabled + 0.2f else NO_ALPHA_VALUE

    // ContentAlpha.disabled is 0.38f, so an annotated row is drawn at 0.58f alpha. The alpha
    // covers every child, including the radio button and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(
                alpha = backgroundAlpha
            )
            .clickable(
                enabled = !hasAnnotations,
                onClick = { onClick() }
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content lambda runs in RowScope, which is what lets AssetItem call weight on its
        // column.
        content()
    }
}
