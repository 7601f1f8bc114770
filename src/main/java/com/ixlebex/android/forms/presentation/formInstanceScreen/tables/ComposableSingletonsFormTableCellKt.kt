/*
 * Holds composable lambdas that each draw a single FormTableCell with fixed sample key and value
 * text.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FormTableCellKt` {
    var lambda_1: @Composable () -> Unit = {
        FormTableCell(
            value = "Value for key",
            key = "Key for value"
        )
    }

    /**
     * Passes null as the value, so the cell gets only its key text.
     */
    var lambda_2: @Composable () -> Unit = {
        FormTableCell(
            key = "Key for value",
            value = null
        )
    }
}
