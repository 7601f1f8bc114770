package com.ixlebex.alloy.compose.widget.ui.dark

import com.ixlebex.alloy.compose.widget.ui.AlloyColorPallete

/**
 * Every token names an AlloyColorPallete entry instead of holding its own value, so editing a
 * palette entry recolours every token here that refers to it. Each nested object is a separate
 * singleton, set up on first use.
 */
object AlloyDarkTokens {
    /**
     * Each On* token is the content colour for its base slot of the same name, so a change to one
     * side of a pair should be checked against the other.
     */
    object Material {
        val Primary = AlloyColorPallete.AutodeskBlue500
        val PrimaryVariant = AlloyColorPallete.AutodeskBlue700
        val Secondary = AlloyColorPallete.AutodeskBlue500
        val SecondaryVariant = AlloyColorPallete.AutodeskBlue700
        val Background = AlloyColorPallete.White
        val Surface = AlloyColorPallete.White
        val Error = AlloyColorPallete.Red500
        val OnPrimary = AlloyColorPallete.White
        val OnSecondary = AlloyColorPallete.White
        val OnBackground = AlloyColorPallete.Charcoal900
        val OnSurface = AlloyColorPallete.Charcoal900
        val OnError = AlloyColorPallete.White
    }
    /**
     * IconBrand and IconSelected share one palette entry, so changing only one of them makes brand
     * and selected icons look different.
     */
    object Icon {
        val IconBrand = AlloyColorPallete.AutodeskBlue300
        val IconPrimary = AlloyColorPallete.Charcoal050
        val IconSecondary = AlloyColorPallete.Charcoal300
        val IconTertiary = AlloyColorPallete.Charcoal200
        val IconInactive = AlloyColorPallete.Charcoal400
        val IconSelected = AlloyColorPallete.AutodeskBlue300
        val IconError = AlloyColorPallete.Red300
        val IconInverse = AlloyColorPallete.Charcoal700
        val IconSuccess = AlloyColorPallete.Green300
        val IconWarning = AlloyColorPallete.YellowOrange300
    }

    /**
     * Text does not mirror Icon. Tertiary and Selected resolve to different palette entries in the
     * two groups, so copying one group over the other changes colours.
     */
    object Text {
        val TextBrand = AlloyColorPallete.AutodeskBlue300
        val TextPrimary = AlloyColorPallete.Charcoal050
        val TextSecondary = AlloyColorPallete.Charcoal300
        val TextTertiary = AlloyColorPallete.Charcoal400
        val TextInactive = AlloyColorPallete.Charcoal400
        val TextSelected = AlloyColorPallete.White
        val TextError = AlloyColorPallete.Red300
        val TextInverse = AlloyColorPallete.Charcoal700
        val TextSuccess = AlloyColorPallete.Green300
    }

    object Border {
        val BorderBrand = AlloyColorPallete.AutodeskBlue500
        val BorderPrimary = AlloyColorPallete.Charcoal400
        val BorderSecondary = AlloyColorPallete.Charcoal300
        val BorderInactive = AlloyColorPallete.Charcoal200
        val BorderError = AlloyColorPallete.Red500
        val BorderErrorBold = AlloyColorPallete.Red700
    }

    object Container {
        val ContainerBrand = AlloyColorPallete.AutodeskBlue500
        val ContainerPrimary = AlloyColorPallete.White
        val ContainerSecondary = AlloyColorPallete.Charcoal050
        val ContainerInactive = AlloyColorPallete.Charcoal100
        val ContainerError = AlloyColorPallete.Red500
        val ContainerErrorBold = AlloyColorPallete.Red700
    }

    object Divider {
        val DividerBrand = AlloyColorPallete.AutodeskBlue500
        val DividerPrimary = AlloyColorPallete.Charcoal200
        val DividerSecondary = AlloyColorPallete.Charcoal400
    }

    /**
     * Tertiary_07_300, for example, points to Charcoal300. The group number picks the hue family
     * and the last number picks its step, so a renamed step should keep the suffix in line with
     * the palette entry it names.
     */
    object Variant {
        val Tertiary = AlloyColorPallete.Black
        val Tertiary_01_100 = AlloyColorPallete.DarkBlue100
        val Tertiary_01_300 = AlloyColorPallete.DarkBlue300
        val Tertiary_01_500 = AlloyColorPallete.DarkBlue500
        val Tertiary_01_700 = AlloyColorPallete.DarkBlue700
        val Tertiary_02_100 = AlloyColorPallete.Turquoise100
        val Tertiary_02_300 = AlloyColorPallete.Turquoise300
        val Tertiary_02_500 = AlloyColorPallete.Turquoise500
        val Tertiary_02_700 = AlloyColorPallete.Turquoise700
        val Tertiary_02_900 = AlloyColorPallete.Turquoise700
        val Tertiary_03_300 = AlloyColorPallete.Purple300
        val Tertiary_03_500 = AlloyColorPallete.Purple500
        val Tertiary_03_700 = AlloyColorPallete.Purple700
        val Tertiary_04_300 = AlloyColorPallete.Pink300
        val Tertiary_04_500 = AlloyColorPallete.Pink500
        val Tertiary_04_700 = AlloyColorPallete.Pink700
        val Tertiary_05_300 = AlloyColorPallete.Salmon300
        val Tertiary_05_500 = AlloyColorPallete.Salmon500
        val Tertiary_05_700 = AlloyColorPallete.Salmon700
        val Tertiary_06_300 = AlloyColorPallete.Brown300
        val Tertiary_06_500 = AlloyColorPallete.Brown500
        val Tertiary_06_700 = AlloyColorPallete.Brown700
        val Tertiary_07_050 = AlloyColorPallete.Charcoal050
        val Tertiary_07_100 = AlloyColorPallete.Charcoal100
        val Tertiary_07_200 = AlloyColorPallete.Charcoal200
        val Tertiary_07_300 = AlloyColorPallete.Charcoal300
        val Tertiary_07_400 = AlloyColorPallete.Charcoal400
        val Tertiary_07_500 = AlloyColorPallete.Charcoal500
        val Tertiary_07_600 = AlloyColorPallete.Charcoal600
        val Tertiary_07_700 = AlloyColorPallete.Charcoal700
        val Tertiary_07_800 = AlloyColorPallete.Charcoal800
        val Tertiary_07_900 = AlloyColorPallete.Charcoal900
        val Tertiary_08_300 = AlloyColorPallete.Red300
        val Tertiary_08_500 = AlloyColorPallete.Red500
        val Tertiary_08_700 = AlloyColorPallete.Red700
        val Tertiary_09_100 = AlloyColorPallete.YellowOrange100
        val Tertiary_09_300 = AlloyColorPallete.YellowOrange300
        val Tertiary_09_500 = AlloyColorPallete.YellowOrange500
        val Tertiary_09_700 = AlloyColorPallete.YellowOrange700
        val Tertiary_10_100 = AlloyColorPallete.Green100
        val Tertiary_10_300 = AlloyColorPallete.Green300
        val Tertiary_10_500 = AlloyColorPallete.Green500
        val Tertiary_10_700 = AlloyColorPallete.Green700
        /**
         * Like Tertiary, this has no step suffix and resolves to Black.
         */
        val Tertiary_11 = AlloyColorPallete.Black
        val Tertiary_12_100 = AlloyColorPallete.AutodeskBlue100
        val Tertiary_12_300 = AlloyColorPallete.AutodeskBlue300
        val Tertiary_12_500 = AlloyColorPallete.AutodeskBlue500
        val Tertiary_12_700 = AlloyColorPallete.AutodeskBlue700
    }
}
