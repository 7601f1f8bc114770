/*
 * Overlap distances per avatar size in dp, returned by AvatarSize.toOverlapDimen.
 */
package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.ui.unit.dp

object AvatarOverlapDimens {
    val ExtraSmall = 4.dp
    val Small = 4.dp
    val Medium = 6.dp
    val Large = 6.dp
    val ExtraLarge = 12.dp
    val ExtraExtraLarge = 26.dp
}
