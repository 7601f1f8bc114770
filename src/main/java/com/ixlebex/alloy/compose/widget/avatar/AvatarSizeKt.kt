/*
 * Extension functions map each AvatarSize to the values AvatarConfiguration does not hold: overlap
 * distance, truncation threshold, text style and maximum initials length. Each one is a when
 * expression over the sealed class with no else branch, so the compiler rejects a new size until
 * every function handles it. toTextStyle is marked Composable, so it can only be called from a
 * composable context.
 */
@file:JvmName("AvatarSizeKt")

package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

/**
 * Maps [AvatarSize] to its overlap [Dp].
 */
fun AvatarSize.toOverlapDimen(): Dp {
    return when (this) {
        AvatarSize.ExtraSmall -> AvatarOverlapDimens.ExtraSmall
        AvatarSize.Small -> AvatarOverlapDimens.Small
        AvatarSize.Medium -> AvatarOverlapDimens.Medium
        AvatarSize.Large -> AvatarOverlapDimens.Large
        AvatarSize.ExtraLarge -> AvatarOverlapDimens.ExtraLarge
        AvatarSize.ExtraExtraLarge -> AvatarOverlapDimens.ExtraExtraLarge
    }
}

/**
 * Maximum value shown before truncating.
 */
fun AvatarSize.toMaxTruncateSize(): Int {
    // Sizes are grouped, so ExtraSmall gives 3, Small and Medium give 9, and the three largest
    // sizes give 99.
    return when (this) {
        AvatarSize.ExtraSmall -> AvatarMaxTruncatedValues.ExtraSmall
        AvatarSize.Small, AvatarSize.Medium -> AvatarMaxTruncatedValues.SmallMedium
        AvatarSize.Large, AvatarSize.ExtraLarge, AvatarSize.ExtraExtraLarge -> AvatarMaxTruncatedValues.Large
    }
}

@Composable
fun AvatarSize.toTextStyle(): TextStyle {
    return when (this) {
        AvatarSize.ExtraSmall -> AlloyTextStyle.caption
        AvatarSize.Small -> AlloyTextStyle.body
        AvatarSize.Medium -> AlloyTextStyle.headLineBold
        AvatarSize.Large -> AlloyTextStyle.h2
        // Both sizes get h1, even though their sizes are 64 dp and 128 dp.
        AvatarSize.ExtraLarge, AvatarSize.ExtraExtraLarge -> AlloyTextStyle.h1
    }
}

/**
 * Only ExtraSmall allows one character; every other size allows two.
 */
fun AvatarSize.toMaxCharacters(): Int {
    return when (this) {
        AvatarSize.ExtraSmall -> AvatarMaxCharacters.ExtraSmall
        AvatarSize.Small -> AvatarMaxCharacters.Small
        AvatarSize.Medium -> AvatarMaxCharacters.Medium
        AvatarSize.Large -> AvatarMaxCharacters.Large
        AvatarSize.ExtraLarge -> AvatarMaxCharacters.ExtraLarge
        AvatarSize.ExtraExtraLarge -> AvatarMaxCharacters.ExtraExtraLarge
    }
}
