/*
 * Stroke widths in dp per avatar size, read by AvatarSize.toConfiguration.
 */
package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.unit.dp

object AvatarStrokeDimens {
    val ExtraSmall = 1.dp
    val Small = 1.dp
    val Medium = 2.dp
    val Large = 2.dp
    val ExtraLarge = 4.dp
    val ExtraExtraLarge = 4.dp
}
