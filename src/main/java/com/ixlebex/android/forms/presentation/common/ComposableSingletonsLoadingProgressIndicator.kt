/*
 * Holds one composable lambda, stored once in an object field, that renders
 * LoadingProgressIndicator at the XL ring size.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize

object `ComposableSingletons$LoadingProgressIndicatorKt` {
    internal val lambda_1: @Composable () -> Unit = {
        LoadingProgressIndicator(AlloyProgressIndicatorRingSize.XL)
    }
}
