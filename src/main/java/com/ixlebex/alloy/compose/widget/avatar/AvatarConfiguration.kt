package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.unit.Dp

/**
 * Configuration used by [Avatar].
 *
 * @param size The size of the [Avatar].
 * @param strokeSize The width of the stroke.
 * @param placeholderSize The size of the person placeholder, or null.
 */
data class AvatarConfiguration(
    val size: Dp,
    val strokeSize: Dp,
    val placeholderSize: Dp?
)
