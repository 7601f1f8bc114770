/*
 * Outer avatar sizes in dp, one per AvatarSize, read by AvatarSize.toConfiguration.
 */
package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.unit.dp

object AvatarDimens {
    val ExtraSmall = 16.dp
    val Small = 24.dp
    val Medium = 32.dp
    val Large = 48.dp
    val ExtraLarge = 64.dp
    val ExtraExtraLarge = 128.dp
}
