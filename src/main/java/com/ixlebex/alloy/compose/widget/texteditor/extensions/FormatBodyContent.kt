/*
 * Builds the format panel body as a Column-scoped composable. It draws the style bar, text color,
 * text size and list sections in that fixed top-to-bottom order, then an optional extra block that
 * shares the same ColumnScope.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class FormatBodyContent(
  private val styleBarContent: @Composable () -> Unit,
  private val textColorContent: @Composable () -> Unit,
  private val textSizeContent: @Composable () -> Unit,
  private val listContent: @Composable () -> Unit,
  private val otherContent: (@Composable ColumnScope.() -> Unit)?
) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    styleBarContent()
    textColorContent()
    textSizeContent()
    listContent()
    // When otherContent is null nothing extra is emitted; otherwise it runs as an extension on the
    // caller's ColumnScope.
    otherContent?.invoke(columnScope)
  }
}
