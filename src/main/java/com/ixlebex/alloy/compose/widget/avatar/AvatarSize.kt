/*
 * Defines six singleton avatar sizes, each building an AvatarConfiguration from the same-named
 * constants in AvatarDimens, AvatarStrokeDimens and AvatarPlaceholderDimens. The extensions in
 * AvatarSizeKt map these same objects to overlap, truncation, text style and character limits.
 * Those extensions use exhaustive when expressions, so a new size also needs a branch there and a
 * constant in each dimension table. Every size here sets a non-null placeholderSize, even though
 * the field allows null.
 */
package com.ixlebex.alloy.compose.widget.avatar

/**
 * Generic size of the [Avatar].
 */
sealed class AvatarSize {
    /**
     * Builds a new configuration on each call, but the data class makes results for one size
     * compare equal.
     */
    abstract fun toConfiguration(): AvatarConfiguration

    /**
     * Traced example: 16 dp size, 1 dp stroke, 12 dp placeholder.
     */
    object ExtraSmall : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.ExtraSmall,
                strokeSize = AvatarStrokeDimens.ExtraSmall,
                placeholderSize = AvatarPlaceholderDimens.ExtraSmall
            )
        }
    }

    object Small : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.Small,
                strokeSize = AvatarStrokeDimens.Small,
                placeholderSize = AvatarPlaceholderDimens.Small
            )
        }
    }

    object Medium : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.Medium,
                strokeSize = AvatarStrokeDimens.Medium,
                placeholderSize = AvatarPlaceholderDimens.Medium
            )
        }
    }

    object Large : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.Large,
                strokeSize = AvatarStrokeDimens.Large,
                placeholderSize = AvatarPlaceholderDimens.Large
            )
        }
    }

    object ExtraLarge : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.ExtraLarge,
                strokeSize = AvatarStrokeDimens.ExtraLarge,
                placeholderSize = AvatarPlaceholderDimens.ExtraLarge
            )
        }
    }

    /**
     * Yields 128 dp size, 4 dp stroke and 84 dp placeholder, the largest placeholder margin of any
     * size.
     */
    object ExtraExtraLarge : AvatarSize() {
        override fun toConfiguration(): AvatarConfiguration {
            return AvatarConfiguration(
                size = AvatarDimens.ExtraExtraLarge,
                strokeSize = AvatarStrokeDimens.ExtraExtraLarge,
                placeholderSize = AvatarPlaceholderDimens.ExtraExtraLarge
            )
        }
    }
}
