/*
 * Holds one composable lambda that shows InitializationError sized to fill all available space,
 * with an empty trailing lambda.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$InitializationErrorKt` {
    internal val lambda_1: @Composable () -> Unit = {
        InitializationError(Modifier.fillMaxSize()) {}
    }
}
