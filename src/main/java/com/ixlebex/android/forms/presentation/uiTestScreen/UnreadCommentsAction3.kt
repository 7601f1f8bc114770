/*
 * Stateless object implementing () -> Unit; calling it has no effect.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

@Suppress("ktlint:standard:class-naming")
internal object UnreadCommentsAction3 : () -> Unit {
  override fun invoke() {
  }
}
