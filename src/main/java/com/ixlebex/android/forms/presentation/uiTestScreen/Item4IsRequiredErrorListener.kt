/*
 * A function object that stores each received Boolean in its held `isRequiredError` MutableState.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class Item4IsRequiredErrorListener(
    private val isRequiredError: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isRequiredError.value = value
    }
}
