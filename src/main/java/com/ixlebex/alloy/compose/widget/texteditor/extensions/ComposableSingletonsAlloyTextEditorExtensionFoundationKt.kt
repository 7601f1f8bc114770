/*
 * Holds a shared composable lambda that draws the header's plain divider line.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable

@JvmField
internal val `lambda-1`: @Composable () -> Unit = @Composable {
  AlloyTextEditorHeaderDefaults.AlloyDividerLine()
}
