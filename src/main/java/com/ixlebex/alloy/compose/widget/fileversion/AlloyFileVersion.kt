package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * All three entry points delegate to AlloyFileVersionFoundation, so layout and behaviour live
 * there. AlloyFileVersion passes icon = null and AlloyFileVersionCondensed passes indicatorPainter
 * as the icon; otherwise the two forward the same arguments. AlloyFileVersionFull passes its
 * arguments by position, so reordering its parameters or the foundation's would silently swap
 * values of matching type, such as the two Strings. The colors default is read in the caller's
 * composition on each call. With onClick left null, no click callback is passed on.
 */
object AlloyFileVersion {

    /**
     * [AlloyFileVersion] allows users to identify and distinguish versions of a file.
     *
     * @param text The main text to be displayed in the file version
     * @param modifier [Modifier] to be applied to the file version
     * @param colors [AlloyFileVersionColors] that will be used to resolve the background, outline,
     *  text and icon color for this file version.
     * @param onClick A callback to be invoked when the action is clicked
     * @param enabled Controls the enabled state of the file version. When `false`, this component
     * will not respond to user input, and it will appear disabled and disabled to accessibility
     * services.
     */
    @Composable
    fun AlloyFileVersion(
        text: String,
        modifier: Modifier = Modifier,
        colors: AlloyFileVersionColors = AlloyFileVersionColorsDefault.colors(),
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
    ) = AlloyFileVersionFoundation.AlloyFileVersion(
        text = text,
        modifier = modifier,
        indicatorPainter = null,
        colors = colors,
        onClick = onClick,
        enabled = enabled,
    )

    /**
     * [AlloyFileVersionCondensed] allows users to identify and distinguish State of a file.
     *
     * @param text The main text to be displayed in the file version
     * @param indicatorPainter Icon to be rendered in the file version (commonly a circle)
     * @param modifier [Modifier] to be applied to the file version
     * @param colors [AlloyFileVersionColors] that will be used to resolve the background, outline,
     *  text, and icon color for this file version.
     * @param onClick A callback to be invoked when the action is clicked
     * @param enabled Controls the enabled state of the file version. When `false`, this component
     * will not respond to user input, and it will appear disabled and disabled to accessibility
     * services.
     */
    @Composable
    fun AlloyFileVersionCondensed(
        text: String,
        indicatorPainter: Painter,
        modifier: Modifier = Modifier,
        colors: AlloyFileVersionColors = AlloyFileVersionColorsDefault.colors(),
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
    ) = AlloyFileVersionFoundation.AlloyFileVersion(
        text = text,
        modifier = modifier,
        indicatorPainter = indicatorPainter,
        colors = colors,
        onClick = onClick,
        enabled = enabled,
    )

    /**
     * [AlloyFileVersionFull] allows users to identify and distinguish versions of a file.
     *
     * @param text The main text to be displayed in the file version
     * @param secondaryText The text to be displayed in the file version's badge
     * @param modifier [Modifier] to be applied to the file version
     * @param colors [AlloyFileVersionFullColors] that will be used to resolve the background,
     *  outline, text, and icon color for this file version.
     * @param onClick A callback to be invoked when the action is clicked
     * @param enabled Controls the enabled state of the file version. When `false`, this component
     * will not respond to user input, and it will appear disabled and disabled to accessibility
     * services.
     */
    @Composable
    fun AlloyFileVersionFull(
        text: String,
        secondaryText: String,
        modifier: Modifier = Modifier,
        colors: AlloyFileVersionFullColors = AlloyFileVersionFullColorsDefault.colors(),
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
    ) = AlloyFileVersionFoundation.AlloyFileVersionFull(text,
        secondaryText,
        modifier,
        colors,
        onClick,
        enabled)
}
