/*
 * Shows the in-review hero status from the Tab19 value inside a titled container, passing no
 * toggles.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsFormDetailsTab20: @Composable LazyItemScope.() -> Unit = {
    UiTestContainer(title = "Form Details Hero Status In Review") {
        ComposableSingletonsFormDetailsTab19()
    }
}
