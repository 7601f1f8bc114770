@file:Suppress("ktlint:standard:package-name", "ktlint:standard:filename")

package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable

/**
 * Two fixed variants, one for each connectionDone value. onClick is a no-op, so tapping either
 * does nothing.
 */
object `ComposableSingletons$RemoveReferenceKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        RemoveReference(
            connectionDone = true,
            onClick = {},
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RemoveReference(
            connectionDone = false,
            onClick = {},
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        )
    }
}
