/*
 * Wraps a (Boolean) -> Unit callback in a class that passes each checked value on unchanged.
 */
package com.ixlebex.elephant.compose.drawer

internal class ViewerBetaToggleSettingsItemCheckedChange(
  private val onCheckedChange: (Boolean) -> Unit
) :
  (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    onCheckedChange(checked)
  }
}
