/*
 * Wraps the isEditable MutableState as a Boolean callback that overwrites its value on each call.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class IsEditableSetter(
  private val isEditable: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    isEditable.value = newValue
  }
}
