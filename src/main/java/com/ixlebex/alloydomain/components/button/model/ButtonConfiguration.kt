/*
 * Holds a serializable button setup: a character limit, icon, style and size options, and a
 * selected index for each option list.
 */
package com.ixlebex.alloydomain.components.button.model

import kotlinx.serialization.Serializable

/**
 * Each selected index defaults to 0, or to -1 when its list is empty, so
 * ButtonConfiguration(buttonSizes = listOf(a)) gives size 0 and style -1.
 */
@Serializable
data class ButtonConfiguration(
    val maxCharacters: Int = 16,
    val leadingIcons: List<String> = emptyList(),
    val buttonStyles: List<ButtonStyle> = emptyList(),
    val buttonSizes: List<ButtonSize> = emptyList(),
    val selectedStyleIndex: Int = if (buttonStyles.isEmpty()) -1 else 0,
    val selectedSizeIndex: Int = if (buttonSizes.isEmpty()) -1 else 0,
    val selectedLeadingIconIndex: Int = if (leadingIcons.isEmpty()) -1 else 0,
)
