/*
 * Adapts the isPhotoSubmitAttemptError MutableState into a (Boolean) -> Unit that writes whatever
 * value it receives, unchanged.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class IsPhotoSubmitAttemptErrorSetter(
  private val isPhotoSubmitAttemptError: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    isPhotoSubmitAttemptError.value = newValue
  }
}
