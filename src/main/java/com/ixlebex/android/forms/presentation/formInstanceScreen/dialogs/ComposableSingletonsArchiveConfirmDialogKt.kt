/*
 * Holds one composable lambda that shows ArchiveConfirmDialog with two no-op callbacks, created
 * once when the object initializes and reused.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and reused across compositions.
internal object `ComposableSingletons$ArchiveConfirmDialogKt` {
    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -845560782,
        false,
        @Composable {
            // Both arguments are empty lambdas, so anything the dialog reports through them is
            // ignored.
            return@composableLambdaInstance ArchiveConfirmDialog(
                {},
                {})
        });
}
