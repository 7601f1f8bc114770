/*
 * Maps each dark-theme color role to an entry of AlloyColorPallete. The roles are grouped into
 * nested objects by where the color is used: the Material slots, then icon, text, border,
 * container and divider roles, and a numbered Variant scale. Nothing is computed here, since every
 * property is a plain alias, so changing a role means pointing it at a different palette entry.
 * Each nested object holds read-only vals and is initialized on its first access, per Kotlin
 * object semantics.
 */
package com.ixlebex.alloy.compose.widget.ui.dark

import com.ixlebex.alloy.compose.widget.ui.AlloyColorPallete

object AlloyDarkTokens {
    /**
     * Pairs each fill slot with an on- slot meant for content drawn over it: primary and secondary
     * pair with White, background and surface with Charcoal900, and error with White.
     */
    object Material {
        val primary = AlloyColorPallete.AutodeskBlue500
        val primaryVariant = AlloyColorPallete.AutodeskBlue700
        val secondary = AlloyColorPallete.AutodeskBlue500
        val secondaryVariant = AlloyColorPallete.AutodeskBlue700
        val background = AlloyColorPallete.White
        val surface = AlloyColorPallete.White
        val error = AlloyColorPallete.Red500
        val onPrimary = AlloyColorPallete.White
        val onSecondary = AlloyColorPallete.White
        val onBackground = AlloyColorPallete.Charcoal900
        val onSurface = AlloyColorPallete.Charcoal900
        val onError = AlloyColorPallete.White
    }
    /**
     * Icon and Text resolve brand, primary, secondary, error, inverse and success to the same
     * palette entries, for example Charcoal050 for both primaries. Changing one of these in one
     * object does not carry over to the other.
     */
    object Icon {
        val iconBrand = AlloyColorPallete.AutodeskBlue300
        val iconPrimary = AlloyColorPallete.Charcoal050
        val iconSecondary = AlloyColorPallete.Charcoal300
        val iconTertiary = AlloyColorPallete.Charcoal200
        val iconInactive = AlloyColorPallete.Charcoal400
        val iconSelected = AlloyColorPallete.AutodeskBlue300
        val iconError = AlloyColorPallete.Red300
        val iconInverse = AlloyColorPallete.Charcoal700
        val iconSuccess = AlloyColorPallete.Green300
        val iconWarning = AlloyColorPallete.YellowOrange300
    }

    /**
     * Unlike Icon, tertiary and inactive text both resolve to Charcoal400, and selected text uses
     * White instead of the brand-scale 300 step that iconSelected uses.
     */
    object Text {
        val textBrand = AlloyColorPallete.AutodeskBlue300
        val textPrimary = AlloyColorPallete.Charcoal050
        val textSecondary = AlloyColorPallete.Charcoal300
        val textTertiary = AlloyColorPallete.Charcoal400
        val textInactive = AlloyColorPallete.Charcoal400
        val textSelected = AlloyColorPallete.White
        val textError = AlloyColorPallete.Red300
        val textInverse = AlloyColorPallete.Charcoal700
        val textSuccess = AlloyColorPallete.Green300
    }

    /**
     * Error borders take the 500 and 700 steps of the red scale, the same pairing that Container
     * uses for its error fills.
     */
    object Border {
        val borderBrand = AlloyColorPallete.AutodeskBlue500
        val borderPrimary = AlloyColorPallete.Charcoal400
        val borderSecondary = AlloyColorPallete.Charcoal300
        val borderInactive = AlloyColorPallete.Charcoal200
        val borderError = AlloyColorPallete.Red500
        val borderErrorBold = AlloyColorPallete.Red700
    }

    /**
     * Fill colors: brand and the two error roles reuse the 500 and 700 steps that Border assigns
     * to the same roles, so a container and its border match unless one side is changed.
     */
    object Container {
        val containerBrand = AlloyColorPallete.AutodeskBlue500
        val containerPrimary = AlloyColorPallete.White
        val containerSecondary = AlloyColorPallete.Charcoal050
        val containerInactive = AlloyColorPallete.Charcoal100
        val containerError = AlloyColorPallete.Red500
        val containerErrorBold = AlloyColorPallete.Red700
    }

    /**
     * Primary is the lower step (Charcoal200) and secondary the higher (Charcoal400), the reverse
     * of Border, where borderPrimary is Charcoal400 and borderSecondary Charcoal300.
     */
    object Divider {
        val dividerBrand = AlloyColorPallete.AutodeskBlue500
        val dividerPrimary = AlloyColorPallete.Charcoal200
        val dividerSecondary = AlloyColorPallete.Charcoal400
    }

    /**
     * Names follow tertiary_<family>_<step>. The family number selects a palette scale (01
     * DarkBlue, 02 Turquoise, 03 Purple, 04 Pink, 05 Salmon, 06 Brown, 07 Charcoal, 08 Red, 09
     * YellowOrange, 10 Green, 12 the brand scale), and the step usually repeats the entry's
     * suffix, so tertiary_07_300 is Charcoal300.
     */
    object Variant {
        val tertiary = AlloyColorPallete.Black
        val tertiary_01_100 = AlloyColorPallete.DarkBlue100
        val tertiary_01_300 = AlloyColorPallete.DarkBlue300
        val tertiary_01_500 = AlloyColorPallete.DarkBlue500
        val tertiary_01_700 = AlloyColorPallete.DarkBlue700
        val tertiary_02_100 = AlloyColorPallete.Turquoise100
        val tertiary_02_300 = AlloyColorPallete.Turquoise300
        val tertiary_02_500 = AlloyColorPallete.Turquoise500
        val tertiary_02_700 = AlloyColorPallete.Turquoise700
        val tertiary_02_900 = AlloyColorPallete.Turquoise700
        val tertiary_03_300 = AlloyColorPallete.Purple300
        val tertiary_03_500 = AlloyColorPallete.Purple500
        val tertiary_03_700 = AlloyColorPallete.Purple700
        val tertiary_04_300 = AlloyColorPallete.Pink300
        val tertiary_04_500 = AlloyColorPallete.Pink500
        val tertiary_04_700 = AlloyColorPallete.Pink700
        val tertiary_05_300 = AlloyColorPallete.Salmon300
        val tertiary_05_500 = AlloyColorPallete.Salmon500
        val tertiary_05_700 = AlloyColorPallete.Salmon700
        val tertiary_06_300 = AlloyColorPallete.Brown300
        val tertiary_06_500 = AlloyColorPallete.Brown500
        val tertiary_06_700 = AlloyColorPallete.Brown700
        val tertiary_07_050 = AlloyColorPallete.Charcoal050
        val tertiary_07_100 = AlloyColorPallete.Charcoal100
        val tertiary_07_200 = AlloyColorPallete.Charcoal200
        val tertiary_07_300 = AlloyColorPallete.Charcoal300
        val tertiary_07_400 = AlloyColorPallete.Charcoal400
        val tertiary_07_500 = AlloyColorPallete.Charcoal500
        val tertiary_07_600 = AlloyColorPallete.Charcoal600
        val tertiary_07_700 = AlloyColorPallete.Charcoal700
        val tertiary_07_800 = AlloyColorPallete.Charcoal800
        val tertiary_07_900 = AlloyColorPallete.Charcoal900
        val tertiary_08_300 = AlloyColorPallete.Red300
        val tertiary_08_500 = AlloyColorPallete.Red500
        val tertiary_08_700 = AlloyColorPallete.Red700
        val tertiary_09_100 = AlloyColorPallete.YellowOrange100
        val tertiary_09_300 = AlloyColorPallete.YellowOrange300
        val tertiary_09_500 = AlloyColorPallete.YellowOrange500
        val tertiary_09_700 = AlloyColorPallete.YellowOrange700
        val tertiary_10_100 = AlloyColorPallete.Green100
        val tertiary_10_300 = AlloyColorPallete.Green300
        val tertiary_10_500 = AlloyColorPallete.Green500
        val tertiary_10_700 = AlloyColorPallete.Green700
        /**
         * Like the unsuffixed tertiary above, this entry has no step and aliases Black.
         */
        val tertiary_11 = AlloyColorPallete.Black
        val tertiary_12_100 = AlloyColorPallete.AutodeskBlue100
        val tertiary_12_300 = AlloyColorPallete.AutodeskBlue300
        val tertiary_12_500 = AlloyColorPallete.AutodeskBlue500
        val tertiary_12_700 = AlloyColorPallete.AutodeskBlue700
    }
}
