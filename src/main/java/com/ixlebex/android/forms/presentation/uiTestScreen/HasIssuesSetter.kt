/*
 * Wraps a Boolean MutableState as a (Boolean) -> Unit that writes each received value into it.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class HasIssuesSetter(
  private val hasIssues: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    hasIssues.value = newValue
  }
}
