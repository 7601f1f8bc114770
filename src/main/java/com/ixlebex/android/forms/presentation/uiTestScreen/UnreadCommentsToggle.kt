package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/**
 * Writes go straight to the caller's MutableState, so composables reading that state recompose
 * with the new value.
 */
internal class UnreadCommentsToggle(
    private val unreadComments: MutableState<Boolean>
) : (Boolean) -> Unit {
  // Writes the toggled value back into the remembered unread-comments state.
  override fun invoke(newValue: Boolean) {
    this.unreadComments.value = newValue
  }
}
