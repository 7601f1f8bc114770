/*
 * Single-int callback that discards its argument and returns Unit.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal class FormatBodyIntNoOp3 : (Int) -> Unit {
  override fun invoke(value: Int) = Unit
}
