/*
 * No-op click handler passed to FormDetailsRestoreButton by RestoreButtonContent.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

@Suppress("ktlint:standard:class-naming")
internal object RestoreButtonOnClick : () -> Unit {
  override fun invoke() {
  }
}
