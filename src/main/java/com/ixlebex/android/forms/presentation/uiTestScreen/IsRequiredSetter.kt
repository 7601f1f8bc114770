/*
 * Turns the isRequired MutableState into a (Boolean) -> Unit that stores each received value.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class IsRequiredSetter(
  private val isRequired: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    isRequired.value = newValue
  }
}
