/*
 * Renders one drawer row as a flat, full-width button: an optional leading icon, a title, an
 * optional trailing value, and either a chevron or a checkmark, with an optional subtitle line
 * below and a divider under the row. DrawerItem makes the Button and its outer Column share one
 * interaction source, so pressing the button changes the row background. It sends URL-like titles
 * and values to DrawerLinkValue, which reports taps through onLinkClick, and other values to
 * DrawerTextValue. The remaining functions are previews that call DrawerItem with sample
 * arguments.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Subscriptions
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.utils.isUrl

/**
 * Preview of a row with a title and a subtitle but no icon, wrapped in DemoStrings.
 */
@Composable
@Preview(
    name = "No Icon Menu Item",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun MenuItemPreview() {
    DemoStrings {
        DrawerItem(
            title = "Properties",
            subTitle = "Something",
            showChevron = false,
            onLinkClick = {},
            onClick = {},
        )
    }
}

/**
 * Preview of a row with a leading icon and a title only, wrapped in DemoStrings.
 */
@Composable
@Preview(
    name = "Menu With Icon",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun NoIconMenuItemPreview() {
    DemoStrings {
        DrawerItem(
            icon = Icons.Rounded.Note,
            title = "Properties",
            showChevron = false,
            onLinkClick = {},
            onClick = {},
        )
    }
}

/**
 * Builds one drawer row. A title for which isUrl() is true becomes a tappable link, and so does a
 * URL-like value. onLinkClick receives the link string and onClick fires for the rest of the
 * button.
 */
@Composable
fun DrawerItem(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    value: String? = null,
    subTitle: String? = null,
    showChevron: Boolean = true,
    showCheckmark: Boolean = false,
    onLinkClick: (String) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // The same source is passed to the Button below, so presses on the button drive isPressed
    // here. remember keeps one instance across recompositions so the pressed state is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val foregroundColor = Theme.colors.foregroundPrimary

    // Pressed feedback comes from this background colour on the outer Column, not from the button
    // itself. It switches back as soon as the press ends.
    val backgroundColor = if (isPressed) {
        Theme.colors.autodeskGrey100
    } else {
        Theme.colors.backgroundPrimary
    }

    Column(
        modifier = modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Swaps the ripple theme for NoRippleTheme only inside this block, so the Divider and
        // anything outside the button are not affected.
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            // Zero elevation in every state and an unspecified background colour mean the button
            // draws no surface or shadow of its own. Only the Column's background shows through.
            Button(
                onClick = onClick,
                modifier = Modifier.padding(
                    start = Theme.dimensions.spacingXS,
                    top = Theme.dimensions.spacingXXS,
                    end = Theme.dimensions.spacingXS,
                    bottom = Theme.dimensions.spacingXXS
                ),
                interactionSource = interactionSource,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Unspecified
                ),
                contentPadding = PaddingValues(Theme.dimensions.spacingXS)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // With no icon the title starts right after the button's content padding
                        // and gets no icon gap.
                        if (icon != null) {
                            Image(
                                imageVector = icon,
                                contentDescription = title,
                                modifier = Modifier.padding(end = Theme.dimensions.spacingS),
                                colorFilter = ColorFilter.tint(foregroundColor)
                            )
                        }

                        // A URL-like title is drawn with the link composable. It gets that
                        // composable's width cap of 180dp and no weight, unlike the plain-text
                        // branch.
                        if (title.isUrl()) {
                            DrawerLinkValue(
                                value = title,
                                onLinkClick = onLinkClick
                            )
                        } else {
                            // weight(1f) gives the title only the width left after the value and
                            // the trailing icon are measured. For example, in a 360dp row a 180dp
                            // value leaves the title the rest, cut to one line with an ellipsis.
                            Text(
                                text = title,
                                modifier = Modifier
                                    .padding(
                                        start = Theme.dimensions.spacingM,
                                        end = Theme.dimensions.spacingM
                                    )
                                    .weight(1f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = Theme.typography.headlineBold
                            )
                        }

                        // The spacer's width is set from its intrinsic minimum. It has no content.
                        Spacer(Modifier.requiredWidth(IntrinsicSize.Min))

                        // A null value draws nothing here, so the row ends with the title and any
                        // trailing icon.
                        if (value != null) {
                            if (value.isUrl()) {
                                DrawerLinkValue(
                                    value = value,
                                    onLinkClick = onLinkClick
                                )
                            } else {
                                DrawerTextValue(
                                    value = value
                                )
                            }
                        }

                        // The chevron wins when both flags are true. A checkmark shows only when
                        // showChevron is false and showCheckmark is true.
                        if (showChevron) {
                            Image(
                                imageVector = Icons.Rounded.ChevronRight,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Theme.colors.charcoal900),
                            )
                        } else if (showCheckmark) {
                            Image(
                                imageVector = Icons.Rounded.Check,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Theme.colors.autodeskBlue500)
                            )
                        }
                    }

                    // The subtitle sits on its own line under the main row and is limited to one
                    // line. With no overflow setting it is clipped rather than ellipsised.
                    if (subTitle != null) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Indents the subtitle by the icon's default width plus the icon's end
                            // padding (spacingS). This lines the subtitle up under the title
                            // rather than under the icon.
                            if (icon != null) {
                                Spacer(
                                    modifier = Modifier.width(
                                        icon.defaultWidth.plus(Theme.dimensions.spacingS)
                                    )
                                )
                            }
                            Text(
                                text = subTitle,
                                modifier = Modifier.padding(
                                    start = Theme.dimensions.spacingM,
                                    end = Theme.dimensions.spacingM
                                ),
                                color = Theme.colors.foregroundSecondary,
                                maxLines = 1,
                                style = Theme.typography.body,
                            )
                        }
                    }
                }
            }
        }

        // The divider is outside the ripple provider and the button, so it is not part of the
        // clickable area. It is still drawn on the pressed background.
        Divider(
            modifier = Modifier.padding(
                start = Theme.dimensions.spacingXS,
                end = Theme.dimensions.spacingXS
            )
        )
    }
}

/**
 * Preview of an icon row with no value and no chevron.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - No Children",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemPreviewNoChildren() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Lorem Ipsum",
            showChevron = false
        )
    }
}

/**
 * Preview of an icon row that shows the chevron.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - With Children",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemPreviewChildren() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Document Type",
            showChevron = true
        )
    }
}

/**
 * Preview of an icon row with the chevron turned off.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - Long Name",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemPreviewLongName() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Document Type",
            showChevron = false
        )
    }
}

/**
 * Preview of an icon row whose plain-text value exceeds the 180dp cap and is ellipsised.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - Long Value",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemPreviewLongValue() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Document Type",
            value = "Lorem Ipsum Dolor Sit Amet",
            showChevron = false
        )
    }
}

/**
 * Preview where both a long title and a long value compete for the row width. The title gives way
 * first because of its weight.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - Long Name and Value",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemPreviewLongNameAndValue() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Lorem Ipsum Dolor Sit Amet Consectetur Adipiscing",
            value = "Lorem Ipsum Dolor Sit Amet",
            showChevron = false
        )
    }
}

/**
 * Preview whose value takes the link path.
 */
@Composable
@Preview(
    name = "Properties Drawer Item - With Link",
    group = "Menu Item",
    backgroundColor = 0xFFFFFF
)
fun PropertiesDrawerItemWithLinkPreview() {
    Surface {
        DrawerItem(
            icon = Icons.Rounded.Subscriptions,
            title = "Lorem Ipsum Dolor Sit Amet Consectetur Adipiscing",
            value = "https://www.google.com",
            showChevron = false
        )
    }
}

/**
 * Draws a single-line link whose whole text carries one "link" annotation. A tap passes the full
 * value to onLinkClick.
 */
@Composable
fun DrawerLinkValue(
    modifier: Modifier = Modifier,
    value: String,
    onLinkClick: (String) -> Unit
) {
    // The annotation is pushed before the styled text and popped after it, so it covers every
    // character of value. The blue span is applied again through style below, keeping the colour
    // consistent for the whole text.
    val annotatedString = buildAnnotatedString {
        pushStringAnnotation("link", value)
        withStyle(
            SpanStyle(color = Theme.colors.autodeskBlue700)
        ) {
            append(value)
        }
        pop()
    }

    val style = Theme.typography.body.copy(
        color = Theme.colors.autodeskBlue700
    )

    // Keyed on all three captured inputs, so the callback is rebuilt when any of them changes
    // instead of calling a stale onLinkClick or value.
    val onClick = remember(annotatedString, onLinkClick, value) {
        { offset: Int ->
            val url =
                annotatedString
                    .getStringAnnotations(
                        "link",
                        start = offset,
                        end = offset,
                    )
                    .firstOrNull()
            // Because the annotation spans the whole text, any tap on a character finds it. The
            // callback then receives value itself, not the annotation's item.
            if (url != null) {
                onLinkClick(value)
            }
        }
    }

    // The 48dp to 180dp width bounds keep short links tappable and stop long ones from pushing the
    // title out. Text past 180dp ends in an ellipsis.
    ClickableText(
        text = annotatedString,
        modifier = modifier
            .padding(start = Theme.dimensions.spacingM, end = Theme.dimensions.spacingM)
            .widthIn(min = 48.dp, max = 180.dp),
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onClick = onClick,
    )
}

/**
 * Draws a non-link value in secondary charcoal, end-aligned so it hugs the trailing edge of the
 * row.
 */
@Composable
fun DrawerTextValue(
    modifier: Modifier = Modifier,
    value: String
) {
    val body = Theme.typography.body

    // Uses the same padding and 48dp to 180dp width bounds as DrawerLinkValue, so link and text
    // values take the same space in a row. A value wider than 180dp is cut to one line with an
    // ellipsis.
    Text(
        text = value,
        modifier = modifier
            .padding(
                start = Theme.dimensions.spacingM,
                end = Theme.dimensions.spacingM
            )
            .widthIn(min = 48.dp, max = 180.dp),
        color = Theme.colors.charcoal700,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.End,
        maxLines = 1,
        style = body
    )
}
