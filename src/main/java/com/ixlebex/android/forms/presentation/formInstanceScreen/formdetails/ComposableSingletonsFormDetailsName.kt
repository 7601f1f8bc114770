/*
 * Stores two composable lambdas that draw FormDetailsName with the same fixed texts, an empty
 * callback and null. They differ only in the final Boolean argument.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

internal val formDetailsNameLambda1: @Composable () -> Unit = {
    FormDetailsName(
        "User entered form name",
        "Template name",
        { },
        null,
        true,
    )
}

internal val formDetailsNameLambda2: @Composable () -> Unit = {
    FormDetailsName(
        "User entered form name",
        "Template name",
        { },
        null,
        false,
    )
}
