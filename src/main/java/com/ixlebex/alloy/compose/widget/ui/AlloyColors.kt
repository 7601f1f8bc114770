/*
 * Holds one palette as Compose snapshot state: every colour slot and the isLight flag is its own
 * mutableStateOf value, seeded from the constructor parameter of the same name. A composable that
 * reads a property subscribes to that one slot only, so replacing the palette through update
 * recomposes just the code that read a slot whose value actually changed. The constructor
 * parameters, the properties, the positional arguments of copy and the assignments in update all
 * list the slots in the same order, and adding or removing a colour means touching all four in
 * step.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The Alloy palette that AlloyTheme.colors hands out: the Material slots, the tertiary variants and
 * the semantic text, icon, container, divider and border colours. Each value is observable state, so
 * ProvideAlloyColors can keep one instance and [update] it in place when the palette changes.
 */
@Stable
class AlloyColors(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    tertiary: Color,
    tertiary_01_100: Color,
    tertiary_01_300: Color,
    tertiary_01_500: Color,
    tertiary_01_700: Color,
    tertiary_02_100: Color,
    tertiary_02_300: Color,
    tertiary_02_500: Color,
    tertiary_02_700: Color,
    tertiary_02_900: Color,
    tertiary_03_300: Color,
    tertiary_03_500: Color,
    tertiary_03_700: Color,
    tertiary_04_300: Color,
    tertiary_04_500: Color,
    tertiary_04_700: Color,
    tertiary_05_300: Color,
    tertiary_05_500: Color,
    tertiary_05_700: Color,
    tertiary_06_300: Color,
    tertiary_06_500: Color,
    tertiary_06_700: Color,
    tertiary_07_050: Color,
    tertiary_07_100: Color,
    tertiary_07_200: Color,
    tertiary_07_300: Color,
    tertiary_07_400: Color,
    tertiary_07_500: Color,
    tertiary_07_600: Color,
    tertiary_07_700: Color,
    tertiary_07_800: Color,
    tertiary_07_900: Color,
    tertiary_08_300: Color,
    tertiary_08_500: Color,
    tertiary_08_700: Color,
    tertiary_09_100: Color,
    tertiary_09_300: Color,
    tertiary_09_500: Color,
    tertiary_09_700: Color,
    tertiary_10_100: Color,
    tertiary_10_300: Color,
    tertiary_10_500: Color,
    tertiary_10_700: Color,
    tertiary_11: Color,
    tertiary_12_100: Color,
    tertiary_12_300: Color,
    tertiary_12_500: Color,
    tertiary_12_700: Color,
    textBrand: Color,
    textPrimary: Color,
    textSecondary: Color,
    textTertiary: Color,
    textInactive: Color,
    textSelected: Color,
    textError: Color,
    textInverse: Color,
    textSuccess: Color,
    iconBrand: Color,
    iconPrimary: Color,
    iconSecondary: Color,
    iconTertiary: Color,
    iconInactive: Color,
    iconSelected: Color,
    iconError: Color,
    iconInverse: Color,
    iconWarning: Color,
    iconSuccess: Color,
    containerBrand: Color,
    containerPrimary: Color,
    containerSecondary: Color,
    containerInactive: Color,
    containerError: Color,
    containerErrorBold: Color,
    dividerBrand: Color,
    dividerPrimary: Color,
    dividerSecondary: Color,
    borderBrand: Color,
    borderPrimary: Color,
    borderSecondary: Color,
    borderInactive: Color,
    borderError: Color,
    borderErrorBold: Color,
    isLight: Boolean
) {
    // In each initializer the constructor parameter of the same name shadows the property, so the
    // state starts at the value passed in. The private setter means code outside this class can
    // only change a slot through update, which overwrites the whole palette from another instance.
    var primary by mutableStateOf(primary)
        private set
    var primaryVariant by mutableStateOf(primaryVariant)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var secondaryVariant by mutableStateOf(secondaryVariant)
        private set
    var background by mutableStateOf(background)
        private set
    var surface by mutableStateOf(surface)
        private set
    var error by mutableStateOf(error)
        private set
    // The on* colours are stored as plain values with no link to the colour they sit on, so a
    // palette that changes primary must also supply the matching onPrimary itself.
    var onPrimary by mutableStateOf(onPrimary)
        private set
    var onSecondary by mutableStateOf(onSecondary)
        private set
    var onBackground by mutableStateOf(onBackground)
        private set
    var onSurface by mutableStateOf(onSurface)
        private set
    var onError by mutableStateOf(onError)
        private set
    // tertiary is a slot of its own and is not derived from any of the numbered tertiary_ slots
    // below; each of those is likewise independent state.
    var tertiary by mutableStateOf(tertiary)
        private set
    // Because copy passes every slot positionally and every argument is a Color, inserting a new
    // tertiary_ slot at a different place in the constructor, the property list and the copy call
    // would compile but shift later values into the wrong slots.
    var tertiary_01_100 by mutableStateOf(tertiary_01_100)
        private set
    var tertiary_01_300 by mutableStateOf(tertiary_01_300)
        private set
    var tertiary_01_500 by mutableStateOf(tertiary_01_500)
        private set
    var tertiary_01_700 by mutableStateOf(tertiary_01_700)
        private set
    var tertiary_02_100 by mutableStateOf(tertiary_02_100)
        private set
    var tertiary_02_300 by mutableStateOf(tertiary_02_300)
        private set
    var tertiary_02_500 by mutableStateOf(tertiary_02_500)
        private set
    var tertiary_02_700 by mutableStateOf(tertiary_02_700)
        private set
    var tertiary_02_900 by mutableStateOf(tertiary_02_900)
        private set
    var tertiary_03_300 by mutableStateOf(tertiary_03_300)
        private set
    var tertiary_03_500 by mutableStateOf(tertiary_03_500)
        private set
    var tertiary_03_700 by mutableStateOf(tertiary_03_700)
        private set
    var tertiary_04_300 by mutableStateOf(tertiary_04_300)
        private set
    var tertiary_04_500 by mutableStateOf(tertiary_04_500)
        private set
    var tertiary_04_700 by mutableStateOf(tertiary_04_700)
        private set
    var tertiary_05_300 by mutableStateOf(tertiary_05_300)
        private set
    var tertiary_05_500 by mutableStateOf(tertiary_05_500)
        private set
    var tertiary_05_700 by mutableStateOf(tertiary_05_700)
        private set
    var tertiary_06_300 by mutableStateOf(tertiary_06_300)
        private set
    var tertiary_06_500 by mutableStateOf(tertiary_06_500)
        private set
    var tertiary_06_700 by mutableStateOf(tertiary_06_700)
        private set
    // The 07 group has ten slots, more than any other tertiary group here, and all ten must appear
    // in the constructor, copy and update.
    var tertiary_07_050 by mutableStateOf(tertiary_07_050)
        private set
    var tertiary_07_100 by mutableStateOf(tertiary_07_100)
        private set
    var tertiary_07_200 by mutableStateOf(tertiary_07_200)
        private set
    var tertiary_07_300 by mutableStateOf(tertiary_07_300)
        private set
    var tertiary_07_400 by mutableStateOf(tertiary_07_400)
        private set
    var tertiary_07_500 by mutableStateOf(tertiary_07_500)
        private set
    var tertiary_07_600 by mutableStateOf(tertiary_07_600)
        private set
    var tertiary_07_700 by mutableStateOf(tertiary_07_700)
        private set
    var tertiary_07_800 by mutableStateOf(tertiary_07_800)
        private set
    var tertiary_07_900 by mutableStateOf(tertiary_07_900)
        private set
    var tertiary_08_300 by mutableStateOf(tertiary_08_300)
        private set
    var tertiary_08_500 by mutableStateOf(tertiary_08_500)
        private set
    var tertiary_08_700 by mutableStateOf(tertiary_08_700)
        private set
    var tertiary_09_100 by mutableStateOf(tertiary_09_100)
        private set
    var tertiary_09_300 by mutableStateOf(tertiary_09_300)
        private set
    var tertiary_09_500 by mutableStateOf(tertiary_09_500)
        private set
    var tertiary_09_700 by mutableStateOf(tertiary_09_700)
        private set
    var tertiary_10_100 by mutableStateOf(tertiary_10_100)
        private set
    var tertiary_10_300 by mutableStateOf(tertiary_10_300)
        private set
    var tertiary_10_500 by mutableStateOf(tertiary_10_500)
        private set
    var tertiary_10_700 by mutableStateOf(tertiary_10_700)
        private set
    var tertiary_11 by mutableStateOf(tertiary_11)
        private set
    var tertiary_12_100 by mutableStateOf(tertiary_12_100)
        private set
    var tertiary_12_300 by mutableStateOf(tertiary_12_300)
        private set
    var tertiary_12_500 by mutableStateOf(tertiary_12_500)
        private set
    var tertiary_12_700 by mutableStateOf(tertiary_12_700)
        private set
    // From here slots are named by role rather than by number. They are still separate state
    // values, so a text colour and an icon colour that hold the same Color change independently
    // when update runs.
    var textBrand by mutableStateOf(textBrand)
        private set
    var textPrimary by mutableStateOf(textPrimary)
        private set
    var textSecondary by mutableStateOf(textSecondary)
        private set
    var textTertiary by mutableStateOf(textTertiary)
        private set
    var textInactive by mutableStateOf(textInactive)
        private set
    var textSelected by mutableStateOf(textSelected)
        private set
    var textError by mutableStateOf(textError)
        private set
    var textInverse by mutableStateOf(textInverse)
        private set
    var textSuccess by mutableStateOf(textSuccess)
        private set
    // iconWarning has no text, container, divider or border counterpart in this class.
    var iconBrand by mutableStateOf(iconBrand)
        private set
    var iconPrimary by mutableStateOf(iconPrimary)
        private set
    var iconSecondary by mutableStateOf(iconSecondary)
        private set
    var iconTertiary by mutableStateOf(iconTertiary)
        private set
    var iconInactive by mutableStateOf(iconInactive)
        private set
    var iconSelected by mutableStateOf(iconSelected)
        private set
    var iconError by mutableStateOf(iconError)
        private set
    var iconInverse by mutableStateOf(iconInverse)
        private set
    var iconWarning by mutableStateOf(iconWarning)
        private set
    var iconSuccess by mutableStateOf(iconSuccess)
        private set
    // containerErrorBold is a separate slot, not computed from containerError; the same holds for
    // borderErrorBold and borderError below.
    var containerBrand by mutableStateOf(containerBrand)
        private set
    var containerPrimary by mutableStateOf(containerPrimary)
        private set
    var containerSecondary by mutableStateOf(containerSecondary)
        private set
    var containerInactive by mutableStateOf(containerInactive)
        private set
    var containerError by mutableStateOf(containerError)
        private set
    var containerErrorBold by mutableStateOf(containerErrorBold)
        private set
    var dividerBrand by mutableStateOf(dividerBrand)
        private set
    var dividerPrimary by mutableStateOf(dividerPrimary)
        private set
    var dividerSecondary by mutableStateOf(dividerSecondary)
        private set
    var borderBrand by mutableStateOf(borderBrand)
        private set
    var borderPrimary by mutableStateOf(borderPrimary)
        private set
    var borderSecondary by mutableStateOf(borderSecondary)
        private set
    var borderInactive by mutableStateOf(borderInactive)
        private set
    var borderError by mutableStateOf(borderError)
        private set
    var borderErrorBold by mutableStateOf(borderErrorBold)
        private set
    // isLight is the one non-colour value and is state like the colours, so composables that
    // branch on it recompose when update switches between a light and a dark palette. Nothing here
    // checks that the flag agrees with the colours stored.
    var isLight by mutableStateOf(isLight)
        private set

    /** A new instance holding the same values, which can be updated without changing this one. */
    fun copy() = AlloyColors(
        primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary,
        onSecondary, onBackground, onSurface, onError, tertiary, tertiary_01_100, tertiary_01_300,
        tertiary_01_500, tertiary_01_700, tertiary_02_100, tertiary_02_300, tertiary_02_500,
        tertiary_02_700, tertiary_02_900, tertiary_03_300, tertiary_03_500, tertiary_03_700,
        tertiary_04_300, tertiary_04_500, tertiary_04_700, tertiary_05_300, tertiary_05_500,
        tertiary_05_700, tertiary_06_300, tertiary_06_500, tertiary_06_700, tertiary_07_050,
        tertiary_07_100, tertiary_07_200, tertiary_07_300, tertiary_07_400, tertiary_07_500,
        tertiary_07_600, tertiary_07_700, tertiary_07_800, tertiary_07_900, tertiary_08_300,
        tertiary_08_500, tertiary_08_700, tertiary_09_100, tertiary_09_300, tertiary_09_500,
        tertiary_09_700, tertiary_10_100, tertiary_10_300, tertiary_10_500, tertiary_10_700,
        tertiary_11, tertiary_12_100, tertiary_12_300, tertiary_12_500, tertiary_12_700, textBrand,
        textPrimary, textSecondary, textTertiary, textInactive, textSelected, textError,
        textInverse, textSuccess, iconBrand, iconPrimary, iconSecondary, iconTertiary, iconInactive,
        iconSelected, iconError, iconInverse, iconWarning, iconSuccess, containerBrand,
        containerPrimary, containerSecondary, containerInactive, containerError, containerErrorBold,
        dividerBrand, dividerPrimary, dividerSecondary, borderBrand, borderPrimary, borderSecondary,
        borderInactive, borderError, borderErrorBold, isLight
    )

    /** Copies every value of [other] into this instance. */
    fun update(other: AlloyColors) {
        // Each assignment is a separate write to that slot's state. mutableStateOf uses structural
        // equality by default, so writing an equal Color invalidates nothing: if other differs
        // from this instance only in textPrimary, the other slots are rewritten with equal values
        // and only readers of textPrimary recompose.
        primary = other.primary
        primaryVariant = other.primaryVariant
        secondary = other.secondary
        secondaryVariant = other.secondaryVariant
        background = other.background
        surface = other.surface
        error = other.error
        onPrimary = other.onPrimary
        onSecondary = other.onSecondary
        onBackground = other.onBackground
        onSurface = other.onSurface
        onError = other.onError
        // other is only read; after update the two instances still hold separate state objects, so
        // later changes to either do not reach the other. Calling update with this instance itself
        // writes every slot back unchanged.
        tertiary = other.tertiary
        tertiary_01_100 = other.tertiary_01_100
        tertiary_01_300 = other.tertiary_01_300
        tertiary_01_500 = other.tertiary_01_500
        tertiary_01_700 = other.tertiary_01_700
        tertiary_02_100 = other.tertiary_02_100
        tertiary_02_300 = other.tertiary_02_300
        tertiary_02_500 = other.tertiary_02_500
        tertiary_02_700 = other.tertiary_02_700
        tertiary_02_900 = other.tertiary_02_900
        tertiary_03_300 = other.tertiary_03_300
        tertiary_03_500 = other.tertiary_03_500
        tertiary_03_700 = other.tertiary_03_700
        tertiary_04_300 = other.tertiary_04_300
        tertiary_04_500 = other.tertiary_04_500
        tertiary_04_700 = other.tertiary_04_700
        tertiary_05_300 = other.tertiary_05_300
        tertiary_05_500 = other.tertiary_05_500
        tertiary_05_700 = other.tertiary_05_700
        tertiary_06_300 = other.tertiary_06_300
        tertiary_06_500 = other.tertiary_06_500
        tertiary_06_700 = other.tertiary_06_700
        // All ten tertiary_07 slots are copied here; a slot without an assignment in this method
        // would keep its old value across a palette change even though copy still carries it.
        tertiary_07_050 = other.tertiary_07_050
        tertiary_07_100 = other.tertiary_07_100
        tertiary_07_200 = other.tertiary_07_200
        tertiary_07_300 = other.tertiary_07_300
        tertiary_07_400 = other.tertiary_07_400
        tertiary_07_500 = other.tertiary_07_500
        tertiary_07_600 = other.tertiary_07_600
        tertiary_07_700 = other.tertiary_07_700
        tertiary_07_800 = other.tertiary_07_800
        tertiary_07_900 = other.tertiary_07_900
        tertiary_08_300 = other.tertiary_08_300
        tertiary_08_500 = other.tertiary_08_500
        tertiary_08_700 = other.tertiary_08_700
        tertiary_09_100 = other.tertiary_09_100
        tertiary_09_300 = other.tertiary_09_300
        tertiary_09_500 = other.tertiary_09_500
        tertiary_09_700 = other.tertiary_09_700
        tertiary_10_100 = other.tertiary_10_100
        tertiary_10_300 = other.tertiary_10_300
        tertiary_10_500 = other.tertiary_10_500
        tertiary_10_700 = other.tertiary_10_700
        tertiary_11 = other.tertiary_11
        tertiary_12_100 = other.tertiary_12_100
        tertiary_12_300 = other.tertiary_12_300
        tertiary_12_500 = other.tertiary_12_500
        tertiary_12_700 = other.tertiary_12_700
        // The role-named slots are copied in the same order as they are declared, which makes a
        // missing or duplicated line easy to spot against the property list.
        textBrand = other.textBrand
        textPrimary = other.textPrimary
        textSecondary = other.textSecondary
        textTertiary = other.textTertiary
        textInactive = other.textInactive
        textSelected = other.textSelected
        textError = other.textError
        textInverse = other.textInverse
        textSuccess = other.textSuccess
        iconBrand = other.iconBrand
        iconPrimary = other.iconPrimary
        iconSecondary = other.iconSecondary
        iconTertiary = other.iconTertiary
        iconInactive = other.iconInactive
        iconSelected = other.iconSelected
        iconError = other.iconError
        iconInverse = other.iconInverse
        iconWarning = other.iconWarning
        iconSuccess = other.iconSuccess
        // Container, divider and border slots follow the same pattern; every property declared
        // above has exactly one assignment in this method.
        containerBrand = other.containerBrand
        containerPrimary = other.containerPrimary
        containerSecondary = other.containerSecondary
        containerInactive = other.containerInactive
        containerError = other.containerError
        containerErrorBold = other.containerErrorBold
        dividerBrand = other.dividerBrand
        dividerPrimary = other.dividerPrimary
        dividerSecondary = other.dividerSecondary
        borderBrand = other.borderBrand
        borderPrimary = other.borderPrimary
        borderSecondary = other.borderSecondary
        borderInactive = other.borderInactive
        borderError = other.borderError
        borderErrorBold = other.borderErrorBold
        // After this line this instance reports the same light or dark flag as other, so code
        // reading isLight agrees with the colours just copied from the same source.
        isLight = other.isLight
    }
}
