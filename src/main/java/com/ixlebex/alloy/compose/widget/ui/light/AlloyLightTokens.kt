/*
 * Maps the light theme's color roles onto entries of AlloyColorPallete, grouped by what they
 * paint: borders, container fills, dividers, icons, text, Material theme slots and a numbered set
 * of tertiary variants. Each token points straight at a palette entry with no computation, so
 * changing one palette entry changes every token that points at it. Each nested group is a Kotlin
 * object, so its values are set once when that group is first used and are shared read-only after
 * that.
 */
package com.ixlebex.alloy.compose.widget.ui.light

import com.ixlebex.alloy.compose.widget.ui.AlloyColorPallete

object AlloyLightTokens {
    /**
     * The two error borders differ only in step: 500 for the normal one and 700 for the bold one.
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
     * containerBrand uses the same palette entry as the other brand tokens, so brand borders,
     * fills, dividers, icons and text change together when that entry changes.
     */
    object Container {
        val containerBrand = AlloyColorPallete.AutodeskBlue500
        val containerPrimary = AlloyColorPallete.White
        val containerSecondary = AlloyColorPallete.Charcoal050
        val containerInactive = AlloyColorPallete.Charcoal100
        val containerErrorBold = AlloyColorPallete.Red700
        val containerError = AlloyColorPallete.Red500
    }

    /**
     * The primary divider uses step 200 and the secondary uses step 400, whereas Border gives
     * primary step 400 and secondary step 300.
     */
    object Divider {
        val dividerBrand = AlloyColorPallete.AutodeskBlue500
        val dividerPrimary = AlloyColorPallete.Charcoal200
        val dividerSecondary = AlloyColorPallete.Charcoal400
    }

    /**
     * iconPrimary and iconTertiary both point at Charcoal900, so they look the same until one is
     * repointed. iconError uses Red500, while textError below uses Red700.
     */
    object Icon {
        val iconBrand = AlloyColorPallete.AutodeskBlue500
        val iconPrimary = AlloyColorPallete.Charcoal900
        val iconSecondary = AlloyColorPallete.Charcoal700
        val iconTertiary = AlloyColorPallete.Charcoal900
        val iconInactive = AlloyColorPallete.Charcoal500
        val iconSelected = AlloyColorPallete.AutodeskBlue700
        val iconError = AlloyColorPallete.Red500
        val iconInverse = AlloyColorPallete.White
        val iconSuccess = AlloyColorPallete.Green500
        val iconWarning = AlloyColorPallete.YellowOrange500
    }

    /**
     * Slot names mirror the fields of Compose Material's Colors. secondary repeats primary,
     * background repeats surface, and each on- token is the content color drawn on the fill of the
     * same name.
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
     * textTertiary and textInactive share Charcoal500, so the two roles can only be told apart by
     * repointing one of them.
     */
    object Text {
        val textBrand = AlloyColorPallete.AutodeskBlue500
        val textPrimary = AlloyColorPallete.Charcoal900
        val textSecondary = AlloyColorPallete.Charcoal700
        val textTertiary = AlloyColorPallete.Charcoal500
        val textInactive = AlloyColorPallete.Charcoal500
        val textSelected = AlloyColorPallete.AutodeskBlue700
        val textError = AlloyColorPallete.Red700
        val textInverse = AlloyColorPallete.White
        val textSuccess = AlloyColorPallete.Green500
    }

    /**
     * Names read tertiary_<family>_<step>: the two-digit number picks a palette family and the
     * suffix picks its step, so tertiary_10_300 is Green300. Family 07 covers every Charcoal step
     * from 050 to 900. Family 12 reuses the entries behind the brand tokens. tertiary (White) and
     * tertiary_11 (Black) have no step suffix because each points at a single entry.
     */
    object Variant {
        val tertiary = AlloyColorPallete.White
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
        val tertiary_11 = AlloyColorPallete.Black
        val tertiary_12_100 = AlloyColorPallete.AutodeskBlue100
        val tertiary_12_300 = AlloyColorPallete.AutodeskBlue300
        val tertiary_12_500 = AlloyColorPallete.AutodeskBlue500
        val tertiary_12_700 = AlloyColorPallete.AutodeskBlue700
    }
}
