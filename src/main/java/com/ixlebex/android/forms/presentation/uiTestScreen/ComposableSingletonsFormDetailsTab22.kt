/*
 * Places the actionable in-review hero status from the Tab21 value inside a titled container,
 * passing no toggles.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsFormDetailsTab22: @Composable LazyItemScope.() -> Unit = {
    UiTestContainer(title = "Form Details Hero Status In Review Actionable") {
        ComposableSingletonsFormDetailsTab21()
    }
}
