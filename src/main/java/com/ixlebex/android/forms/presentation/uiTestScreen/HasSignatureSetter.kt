/*
 * Turns the hasSignature MutableState into a (Boolean) -> Unit, so a toggle can switch the
 * signature on or off.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class HasSignatureSetter(
  private val hasSignature: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    hasSignature.value = newValue
  }
}
