package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Wraps the preview content in AlloyTheme so it renders with the app's theme.
 */
@Composable
private fun Preview() {
    AlloyTheme {
    }
}
