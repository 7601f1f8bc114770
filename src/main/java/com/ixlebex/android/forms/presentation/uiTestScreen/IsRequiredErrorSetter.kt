/*
 * Wraps the isRequiredError MutableState as a Boolean callback, so a toggle can show or hide the
 * required error.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class IsRequiredErrorSetter(
  private val isRequiredError: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    isRequiredError.value = newValue
  }
}
