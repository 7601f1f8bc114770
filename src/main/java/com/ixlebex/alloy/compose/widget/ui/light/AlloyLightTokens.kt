package com.ixlebex.alloy.compose.widget.ui.light

import com.ixlebex.alloy.compose.widget.ui.AlloyColorPallete

/**
 * Light-theme semantic tokens. Each value points at a palette entry, so several tokens share one
 * colour. Retargeting one token leaves the others untouched, while changing a palette entry moves
 * every token that uses it.
 */
object AlloyLightTokens {
    object Border {
        val BorderBrand = AlloyColorPallete.autodeskBlue500
        val BorderPrimary = AlloyColorPallete.charcoal400
        val BorderSecondary = AlloyColorPallete.charcoal300
        val BorderInactive = AlloyColorPallete.charcoal200
        /**
         * Border and Container each offer two error strengths: the plain token uses red500 and the
         * Bold token uses red700.
         */
        val BorderError = AlloyColorPallete.red500
        val BorderErrorBold = AlloyColorPallete.red700
    }

    object Container {
        val ContainerBrand = AlloyColorPallete.autodeskBlue500
        val ContainerPrimary = AlloyColorPallete.white
        val ContainerSecondary = AlloyColorPallete.charcoal050
        val ContainerInactive = AlloyColorPallete.charcoal100
        val ContainerErrorBold = AlloyColorPallete.red700
        val ContainerError = AlloyColorPallete.red500
    }

    object Divider {
        val DividerBrand = AlloyColorPallete.autodeskBlue500
        val DividerPrimary = AlloyColorPallete.charcoal200
        val DividerSecondary = AlloyColorPallete.charcoal400
    }

    object Icon {
        val IconBrand = AlloyColorPallete.autodeskBlue500
        val IconPrimary = AlloyColorPallete.charcoal900
        val IconSecondary = AlloyColorPallete.charcoal700
        val IconTertiary = AlloyColorPallete.charcoal900
        val IconInactive = AlloyColorPallete.charcoal500
        val IconSelected = AlloyColorPallete.autodeskBlue700
        val IconError = AlloyColorPallete.red500
        val IconInverse = AlloyColorPallete.white
        val IconSuccess = AlloyColorPallete.green500
        val IconWarning = AlloyColorPallete.yellowOrange500
    }

    /**
     * Each On* token is drawn over the role it names. White sits on the autodeskBlue500 primary
     * and secondary and on the red500 error. Charcoal900 sits on the white background and surface.
     */
    object Material {
        val Primary = AlloyColorPallete.autodeskBlue500
        val PrimaryVariant = AlloyColorPallete.autodeskBlue700
        val Secondary = AlloyColorPallete.autodeskBlue500
        val SecondaryVariant = AlloyColorPallete.autodeskBlue700

        val Background = AlloyColorPallete.white
        val Surface = AlloyColorPallete.white
        val Error = AlloyColorPallete.red500
        val OnPrimary = AlloyColorPallete.white
        val OnSecondary = AlloyColorPallete.white
        val OnBackground = AlloyColorPallete.charcoal900
        val OnSurface = AlloyColorPallete.charcoal900
        val OnError = AlloyColorPallete.white
    }

    /**
     * Text has a single error token, at red700, so error text matches BorderErrorBold rather than
     * BorderError. Tertiary and Inactive share charcoal500 but stay separate tokens.
     */
    object Text {
        val TextBrand = AlloyColorPallete.autodeskBlue500
        val TextPrimary = AlloyColorPallete.charcoal900
        val TextSecondary = AlloyColorPallete.charcoal700
        val TextTertiary = AlloyColorPallete.charcoal500
        val TextInactive = AlloyColorPallete.charcoal500
        val TextSelected = AlloyColorPallete.autodeskBlue700
        val TextError = AlloyColorPallete.red700
        val TextInverse = AlloyColorPallete.white
        val TextSuccess = AlloyColorPallete.green500
    }

    /**
     * Each numbered group keeps to one palette family. Only group 07 exposes the full charcoal
     * scale, from 050 to 900. Tertiary and Tertiary_11 carry no shade number and map to plain
     * white and black.
     */
    object Variant {
        val Tertiary = AlloyColorPallete.white
        val Tertiary_01_100 = AlloyColorPallete.darkBlue100
        val Tertiary_01_300 = AlloyColorPallete.darkBlue300
        val Tertiary_01_500 = AlloyColorPallete.darkBlue500
        val Tertiary_01_700 = AlloyColorPallete.darkBlue700
        val Tertiary_02_100 = AlloyColorPallete.turquoise100
        val Tertiary_02_300 = AlloyColorPallete.turquoise300
        val Tertiary_02_500 = AlloyColorPallete.turquoise500
        val Tertiary_02_700 = AlloyColorPallete.turquoise700
        val Tertiary_02_900 = AlloyColorPallete.turquoise700
        val Tertiary_03_300 = AlloyColorPallete.purple300
        val Tertiary_03_500 = AlloyColorPallete.purple500
        val Tertiary_03_700 = AlloyColorPallete.purple700
        val Tertiary_04_300 = AlloyColorPallete.pink300
        val Tertiary_04_500 = AlloyColorPallete.pink500
        val Tertiary_04_700 = AlloyColorPallete.pink700
        val Tertiary_05_300 = AlloyColorPallete.salmon300
        val Tertiary_05_500 = AlloyColorPallete.salmon500
        val Tertiary_05_700 = AlloyColorPallete.salmon700
        val Tertiary_06_300 = AlloyColorPallete.brown300
        val Tertiary_06_500 = AlloyColorPallete.brown500
        val Tertiary_06_700 = AlloyColorPallete.brown700
        val Tertiary_07_050 = AlloyColorPallete.charcoal050
        val Tertiary_07_100 = AlloyColorPallete.charcoal100
        val Tertiary_07_200 = AlloyColorPallete.charcoal200
        val Tertiary_07_300 = AlloyColorPallete.charcoal300
        val Tertiary_07_400 = AlloyColorPallete.charcoal400
        val Tertiary_07_500 = AlloyColorPallete.charcoal500
        val Tertiary_07_600 = AlloyColorPallete.charcoal600
        val Tertiary_07_700 = AlloyColorPallete.charcoal700
        val Tertiary_07_800 = AlloyColorPallete.charcoal800
        val Tertiary_07_900 = AlloyColorPallete.charcoal900
        val Tertiary_08_300 = AlloyColorPallete.red300
        val Tertiary_08_500 = AlloyColorPallete.red500
        val Tertiary_08_700 = AlloyColorPallete.red700
        val Tertiary_09_100 = AlloyColorPallete.yellowOrange100
        val Tertiary_09_300 = AlloyColorPallete.yellowOrange300
        val Tertiary_09_500 = AlloyColorPallete.yellowOrange500
        val Tertiary_09_700 = AlloyColorPallete.yellowOrange700
        val Tertiary_10_100 = AlloyColorPallete.green100
        val Tertiary_10_300 = AlloyColorPallete.green300
        val Tertiary_10_500 = AlloyColorPallete.green500
        val Tertiary_10_700 = AlloyColorPallete.green700
        val Tertiary_11 = AlloyColorPallete.black
        val Tertiary_12_100 = AlloyColorPallete.autodeskBlue100
        val Tertiary_12_300 = AlloyColorPallete.autodeskBlue300
        val Tertiary_12_500 = AlloyColorPallete.autodeskBlue500
        val Tertiary_12_700 = AlloyColorPallete.autodeskBlue700
    }
}
