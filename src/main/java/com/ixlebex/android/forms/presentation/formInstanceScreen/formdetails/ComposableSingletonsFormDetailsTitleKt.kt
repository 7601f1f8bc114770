/*
 * Holds one stored composable lambda that draws FormDetailsTitle with no arguments.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsTitleKt {
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsTitle()
    }
}
