/*
 * Resolves a design token to a concrete Color by reading the property of the same name from an
 * AlloyColors instance. The function holds no state, and its answer depends only on the receiver,
 * so one token yields whatever Color that particular AlloyColors carries. Callers that keep tokens
 * instead of colors can resolve them here against the current palette.
 */
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyColors
import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

/**
 * The when is an expression with no else branch, so Kotlin requires it to cover every
 * AlloyThemeTokens value; adding a token without a branch here stops compilation instead of
 * falling through to a default. Each branch is a plain property read with no fallback or
 * transformation, for example Primary returns the receiver's primary unchanged.
 */
internal fun AlloyColors.fromToken(token: AlloyThemeTokens): Color = when (token) {
    // Core palette entries, each mapped to the AlloyColors property of matching name with a
    // lowercase first letter.
    AlloyThemeTokens.Primary -> primary
    AlloyThemeTokens.PrimaryVariant -> primaryVariant
    AlloyThemeTokens.Secondary -> secondary
    AlloyThemeTokens.SecondaryVariant -> secondaryVariant
    AlloyThemeTokens.Background -> background
    AlloyThemeTokens.Surface -> surface
    AlloyThemeTokens.Error -> error
    // Each On token resolves to its own property, never to the base color it is named after, so
    // the two can differ within one palette.
    AlloyThemeTokens.OnPrimary -> onPrimary
    AlloyThemeTokens.OnSecondary -> onSecondary
    AlloyThemeTokens.OnBackground -> onBackground
    AlloyThemeTokens.OnSurface -> onSurface
    AlloyThemeTokens.OnError -> onError
    // Tertiary tokens keep their numeric suffixes verbatim in the property name, e.g.
    // Tertiary_07_050 reads tertiary_07_050; the groups do not all carry the same suffixes, so a
    // suffix found in one group may have no token in another.
    AlloyThemeTokens.Tertiary -> tertiary
    AlloyThemeTokens.Tertiary_01_100 -> tertiary_01_100
    AlloyThemeTokens.Tertiary_01_300 -> tertiary_01_300
    AlloyThemeTokens.Tertiary_01_500 -> tertiary_01_500
    AlloyThemeTokens.Tertiary_01_700 -> tertiary_01_700
    AlloyThemeTokens.Tertiary_02_100 -> tertiary_02_100
    AlloyThemeTokens.Tertiary_02_300 -> tertiary_02_300
    AlloyThemeTokens.Tertiary_02_500 -> tertiary_02_500
    AlloyThemeTokens.Tertiary_02_700 -> tertiary_02_700
    AlloyThemeTokens.Tertiary_02_900 -> tertiary_02_900
    AlloyThemeTokens.Tertiary_03_300 -> tertiary_03_300
    AlloyThemeTokens.Tertiary_03_500 -> tertiary_03_500
    AlloyThemeTokens.Tertiary_03_700 -> tertiary_03_700
    AlloyThemeTokens.Tertiary_04_300 -> tertiary_04_300
    AlloyThemeTokens.Tertiary_04_500 -> tertiary_04_500
    AlloyThemeTokens.Tertiary_04_700 -> tertiary_04_700
    AlloyThemeTokens.Tertiary_05_300 -> tertiary_05_300
    AlloyThemeTokens.Tertiary_05_500 -> tertiary_05_500
    AlloyThemeTokens.Tertiary_05_700 -> tertiary_05_700
    AlloyThemeTokens.Tertiary_06_300 -> tertiary_06_300
    AlloyThemeTokens.Tertiary_06_500 -> tertiary_06_500
    AlloyThemeTokens.Tertiary_06_700 -> tertiary_06_700
    AlloyThemeTokens.Tertiary_07_050 -> tertiary_07_050
    AlloyThemeTokens.Tertiary_07_100 -> tertiary_07_100
    AlloyThemeTokens.Tertiary_07_200 -> tertiary_07_200
    AlloyThemeTokens.Tertiary_07_300 -> tertiary_07_300
    AlloyThemeTokens.Tertiary_07_400 -> tertiary_07_400
    AlloyThemeTokens.Tertiary_07_500 -> tertiary_07_500
    AlloyThemeTokens.Tertiary_07_600 -> tertiary_07_600
    AlloyThemeTokens.Tertiary_07_700 -> tertiary_07_700
    AlloyThemeTokens.Tertiary_07_800 -> tertiary_07_800
    AlloyThemeTokens.Tertiary_07_900 -> tertiary_07_900
    AlloyThemeTokens.Tertiary_08_300 -> tertiary_08_300
    AlloyThemeTokens.Tertiary_08_500 -> tertiary_08_500
    AlloyThemeTokens.Tertiary_08_700 -> tertiary_08_700
    AlloyThemeTokens.Tertiary_09_100 -> tertiary_09_100
    AlloyThemeTokens.Tertiary_09_300 -> tertiary_09_300
    AlloyThemeTokens.Tertiary_09_500 -> tertiary_09_500
    AlloyThemeTokens.Tertiary_09_700 -> tertiary_09_700
    AlloyThemeTokens.Tertiary_10_100 -> tertiary_10_100
    AlloyThemeTokens.Tertiary_10_300 -> tertiary_10_300
    AlloyThemeTokens.Tertiary_10_500 -> tertiary_10_500
    AlloyThemeTokens.Tertiary_10_700 -> tertiary_10_700
    // Tertiary_11 is the only tertiary token with a single suffix, so it maps to one property
    // rather than a set.
    AlloyThemeTokens.Tertiary_11 -> tertiary_11
    AlloyThemeTokens.Tertiary_12_100 -> tertiary_12_100
    AlloyThemeTokens.Tertiary_12_300 -> tertiary_12_300
    AlloyThemeTokens.Tertiary_12_500 -> tertiary_12_500
    AlloyThemeTokens.Tertiary_12_700 -> tertiary_12_700
    // From here the text, icon, container, divider and border groups follow the same naming rule,
    // with the role prefix lowercased.
    AlloyThemeTokens.TextBrand -> textBrand
    AlloyThemeTokens.TextPrimary -> textPrimary
    AlloyThemeTokens.TextSecondary -> textSecondary
    AlloyThemeTokens.TextTertiary -> textTertiary
    AlloyThemeTokens.TextInactive -> textInactive
    AlloyThemeTokens.TextSelected -> textSelected
    AlloyThemeTokens.TextError -> textError
    AlloyThemeTokens.TextInverse -> textInverse
    AlloyThemeTokens.TextSuccess -> textSuccess
    AlloyThemeTokens.IconBrand -> iconBrand
    AlloyThemeTokens.IconPrimary -> iconPrimary
    AlloyThemeTokens.IconSecondary -> iconSecondary
    AlloyThemeTokens.IconTertiary -> iconTertiary
    AlloyThemeTokens.IconInactive -> iconInactive
    AlloyThemeTokens.IconSelected -> iconSelected
    AlloyThemeTokens.IconError -> iconError
    AlloyThemeTokens.IconInverse -> iconInverse
    AlloyThemeTokens.IconSuccess -> iconSuccess
    // IconWarning exists only in the icon group; the text, container and border groups have no
    // warning entry.
    AlloyThemeTokens.IconWarning -> iconWarning
    AlloyThemeTokens.ContainerBrand -> containerBrand
    AlloyThemeTokens.ContainerPrimary -> containerPrimary
    AlloyThemeTokens.ContainerSecondary -> containerSecondary
    AlloyThemeTokens.ContainerInactive -> containerInactive
    AlloyThemeTokens.ContainerError -> containerError
    AlloyThemeTokens.ContainerErrorBold -> containerErrorBold
    AlloyThemeTokens.DividerBrand -> dividerBrand
    AlloyThemeTokens.DividerPrimary -> dividerPrimary
    AlloyThemeTokens.DividerSecondary -> dividerSecondary
    AlloyThemeTokens.BorderBrand -> borderBrand
    AlloyThemeTokens.BorderPrimary -> borderPrimary
    AlloyThemeTokens.BorderSecondary -> borderSecondary
    AlloyThemeTokens.BorderInactive -> borderInactive
    AlloyThemeTokens.BorderError -> borderError
    // A new AlloyColors property is reachable through tokens only once both a token and a branch
    // here exist.
    AlloyThemeTokens.BorderErrorBold -> borderErrorBold
}
