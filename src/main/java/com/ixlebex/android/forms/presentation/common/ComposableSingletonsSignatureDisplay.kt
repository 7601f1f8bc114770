/*
 * Holds one composable lambda that places SignatureDisplay in a Column arranged from the top and
 * aligned to the start edge.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object `ComposableSingletons$SignatureDisplayKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Because null is passed, the display renders its null input.
            SignatureDisplay(null)
        }
    }
}
