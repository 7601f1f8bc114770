/*
 * Completion callback for reference deletion. It is empty, so finishing triggers nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

object PushRemoveReferenceDoneCallback : () -> Unit {
  override fun invoke() {
    // no-op
  }
}
