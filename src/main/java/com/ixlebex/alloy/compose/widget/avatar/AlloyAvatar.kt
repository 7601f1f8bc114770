package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import coil.ImageLoader
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Entry points of the Alloy avatar components: a single avatar and a group of avatars.
 */
object AlloyAvatar {
    /**
     * Displays a group of avatars built from [items].
     *
     * @param avatarSize The [AvatarSize] of the composable to adjust spacing and sizing
     * @param items The avatars to display
     * @param modifier [Modifier] to be applied to the container
     * @param configuration this is the config object that holds spacing, sizing and padding data
     * @param imageLoader Image loader passed on to fetch the images, `null` by default
     * @param onAvatarClick Function to be called when an avatar is clicked, `null` by default
     * @param maxGroupSize the maximum number of avatars shown, defaults to [toMaxTruncateSize] of [avatarSize]
     * @param totalAvatarCount the total number of avatars, defaults to the size of [items]
     * @param overlapSize how much the avatars overlap, `null` by default
     * @param placeholder Placeholder image, `null` by default
     * @param placeholderColor Color of the placeholder image, [Color.Unspecified] by default
     */
    @Composable
    public fun AlloyAvatarGroup(
        avatarSize: AvatarSize,
        items: ImmutableList<AvatarDetails>,
        modifier: Modifier = Modifier,
        configuration: AvatarConfiguration = remember { avatarSize.toConfiguration() },
        imageLoader: ImageLoader? = null,
        onAvatarClick: ((index: Int, isGroupTruncated: Boolean) -> Unit)? = null,
        maxGroupSize: Int = avatarSize.toMaxTruncateSize(),
        totalAvatarCount: Int = items.size,
        overlapSize: Dp? = null,
        placeholder: Painter? = null,
        placeholderColor: Color = Color.Unspecified,
    ) = AlloyAvatarFoundation.AlloyAvatarGroup(
        avatarSize,
        imageLoader,
        items,
        modifier,
        configuration,
        maxGroupSize,
        totalAvatarCount,
        onAvatarClick,
        overlapSize,
        placeholder,
        placeholderColor,
    )

    /**
     * An Alloy design system component which displays information about the user either as text in initials format or as an image.
     *
     * @param avatarSize The [AvatarSize] of the composable to adjust spacing and sizing
     * @param modifier [Modifier] to be applied to the container
     * @param configuration this is the config object that holds spacing, sizing and padding data
     * @param imageLoader Image loader to be used in fetching & displaying images, `null` by default
     * @param onClick Function to be called on click
     * @param backgroundColor Background color of this composable
     * @param imageUrl URL of the image of the avatar
     * @param placeholder Placeholder image
     * @param placeholderColor Color of the placeholder image, [Color.Unspecified] by default
     * @param initials Initials shown by the avatar
     */
    @Composable
    public fun AlloySingleAvatar(
        avatarSize: AvatarSize,
        modifier: Modifier = Modifier,
        configuration: AvatarConfiguration = remember { avatarSize.toConfiguration() },
        imageLoader: ImageLoader? = null,
        onClick: (() -> Unit)? = {},
        backgroundColor: Color = AlloyTheme.colors.tertiary_07_100,
        imageUrl: String? = null,
        placeholder: Painter? = null,
        placeholderColor: Color = Color.Unspecified,
        initials: String? = null,
    ) = AlloyAvatarFoundation.AlloySingleAvatar(
        avatarSize = avatarSize,
        imageLoader = imageLoader,
        data = imageUrl,
        placeholder = placeholder,
        initials = initials,
        modifier = modifier,
        onClick = onClick ?: {},
        configuration = configuration,
        backgroundColor = backgroundColor,
        placeholderColor = placeholderColor,
    )

    /**
     * An Alloy design system component which displays information about the user either as text in initials format or as an image resource.
     *
     * @param avatarSize The [AvatarSize] of the composable to adjust spacing and sizing
     * @param modifier [Modifier] to be applied to the container
     * @param configuration this is the config object that holds spacing, sizing and padding data
     * @param imageLoader Image loader to be used in fetching & displaying images, `null` by default
     * @param onClick Function to be called on click
     * @param backgroundColor Background color of this composable
     * @param resId Resource id of the image of the avatar
     * @param placeholder Placeholder image
     * @param placeholderColor Color of the placeholder image, [Color.Unspecified] by default
     * @param initials Initials shown by the avatar
     */
    @Composable
    public fun AlloySingleAvatar(
        avatarSize: AvatarSize,
        modifier: Modifier = Modifier,
        configuration: AvatarConfiguration = remember { avatarSize.toConfiguration() },
        imageLoader: ImageLoader? = null,
        onClick: (() -> Unit)? = {},
        backgroundColor: Color = AlloyTheme.colors.tertiary_07_100,
        resId: Int? = null,
        placeholder: Painter? = null,
        placeholderColor: Color = Color.Unspecified,
        initials: String? = null,
    ) = AlloyAvatarFoundation.AlloySingleAvatar(
        avatarSize = avatarSize,
        imageLoader = imageLoader,
        data = resId,
        placeholder = placeholder,
        initials = initials,
        modifier = modifier,
        onClick = onClick ?: {},
        configuration = configuration,
        backgroundColor = backgroundColor,
        placeholderColor = placeholderColor,
    )
}
