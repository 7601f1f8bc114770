/*
 * Builds the funnel filter icon as a Compose ImageVector in two variants: inactive draws only the
 * funnel outline, and active adds a round badge at its top right. The active and inactive getters
 * set the shared isActive and updateRequested flags, then read vectorIcon. vectorIcon builds a
 * vector from those flags and keeps it in the single icon slot, together with the dark mode value
 * it was built under. Both variants share that one slot and one set of flags, so whichever getter
 * ran last decides what is stored.
 */
package com.ixlebex.android.components.compose.icons

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

object FunnelIcon {

    /**
     * Shared by every caller of the object and read only at build time, where it decides whether
     * the badge paths are added.
     */
    private var isActive = false
    /**
     * Starts true so the first read builds; each variant getter sets it again before reading
     * vectorIcon.
     */
    private var updateRequested = true

    private var icon: ImageVector? = null
    private var cachedUiMode: Boolean? = null

    val active: ImageVector
        @Composable
        get() {
            // The flags must be written before vectorIcon is read, because that read uses them to
            // choose between the stored vector and a rebuild, and to decide whether to draw the
            // badge.
            isActive = true
            updateRequested = true
            return vectorIcon
        }

    val inactive: ImageVector
        @Composable
        get() {
            isActive = false
            updateRequested = true
            return vectorIcon
        }

    // Reuses the last built icon unless an update was requested or the dark mode setting changed.
    private val vectorIcon: ImageVector
        @Composable
        get() {
            // Read on every access, so switching between the light and dark system themes forces a
            // rebuild that reads the AlloyTheme colors again.
            val isDarkMode = isSystemInDarkTheme()
            if (icon != null && !updateRequested && isDarkMode == cachedUiMode) {
                return icon!!
            }

            // Recorded before building so the stored vector is tagged with the mode it was built
            // for. A later read under the same mode with no new request returns that vector
            // unchanged.
            cachedUiMode = isDarkMode
            updateRequested = false

            // The path coordinates below are fixed viewport units, but the viewport size comes
            // from Dimens.spacingL.value, so changing that dimension rescales or crops the
            // drawing. The finished vector is stored in icon before it is returned.
            return ImageVector.Builder(
                name = "funnelIcon",
                defaultWidth = Dimens.spacingL,
                defaultHeight = Dimens.spacingL,
                viewportWidth = Dimens.spacingL.value,
                viewportHeight = Dimens.spacingL.value
            ).apply {
                // Funnel body with the default NonZero fill. The outer contour from (21.57, 3.61)
                // runs left across the top, down the left side and stem, and back up the right.
                // The inner contour from (20.09, 4.72) winds the opposite way, so their windings
                // cancel inside it and only the band between them is painted.
                path(
                    fill = SolidColor(AlloyTheme.colors.iconTertiary),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f
                ) {
                    moveTo(21.57f, 3.61f)
                    arcToRelative(1.5300f, 1.5300f, 0f, false, false, -1.4000f, -0.7300f)
                    horizontalLineTo(4f)
                    arcToRelative(1.5200f, 1.5200f, 0f, false, false, -1.4000f, 0.7300f)
                    arcTo(1.7700f, 1.7700f, 0f, false, false, 2.7700f, 5.5f)

                    curveToRelative(0.5000f, 0.8200f, 5.3400f, 8.2000f, 6.2000f, 9.5100f)

                    verticalLineToRelative(4.7200f)

                    curveToRelative(0f, 1.8200f, 1.1100f, 2.0600f, 2.0700f, 2.0600f)
                    horizontalLineTo(12f)
                    arcToRelative(0.2500f, 0.2500f, 0f, false, false, 0.1200f, 0f)
                    arcToRelative(0.2500f, 0.2500f, 0f, false, false, 0.1200f, 0f)
                    horizontalLineToRelative(0.9100f)
                    curveToRelative(1f, 0f, 2.0700f, -0.2400f, 2.0700f, -2.0600f)
                    verticalLineTo(15f)

                    curveToRelative(0.8600f, -1.3100f, 5.7f, -8.6900f, 6.2f, -9.5100f)

                    arcTo(1.8100f, 1.8100f, 0f, false, false, 21.57f, 3.61f)
                    close()

                    moveTo(20.09f, 4.72f)
                    curveToRelative(-0.5200f, 0.8500f, -6.2400f, 9.5700f, -6.2900f, 9.6600f)

                    arcToRelative(0.7400f, 0.7400f, 0f, false, false, -0.1300f, 0.4100f)

                    verticalLineToRelative(4.9400f)
                    arcToRelative(1.2300f, 1.2300f, 0f, false, true, -0.0600f, 0.5000f)
                    arcToRelative(1.1500f, 1.1500f, 0f, false, true, -0.5100f, 0.0600f)

                    horizontalLineToRelative(-0.9100f)
                    arcToRelative(0.2500f, 0.2500f, 0f, false, false, -0.1200f, 0f)
                    arcToRelative(0.2500f, 0.2500f, 0f, false, false, -0.1200f, 0f)
                    horizontalLineTo(11f)
                    curveToRelative(-0.4500f, 0f, -0.5000f, -0.0500f, -0.5000f, -0.0500f)
                    arcToRelative(1.0500f, 1.0500f, 0f, false, true, -0.0700f, -0.5100f)
                    verticalLineTo(14.79f)
                    arcToRelative(0.7300f, 0.7300f, 0f, false, false, -0.1200f, -0.4100f)

                    curveToRelative(-0.0600f, -0.0900f, -5.7800f, -8.8100f, -6.3f, -9.6600f)

                    arcToRelative(1.1900f, 1.1900f, 0f, false, true, -0.1500f, -0.3400f)
                    horizontalLineTo(20.24f)
                    arcTo(1.0f, 1.0f, 0f, false, true, 20.09f, 4.72f)
                    close()
                }

                // The badge is drawn only for the active variant. It is made of three concentric
                // circles centred at (16.3196, 7.68), each painted over the one before.
                if (isActive) {
                    // Outer disc of radius 7.68. Moving to the centre and then 7.68 left lands on
                    // (8.6396, 7.68), and two half-circle arcs 15.36 wide go across and back.
                    path(
                        fill = SolidColor(AlloyTheme.colors.iconInverse),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 0f,
                        strokeLineMiter = 4f
                    ) {
                        moveTo(16.3196f, 7.68f)

                        moveToRelative(-7.68f, 0f)

                        arcToRelative(7.68f, 7.68f, 0f, true, true, 15.36f, 0f)

                        arcToRelative(7.68f, 7.68f, 0f, true, true, -15.36f, 0f)
                    }

                    // Tertiary disc of radius 6.72 (23.0396 − 16.3196), drawn with four cubic
                    // quarter curves. It leaves a 0.96-wide ring of the outer disc showing as a
                    // border.
                    path(
                        fill = SolidColor(AlloyTheme.colors.tertiary_08_500),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 0f,
                        strokeLineMiter = 4f
                    ) {
                        moveTo(23.0396f, 7.68f)
                        curveTo(23.0396f, 11.3913f, 20.031f, 14.4f, 16.3196f, 14.4f)
                        curveTo(12.6083f, 14.4f, 9.5996f, 11.3913f, 9.5996f, 7.68f)
                        curveTo(9.5996f, 3.9686f, 12.6083f, 0.96f, 16.3196f, 0.96f)
                        curveTo(20.031f, 0.96f, 23.0396f, 3.9686f, 23.0396f, 7.68f)
                        close()
                    }

                    // Centre dot of radius 2.88 (19.1995 − 16.3195), in the same color as the
                    // border disc.
                    path(
                        fill = SolidColor(AlloyTheme.colors.iconInverse),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 0f,
                        strokeLineMiter = 4f
                    ) {
                        moveTo(19.1995f, 7.68f)
                        curveTo(19.1995f, 9.2706f, 17.91f, 10.56f, 16.3195f, 10.56f)
                        curveTo(14.7289f, 10.56f, 13.4395f, 9.2706f, 13.4395f, 7.68f)
                        curveTo(13.4395f, 6.0895f, 14.7289f, 4.8f, 16.3195f, 4.8f)
                        curveTo(17.91f, 4.8f, 19.1995f, 6.0895f, 19.1995f, 7.68f)
                        close()
                    }
                }
            }.build().also { icon = it }
        }
}
