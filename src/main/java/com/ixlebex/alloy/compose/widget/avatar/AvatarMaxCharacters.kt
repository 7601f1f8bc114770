/*
 * Character limits per size for initials, returned by AvatarSize.toMaxCharacters.
 */
package com.ixlebex.alloy.compose.widget.avatar

object AvatarMaxCharacters {
    const val ExtraSmall = 1
    const val Small = 2
    const val Medium = 2
    const val Large = 2
    const val ExtraLarge = 2
    const val ExtraExtraLarge = 2
}
