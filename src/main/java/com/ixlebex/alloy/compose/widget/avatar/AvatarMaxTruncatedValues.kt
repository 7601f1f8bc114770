/*
 * Numeric truncation thresholds shared by size groups, returned by AvatarSize.toMaxTruncateSize.
 */
package com.ixlebex.alloy.compose.widget.avatar

object AvatarMaxTruncatedValues {
    const val ExtraSmall = 3
    const val SmallMedium = 9
    const val Large = 99
}
