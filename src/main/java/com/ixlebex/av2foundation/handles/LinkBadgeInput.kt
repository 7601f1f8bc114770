/*
 * Gathers everything a link badge is built from: the links to show, the surface context, link
 * entity data and translations, plus sizing and spacing values. Only the first four properties are
 * required. Every other one has a default, mostly taken from LinkBadge constants, so callers
 * override only what differs. Being a data class, it offers copy() for variants and compares by
 * value.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.LinkEntityData
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Sizes and paddings are typed as ScreenPoints, except legacyMaxPillSizeOnSurface, which is
 * SurfacePoints. The scales and ratios (dotScale, pillHeightWidthRatio, pillCornerRadius,
 * linkIconScale) are plain Float defaults such as 0.9f and 0.75f.
 */
data class LinkBadgeInput(
    val links: List<PgbsLink>,
    val surfaceContext: SurfaceContext,
    val linkEntityData: LinkEntityData,
    val translations: Translations,
    val mainFontSize: ScreenPoints = LinkBadge.L_FONT_SIZE,
    val typeFontSize: ScreenPoints = LinkBadge.L_TYPE_FONT_SIZE,
    val plusMoreFontSize: ScreenPoints = LinkBadge.L_PLUS_MORE_FONT_SIZE,
    val dotScale: Float = 0.9f,
    val legacyMaxPillSizeOnSurface: SurfacePoints = LinkBadge.LEGACY_MAX_PILL_SIZE_ON_SURFACE,
    val legacyPillSize: ScreenPoints = LinkBadge.LEGACY_PILL_SIZE,
    val pillHeightWidthRatio: Float = 0.75f,
    val pillCornerRadius: Float = 0.5f,
    val borderScreenPoints: ScreenPoints = LinkBadge.BORDER_SCREEN_POINTS,
    val linkIconScale: Float = 0.75f,
    val iconSize: ScreenPoints = LinkBadge.L_ICON_SIZE,
    val maxWidth: ScreenPoints = LinkBadge.L_WIDTH,
    val topPadding: ScreenPoints = LinkBadge.PADDING_TOP,
    val bottomPadding: ScreenPoints = LinkBadge.PADDING_BOTTOM,
    val leftPadding: ScreenPoints = LinkBadge.PADDING_LEFT,
    val iconPadding: ScreenPoints = LinkBadge.PADDING_AROUND_ICON,
    val iconToTextPadding: ScreenPoints = LinkBadge.PADDING_ICON_TO_TEXT,
    val rowPadding: ScreenPoints = LinkBadge.PADDING_ROW,
    val plusMorePadding: ScreenPoints = LinkBadge.PADDING_PLUS_MORE_ROW
)
