/*
 * Wraps Compose's Image and Material Icon so callers can pass either a Painter or a drawable
 * resource id, plus a tint. The resource-id overloads turn the id into a Painter with
 * painterResource and delegate to the Painter overloads. Tint handling therefore lives in two
 * places: a plain Color for images and an enabled-aware AlloyStateColors for icons.
 */
package com.ixlebex.alloy.compose.widget.image

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * A composable to display an image [Painter] using Alloy styles and tints.
 */
object AlloyImage {
    /**
     * Central image path: the resource-id overload delegates here, so changes to tint or scaling
     * apply to both.
     */
    @Composable
    fun AlloyImageView(
        painter: Painter,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
        contentDescription: String? = null
    ) {
        // An Unspecified tint yields no color filter, so the painter draws in its own colors; any
        // other tint uses ColorFilter.tint, whose default SrcIn blend recolors the pixels while
        // keeping their alpha.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
        )
    }

    /**
     * Creates an image based on a drawable resource.
     */
    @Composable
    fun AlloyImageView(
        imageResId: Int,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit,
        tint: Color = Color.Unspecified,
        contentDescription: String? = null,
    ) = AlloyImageView(painterResource(imageResId), modifier, contentScale, tint, contentDescription)

    /**
     * Creates an image based on an icon resource.
     */
    @Composable
    fun AlloyIconView(
        iconResId: Int,
        modifier: Modifier = Modifier,
        tint: AlloyStateColors = AlloyTint.noTint,
        enabled: Boolean = true,
        contentDescription: String? = null
    ) = AlloyIconView(
        painterResource(iconResId), modifier, tint, enabled, contentDescription
    )

    /**
     * Creates an icon from an [AlloyStateColors] that supports multiple states.
     */
    @Composable
    fun AlloyIconView(
        painter: Painter,
        modifier: Modifier = Modifier,
        tint: AlloyStateColors = AlloyTint.blue,
        enabled: Boolean = true,
        contentDescription: String? = null
    ) {
        if (isUnspecified(tint)) {
            // No state colors given: fall back to the Icon's default tint
            Icon(painter, contentDescription, modifier)
        } else {
            // Picks the color for the current enabled state; if only that state is Unspecified,
            // Icon draws the painter untinted.
            Icon(painter, contentDescription, modifier, tint = tint.color(enabled).value)
        }
    }

    /**
     * True only when both the enabled and disabled colors are Unspecified; one unspecified state
     * alone keeps the tinted branch.
     */
    @Composable
    private fun isUnspecified(colors: AlloyStateColors) =
        colors.color(enabled = true).value == Color.Unspecified &&
                colors.color(enabled = false).value == Color.Unspecified
}
