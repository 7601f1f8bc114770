/*
 * Parameterless callback whose invocation does nothing and returns Unit.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal class FormatBodyNoOp2 : () -> Unit {
  override fun invoke() = Unit
}
