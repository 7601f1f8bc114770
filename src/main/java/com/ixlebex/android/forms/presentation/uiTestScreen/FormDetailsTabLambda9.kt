/*
 * Places the closed hero status sample inside a UI test container labelled for it, passing no
 * toggles.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val FormDetailsTabLambda9: @Composable LazyItemScope.() -> Unit = { UiTestContainer(
    name = "Form Details Hero Status Closed",
    content = FormDetailsTabLambda8
) }
