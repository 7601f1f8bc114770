/*
 * Writes each received String into a nullable MutableState; it never sets the state back to null.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class NotesSetter(
  private val notes: MutableState<String?>
) : (String) -> Unit {
  override fun invoke(newValue: String) {
    notes.value = newValue
  }
}
