package com.ixlebex.alloy.compose.widget.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * A data class that represents a tappable Icon Tag.
 *
 * @property [icon] A lambda invoked for the icon.
 * @property [isSelected] Whether or not the Tag is selected
 */
data class AlloyTagIcon(
    override val text: String,
    override val isEnabled: Boolean = true,
    val icon: @Composable () -> Painter,
    override var isSelected: Boolean = false,
) : AlloyTagItem()
