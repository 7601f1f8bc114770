/*
 * Holds two fixed composable lambdas rendering FormDetailsFormId: one with form id 1234, one with
 * null.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FormDetailsFormIdKt` {

	internal val lambda_1: @Composable () -> Unit = { FormDetailsFormId(formId = 1234) }

	internal val lambda_2: @Composable () -> Unit = { FormDetailsFormId(formId = null) }
}
