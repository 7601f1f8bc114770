/*
 * Person placeholder sizes in dp, paired with AvatarDimens by AvatarSize.toConfiguration.
 */
package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.unit.dp

object AvatarPlaceholderDimens {
    val ExtraSmall = 12.dp
    val Small = 16.dp
    val Medium = 20.dp
    val Large = 28.dp
    val ExtraLarge = 36.dp
    val ExtraExtraLarge = 84.dp
}
