/*
 * Builds the scene nodes for every visual form a link badge can take, from one input object, and
 * returns them keyed by LinkBadgeType. The dot and legacy-dot forms are single filled circles
 * sized from a surface-point measure. The icon form is a blue circle with one glyph, and the
 * legacy-icon form is a rounded pill with the generic link glyph. The text form lays out one row
 * per link (icon circle, bold type label, name) top to bottom, tracking the running height and
 * widest text in two mutable locals shared by its nested helpers. It then adds an optional "and
 * more" line and sizes a bordered background from the totals.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.times
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.LinkEntityData
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.autodeskBlue500
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.stencils.IconStencils
import com.ixlebex.av2foundation.stencils.Stencil
import com.ixlebex.av2foundation.stencils.SvgIcon
import kotlin.math.max

/**
 * Passes an empty map to the Memo base; calculate produces the full five-entry map.
 */
class LinkBadgeMemo : Memo<LinkBadgeInput, Map<LinkBadgeType, BadgeChildren>>(emptyMap()) {
    /**
     * Every variant is rebuilt on each call, whichever one is later shown.
     */
    override fun calculate(input: LinkBadgeInput): Map<LinkBadgeType,BadgeChildren> =
            mapOf(
                    LinkBadgeType.TEXT        to textBadge(input.surfaceContext, input.links, input.linkEntityData, input.translations, input.iconSize, input.maxWidth, input.topPadding, input.bottomPadding, input.leftPadding, input.iconPadding, input.iconToTextPadding, input.rowPadding, input.plusMorePadding, input.mainFontSize, input.typeFontSize, input.plusMoreFontSize),
                    LinkBadgeType.ICON        to iconBadge(input.surfaceContext, input.links, input.iconSize, input.iconPadding, input.borderScreenPoints),
                    LinkBadgeType.DOT         to dotBadge(input.surfaceContext, input.legacyMaxPillSizeOnSurface, input.dotScale),
                    LinkBadgeType.LEGACY_ICON to legacyIconBadge(input.surfaceContext, input.legacyPillSize, input.pillHeightWidthRatio, input.pillCornerRadius, input.borderScreenPoints, input.linkIconScale),
                    LinkBadgeType.LEGACY_DOT  to legacyDotBadge(input.surfaceContext, input.dotScale, input.legacyMaxPillSizeOnSurface)
            )

    /**
     * Centred circle with the legacy fill and a 2-surface-point white border; only the size, not
     * the link list, affects the result.
     */
    private fun legacyDotBadge(surfaceContext: SurfaceContext, dotScale: Float, legacyMaxPillSizeOnSurface: SurfacePoints): BadgeChildren {

        // The surface-point size is scaled by dotScale and then converted to the surface context's
        // units, so dotScale 0.5 halves the diameter.
        val size = surfaceContext.pointsToUnit(legacyMaxPillSizeOnSurface * dotScale)

        // Negative half-size on both axes, e.g. a 10-unit dot gets (-5, -5).
        val translate = Vector(size / 2f, size / 2f).unaryMinus()

        val dot = Stencil.ellipseGeometry(
                width  = size,
                height  = size,
                fill          = LinkBadge.legacyFillColor,
                textParams         = TextParams(),
                strokeParams          = StrokeParams(
                        AnnotationColors.white.unpublishedColor,
                        2f.sfpt),
                key             = "link-badge",
                surfaceContext = surfaceContext).filterIsInstance<PgbsEllipse>().first().let {
            // first() throws if the stencil yields no PgbsEllipse; the offset is composed with the
            // stencil's own transform rather than replacing it.
            it.copy(transform = it.transform * Matrix.translate(translate))
        }

        return BadgeChildren(dot)
    }

    /**
     * Pill background plus white link glyph; unlike the other variants the background is not
     * re-positioned after the stencil call.
     */
    private fun legacyIconBadge(
        surfaceContext:           SurfaceContext,
        pillHeight:               ScreenPoints,
        pillHeightWidthRatio:     Float,
        pillCornerRadius:         Float,
        borderScreenPoints:       ScreenPoints,
        linkIconScale:            Float
    ): BadgeChildren {

        // Width comes from height over the ratio, e.g. height 20 with ratio 0.5 gives width 40;
        // the corner radius below is height times pillCornerRadius.
        val width = pillHeight / pillHeightWidthRatio

        // The border width is borderScreenPoints multiplied by unitToPoints(1f), the same scaling
        // used for every border in this class.
        val bg = Stencil.roundedRectGeometry(
                width     = width.toFloat(),
                height    = pillHeight.toFloat(),
                radius    = pillHeight.toFloat() * pillCornerRadius,
                fill      = LinkBadge.legacyFillColor,
                strokeParams     = StrokeParams(
                        AnnotationColors.white.unpublishedColor,
                        borderScreenPoints
                                .times(
                                        surfaceContext.unitToPoints(1f).toFloat())
                                .toFloat()
                                .sfpt),
                transform = Matrix.identity())

        // Glyph size follows the pill height times linkIconScale, so the glyph scales with the
        // pill.
        val icon = IconStencils.linkIcon.displayElements(
                targetSize    = pillHeight * linkIconScale,
                placement = Vector.zero(),
                fill        = white(),
                stroke      = transparent(),
                key          = "link-icon")

        return BadgeChildren(bg, icon)
    }

    /**
     * One circle plus one glyph summarising all links, used when a full text badge is not drawn.
     */
    private fun iconBadge(
        surfaceContext:     SurfaceContext,
        links:              List<PgbsLink>,
        iconSize:           ScreenPoints,
        iconPadding:        ScreenPoints,
        borderScreenPoints: ScreenPoints
    ): BadgeChildren {
        // The circle is the icon size plus its padding, e.g. 16 + 8 gives a 24-point circle.
        val size   = iconSize + iconPadding
        val circle = Stencil.ellipseGeometry(
                width  = size.toFloat(),
                height  = size.toFloat(),
                fill          = autodeskBlue500(),
                textParams         = TextParams(),
                strokeParams          = StrokeParams(
                        stroke = AnnotationColors.white.unpublishedColor,
                        strokeWidth = borderScreenPoints
                                .times(
                                        surfaceContext.unitToPoints(1f).toFloat())
                                .toFloat()
                                .sfpt),
                surfaceContext = surfaceContext).filterIsInstance<PgbsEllipse>()
                .first()
                .let {
                    // Shifts the circle by half its diameter on both axes, matching the offset
                    // used for the dot variants.
                    it.copy(transform = it.transform * Matrix.translate(
                            x = size.toFloat().unaryMinus() / 2f,
                            y = size.toFloat().unaryMinus() / 2f
                    ))
                }

        // links must be non-empty: all() is true for an empty list, so links[0] would then be
        // read. Mixed types fall back to the generic link glyph.
        val icon = (if (links.all { it.type == links[0].type }) {
            getIcon(links[0].type)
        } else {
            IconStencils.linkIcon
        }).displayElements(
                targetSize    = iconSize,
                placement = Vector.zero(),
                fill        = white(),
                stroke      = autodeskBlue500(),
                key          = "link-icon")

        return BadgeChildren(circle, icon)
    }

    /**
     * Being a when expression over the enum, it must stay exhaustive, so a new PgbsLinkType fails
     * to compile until it gets a glyph here.
     */
    private fun getIcon(type: PgbsLinkType): SvgIcon = when(type) {
        PgbsLinkType.ACC_DOCUMENT      -> IconStencils.fileIcon
        PgbsLinkType.ACC_SHEET_HISTORY -> IconStencils.sheetIcon
        PgbsLinkType.RFI               -> IconStencils.rfiIcon
        PgbsLinkType.PHOTO             -> IconStencils.cameraIcon
        PgbsLinkType.FORM              -> IconStencils.formIcon
        PgbsLinkType.SUBMITTAL         -> IconStencils.submittalIcon
        PgbsLinkType.ASSET             -> IconStencils.assetIcon
    }

    /**
     * Lays out up to LinkBadge.MAX_NUM_ROWS link rows and an optional overflow line, then sizes
     * the background to the content. currentY and maxTextWidth are only final after the content
     * list is fully built, which is why height and width are read afterwards.
     */
    @Suppress("LongMethod")
    private fun textBadge(
        surfaceContext:      SurfaceContext,
        links:               List<PgbsLink>,
        linkEntityData:      LinkEntityData,
        translations:        Translations,
        iconSize:            ScreenPoints,
        maxWidth:            ScreenPoints,
        topPadding:          ScreenPoints,
        bottomPadding:       ScreenPoints,
        leftPadding:         ScreenPoints,
        iconPadding:         ScreenPoints,
        iconToTextPadding:   ScreenPoints,
        rowPadding:          ScreenPoints,
        plusMorePadding:     ScreenPoints,
        mainFontSize:        ScreenPoints,
        typeFontSize:        ScreenPoints,
        plusMoreFontSize:    ScreenPoints
    ): BadgeChildren {

        val iconArea           = iconSize + iconPadding
        val iconAreaFloatSize  = iconArea.toFloat()

        // Example: iconSize 16 and iconPadding 8 give iconArea 24; with topPadding 8 this is 20,
        // which also serves as the background corner radius.
        val iconCenterFromEdge = iconArea / 2f + topPadding
        // Continuing the example with leftPadding 8 and iconToTextPadding 6, the inset is 8 + 24 +
        // 6 + 20 = 58.
        val leftTextInset      = leftPadding + iconArea + iconToTextPadding + iconCenterFromEdge
        // Width left for text after the inset, e.g. 200 - 58 = 142; it is passed to getTextBlocks
        // as the wrap limit.
        val maxLineSpan        = maxWidth - leftTextInset

        // Both values are mutated by content and plusMore in call order, so rows must be built
        // strictly in sequence.
        var maxTextWidth       = 0f
        var currentY           = topPadding.toFloat()

        // A link with no resolvable name still gets a row, labelled NAME_UNAVAILABLE.
        val linkInfos = links.map { link ->
            LinkInfo(
                    LinkBadge.linkToText(link, linkEntityData) ?: translations.NAME_UNAVAILABLE,
                    LinkBadge.linkTypeToText(link.type, translations),
                    link.type
            )
        }

        // Emits one row at the current Y and then advances currentY by iconArea, so each row is
        // exactly one icon area tall plus rowPadding between rows.
        fun content(index: Int, typeBlock: TextBlock, nameBlock: TextBlock, linkType: PgbsLinkType): List<SceneNode> {

            if (index != 0) {
                // on all lines after the first, add row padding
                currentY += rowPadding.toFloat()
            }

            // Circle is offset left by half its size so the icon, placed at x 0, sits at its
            // centre.
            val iconUnderlay = SceneGroup(
                    key              = "circle-$index",
                    transform               = Matrix.translate(-iconAreaFloatSize / 2f, currentY),
                    renderNodes                = Stencil.ellipseGeometry(
                            width  = iconAreaFloatSize,
                            height  = iconAreaFloatSize,
                            fill          = autodeskBlue500(),
                            textParams         = TextParams(),
                            strokeParams          = StrokeParams(transparent()),
                            surfaceContext = surfaceContext
                    )
            )

            // Vertical placement is the row's middle: currentY plus half the icon area.
            val icon = getIcon(linkType).displayElements(
                    targetSize    = iconSize,
                    placement = Vector(
                            x = 0f,
                            y = currentY + iconAreaFloatSize / 2f
                    ),
                    fill        = white(),
                    stroke      = autodeskBlue500(),
                    key          = "icon-$index")

            // Both lines of the row widen the badge, so the wider of type and name decides.
            maxTextWidth = max(maxTextWidth, typeBlock.size.span.x)

            maxTextWidth = max(maxTextWidth, nameBlock.size.span.x)


            // Text starts half an icon area plus iconToTextPadding right of the icon centre. The
            // font sizes are overwritten with the LinkBadge L_ constants scaled by
            // unitToPoints(1f), not the sizes passed in for measuring.
            val text = SceneGroup(
                    transform                = Matrix.translate((iconArea / 2f + iconToTextPadding).toFloat(), currentY),
                    key               = "text-area-$index",
                    renderNodes                 = listOf(
                            typeBlock.element.copy(
                                    width      = typeBlock.element.width,
                                    height     = typeBlock.element.height,
                                    textParams = typeBlock.element.textParams
                                            .copy(fontSize = LinkBadge.L_TYPE_FONT_SIZE.times(surfaceContext.unitToPoints(1f).toFloat()).toFloat().sfpt)
                            ),
                            nameBlock.element.copy(
                                    width      = nameBlock.element.width,
                                    height     = nameBlock.element.height,
                                    textParams = nameBlock.element.textParams
                                            .copy(fontSize = LinkBadge.L_FONT_SIZE.times(surfaceContext.unitToPoints(1f).toFloat()).toFloat().sfpt),
                                    transform  = Matrix.translate(0f, 0.4f.times(iconArea).toFloat())
                            ))
            )

            // The name line's 0.4 × iconArea offset stays inside this advance, so it does not add
            // height.
            currentY += iconAreaFloatSize

            return listOf(
                    text
            ) +
            icon +
            listOf(
                    iconUnderlay
            )
        }

        // Places the overflow line below the last row after plusMorePadding; unlike a row it
        // advances by the measured text height rather than iconArea.
        fun plusMore(block: TextBlock): List<SceneNode> {
            currentY += plusMorePadding.toFloat()
            val pMoreLeft = currentY.scpt
            maxTextWidth  = max(maxTextWidth, block.size.span.x)
            currentY      += block.size.span.y
            return SceneGroup(
                    transform      = Matrix.translate(iconAreaFloatSize / 2f + iconToTextPadding.toFloat(), pMoreLeft.toFloat()),
                    key     = "plus-more",
                    renderNodes       = listOf(
                            block.element.copy(
                                    width      = block.element.width,
                                    height     = block.element.height,
                                    textParams = block.element.textParams
                                            .copy(fontSize = LinkBadge.L_PLUS_MORE_FONT_SIZE.times(surfaceContext.unitToPoints(1f).toFloat()).toFloat().sfpt)
                            ))
            ).let(::listOf)
        }

        // Blocks arrive as type/name pairs followed by at most one overflow block. With more than
        // MAX_NUM_ROWS links that is 2 × MAX_NUM_ROWS blocks plus one, so chunked(2) yields full
        // pairs and a trailing single block.
        val content = getTextBlocks(
                linkInfos,
                translations,
                maxLineSpan,
                mainFontSize,
                plusMoreFontSize,
                typeFontSize)
                .chunked(2)
                .mapIndexed { index, textBlocks: List<TextBlock> ->
                    if (textBlocks.size == 2 && index < LinkBadge.MAX_NUM_ROWS && index < links.size) {
                        // Chunk index equals link index because getTextBlocks keeps links in
                        // order, two blocks each.
                        content(index, textBlocks[0], textBlocks[1], links[index].type)
                    } else if (textBlocks.isNotEmpty()) {
                        // A lone block can only be the trailing "and more" text.
                        plusMore(textBlocks.first())
                    } else {
                        emptyList<SceneNode>()
                    }
                }
                .flatten()

        // With no content rows the height is just topPadding + bottomPadding.
        currentY += bottomPadding.toFloat()

        val height = currentY
        // Example: widest text 100 plus inset 58 gives 158, under a 200 maximum; widest text 160
        // would give 218, capped to 200.
        val width  = minOf(maxWidth.toFloat(), ((maxTextWidth).scpt + leftTextInset).toFloat())

        // Offsets are half the size minus the distance from the corner to the first icon's centre;
        // width 158, leftPadding 8 and iconArea 24 give x = 79 - 20 = 59.
        val bg = Stencil.roundedRectGeometry(
                width          = width,
                height         = height,
                radius         = iconCenterFromEdge.toFloat(),
                fill           = LinkBadge.whiteFill,
                strokeParams          = StrokeParams(
                        stroke = autodeskBlue500(),
                        strokeWidth = (LinkBadge.BORDER_SCREEN_POINTS.toFloat().sfpt).times(surfaceContext.unitToPoints(1f).toFloat())
                ),
                transform      = Matrix.translate(
                        x = width / 2f - (leftPadding + iconArea/2f).toFloat(),
                        y = height / 2f - (topPadding + iconArea/2f).toFloat()
                )
        )

        // Rows start at currentY = topPadding, so this shift puts the first row's icon placement
        // at (0, 0), the point the background is laid out around.
        val text = SceneGroup(
                key              = "text-content",
                transform               = Matrix.translate(0f, -(topPadding + iconArea/2f).toFloat()),
                renderNodes                = content)

        return BadgeChildren(bg, listOf(text))
    }

    /**
     * Same geometry as legacyDotBadge but with the blue fill and a 1-surface-point white border.
     */
    private fun dotBadge(surfaceContext: SurfaceContext, legacyMaxPillSizeOnSurface: SurfacePoints, dotScale: Float): BadgeChildren {

        val size = surfaceContext.pointsToUnit(legacyMaxPillSizeOnSurface * dotScale)

        val translate = Vector(size / 2f, size / 2f).unaryMinus()

        val dot = Stencil.ellipseGeometry(
                width  = size,
                height  = size,
                fill          = autodeskBlue500(),
                textParams         = TextParams(),
                strokeParams          = StrokeParams(
                        AnnotationColors.white.unpublishedColor,
                        1f.sfpt),
                key             = "link-badge",
                surfaceContext = surfaceContext).filterIsInstance<PgbsEllipse>().first().let {
                    it.copy(transform = it.transform * Matrix.translate(translate))
                }

        return BadgeChildren(dot)
    }

    /**
     * Produces two blocks per shown link, type then name, plus an overflow block when links exceed
     * MAX_NUM_ROWS. Because map is inline, the return below exits getTextBlocks itself, so one
     * shown link without type text yields no blocks at all, and the badge shows no rows.
     */
    private fun getTextBlocks(
            linkInfos: List<LinkInfo>,
            translations: Translations,
            maxTextSpan: ScreenPoints,
            mainFontSize: ScreenPoints,
            plusMoreFontSize: ScreenPoints,
            typeFontSize: ScreenPoints
    ): List<TextBlock> = linkInfos.take(LinkBadge.MAX_NUM_ROWS).map { linkInfo ->
        if (linkInfo.typeText == null) return emptyList()
        // The final flag is true for every type block and for name blocks of all link types except
        // ACC_DOCUMENT.
        listOf(
                LinkBadge.makeTextBlock(linkInfo.typeText, typeFontSize, FontStyle.BOLD, maxTextSpan, true),
                LinkBadge.makeTextBlock(linkInfo.nameText, mainFontSize, FontStyle.REGULAR, maxTextSpan, linkInfo.type != PgbsLinkType.ACC_DOCUMENT)
        )
    }.flatten() + if (linkInfos.size > LinkBadge.MAX_NUM_ROWS) {
        // Overflow text is measured at plusMoreFontSize against the same span limit as the rows.
        listOf(LinkBadge.makeTextBlock(translations.AND_MORE, plusMoreFontSize, FontStyle.REGULAR, maxTextSpan))
    } else {
        emptyList()
    }
}
