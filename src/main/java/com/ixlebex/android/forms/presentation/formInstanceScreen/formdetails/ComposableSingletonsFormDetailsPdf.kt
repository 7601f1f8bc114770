/*
 * Keeps two composable lambdas that draw FormDetailsPdf with a fixed title and no PDF reference,
 * one showing the disclaimer.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

internal val formDetailsPdfLambda1: @Composable () -> Unit = {
    FormDetailsPdf(
        formTitle = "Form Title",
        pdfReference = null,
        showDisclaimer = true,
    )
}

/**
 * Only showDisclaimer differs from the lambda above.
 */
internal val formDetailsPdfLambda2: @Composable () -> Unit = {
    FormDetailsPdf(
        formTitle = "Form Title",
        pdfReference = null,
        showDisclaimer = false,
    )
}
