/*
 * Wraps the in-review hero status composable, called with no arguments, as a reusable composable
 * value.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusInReview

internal val ComposableSingletonsFormDetailsTab19: @Composable () -> Unit = {
    FormDetailsHeroStatusInReview()
}
