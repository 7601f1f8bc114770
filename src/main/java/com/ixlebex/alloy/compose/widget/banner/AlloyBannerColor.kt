package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Factory for alloy banner colors.
 * It should be called under AlloyTheme.
 * There are 4 different types of colors supported and can be retrieved as followed.
 * [blue], [bare], [warning] and [alert]
 */
object AlloyBannerColor {
    /**
     * Retrieve the [AlloyBannerColors] to be used for the blue banner.
     * blue banner colors are retrieved from AlloyTheme.
     */
    val blue: AlloyBannerColors
        /**
         * Composable getter because it reads AlloyTheme.colors, so the result follows the theme in
         * scope and can only be read during composition.
         */
        @Composable
        get() {
            val primaryVariant = AlloyTheme.colors.primaryVariant
            // Enabled and disabled both use onPrimary, so the text color does not change when
            // disabled; the icon is white on the primaryVariant container.
            return AlloyBannerColorsDefault.colors(
                containerColor = primaryVariant,
                contentColor = AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.onPrimary,
                    disabledColor = AlloyTheme.colors.onPrimary
                ),
                iconColor = AlloyTint.white
            )
        }

    /**
     * Retrieve the [AlloyBannerColors] to be used for the bare banner.
     * bare banner colors are retrieved from AlloyTheme.
     */
    val bare: AlloyBannerColors
        @Composable
        get() {
            val tertiary = AlloyTheme.colors.tertiary
            // Text and icon colors match warning; only the container differs, tertiary here versus
            // tertiary_09_300.
            return AlloyBannerColorsDefault.colors(
                containerColor = tertiary,
                contentColor = AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.tertiary_07_900,
                    disabledColor = AlloyTheme.colors.tertiary_07_900
                ),
                iconColor = AlloyTint.gray
            )
        }

    /**
     * Retrieve the [AlloyBannerColors] to be used for the warning banner.
     * warning banner colors are retrieved from AlloyTheme.
     */
    val warning: AlloyBannerColors
        @Composable
        get() {
            return AlloyBannerColorsDefault.colors(
                containerColor = AlloyTheme.colors.tertiary_09_300,
                contentColor = AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.tertiary_07_900,
                    disabledColor = AlloyTheme.colors.tertiary_07_900
                ),
                iconColor = AlloyTint.gray
            )
        }

    /**
     * Retrieve the [AlloyBannerColors] to be used for the alert banner.
     * alert banner colors are retrieved from AlloyTheme.
     */
    val alert: AlloyBannerColors
        @Composable
        get() {
            // Same onPrimary text and white icon as blue; only the tertiary_08_700 container sets
            // alert apart.
            return AlloyBannerColorsDefault.colors(
                containerColor = AlloyTheme.colors.tertiary_08_700,
                contentColor = AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.onPrimary,
                    disabledColor = AlloyTheme.colors.onPrimary
                ),
                iconColor = AlloyTint.white
            )
        }
}
