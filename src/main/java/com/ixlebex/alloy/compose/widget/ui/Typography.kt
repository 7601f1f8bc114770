/*
 * Builds the text scale: the Artifakt font family, a table of sizes, line heights scaled from
 * those sizes, and a Material Typography that assigns a weight, size and line height to each
 * Material style.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Groups the medium, semi-bold and bold faces into one family, which the Typography uses as its
 * default. Most styles still set a single-face family explicitly.
 */
val ArtifaktFontFamily = FontFamily(
    listOf(
        Artifakt.medium,
        Artifakt.semiBold,
        Artifakt.bold
    )
)

/**
 * Sizes are in sp, and the line-height table below multiplies each size by a plain float factor,
 * because .sp.value just yields the number. For example, h1 is 24.sp × 1.466 ≈ 35.18.sp, bodyBold
 * is 14.sp × 1.429 ≈ 20.01.sp, and caption is 12.sp × 1.466 ≈ 17.59.sp.
 */
val AlloyTextSize = TextSize(
    h1 = 24.sp,
    h2 = 18.sp,
    headlineMedium = 16.sp,
    headlineBook = 16.sp,
    bodyBold = 14.sp,
    bodyBook = 14.sp,
    caption = 12.sp
)

// Line heights are the text sizes scaled by a per-style factor
val AlloyTextLineHeight = TextLineHeight(
    h1 = AlloyTextSize.h1 * 1.466.sp.value,
    h2 = AlloyTextSize.h2 * 1.555.sp.value,
    headlineMedium = AlloyTextSize.headlineMedium * 1.5.sp.value,
    headlineBook = AlloyTextSize.headlineBook * 1.5.sp.value,
    bodyBold = AlloyTextSize.bodyBold * 1.429.sp.value,
    bodyBook = AlloyTextSize.bodyBook * 1.429.sp.value,
    caption = AlloyTextSize.caption * 1.466.sp.value
)

/**
 * Several Material styles share one Alloy entry. h3, h4 and h5 repeat h1 (bold, 24.sp), and h6
 * repeats h2 (semi-bold, 18.sp). subtitle1 and body1 are both medium at the headlineBook size.
 * button uses the headlineMedium size with semi-bold, and overline uses the caption size with
 * semi-bold. Changing one entry in AlloyTextSize therefore changes every style that refers to it.
 */
val Typography = Typography(
    defaultFontFamily = ArtifaktFontFamily,
    h1 = TextStyle(
        fontFamily = FontFamily(Artifakt.bold),
        fontSize = AlloyTextSize.h1,
        lineHeight = AlloyTextLineHeight.h1
    ),
    h2 = TextStyle(
        fontFamily = FontFamily(Artifakt.semiBold),
        fontSize = AlloyTextSize.h2,
        lineHeight = AlloyTextLineHeight.h2
    ),
    h3 = TextStyle(
        fontFamily = FontFamily(Artifakt.bold),
        fontSize = AlloyTextSize.h1,
        lineHeight = AlloyTextLineHeight.h1
    ),
    h4 = TextStyle(
        fontFamily = FontFamily(Artifakt.bold),
        fontSize = AlloyTextSize.h1,
        lineHeight = AlloyTextLineHeight.h1
    ),
    h5 = TextStyle(
        fontFamily = FontFamily(Artifakt.bold),
        fontSize = AlloyTextSize.h1,
        lineHeight = AlloyTextLineHeight.h1
    ),
    h6 = TextStyle(
        fontFamily = FontFamily(Artifakt.semiBold),
        fontSize = AlloyTextSize.h2,
        lineHeight = AlloyTextLineHeight.h2
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily(Artifakt.medium),
        fontSize = AlloyTextSize.headlineBook,
        lineHeight = AlloyTextLineHeight.headlineBook
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily(Artifakt.bold),
        fontSize = AlloyTextSize.bodyBold,
        lineHeight = AlloyTextLineHeight.bodyBold
    ),
    body1 = TextStyle(
        fontFamily = FontFamily(Artifakt.medium),
        fontSize = AlloyTextSize.headlineBook,
        lineHeight = AlloyTextLineHeight.headlineBook
    ),
    body2 = TextStyle(
        fontFamily = FontFamily(Artifakt.medium),
        fontSize = AlloyTextSize.bodyBook,
        lineHeight = AlloyTextLineHeight.bodyBook
    ),
    caption = TextStyle(
        fontFamily = FontFamily(Artifakt.medium),
        fontSize = AlloyTextSize.caption,
        lineHeight = AlloyTextLineHeight.caption
    ),
    button = TextStyle(
        fontFamily = FontFamily(Artifakt.semiBold),
        fontSize = AlloyTextSize.headlineMedium,
        lineHeight = AlloyTextLineHeight.headlineMedium
    ),
    overline = TextStyle(
        fontFamily = FontFamily(Artifakt.semiBold),
        fontSize = AlloyTextSize.caption,
        lineHeight = AlloyTextLineHeight.caption
    )
)
