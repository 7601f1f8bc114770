/*
 * Holds one stored composable lambda that draws FormDetailsReferencesTitle with no arguments.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsReferencesTitleKt {
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsReferencesTitle()
    }
}
