/*
 * Holds one composable lambda that calls FormsListEmptyItem with no arguments.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable

object `ComposableSingletons$FormsListEmptyItemsKt` {
    internal val lambda_1: @Composable () -> Unit = {
        FormsListEmptyItem()
    }
}
