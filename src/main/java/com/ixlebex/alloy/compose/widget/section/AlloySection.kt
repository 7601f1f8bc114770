package com.ixlebex.alloy.compose.widget.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/**
 * A set of sections to separate and name content in a list.
 */
object AlloySection {

    /**
     * Creates a large section header in a list.
     *
     * @param text The text to display in the header
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the header. Use `Unspecified` to leave the container
     * transparent
     * @param trailingIcon Optional trailing icon
     * @param onTrailingIconClick Click listener for the trailingIcon. If set, also makes the
     * trailingIcon clickable. This will be called, even if the icon is a custom icon.
     * @param useLightColor If a trailingIcon is present but `onTrailingIconClick` is `null`, then the
     * icon color can either be the Primary/Brand color when this is set to `false`, or
     * the subdued Neutrals Iconic color when set to `true`.
     * @param enabled whether the header is enabled for interaction
     */
    @Composable
    fun AlloySectionHeaderLarge(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // Every parameter is passed explicitly, so defaults declared in AlloySectionFoundation
        // never apply on this path. Defaults such as AlloySectionColorsDefault.colors() are
        // evaluated here, in the caller's composition. Named arguments keep the mapping correct if
        // the foundation's parameter order changes.
        AlloySectionFoundation.AlloySectionHeaderLarge(
            text = text,
            modifier = modifier,
            backgroundColor = backgroundColor,
            trailingIcon = trailingIcon,
            onTrailingIconClick = onTrailingIconClick,
            useLightColor = useLightColor,
            enabled = enabled
        )
    }

    /**
     * Creates a large section header in a list.
     *
     * @param text The text to display in the header
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the header. Use `Unspecified` to leave the container
     * transparent
     * @param trailingIcon Optional trailing icon
     * @param onTrailingIconClick Click listener for the trailingIcon. If set, also makes the
     * trailingIcon clickable. This will be called, even if the icon is a custom icon.
     * @param useLightColor If a trailingIcon is present but `onTrailingIconClick` is `null`, then the
     * icon color can either be the Primary/Brand color when this is set to `false`, or
     * the subdued Neutrals Iconic color when set to `true`.
     * @param enabled whether the header is enabled for interaction
     */
    @Composable
    fun AlloySectionHeaderLarge(
        text: String,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // Arguments are positional, so their order must match the AnnotatedString overload above.
        // useLightColor and enabled are both Boolean, so swapping them still compiles but silently
        // inverts behavior. This call resolves to the overload in this object rather than
        // AlloySectionFoundation, so any change made there also reaches plain-text callers.
        // AnnotatedString(text) carries no span styles.
        AlloySectionHeaderLarge(
            AnnotatedString(text),
            modifier,
            backgroundColor,
            trailingIcon,
            onTrailingIconClick,
            useLightColor,
            enabled
        )
    }

    /**
     * Creates a compact section header in a list.
     *
     * @param text The text to display in the header
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the header. Use `Color.Transparent` to leave the
     * container transparent
     * @param trailingIcon Optional trailing icon
     * @param onTrailingIconClick Click listener for the trailingIcon. If set, also makes the
     * trailingIcon clickable. This will be called, even if the icon is a custom icon.
     * @param useLightColor If a trailingIcon is present but `onTrailingIconClick` is `null`, then the
     * icon color can either be the Primary/Brand color when this is set to `false`,or the subdued
     * Neutrals Iconic color when set to `true`.
     * @param enabled whether the header is enabled for interaction
     */
    @Composable
    fun AlloySectionHeaderCompact(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // Every parameter is passed explicitly, so the defaults resolved in this signature, not
        // the foundation's, are the ones that take effect. Named arguments keep the two Booleans
        // from being mixed up.
        AlloySectionFoundation.AlloySectionHeaderCompact(
            text = text,
            modifier = modifier,
            backgroundColor = backgroundColor,
            trailingIcon = trailingIcon,
            onTrailingIconClick = onTrailingIconClick,
            useLightColor = useLightColor,
            enabled = enabled
        )
    }

    /**
     * Creates a compact section header in a list.
     *
     * @param text The text to display in the header
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the header. Use `Color.Transparent` to leave the
     * container transparent
     * @param trailingIcon Optional trailing icon
     * @param onTrailingIconClick Click listener for the trailingIcon. If set, also makes the
     * trailingIcon clickable. This will be called, even if the icon is a custom icon.
     * @param useLightColor If a trailingIcon is present but `onTrailingIconClick` is `null`, then the
     * icon color can either be the Primary/Brand color when this is set to `false`,or the subdued
     * Neutrals Iconic color when set to `true`.
     * @param enabled whether the header is enabled for interaction
     */
    @Composable
    fun AlloySectionHeaderCompact(
        text: String,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // Arguments are positional, so their order must match the AnnotatedString overload above.
        // The adjacent Boolean pair useLightColor and enabled would still compile if swapped. Like
        // the large header, this goes through this object's AnnotatedString overload, which then
        // calls AlloySectionFoundation.
        AlloySectionHeaderCompact(
            AnnotatedString(text),
            modifier,
            backgroundColor,
            trailingIcon,
            onTrailingIconClick,
            useLightColor,
            enabled
        )
    }

    /**
     * Creates a section footer in a list.
     *
     * @param text The text to display in the footer
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the footer. Use `Color.Transparent` to leave the
     * container transparent
     * @param useLightColor Used to determine if the text color should be subdued
     * Neutrals Iconic color when set to `true`.
     * @param enabled whether the footer is enabled for interaction
     */
    @Composable
    fun AlloySectionFooter(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // All arguments are forwarded by name, so the defaults declared here are the ones that
        // take effect. The footer takes no trailing icon, and useLightColor only affects the text
        // color.
        AlloySectionFoundation.AlloySectionFooter(
            text = text,
            modifier = modifier,
            backgroundColor = backgroundColor,
            useLightColor = useLightColor,
            enabled = enabled
        )
    }

    /**
     * Creates a section footer in a list.
     *
     * @param text The text to display in the footer
     * @param modifier Modifier for this section
     * @param backgroundColor Background color of the footer. Use `Color.Transparent` to leave the
     * container transparent
     * @param useLightColor Used to determine if the text color should be subdued
     * Neutrals Iconic color when set to `true`.
     * @param enabled whether the footer is enabled for interaction
     */
    @Composable
    fun AlloySectionFooter(
        text: String,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        useLightColor: Boolean = true,
        enabled: Boolean = true
    ) {
        // Unlike the header String overloads, this footer calls AlloySectionFoundation directly
        // instead of the AnnotatedString overload above. Changes made to that overload do not
        // reach plain-text callers and must be repeated here.
        AlloySectionFoundation.AlloySectionFooter(
            text = AnnotatedString(text),
            modifier = modifier,
            backgroundColor = backgroundColor,
            useLightColor = useLightColor,
            enabled = enabled
        )
    }
}
