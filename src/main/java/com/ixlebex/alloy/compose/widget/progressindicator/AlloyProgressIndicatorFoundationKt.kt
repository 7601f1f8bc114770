/*
 * Renders a design-time preview of the ring indicator with progress 0.2f, wrapped in AlloyTheme.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Preview(showBackground = true)
@Composable
fun AlloyProgressIndicatorPreview() {
    AlloyTheme {
        AlloyProgressIndicator.AlloyProgressIndicatorRing(progress = 0.2f)
    }
}
