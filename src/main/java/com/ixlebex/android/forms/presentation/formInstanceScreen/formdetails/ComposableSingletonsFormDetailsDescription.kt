/*
 * Keeps two composable lambdas that call FormDetailsDescription with the same markdown text, a
 * null lastSaved and no-op callbacks. lambda_1 passes enabled true and lambda_2 passes enabled
 * false.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object `ComposableSingletons$FormDetailsDescriptionKt` {

internal val lambda_1: @Composable () -> Unit = { FormDetailsDescription(
    initMarkdown = "Form description",
    onDescriptionChange = {},
    lastSaved = null,
    enabled = true,
    onOpenLinkInBrowser = {}
    ) }

internal val lambda_2: @Composable () -> Unit = { FormDetailsDescription(
    initMarkdown = "Form description",
    onDescriptionChange = {},
    lastSaved = null,
    enabled = false,
    onOpenLinkInBrowser = {}
    ) }
}
