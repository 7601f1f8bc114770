/*
 * Holds one composable lambda that looks up R.string.acc_create_a_new_form and passes it to
 * FormListHeaderItem with an empty trailing lambda.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

object `ComposableSingletons$FormListHeaderItemKt` {
    internal val lambda_1: @Composable () -> Unit = {
        val string = stringResource(R.string.acc_create_a_new_form)
        FormListHeaderItem(string) {}
    }
}
