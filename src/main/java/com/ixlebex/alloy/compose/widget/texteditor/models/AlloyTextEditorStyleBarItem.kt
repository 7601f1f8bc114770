package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable

/**
 * A base class for an item that represents an action to be used in an Alloy Text Editor Style Bar.
 *
 * @property icon The icon to be shown.
 */
abstract class AlloyTextEditorStyleBarItem(open val icon: @Composable () -> Painter)
