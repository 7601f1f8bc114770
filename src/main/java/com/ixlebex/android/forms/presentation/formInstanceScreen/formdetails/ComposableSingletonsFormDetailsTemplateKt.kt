/*
 * Holds one stored composable lambda that draws FormDetailsTemplate with the fixed text "Form
 * template name".
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsTemplateKt {
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsTemplate(
            "Form template name",
        )
    }
}
