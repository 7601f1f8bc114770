/*
 * Wraps a FormDetailsTopBarState in a composable lambda object, so the details top bar can fill
 * any slot that expects a @Composable () -> Unit.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBarState

internal class FormDetailsTopBarContent(
    private val formDetailsTopBarState: FormDetailsTopBarState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bar always takes the full available width.
        FormDetailsTopBar(
            state = formDetailsTopBarState,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
