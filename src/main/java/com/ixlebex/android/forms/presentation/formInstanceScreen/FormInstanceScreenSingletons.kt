/*
 * Holds one fixed composable lambda that shows a medium loading ring across the full width of a
 * lazy list item, so the same indicator can be reused without rebuilding it.
 */
@file:Suppress("ktlint:standard:package-name", "ktlint:standard:filename")

package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator

/**
 * As an object property, the lambda is created once and the same instance is shared by every
 * caller.
 */
object `ComposableSingletons$FormInstanceScreenKt` {
    /**
     * The LazyItemScope receiver means it can only be called from inside a lazy list item; it
     * reads no state, so its output never changes.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        LoadingProgressIndicator(
            size = com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize.M,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        )
    }
}
