@file:OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)

package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import kotlinx.collections.immutable.ImmutableList

/**
 * Accessory composables to be placed inside table rows.
 */
object AlloyTableRowAccessories {
    /**
     * A composable that renders multiple small icons used to indicate meta information of related data.
     *
     * @param icons immutable list of Resource Ids of the icons to display.
     * @param modifier The modifier for the AlloyTableRowMetaIcons
     */
    @Composable
    fun AlloyTableRowMetaIcons(
        modifier: Modifier = Modifier,
        icons: ImmutableList<Int>,
    ) {
        // Every wrapper in this object passes each of its parameters to the matching
        // AlloyTableRowAccessoriesFoundation function by name. Any default declared on the
        // foundation side therefore never applies to callers of this object. The defaults here are
        // the ones in effect, so change a default here rather than there. The icons list is handed
        // over as the same reference; an empty list is forwarded unchanged.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowMetaIcons(
            modifier = modifier,
            icons = icons,
        )
    }

    /**
     * A composable that renders the Form Label.
     *
     * @param text The string value to display.
     * @param textColor The text color.
     * @param modifier The modifier for the AlloyTableRowLabel
     */
    @Composable
    fun AlloyTableRowLabel(
        modifier: Modifier = Modifier,
        text: String,
        textColor: AlloyStateColors = AlloyTextColor.primary,
    ) {
        // textColor defaults to AlloyTextColor.primary when the caller does not set it.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowLabel(
            modifier = modifier,
            text = text,
            textColor = textColor,
        )
    }

    /**
     * A composable that renders the Switch Component.
     *
     * @param checked Boolean value if the toggle is checked or not.
     * @param onCheckedChange Callback function invoked when the toggle state is changed.
     * @param modifier Modifier for the AlloyTableRowSwitch
     */
    @Composable
    fun AlloyTableRowSwitch(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // checked is forwarded as given, and onCheckedChange receives the requested value, so the
        // caller must feed it back into checked for the switch to move.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowSwitch(
            modifier = modifier,
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }

    /**
     * A composable that renders the Outline Button Component.
     *
     * @param text String text value to be displayed in the button
     * @param onClick Callback function invoked when button clicked.
     * @param leadingIcon Painter for the icon rendered inside the button
     * @param modifier Modifier for the AlloyTableRowButtonOutline
     */
    @Composable
    fun AlloyTableRowButtonOutline(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        leadingIcon: Painter,
    ) {
        // leadingIcon is non-null, so an outline button always receives an icon from this wrapper.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowButtonOutline(
            modifier = modifier,
            text = text,
            onClick = onClick,
            leadingIcon = leadingIcon,
        )
    }


    /**
     * A composable that renders the Flat Button Component.
     * Icon is optional.
     *
     * @param text String text value to be displayed in the button
     * @param onClick Callback function invoked when button clicked.
     * @param leadingIcon optional Painter for the icon rendered before Label
     * @param modifier Modifier for The AlloyTableRowButtonFlat
     */
    @Composable
    fun AlloyTableRowButtonFlat(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        leadingIcon: Painter? = null,
    ) {
        // leadingIcon may be null here and is forwarded as null, unlike the outline button, whose
        // leadingIcon is a required Painter.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowButtonFlat(
            modifier = modifier,
            text = text,
            onClick = onClick,
            painter = leadingIcon,
        )
    }

    /**
     * A composable that renders the Badge with Disclosure.
     * Icon is mandatory.
     *
     * @param text String value to be displayed in the badge
     * @param icon Painter for the icon rendered inside the badge.
     * @param onClick Callback function invoked when button clicked
     * @param modifier Modifier for the AlloyTableRowBadgeDisclosure
     */
    @Composable
    fun AlloyTableRowBadgeDisclosure(
        modifier: Modifier = Modifier,
        text: String,
        icon: Painter,
        onClick: () -> Unit,
    ) {
        // icon is required here, and the badge is forwarded with both the text and the Painter on
        // every call.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowBadgeDisclosure(
            modifier = modifier,
            text = text,
            icon = icon,
            onClick = onClick,
        )
    }

    /**
     * A composable that renders the Outline Badge.
     *
     * @param text String value to be displayed in the badge
     * @param modifier Modifier for the AlloyTableRowBadgeOutline
     */
    @Composable
    fun AlloyTableRowBadgeOutline(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        AlloyTableRowAccessoriesFoundation.AlloyTableRowBadgeOutline(
            modifier = modifier,
            text = text,
        )
    }

    /**
     * A composable that renders a badge with a primary and a secondary line of text.
     *
     * @param text String value to be displayed in the badge
     * @param secondaryText String value to display under the title
     * @param modifier Modifier for the AlloyTableRowBadgeLine
     */
    @Composable
    fun AlloyTableRowBadgeLine(
        modifier: Modifier = Modifier,
        text: String,
        secondaryText: String,
    ) {
        AlloyTableRowAccessoriesFoundation.AlloyTableRowBadgeLine(
            modifier = modifier,
            text = text,
            secondaryText = secondaryText,
        )
    }

    /**
     * A tree navigation Component
     *
     * @param text String value to be displayed in the badge
     * @param icon Painter for the icon rendered inside disclosure.
     * @param onClick Callback function invoked when disclosure clicked
     * @param modifier Modifier for the AlloyTableRowLabelDisclosure
     */
    @Composable
    fun AlloyTableRowLabelDisclosure(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        icon: Painter,
    ) {
        // The parameter order differs from AlloyTableRowDisclosure (onClick before icon). Named
        // arguments keep the forwarding correct regardless.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowLabelDisclosure(
            modifier = modifier,
            text = text,
            onClick = onClick,
            icon = icon,
        )
    }

    /**
     * A composable that renders the Disclosure Button Component with Image
     *
     * @param icon Painter for the icon rendered inside disclosure.
     * @param onClick Callback function invoked when disclosure clicked.
     * @param modifier Modifier for the AlloyTableRowDisclosure
     */
    @Composable
    fun AlloyTableRowDisclosure(
        modifier: Modifier = Modifier,
        icon: Painter,
        onClick: () -> Unit,
    ) {
        AlloyTableRowAccessoriesFoundation.AlloyTableRowDisclosure(
            modifier = modifier,
            icon = icon,
            onClick = onClick,
        )
    }

    /**
     * A Composable that render the AlloyAvatar.
     *
     * @param modifier Modifier for the AlloyTableRowAvatar
     * @param avatarSize AvatarSize for the Avatar.
     * @param imageUrl an optional url for the avatar network image.
     * @param placeholder an optional painter to show if the avatar imageUrl isn't available
     * @param placeholderColor optional tint for the placeholder.
     * @param backgroundColor background color of the avatar.
     * @param initials optional initials to display.
     */
    @Composable
    fun AlloyTableRowAvatar(
        modifier: Modifier = Modifier,
        avatarSize: AvatarSize = AvatarSize.Large,
        imageUrl: String? = null,
        placeholder: Painter? = null,
        placeholderColor: Color = Color.Transparent,
        backgroundColor: Color = AlloyTheme.colors.tertiary_07_100,
        initials: String? = null,
    ) {
        // Each nullable argument (imageUrl, placeholder, initials) is forwarded as null when
        // omitted, and this wrapper does not pick between them. placeholderColor is always sent,
        // with Color.Transparent when the caller gives none. The backgroundColor default is read
        // from AlloyTheme.colors at each call that omits it, so it follows the theme in effect at
        // that call site.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowAvatar(
            modifier = modifier,
            size = avatarSize,
            imageUrl = imageUrl,
            placeholder = placeholder,
            placeholderColor = placeholderColor,
            backgroundColor = backgroundColor,
            initials = initials,
        )
    }

    /**
     * A composable that renders the Icon Component.
     *
     * @param icon Painter for Icon to be displayed.
     * @param modifier Optional modifier for The AlloyTableRowIcon.
     * @param iconColors Optional colors for Icon.
     */
    @Composable
    fun AlloyTableRowIcon(
        modifier: Modifier = Modifier,
        icon: Painter,
        iconColors: AlloyStateColors = AlloyTint.gray,
    ) {
        // This overload and the @DrawableRes one below both default iconColors to AlloyTint.gray.
        // They differ only in taking a Painter or a resource Id, so keep their defaults in step to
        // avoid different tints for the same icon.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowIcon(
            modifier = modifier,
            icon = icon,
            iconColors = iconColors,
        )
    }

    /**
     * A composable that renders the Icon Component.
     *
     * @param resId Resource Id for Icon to be displayed.
     * @param modifier Optional modifier for The AlloyTableRowIcon.
     * @param iconColors Optional colors for Icon.
     */
    @Composable
    fun AlloyTableRowIcon(
        modifier: Modifier = Modifier,
        @DrawableRes resId: Int,
        iconColors: AlloyStateColors = AlloyTint.gray,
    ) {
        // This is the resource-Id counterpart of the Painter overload above. Its iconColors
        // default must match that one.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowIcon(
            modifier = modifier,
            resId = resId,
            iconColors = iconColors,
        )
    }

    /**
     * A composable that renders the Image Component.
     *
     * @param icon Painter for Image to be displayed.
     * @param modifier Optional modifier for The AlloyTableRowImage.
     * @param contentScale Optional scale mode for Image
     * @param tint Optional tint color to apply to the image
     */
    @Composable
    fun AlloyTableRowImage(
        modifier: Modifier = Modifier,
        icon: Painter,
        contentScale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
    ) {
        // The Painter and @DrawableRes overloads share the defaults ContentScale.Fit and
        // Color.Unspecified for tint. Change them together so both ways of supplying an image
        // render alike.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowImage(
            modifier = modifier,
            icon = icon,
            scale = contentScale,
            tint = tint,
        )
    }

    /**
     * A composable that renders the Image Component.
     *
     * @param resId Resource Id for Image to be displayed.
     * @param modifier Optional modifier for The AlloyTableRowImage.
     * @param contentScale Optional scale mode for Image
     * @param tint Optional tint color to apply to resource
     */
    @Composable
    fun AlloyTableRowImage(
        modifier: Modifier = Modifier,
        @DrawableRes resId: Int,
        contentScale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
    ) {
        // This is the resource-Id counterpart of the Painter image overload. Its contentScale and
        // tint defaults mirror that one.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowImage(
            modifier = modifier,
            resId = resId,
            scale = contentScale,
            tint = tint,
        )
    }

    /**
     * A composable that renders the Checkbox Component.
     *
     * @param checked Boolean value if the toggle is checked or not.
     * @param onCheckedChange Callback function invoked when the toggle state is changed.
     * @param modifier Optional modifier for The AlloyTableRowCheckbox
     * @param enabled Boolean indicating enable state.
     */
    @Composable
    fun AlloyTableRowCheckbox(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        enabled: Boolean = true,
    ) {
        // onCheckedChange receives the requested checked value. The state shown stays whatever
        // checked the caller passes, and enabled defaults to true.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowCheckbox(
            modifier = modifier,
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
    }

    /**
     * A composable that renders the Radio Button Component.
     *
     * @param selected Boolean value if the toggle is selected or not.
     * @param onClick Callback function invoked when the toggle state is changed.
     * @param modifier Optional modifier for The AlloyTableRowRadioButton
     * @param enabled Boolean indicating enable state.
     */
    @Composable
    fun AlloyTableRowRadioButton(
        modifier: Modifier = Modifier,
        selected: Boolean,
        onClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        // The radio button reports only a click, not a new value, so the caller decides what
        // selected becomes. enabled defaults to true, as for the checkbox.
        AlloyTableRowAccessoriesFoundation.AlloyTableRowRadioButton(
            modifier = modifier,
            selected = selected,
            onClick = onClick,
            enabled = enabled,
        )
    }
}
