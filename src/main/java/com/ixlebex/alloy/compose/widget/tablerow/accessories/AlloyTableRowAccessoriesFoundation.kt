/*
 * Wraps design-system widgets as accessories that sit inside a table row: meta icons, labels, a
 * switch, outline and flat buttons, badges, disclosure controls, an avatar, icons, images, a
 * checkbox and a radio button. Most functions pass their arguments straight to the matching
 * widget. Several wrap the control in a CompositionLocalProvider that turns off
 * LocalMinimumInteractiveComponentEnforcement, so Material does not pad the control out to its
 * minimum touch size and the row stays compact. No state is held here: checked and selected values
 * and every callback come from the caller. The file-level OptIn lets that experimental Material
 * local be used throughout.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import kotlinx.collections.immutable.ImmutableList

/**
 * Singleton namespace; its members are internal, so only code in the same module can call them.
 */
object AlloyTableRowAccessoriesFoundation {
    /**
     * A fixed 2 dp spacing constant, readable from anywhere in the module.
     */
    internal val MetaIconSpacing = 2.dp

    @Composable
    internal fun AlloyTableRowMetaIcons(
        modifier: Modifier = Modifier,
        icons: ImmutableList<Int>
    ) {
        // FlowRow places the icons left to right and wraps to a new line when the width runs out;
        // with an empty list it lays out nothing.
        FlowRow(
            modifier = modifier,
        ) {
            // Each entry is a drawable resource id, drawn in the gray tint whatever the row's
            // state.
            icons.forEach { item ->
                AlloyImage.AlloyIconView(item, tint = AlloyTint.gray)
            }
        }
    }

    @Composable
    internal fun AlloyTableRowLabel(
        modifier: Modifier = Modifier,
        text: String,
        textColor: AlloyStateColors,
    ) {
        // maxLines = 1 keeps the label on one line, so a long text cannot make the row taller.
        AlloyText.AlloyTextView(
            text = text,
            modifier = modifier,
            color = textColor,
            maxLines = 1
        )
    }

    @Composable
    @ExperimentalMaterialApi
    internal fun AlloyTableRowSwitch(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit),
    ) {
        // Without this provider Material enlarges the Switch to its minimum interactive size,
        // which would add padding around it inside the row.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AlloyTheme.colors.primary,
                    checkedTrackColor = AlloyTheme.colors.primary.copy(
                        alpha = 0.5f
                    ),
                    disabledCheckedThumbColor = AlloyTheme.colors.primary.copy(
                        alpha = 0.3f
                    ),
                    disabledCheckedTrackColor = AlloyTheme.colors.primary.copy(
                        alpha = 0.45f
                    )
                )
            )
        }
    }

    @Composable
    internal fun AlloyTableRowButtonOutline(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        leadingIcon: Painter,
    ) {
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // The fully qualified name is needed because this member has the same name and
            // parameter names. An unqualified call would resolve to the member itself and recurse.
            com.ixlebex.alloy.compose.widget.tablerow.accessories.AlloyTableRowButtonOutline(
                onClick = onClick,
                modifier = modifier,
                text = text,
                leadingIcon = leadingIcon
            )
        }
    }

    @Composable
    internal fun AlloyTableRowButtonFlat(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        painter: Painter?,
    ) {
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // The named argument leadingIcon does not match this member's parameter painter, so
            // the call resolves to the package-level function. Renaming painter to leadingIcon
            // would make this call recurse into itself.
            AlloyTableRowButtonFlat(
                onClick = onClick,
                modifier = modifier,
                text = text,
                leadingIcon = painter
            )
        }
    }

    @Composable
    internal fun AlloyTableRowBadgeOutline(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        // Text and modifier are passed by position, so their order must match AlloyBadgeOutline's
        // parameter order.
        AlloyBadge.AlloyBadgeOutline(
            text,
            modifier
        )
    }

    @Composable
    internal fun AlloyTableRowBadgeLine(
        modifier: Modifier = Modifier,
        text: String,
        secondaryText: String,
    ) {
        AlloyBadge.AlloyBadgeLine(
            text = text,
            secondaryText = secondaryText,
            modifier = modifier
        )
    }

    @Composable
    internal fun AlloyTableRowBadgeDisclosure(
        modifier: Modifier = Modifier,
        text: String,
        icon: Painter,
        onClick: () -> Unit
    ) {
        // Lays out the badge, a gap and the disclosure button in one row, centered vertically. The
        // caller's modifier applies to the whole Row.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only the main text is shown; no secondary text is passed to this badge.
            AlloyBadge.AlloyBadgeLine(text = text)

            // The padding applies on every side of an empty Spacer, so the gap is twice spacingXXS
            // wide.
            Spacer(Modifier.padding(Dimens.spacingXXS))

            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false,
            ) {
                AlloyTableRowDisclosureButton(
                    icon = icon,
                    onClick = onClick,
                )
            }
        }
    }

    /**
     * The ExperimentalFoundationApi marker passes the opt-in requirement on to every caller of
     * this function.
     */
    @Composable
    @ExperimentalFoundationApi
    internal fun AlloyTableRowLabelDisclosure(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        icon: Painter,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Unlike the badge variant, no Spacer separates the text from the button, and the
            // caller's modifier styles the Row rather than the text.
            AlloyText.AlloyTextView(text, maxLines = 1)

            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false,
            ) {
                AlloyTableRowDisclosureButton(
                    icon = icon,
                    onClick = onClick,
                )
            }
        }
    }

    @Composable
    internal fun AlloyTableRowDisclosure(
        modifier: Modifier = Modifier,
        icon: Painter,
        onClick: () -> Unit,
    ) {
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // Here the caller's modifier goes to the disclosure button itself, because no Row
            // surrounds it.
            AlloyTableRowDisclosureButton(
                icon = icon,
                modifier = modifier,
                onClick = onClick
            )
        }
    }

    /**
     * If the caller gives no size, the avatar is drawn at AvatarSize.Large. Every other argument
     * is forwarded unchanged.
     */
    @Composable
    internal fun AlloyTableRowAvatar(
        modifier: Modifier = Modifier,
        size: AvatarSize = AvatarSize.Large,
        imageUrl: String?,
        placeholder: Painter?,
        placeholderColor: Color,
        backgroundColor: Color,
        initials: String?,
    ) {
        // The initials are passed through as the avatar's initials. The image URL and the
        // placeholder are both nullable.
        AlloyAvatar.AlloySingleAvatar(
            modifier = modifier,
            avatarSize = size,
            placeholderColor = placeholderColor,
            backgroundColor = backgroundColor,
            initials = initials,
            imageUrl = imageUrl,
            placeholder = placeholder
        )
    }

    @Composable
    internal fun AlloyTableRowIcon(
        modifier: Modifier = Modifier,
        icon: Painter,
        iconColors: AlloyStateColors
    ) {
        // The icon is forced to a square of Dimens.spacingL, reusing a spacing token as the icon
        // size. The caller's modifier is applied first.
        AlloyImage.AlloyIconView(icon,
            modifier = modifier.size(Dimens.spacingL),
            tint = iconColors)
    }

    /**
     * Resource-id overload of the function above, with the same fixed size and state-dependent
     * tint.
     */
    @Composable
    internal fun AlloyTableRowIcon(
        modifier: Modifier = Modifier,
        @DrawableRes resId: Int,
        iconColors: AlloyStateColors
    ) {
        AlloyImage.AlloyIconView(resId,
            modifier = modifier.size(Dimens.spacingL),
            tint = iconColors)
    }

    /**
     * Unlike the icon functions, this does not resize the image. ContentScale.Fit and
     * Color.Unspecified are defaults that are passed through to AlloyImageView as they are.
     */
    @Composable
    internal fun AlloyTableRowImage(
        modifier: Modifier = Modifier,
        icon: Painter,
        scale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
    ) {
        AlloyImage.AlloyImageView(icon, modifier, scale, tint)
    }

    /**
     * Resource-id overload of the painter version. The same defaults apply, and it does not resize
     * the image either.
     */
    @Composable
    internal fun AlloyTableRowImage(
        modifier: Modifier = Modifier,
        @DrawableRes resId: Int,
        scale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
    ) {
        AlloyImage.AlloyImageView(resId, modifier, scale, tint)
    }

    /**
     * The caller must always set enabled here, whereas the switch accessory takes no enabled flag.
     */
    @Composable
    internal fun AlloyTableRowCheckbox(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit),
        enabled: Boolean
    ) {
        AlloyCheckBox.AlloyCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
        )
    }

    /**
     * Selection state is owned by the caller. onClick only reports the tap and does not change
     * selected.
     */
    @Composable
    internal fun AlloyTableRowRadioButton(
        modifier: Modifier = Modifier,
        selected: Boolean,
        onClick: () -> Unit,
        enabled: Boolean
    ) {
        AlloyRadioButton.AlloyRadioButton(
            modifier = modifier,
            selected = selected,
            onClick = onClick,
            enabled = enabled,
        )
    }
}
