/*
 * Provides a private Compose preview that renders only the Alloy theme wrapper, with nothing
 * inside it.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Preview
@Composable
private fun Preview() {
    AlloyTheme {

    }
}
