package com.ixlebex.android.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Shows only an empty box on the theme's surface background, with no app bar.
 */
@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        Box(modifier = Modifier.background(AlloyTheme.colors.surfaceBackground))
    }
}
