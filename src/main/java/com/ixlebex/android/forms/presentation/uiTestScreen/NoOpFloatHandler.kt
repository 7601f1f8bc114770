/*
 * Accepts any Float and ignores it, acting as a do-nothing callback.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

internal object NoOpFloatHandler : (Float) -> Unit {
  override fun invoke(value: Float) {
  }
}
