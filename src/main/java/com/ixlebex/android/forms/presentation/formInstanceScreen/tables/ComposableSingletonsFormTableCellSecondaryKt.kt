/*
 * Holds one composable lambda that draws FormTableCellSecondary, binding its fixed sample text to
 * a local before the call.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FormTableCellSecondaryKt` {
    var lambda_1: @Composable () -> Unit = {
        val value = "Secondary prominence value"

        FormTableCellSecondary(
            value = value
        )
    }
}
