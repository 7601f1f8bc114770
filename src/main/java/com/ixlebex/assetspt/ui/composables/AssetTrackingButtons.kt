/*
 * Lays out the duplicate and delete actions side by side in a full-width row, each shown only when
 * its flag is true. A vertical divider goes between them only when both are visible, and with
 * neither flag set the row is empty.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.assetspt.R

@Composable
fun AssetTrackingButtons(
    showDuplicateButton: Boolean,
    duplicateClicked: () -> Unit,
    showDeleteButton: Boolean,
    deleteClicked: () -> Unit,
) {
    // IntrinsicSize.Min gives the row a definite height taken from its children, so a child that
    // fills the height is bounded by the tallest button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (showDuplicateButton) {
            // With weight(1f) on each button, the visible buttons split the width equally. With
            // both shown, each takes half of what the divider leaves. With one shown, it takes the
            // full width.
            AssetTrackingButton(
                modifier = Modifier.weight(1f),
                iconResId = R.drawable.ic_duplicate_annotation,
                textResId = R.string.asset_pt_duplicate,
                onClick = { duplicateClicked() }
            )
        }
        if (showDuplicateButton && showDeleteButton) {
            AlloyDivider.AlloyVerticalDivider()
        }
        if (showDeleteButton) {
            AssetTrackingButton(
                modifier = Modifier.weight(1f),
                iconResId = R.drawable.ic_trash_can,
                textResId = R.string.asset_pt_delete,
                onClick = { deleteClicked() }
            )
        }
    }
}
