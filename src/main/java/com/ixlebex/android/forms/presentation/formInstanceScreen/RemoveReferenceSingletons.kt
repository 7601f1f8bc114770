@file:Suppress("ktlint:standard:package-name", "ktlint:standard:filename")

package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable

/**
 * Two fixed variants, one for each isFormLevelReference value. The click is a no-op, so tapping either
 * does nothing.
 */
object `ComposableSingletons$RemoveReferenceKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        RemoveReference(
            isFormLevelReference = true,
            onRemoveReferenceClick = {},
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RemoveReference(
            isFormLevelReference = false,
            onRemoveReferenceClick = {},
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        )
    }
}
