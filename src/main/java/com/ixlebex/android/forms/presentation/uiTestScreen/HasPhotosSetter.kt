/*
 * Adapts a Boolean MutableState into a callback that stores every value passed to it.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class HasPhotosSetter(
  private val hasPhotos: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(newValue: Boolean) {
    hasPhotos.value = newValue
  }
}
