package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.graphics.Color

/**
 * All of the details used in the [Avatar]
 *
 * @param initials The initials or any text to be shown.
 * @param data The image data
 * @param backgroundColor The color of the background
 */
class AvatarDetails(
    val initials: String? = null,
    val data: Any? = null,
    val backgroundColor: Color? = null
)
