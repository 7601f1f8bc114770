package com.ixlebex.alloy.compose.widget.tag

/**
 * A data class that can represent a tappable AlloyTag
 *
 * @property [isSelected] Whether or not the Tag is selected
 */
data class AlloyTagText(
    override val text: String,
    override val isEnabled: Boolean = true,
    override var isSelected: Boolean = false,
): AlloyTagItem()
