/*
 * A function object that assigns each Boolean it is called with to its held `isRequired` state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class Item4IsRequiredListener(
    private val isRequired: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isRequired.value = value
    }
}
