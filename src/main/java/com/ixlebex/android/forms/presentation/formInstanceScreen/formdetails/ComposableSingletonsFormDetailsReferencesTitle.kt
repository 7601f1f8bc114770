/*
 * Holds one composable lambda that draws FormDetailsReferencesTitle stretched to its parent's full
 * width through Modifier.fillMaxWidth.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val formDetailsReferencesTitleLambda1: @Composable () -> Unit = {
    FormDetailsReferencesTitle(
        modifier = Modifier.fillMaxWidth()
    )
}
