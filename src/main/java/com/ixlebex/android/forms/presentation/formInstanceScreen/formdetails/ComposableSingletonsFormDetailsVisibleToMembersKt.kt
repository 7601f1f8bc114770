/*
 * Holds two stored composable lambdas that draw FormDetailsVisibleToMembers. Both pass 12 and an
 * empty lambda. They differ only in the first argument, which is true in lambda_1 and false in
 * lambda_2.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsVisibleToMembersKt {
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsVisibleToMembers(
            true,
            12,
            { },
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        FormDetailsVisibleToMembers(
            false,
            12,
            { },
        )
    }
}
