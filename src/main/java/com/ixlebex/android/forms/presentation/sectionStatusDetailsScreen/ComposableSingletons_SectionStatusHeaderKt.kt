/*
 * Holds one stored composable lambda that renders SectionStatusHeader with the values 3 and 2
 * across the full available width.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ClassName")
internal object ComposableSingletons_SectionStatusHeaderKt {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        SectionStatusHeader(3, 2, Modifier.fillMaxWidth())
    }
}
