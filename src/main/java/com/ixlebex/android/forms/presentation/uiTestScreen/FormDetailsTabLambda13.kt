/*
 * Wraps the padded Form Details Title in a UI test container named after it, passing no toggles.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val FormDetailsTabLambda13: @Composable LazyItemScope.() -> Unit = { UiTestContainer(
    name = "Form Details Title",
    content = FormDetailsTabLambda12
) }
