/*
 * Holds one stored composable lambda that draws FormDetailsRestoreButton, passing an empty lambda
 * as its only argument.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsRestoreButtonKt {
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsRestoreButton(
            { },
        )
    }
}
