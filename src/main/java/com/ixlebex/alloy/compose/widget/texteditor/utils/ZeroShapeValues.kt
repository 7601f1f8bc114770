/*
 * A single shared ShapeValues with every corner at its Dimens.none default.
 */
package com.ixlebex.alloy.compose.widget.texteditor.utils

object ZeroShapeValues : ShapeValues()
