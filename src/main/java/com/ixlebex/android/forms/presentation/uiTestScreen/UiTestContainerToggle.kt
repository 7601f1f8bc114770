/*
 * Pairs a label and a current boolean with a callback that receives new boolean values.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

data class UiTestContainerToggle(
    val label: String,
    val value: Boolean,

    val onValueChanged: (Boolean) -> Unit
)
