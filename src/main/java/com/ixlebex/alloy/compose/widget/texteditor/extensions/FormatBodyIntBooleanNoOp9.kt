/*
 * Index-and-selection callback that ignores both arguments and does nothing.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal class FormatBodyIntBooleanNoOp9 : (Int, Boolean) -> Unit {
  override fun invoke(index: Int, isSelected: Boolean) = Unit
}
