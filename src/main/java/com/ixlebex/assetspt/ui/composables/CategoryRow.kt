/*
 * Lays out category content in one horizontal row that reacts to taps as a whole. The row is
 * padded by spacingS, and its children are centred vertically and spaced evenly.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
internal fun CategoryRow(
    onCategoryClicked: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onCategoryClicked() }
            .padding(Dimens.spacingS),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
