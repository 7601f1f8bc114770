/*
 * Renders one selectable row of a preset selector list, using a two-line table row when a caption
 * is given and a single-line row otherwise. Both layouts put an optional icon on the left and a
 * checkmark on the right only while selected, and a tap anywhere on the row calls onSelected. A
 * preview renders the row once for each sample combination from the parameter provider.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.tablerow.AlloyTableRow
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * Holds no state of its own: the caller owns the selection and must pass an updated isSelected
 * after onSelected fires, or the checkmark will not move.
 */
@Composable
fun PresetSelectorValueItem(
    title: String,
    isSelected: Boolean,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    caption: String? = null,
    @DrawableRes iconRes: Int? = null,
    iconScale: Float = 2f
) {
    // A non-null caption selects the two-line layout with the caption as secondary text, and null
    // falls back to the single-line layout.
    if (caption != null) {
        AlloyTableRow.AlloyTableRowTwoLines(
            modifier = modifier.clickable(onClick = onSelected),
            title = title,
            secondaryText = caption,
            leftAccessory = {
                iconRes?.let {
                    // The left slot is filled only when iconRes is given. Modifier.scale enlarges
                    // the drawing by iconScale (2f by default) without changing the measured
                    // layout size.
                    AlloyImage.AlloyIconView(
                        iconRes,
                        modifier = Modifier.scale(iconScale)
                    )
                }
            },
            rightAccessory = {
                if (isSelected) {
                    // The checkmark uses the same iconScale as the left icon, so both accessories
                    // appear at matching size.
                    AlloyImage.AlloyIconView(
                        R.drawable.ic_checkmark,
                        modifier = Modifier.scale(iconScale)
                    )
                }
            }
        )
    } else {
        // Repeats the two-line branch except for the missing secondary text, so any change to the
        // accessories or the click handling must be made in both branches.
        AlloyTableRow.AlloyTableRowSingleLine(
            modifier = modifier.clickable(onClick = onSelected),
            title = title,
            leftAccessory = {
                iconRes?.let {
                    AlloyImage.AlloyIconView(
                        iconRes,
                        modifier = Modifier.scale(iconScale)
                    )
                }
            },
            rightAccessory = {
                if (isSelected) {
                    AlloyImage.AlloyIconView(
                        R.drawable.ic_checkmark,
                        modifier = Modifier.scale(iconScale)
                    )
                }
            }
        )
    }
}

/**
 * The preview runs once for each value the provider yields. Its onSelected does nothing, so each
 * preview keeps the fixed selection state from its sample.
 */
@Preview
@Composable
private fun PresetSelectorValueItemPreview(
    @PreviewParameter(PresetSelectorValueItemPreviewParameterProvider::class) data: PresetSelectorValueItemPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        PresetSelectorValueItem(
            title = data.title,
            isSelected = data.isSelected,
            onSelected = { },
            caption = data.caption,
            iconRes = data.iconRes
        )
    }
}
