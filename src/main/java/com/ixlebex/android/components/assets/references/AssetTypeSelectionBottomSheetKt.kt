/*
 * Draws the asset-type choice as two flat buttons in a full-width column, each with a plus icon
 * and its own label. Each button's click goes straight to the callback the caller passes in. A
 * preview function wraps the screen in the theme with empty callbacks.
 */
@file:JvmName("AssetTypeSelectionBottomSheetKt")

package com.ixlebex.android.components.assets.references

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

@Composable
fun AssetTypeSelectionScreen(
    onAddAssetClicked: () -> Unit,
    onAddSystemClicked: () -> Unit,
) {

    // The column stacks the buttons top to bottom in the order they appear here, so the asset
    // button comes before the system button.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        AlloyButton.AlloyButtonFlat(
            onClick = onAddAssetClicked,
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.add_asset),
            leadingIcon = painterResource(R.drawable.ic_plus)
        )
        AlloyButton.AlloyButtonFlat(
            onClick = onAddSystemClicked,
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.add_system),
            leadingIcon = painterResource(R.drawable.ic_plus)
        )
    }

}

/**
 * The no-op lambdas let the screen draw without a host fragment or a navigation result.
 */
@Composable
fun AssetTypeSelectionScreenPreview() {
    AlloyTheme {
        AssetTypeSelectionScreen(onAddAssetClicked = {}, onAddSystemClicked = {})
    }
}
