/*
 * Holds one composable lambda that draws FormTableCellPrimary with a fixed sample value string.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FormTableCellPrimaryKt` {
    var lambda_1: @Composable () -> Unit = {
        FormTableCellPrimary(
            value = "Primary prominence value"
        )
    }
}
