/*
 * Draws a full-width horizontal line inset on both sides. Thickness, inset and color can be
 * overridden, and default to the sheet detail dimensions and a charcoal color resource.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixlebex.android.R

@Composable
fun SheetDetailDivider(
    dividerThickness: Dp = SheetDetailDimens.detailItemDividerThickness,
    padding: Dp = SheetDetailDimens.detailItemPadding,
    color: Color = colorResource(id = R.color.charcoal_200)
) {
    // fillMaxWidth comes before padding, so the line spans the parent width minus the inset on
    // each side, with no vertical space or start indent.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = padding,
                vertical = 0.dp
            ),
        color = color,
        thickness = dividerThickness,
        startIndent = 0.dp
    )
}
