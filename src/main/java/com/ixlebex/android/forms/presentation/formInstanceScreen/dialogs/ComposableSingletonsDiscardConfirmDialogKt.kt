/*
 * Holds two composable lambdas that show DiscardConfirmDialog with two no-op callbacks each. They
 * differ only in the leading integer argument, which is 0 in the first and 5 in the second.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and reused across compositions.
internal object `ComposableSingletons$DiscardConfirmDialogKt` {
    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -90014159,
        false,
        @Composable {
            // Passes 0 as the leading argument, the zero case of that value.
            return@composableLambdaInstance DiscardConfirmDialog(
                0,
                {},
                {})
        });
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -685962087,
        false,
        @Composable {
            // Same dialog and callbacks as above, but with 5, giving a nonzero case beside the
            // zero one.
            return@composableLambdaInstance DiscardConfirmDialog(
                5,
                {},
                {})
        });
}
