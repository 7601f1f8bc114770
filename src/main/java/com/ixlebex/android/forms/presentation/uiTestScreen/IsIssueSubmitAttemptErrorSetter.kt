/*
 * Adapts the isIssueSubmitAttemptError MutableState into a (Boolean) -> Unit that writes whatever
 * value it receives, unchanged.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class IsIssueSubmitAttemptErrorSetter(
  private val isIssueSubmitAttemptError: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    isIssueSubmitAttemptError.value = newValue
  }
}
