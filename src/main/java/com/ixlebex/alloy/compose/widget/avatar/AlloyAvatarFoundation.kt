package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.alloy.compose.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Foundation for all Alloy avatar components.
 */
object AlloyAvatarFoundation {
    /**
     * This prefix is added before the hidden-avatar count on the truncation chip.
     */
    private const val PLUS_SIGN = "+"
    private const val IMG_SIZE = 320
    private const val MAX_CHARACTERS: Int = 2

    /**
     * Avatar Group Foundation.
     * For the avatar group primitives
     *
     * @param avatarSize configurable [AvatarSize] value
     * @param imageLoader optional [ImageLoader] used to load the avatar images. If not defined, Coil's default image loader is used
     * @param avatars immutable list of avatar details (avatar initials, painter, etc)
     * @param modifier avatar group related modifiers.
     * @param configuration [AvatarConfiguration] data class with number of configurable properties, such as stroke size, avatar size, etc
     * @param maxGroupSize optional integer argument, which limits the number of displayed avatars in a group, if not defined, maximum number of avatars is determined by the [AvatarSize] value
     * @param totalAvatarsCount size of the underlying list, which might be different to the [maxGroupSize] and [avatars]
     * @param onAvatarClick optional lambda for handling onClick operations. It is a stateful property indicating if the avatar is truncated (avatar group) or the actual avatar has been clicked.
     * @param overlapSize portion of the avatar, which is overlapped by the next one
     * @param placeholder [Painter] to render as placeholder **IF** some of the avatar details are missing or there is no profile image
     * @param placeholderColor tint it to the **placeholder** color. Keep in mind that most of the icons are implemented as vector drawables, thus the color should work, however if the placeholder is a **JPG** or **PNG** this won't have any effect.
     */
    @Composable
    internal fun AlloyAvatarGroup(
        avatarSize: AvatarSize,
        imageLoader: ImageLoader?,
        avatars: ImmutableList<AvatarDetails>,
        modifier: Modifier = Modifier,
        configuration: AvatarConfiguration = remember { avatarSize.toConfiguration() },
        maxGroupSize: Int = avatarSize.toMaxTruncateSize(),
        totalAvatarsCount: Int = avatars.size,
        onAvatarClick: ((index: Int, isGroupTruncated: Boolean) -> Unit)? = null,
        overlapSize: Dp? = null,
        placeholder: Painter? = null,
        placeholderColor: Color = Color.Unspecified
    ) {
        // The overlap is kept as a plain number so it can be scaled by the index when computing
        // offsets.
        val overlapDimen = overlapSize?.value ?: avatarSize.toOverlapDimen().value
        // Truncation is only possible when the list fills the group. A shorter list ignores
        // totalAvatarsCount and is shown in full.
        val avatarCount =
            if (avatars.size < maxGroupSize) avatars.size else totalAvatarsCount
        // This is the number of slots drawn. It never exceeds the list size, so avatars[it] stays
        // in range.
        val firstAvatarsCount = minOf(maxGroupSize, avatars.size)
        Row(modifier = modifier) {
            AlloyAvatarRow(
                overlapSize = overlapDimen.dp,
                size = avatarSize,
                totalAvatars = firstAvatarsCount
            ) {
                // This white circle sits behind each avatar's inner circle, which is padded by the
                // stroke width. It shows as a white ring that separates overlapping avatars.
                val sharedModifier = Modifier.circleShape(backgroundColor = Color.White)
                repeat(firstAvatarsCount) {
                    val avatarDetails = avatars[it]
                    // Each avatar is shifted left by its index times the overlap, so it covers the
                    // previous one. With an overlap of 8 and index 3, the shift is -24dp.
                    // AlloyAvatarRow narrows its width by the same total.
                    val overlapModifier = Modifier.offset(x = (-overlapDimen).dp * it)
                    val modifier = overlapModifier.then(sharedModifier)

                    //if that is the last element and the total group size is bigger than the group size
                    if (it == maxGroupSize - 1 && avatarCount > maxGroupSize) {
                        // The truncation chip takes the last slot, so it also counts the avatar it
                        // replaces. With maxGroupSize 4 and 10 avatars, three avatars are shown
                        // followed by "+7".
                        AlloyAvatarGroupTruncation(
                            size = avatarSize,
                            modifier = modifier,
                            onClick = {
                                onAvatarClick?.invoke(it, true)
                            },
                            additionalTruncatedAvatars = avatarCount - maxGroupSize + 1
                        )
                    } else {
                        AlloySingleAvatar(
                            avatarSize = avatarSize,
                            imageLoader = imageLoader,
                            data = avatarDetails.data,
                            placeholder = placeholder,
                            onClick = {
                                onAvatarClick?.invoke(it, false)
                            },
                            configuration = configuration,
                            initials = avatarDetails.initials,
                            modifier = modifier,
                            backgroundColor = avatarDetails.backgroundColor
                                ?: AlloyTheme.colors.tertiary_07_100,
                            placeholderColor = placeholderColor
                        )
                    }
                }
            }
        }
    }

    /**
     * Component used within the Group Avatar, if the avatar lists contains more elements than allowed.
     * Based on [AvatarSize.toMaxTruncateSize] a clipped avatar could look as this: **+3** or **+9** depending on how many avatars are missing. When there are many missing avatars it makes sense to move beyond this stage, thus simply render a "more" **...** instead of the actual
     *
     * @param size configurable [AvatarSize] enum value
     * @param modifier for modifying order, margins, paddings, etc
     * @param configuration for avatar related parameters, such as stroke size, avatar size, etc
     * @param source [MutableInteractionSource] for interaction handling
     * @param onClick lambda triggered when the avatar is clicked, Interesting cases could be showing the full list of avatars
     * @param additionalTruncatedAvatars number of avatars not shown in the group. At this point it is a simple difference between the items in the list and the maximum allowed ones
     */
    @Composable
    internal fun AlloyAvatarGroupTruncation(
        size: AvatarSize,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
        configuration: AvatarConfiguration = remember { size.toConfiguration() },
        additionalTruncatedAvatars: Int = 0,
        source: MutableInteractionSource = remember {
            MutableInteractionSource()
        }
    ) {
        val visibleAvatarsCount = size.toMaxTruncateSize()
        // Without a configured placeholder size, the icon fills the chip.
        val placeholderModifier = configuration.placeholderSize?.let {
            Modifier.requiredSize(it)
        } ?: Modifier.fillMaxSize()

        // The chip uses the same stroke-padded circle as an avatar, so it lines up with its
        // neighbours in the row. Taps show no ripple.
        val sharedModifier = modifier.avatarShape(
            strokeWidth = configuration.strokeSize,
            backgroundColor = AlloyTheme.colors.tertiary_07_100,
            size = configuration.size
        ).clickable(
            interactionSource = source,
            indication = null,
            onClickLabel = null,
            role = Role.RadioButton
        ) {
            onClick.invoke()
        }

        Box(
            modifier = sharedModifier,
            contentAlignment = Alignment.Center
        ) {
            // Once more avatars are hidden than the group can show, a "more" icon replaces the
            // count. If toMaxTruncateSize is 4, then 4 hidden shows "+4" and 5 hidden shows the
            // icon.
            if (additionalTruncatedAvatars > visibleAvatarsCount) {
                AlloyImage.AlloyIconView(
                    painter = rememberVectorPainter(image = Icons.Filled.MoreHoriz),
                    modifier = placeholderModifier,
                    tint = AlloyStateColorsDefault.colors(
                        enabledColor = AlloyTheme.colors.tertiary_07_900
                    )
                )
            } else {
                AlloyText.AlloyTextView(
                    text = PLUS_SIGN + additionalTruncatedAvatars,
                    style = size.toTextStyle(),
                    color = AlloyStateColorsDefault.colors(
                        enabledColor = AlloyTheme.colors.tertiary_07_900
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Base [Composable] for the entire **Avatar** widget
     */
    @Composable
    private fun AlloyAvatarLayout(
        modifier: Modifier,
        size: Dp,
        strokeWidth: Dp,
        data: Any?,
        backgroundColor: Color,
        loader: ImageLoader?,
        onSuccess: @Composable (painter: Painter) -> Unit,
        placeholder: @Composable () -> Unit,
        initials: @Composable (() -> Unit)?
    ) {
        val context = LocalContext.current
        // Without an explicit loader, the application-wide Coil loader for this context is used.
        val imageLoader = loader ?: Coil.imageLoader(context)
        // The image is requested at its original size with a crossfade. This painter is created
        // even when initials are shown instead.
        val placeholderImagePainter = rememberAsyncImagePainter(
            model = ImageRequest
                .Builder(context)
                .data(data)
                .crossfade(true)
                .size(Size.ORIGINAL)
                .build(),
            imageLoader = imageLoader
        )

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.avatarShape(
                    strokeWidth = strokeWidth,
                    backgroundColor = backgroundColor,
                    size = size
                ),
                contentAlignment = Alignment.Center
            ) {
                // Initials take priority over any loaded image. The image replaces the placeholder
                // only once loading has succeeded. While loading, on error, or with null data, the
                // placeholder is shown.
                when {
                    initials != null -> initials()
                    placeholderImagePainter.state is AsyncImagePainter.State.Success -> onSuccess(
                        placeholderImagePainter
                    )
                    else -> placeholder()
                }
            }
        }
    }

    /**
     * Rendering of the avatars in row. The size and count are needed in order to calculate the offset of each element. The row is narrowed by: overlapSize * (totalAvatars - 1)
     *
     * @param overlapSize [Dp] value indicating the size of the element, which would be overlapped by the next avatar
     * @param size configurable [AvatarSize] enum value
     * @param totalAvatars the number of visible avatars. One of them might be the clipped avatar
     * @param modifier modifier applied to the row layout
     * @param content of the avatars to be displayed
     */
    @Composable
    private fun AlloyAvatarRow(
        overlapSize: Dp?,
        size: AvatarSize,
        totalAvatars: Int,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        // A null overlap falls back to the size's default. This mirrors the calculation in
        // AlloyAvatarGroup, so the narrowing matches the offsets.
        val overlapSize = overlapSize?.value ?: size.toOverlapDimen().value
        // This is the total overlap across the row: each avatar after the first overlaps by one
        // step. With an overlap of 8 and 4 avatars, this gives 24dp, which is 48px at density 2.
        val delta = LocalDensity.current.run {
            overlapSize * (totalAvatars - 1)
        }.dp
        val roundedWidth =
            LocalDensity.current.run {
                delta.roundToPx()
            }
        // The policy depends only on the pixel overlap, so it is rebuilt only when that value
        // changes.
        val measurePolicy = remember(roundedWidth) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Measure each child
                    val placeables = measurables.map { measurable ->
                        measurable.measure(constraints = constraints)
                    }
                    // The natural width is the sum of the child widths, kept within the incoming
                    // constraints before the overlap is subtracted.
                    val width = placeables.sumOf { it.width }
                        .coerceIn(
                            minimumValue = constraints.minWidth,
                            maximumValue = constraints.maxWidth
                        )
                    // With no children, the height falls back to zero.
                    val height = (placeables.maxOfOrNull { it.height } ?: 0)
                        .coerceIn(
                            minimumValue = constraints.minHeight,
                            maximumValue = constraints.maxHeight
                        )

                    // Children are laid out end to end, but each one is pulled left by its offset
                    // modifier. The row is therefore reported narrower by the total overlap, so
                    // siblings are not pushed away by empty space.
                    return layout(width - roundedWidth, height) {
                        // Set the relative offset of the child
                        var xPosition = 0
                        // Each child starts where the previous one ended. placeRelative mirrors
                        // the positions in right-to-left layouts.
                        placeables.forEach { placeable ->
                            placeable.placeRelative(x = xPosition, y = 0)
                            xPosition += placeable.width
                        }
                    }
                }
            }
        }

        Layout(
            content = content,
            measurePolicy = measurePolicy,
            modifier = modifier
        )
    }

    /**
     * Avatar Foundation Composable.
     * For the avatar primitives
     *
     * @param avatarSize size of the avatar as per the design system. Example: [AvatarSize.ExtraSmall], [AvatarSize.Large]
     * @param imageLoader optional [ImageLoader] used to load the avatar image. If not defined, Coil's default image loader is used
     * @param data the image data to be loaded. If set to null, the initials or the placeholder are shown.
     * @param placeholder a placeholder painter, which will be used in case the actual image fails to load
     * @param initials optional [String] argument, to display if set instead of an image, painter or data
     * @param modifier avatar related modifiers.
     * @param onClick lambda triggered when the avatar is clicked
     * @param interactionSource [MutableInteractionSource]
     * @param configuration avatar configuration consists of avatar size, placeholder size and stroke size. The configuration shell be provided as separate instance if needed.
     * @param backgroundColor background color of the avatar
     * @param placeholderColor tint it to the **placeholder** color. Keep in mind that most of the icons are implemented as vector drawables, thus the color should work, however if the placeholder is a **JPG** or **PNG** this won't have any effect.
     * @param enabled whether or not the avatar is clickable
     */
    @Composable
    internal fun AlloySingleAvatar(
        avatarSize: AvatarSize,
        imageLoader: ImageLoader?,
        data: Any?,
        placeholder: Painter?,
        initials: String?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
        interactionSource: MutableInteractionSource = remember {
            MutableInteractionSource()
        },
        configuration: AvatarConfiguration = remember { avatarSize.toConfiguration() },
        backgroundColor: Color = AlloyTheme.colors.tertiary_07_100,
        placeholderColor: Color = Color.Unspecified,
        enabled: Boolean = true
    ) {
        // Without a configured placeholder size, the placeholder fills the circle.
        val placeholderModifier = configuration.placeholderSize?.let {
            Modifier.requiredSize(it)
        } ?: Modifier.fillMaxSize()

        // Clicks are handled on the outer box, which includes the stroke ring. With enabled false,
        // taps are ignored. No ripple indication is drawn.
        AlloyAvatarLayout(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClickLabel = null,
                role = Role.RadioButton
            ) {
                onClick.invoke()
            },
            size = configuration.size,
            data = data,
            strokeWidth = configuration.strokeSize,
            backgroundColor = backgroundColor,
            loader = imageLoader,
            onSuccess = {
                AlloyImage.AlloyImageView(
                    painter = it,
                    contentScale = ContentScale.Crop
                )
            },
            initials = if (!initials.isNullOrEmpty()) {
                {
                    // Initials are cut to the size's character limit; with a limit of 2, "ABC"
                    // becomes "AB". The padding keeps the text clear of the stroke ring.
                    AlloyText.AlloyTextView(
                        text = initials.take(avatarSize.toMaxCharacters()),
                        modifier = Modifier.padding(configuration.strokeSize),
                        style = avatarSize.toTextStyle(),
                        color = AlloyStateColorsDefault.colors(
                            enabledColor = AlloyTheme.colors.tertiary_07_900
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                null
            },
            placeholder = {
                val defaultPlaceholder = placeholder ?: getDefaultPlaceholder(avatarSize)
                AlloyImage.AlloyImageView(
                    painter = defaultPlaceholder,
                    modifier = placeholderModifier,
                    contentScale = ContentScale.Crop,
                    tint = placeholderColor
                )
            }
        )
    }

    /**
     * Avatar Shape.
     * The shape of all types of avatars: the receiver padded by the stroke width, with a circular background, at the required size.
     *
     * @param strokeWidth [Dp] padding around the circular area inside an avatar
     * @param backgroundColor [Color] of the circular area
     * @param size the required size of the circular area
     */
    private fun Modifier.avatarShape(
        strokeWidth: Dp,
        backgroundColor: Color,
        size: Dp
    ): Modifier = then(
        Modifier.padding(strokeWidth)
            .circleShape(backgroundColor)
            .requiredSize(size)
    )

    /**
     * Circular background and clipping for avatars.
     */
    private fun Modifier.circleShape(
        backgroundColor: Color
    ): Modifier = then(
        Modifier.background(
            color = backgroundColor,
            shape = CircleShape
        ).clip(shape = CircleShape)
    )

    /**
     * Foundation property for default avatar placeholder
     *
     * @param size avatar size [AvatarSize]
     */
    @Composable
    internal fun getDefaultPlaceholder(size: AvatarSize): Painter =
        painterResource(
            id = if (size == AvatarSize.ExtraSmall || size == AvatarSize.Small) {
                // The two smallest sizes use the filled person icon. All larger sizes use the
                // outlined one.
                R.drawable.ic_person_filled
            } else {
                R.drawable.ic_person
            }
        )
}
