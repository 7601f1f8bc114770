/*
 * Holds four Dp corner sizes for a shape, each defaulting to Dimens.none.
 */
package com.ixlebex.alloy.compose.widget.texteditor.utils

import androidx.compose.ui.unit.Dp
import com.ixlebex.alloy.compose.widget.ui.Dimens

open class ShapeValues(
    val topStart: Dp = Dimens.none,
    val topEnd: Dp = Dimens.none,
    val bottomEnd: Dp = Dimens.none,
    val bottomStart: Dp = Dimens.none
) {
    /**
     * Gives all four corners one size.
     */
    constructor(all: Dp) : this(all, all, all, all)
}
