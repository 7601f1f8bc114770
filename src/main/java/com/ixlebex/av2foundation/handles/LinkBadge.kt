/*
 * Models the link badge drawn beside an annotation and moved by dragging. It anchors the badge at
 * a point chosen by annotation type and picks a badge variant from the feature flag, zoom level
 * and selection state. It builds the rendered and hittable contents from a memo keyed by the
 * links, surface context and global link data and translations. The memo result is indexed by
 * variant. The companion holds sizes read live from global settings, plus text helpers that
 * measure strings through the global text-bounds callback and binary-search the longest truncation
 * that fits.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.EllipseMeta
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.LinkBadgeEdit
import com.ixlebex.av2foundation.annotations.LinkEntityData
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.annotations.PointsTransformable
import com.ixlebex.av2foundation.annotations.StartEnd
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitGroup
import com.ixlebex.av2foundation.scene.HittableEntity
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.Source
import com.ixlebex.av2foundation.settings.FeatureFlag

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

import kotlinx.serialization.Serializable

/**
 * A drag handle, hit-test target and scene source in one value; the placement override, when set,
 * replaces every type-based anchor.
 */
@Serializable(with = LinkBadgeSerializer::class)
data class LinkBadge(
    val markupUid: String,
    val links: List<PgbsLink>,
    val placementOverride: Vector?,
    val type: PgbsType,
    val meta: Meta,
    val surfaceContext: SurfaceContext,
    val linkBadgeMemo: LinkBadgeMemo = LinkBadgeMemo()
): HandleBase, HittableEntity, Source {
    /**
     * Exposes the private drag handler as this handle's manipulation function.
     */
    override val handleFn = ::handleFunc

    // The memo is not part of equality
    override fun equals(other: Any?): Boolean {
        // Comparing only these six fields lets two badges with different memo contents still be
        // equal.
        if (other !is LinkBadge) return false
        return markupUid == other.markupUid && links == other.links && placementOverride == other.placementOverride &&
            type == other.type && meta == other.meta && surfaceContext == other.surfaceContext
    }

    /**
     * The new placement is the current anchor plus the drag, so a badge at (10, 20) dragged by (3,
     * -4) is edited to (13, 16); an existing override is the starting point, because getPlacement
     * returns it first. The surfaceContext parameter is not used; the property is.
     */
    private fun handleFunc(dragVector: Vector, annotation: PgbsAnnotation, surfaceContext: SurfaceContext, screenContext: ScreenContext): ManipulationPair =
        ManipulationPair(
            LinkBadgeEdit(placement = getPlacement(annotation.getBoundingBox(screenContext, false)) + dragVector)
        )

    /**
     * Branch order matters: the override wins, then the annotation type selects an anchor, and
     * each require throws IllegalArgumentException if the meta does not match that type.
     */
    fun getPlacement(boundingBox: RectangularArea): Vector =
        when {
            placementOverride != null -> placementOverride
            type == PgbsType.ARROW -> {
                // The midpoint of the first two points, e.g. (0,0) and (10,4) give (5,2).
                require(meta is ArrowMeta)
                (meta.points[0] + meta.points[1]) / 2f
            }
            type == PgbsType.LINE || type == PgbsType.LINE_MEASURE -> {
                // One third of the way from the first point to the second, e.g. (0,0) to (9,3)
                // gives (3,1).
                require(meta is StartEnd)
                meta.points[0] + ((meta.points[1] - meta.points[0]) / 3.0f)
            }
            type == PgbsType.ELLIPSE -> {
                require(meta is EllipseMeta)
                // The box is built from the origin with the ellipse's width and height and
                // normalised to a positive span, then offset by half its horizontal span.
                val box = RectangularArea(Vector.zero(), Vector(meta.width, meta.height)).toPositiveSpan()
                box.position + (box.span.horizontal() / 2.0f)
            }
            type == PgbsType.BOX_ARROW_TEXT -> {
                require(meta is BoxArrowTextMeta)
                // Anchors at the normalised text box's origin shifted by its full horizontal span.
                val box = RectangularArea(meta.boxOrigin, Vector(meta.boxWidth, meta.boxHeight)).toPositiveSpan()
                box.position + (box.span.horizontal())
            }
            type == PgbsType.PEN
                || type == PgbsType.HIGHLIGHTER
                || type == PgbsType.FREEFORM_LINE_MEASURE
                || type == PgbsType.FREEFORM_AREA_MEASURE
            -> {
                // place the label 1/4 of the way along the points
                require(meta is PointsTransformable)
                // The index is size/4 truncated, so 10 points use index 2 and 3 points use index
                // 0; an empty list throws an index error here.
                meta.transformedPoints[(meta.transformedPoints.size / 4.0).toInt()]
            }
            type == PgbsType.POLYLINE
                || type == PgbsType.POLYGON
                || type == PgbsType.POLYGON_AREA_MEASURE
                || type == PgbsType.POLYLINE_MEASURE
            -> {
                // place the label 1/4 of the way along the points
                require(meta is Points)
                // Same quarter index as above, taken from the untransformed points.
                meta.points[(meta.points.size / 4.0).toInt()]
            }
            else -> boundingBox.position + boundingBox.span.horizontal()
        }

    /**
     * Returns false when badges are hidden or when the memo has no children for the current
     * variant, so nothing invisible can be hit.
     */
    fun checkHit(hitPointMarkupCoords: Vector, tolerance: ScreenPoints, annotation: PgbsAnnotation, screenContext: ScreenContext): Boolean {
        if(!global.settings.showLinkBadges) {
            return false
        }
        val type = getLinkBadgeType(screenContext)

        // The memo lookup uses the same key as rendering, so hit-testing runs against the exact
        // children being drawn.
        val children = linkBadgeMemo.get(LinkBadgeInput(links, surfaceContext, global.state.linkEntityData, global.state.translations))[type] ?: return false

        if (type.isInScreenSpace) {
            // Screen-space badges map the markup point back through the inverse badge transform,
            // falling back to identity if it cannot be inverted; the tolerance then stays in
            // screen points.
            val hitPointPgVector = hitPointMarkupCoords.transform(getTransform(screenContext, annotation, type).inverted ?: Matrix.identity())

            return children.container.any { it.checkHit(hitPointPgVector, surfaceContext, tolerance.toFloat()).didHit }
        } else {
            // Surface-space badges use a plain translation, so subtracting the placement is its
            // inverse.
            val hitPointNodeCoords = hitPointMarkupCoords - getPlacement(annotation.getBoundingBox(screenContext, false))

            // The tolerance is turned from screen points into surface points and then into surface
            // units, matching the node coordinates.
            val toleranceNodeCoordinates =
                    surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(tolerance))

            return children.container.any { it.checkHit(hitPointNodeCoords, surfaceContext, toleranceNodeCoordinates).didHit }
        }
    }

    /**
     * Gives the matrix that places badge content, whose coordinates are local to the badge anchor.
     */
    fun getTransform(screenContext: ScreenContext, annotation: PgbsAnnotation, linkBadgeType: LinkBadgeType): Matrix {
        return if (!linkBadgeType.isInScreenSpace) {
            // Surface-space variants only translate to the anchor, so their content scales with
            // the annotation.
            val translateVector = getPlacement(annotation.getBoundingBox(screenContext, false))
            Matrix.translate(translateVector)
        } else {
            // This transform changes the link badge to be in screen coords, not PDF / metadata coords.
            // This means that as the annotation becomes very large or small, we always render the
            // link badge contents at the same size to the user, instead of blowing up to occupy the whole
            // screen as a large quad. Therefore, any sizes in the link badge are referenced in screen points.
            val scaleFactor = (if (linkBadgeType == LinkBadgeType.LEGACY_ICON) screenContext.logicalZoomLevel else max(MAX_XL_SCALE, screenContext.logicalZoomLevel)) * surfaceContext.unitToPoints(1.0f).toFloat()
            // The placement is pre-multiplied by the factor so that the later 1/factor scale
            // cancels it: with factor 2 and placement (10,5), translating to (20,10) and scaling
            // by 1/2 lands the origin back at (10,5). LEGACY_ICON uses the raw zoom; the other
            // variants never use a factor below MAX_XL_SCALE.
            val translateVector = getPlacement(annotation.getBoundingBox(screenContext, false)).scale(scaleFactor)
            Matrix.scale(1.0f / scaleFactor) * Matrix.translate(translateVector)
        }
    }

    /**
     * The variant is computed once and shared by the transform and the children so the two agree.
     */
    fun toSceneGroup(screenContext: ScreenContext, annotation: PgbsAnnotation): SceneGroup {
        val type = getLinkBadgeType(screenContext)
        val transform = getTransform(screenContext, annotation, type)
        return SceneGroup(children(type), transform, source = this, key = "link-badge")
    }

    /**
     * A missing memo entry yields an empty hit group rather than null, but it keeps the same
     * transform and key as the scene group.
     */
    fun toHitNode(screenContext: ScreenContext, annotation: PgbsAnnotation): HitGroup {
        val type = getLinkBadgeType(screenContext)

        val children: BadgeChildren? = linkBadgeMemo.get(LinkBadgeInput(links, surfaceContext, global.state.linkEntityData, global.state.translations))[type]

        return HitGroup(
            hitNodes = children?.container ?: listOf(),
            transform = getTransform(screenContext, annotation, type),
            source = this,
            key = "link-badge"
        )
    }

    /**
     * Returns the full render list (all), while hit-testing uses only the container nodes; hidden
     * badges render nothing.
     */
    fun children(linkBadgeType: LinkBadgeType): List<SceneNode> {
        if (!global.settings.showLinkBadges) {
            return listOf()
        }
        return linkBadgeMemo.get(LinkBadgeInput(links, surfaceContext, global.state.linkEntityData, global.state.translations))[
                linkBadgeType]?.all
                ?: listOf()
    }

    /**
     * Selection state is read from global state, so the variant can change without any change to
     * this value.
     */
    private fun getLinkBadgeType(screenContext: ScreenContext): LinkBadgeType {
        val isSelected = global.state.selectedUids.contains(markupUid)
        // With the flag off, the badge switches to a dot once the legacy pill's screen size,
        // converted to surface points, exceeds the legacy surface limit.
        return if (!global.featureFlagSettings.checkFlag(FeatureFlag.LINK_NAMES)) {
            // This corresponds to the old behavior of link badges, where icons become dots when zoomed out
            if (screenContext.screenPointsToSurfacePoints(LEGACY_PILL_SIZE) > LEGACY_MAX_PILL_SIZE_ON_SURFACE)
                LinkBadgeType.LEGACY_DOT
            else LinkBadgeType.LEGACY_ICON
        } else {
            // With the flag on, text is shown at or above the large zoom level unless the markup
            // is selected; a selected or lower-zoom badge is an icon when the legacy surface size
            // shows larger than the screen limit, otherwise a dot.
            if (screenContext.logicalZoomLevel >= L_ZOOM_LEVEL && !isSelected) LinkBadgeType.TEXT
            else if (screenContext.surfacePointsToScreenPoints(LEGACY_MAX_PILL_SIZE_ON_SURFACE) > MAX_PILL_SIZE_ON_SCREEN) LinkBadgeType.ICON
            else LinkBadgeType.DOT
        }
    }

    /**
     * Combines fields with the usual multiply-by-31 scheme, with a null override contributing 0.
     * Unlike equals, it also mixes in handleFn.
     */
    override fun hashCode(): Int {
        var result = markupUid.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + (placementOverride?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + meta.hashCode()
        result = 31 * result + surfaceContext.hashCode()
        result = 31 * result + handleFn.hashCode()
        return result
    }

    companion object {
        // Pill shape parameters
        internal const val PILL_CORNER_RADIUS = 0.5f
        internal const val PILL_HEIGHT_WIDTH_RATIO = 0.75f

        /**
         * Settings-backed values are getters, so each use reads the current global settings rather
         * than a value fixed when the class loads.
         */
        private val MAX_XL_SCALE: Float
            get() = global.settings.maxExtraLargeScale

        private val L_ZOOM_LEVEL: Float
            get() = global.settings.largeLinkBadgeZoomLevel
        // Large badge sizes
        internal val L_WIDTH
            get() = global.settings.largeLinkBadgeWidth
        internal val L_FONT_SIZE
            get() = global.settings.largeLinkBadgeFontSize
        internal val L_TYPE_FONT_SIZE
            get() = global.settings.largeLinkBadgeTypeFontSize
        internal val L_PLUS_MORE_FONT_SIZE
            get() = L_TYPE_FONT_SIZE
        internal val L_ICON_SIZE: ScreenPoints
            get() = global.settings.largeLinkBadgeIconSize

        // Border and padding parameters
        internal val BORDER_SCREEN_POINTS = 1.scpt
        /**
         * Top, bottom and left padding all resolve to the same 6 screen points through this chain.
         */
        internal val PADDING_TOP = 6.scpt
        internal val PADDING_BOTTOM = PADDING_TOP
        internal val PADDING_LEFT = PADDING_BOTTOM
        internal val PADDING_AROUND_ICON = 6.scpt
        internal val PADDING_ICON_TO_TEXT = 6.scpt
        internal val PADDING_ROW = 6.scpt
        internal val PADDING_PLUS_MORE_ROW = 4.scpt

        // Maximum size of the pill on screen and maximum number of rows
        internal val MAX_PILL_SIZE_ON_SCREEN get() = global.settings.linkBadgeMaxPillSizeOnScreen
        internal val MAX_NUM_ROWS get() = global.settings.linkBadgeNumRows

        // Dot Constants
        internal const val DOT_SCALE = 0.9f
        /**
         * White at 80% opacity.
         */
        internal val whiteFill = Color(255, 255, 255, 0.8f)

        internal val LEGACY_MAX_PILL_SIZE_ON_SURFACE get() = global.settings.legacyLinkBadgeMaxPillSizeOnSurface
        internal val LEGACY_PILL_SIZE get() = global.settings.legacyLinkBadgePillSize
        internal const val LINK_ICON_SCALE = 0.75f
        internal const val ELLIPSIS = "\u2026"
        internal val legacyFillColor = AnnotationColors.blue.unpublishedColor

        /**
         * Measures a copy of the element with only its content replaced, so font and style match
         * the caller's element.
         */
        private fun measureText(
            textEl: PgbsText,
            text: String
        ): RectangularArea {
            val measureTextEl = textEl.copy(textParams = textEl.textParams.copy(content = text))
            return global.state.textBoundsCallbackFn(measureTextEl)
        }

        /**
         * Returns the possibly shortened string with its measured bounds; text that already fits
         * is returned unchanged with its first measurement.
         */
        internal fun truncateLineFromEnd(textEl: PgbsText, maxTextSpan: ScreenPoints): Pair<String, RectangularArea> {
            val originalString = textEl.textParams.content ?: ""
            val dirtyWordBoundingBox = global.state.textBoundsCallbackFn(textEl)
            val shouldSearch = dirtyWordBoundingBox.span.x.scpt > maxTextSpan
            return if (shouldSearch) {
                // Use binary search to find the index in which dropping subsequent letters
                // satisfies our maximum length constraint
                var newStringLength = (0..originalString.length).toList().binarySearch {
                    // The searched value is how many trailing characters to drop before adding the
                    // ellipsis. A positive sign (fits) steers the search toward fewer drops and a
                    // negative sign toward more, which relies on width shrinking as characters are
                    // dropped.
                    val newString = originalString.dropLast(it) + ELLIPSIS
                    val boundingBox = measureText(textEl, newString)
                    sign(maxTextSpan.toFloat() - boundingBox.span.x).toInt()
                }
                // A miss gives -(insertion point)-1; the insertion point is the smallest drop
                // count that fits. For "Drawing", if dropping 3 fits and 2 does not, the result is
                // "Draw…".
                if (newStringLength < 0) newStringLength = -newStringLength - 1
                // If even the bare ellipsis is too wide, the insertion point is length+1 and the
                // result is the empty string.
                val croppedText =
                        if (newStringLength <= originalString.length) originalString.dropLast(newStringLength) + ELLIPSIS
                        else ""
                Pair(croppedText, measureText(textEl, croppedText))
            } else Pair(originalString, dirtyWordBoundingBox)
        }

        /**
         * Keeps the extension and removes characters from the middle of the base name; names with
         * no period, or whose only last period is first, fall back to end truncation.
         */
        internal fun truncateFileName(textEl: PgbsText, maxTextSpan: ScreenPoints): Pair<String, RectangularArea> {
            val originalString = textEl.textParams.content ?: ""
            val boundingBox = global.state.textBoundsCallbackFn(textEl)
            return if (boundingBox.span.x.scpt > maxTextSpan) {
                val indexOfPeriod = originalString.lastIndexOf(".")
                if (indexOfPeriod <= 0) return truncateLineFromEnd(textEl, maxTextSpan)
                val extension = originalString.substring(indexOfPeriod)
                // Use the file extension while truncating
                fun truncate(str: String, i: Int): String {
                    // Removes i characters from the middle, keeping (length-i+1)/2 at the front.
                    // For "floorplan" and i=4 the front is "flo" and the tail starts at index 7,
                    // giving "flo…an" plus the extension.
                    return str.take(max(0, (str.length - i + 1) / 2)) +
                           ELLIPSIS +
                           str.substring(min(i + max(0, (str.length - i + 1) / 2), str.length)) + extension
                }

                // String without file extension, used to be inspected
                val withoutExtension = originalString.substringBeforeLast(".")
                // If keeping just two base characters still does not fit, middle truncation cannot
                // succeed and end truncation is used instead.
                if (measureText(textEl, truncate(withoutExtension, withoutExtension.length - 2)).span.x > maxTextSpan.toFloat()) {
                    return truncateLineFromEnd(textEl, maxTextSpan)
                }
                // Binary search to find the truncated string without using more than the maximum space
                val newStringIndex = (0..withoutExtension.length - 2).toList().binarySearch {
                    val newString = truncate(withoutExtension, it)
                    val boundingBox = measureText(textEl, newString)
                    sign(maxTextSpan.toFloat() - boundingBox.span.x).toInt()
                }
                // A miss is turned into its insertion point and capped at length-2, so at least
                // two base characters remain.
                val croppedText = truncate(withoutExtension, min(if (newStringIndex < 0) -newStringIndex - 1 else newStringIndex, withoutExtension.length - 2))
                Pair(croppedText, measureText(textEl, croppedText))
            } else Pair(originalString, boundingBox)
        }

        /**
         * Gives the localised standalone label for a link type; photos have no label.
         */
        internal fun linkTypeToText(type: PgbsLinkType, translations: Translations): String? =
                when(type) {
                    PgbsLinkType.RFI -> translations.RFI_STANDALONE
                    PgbsLinkType.ACC_SHEET_HISTORY -> translations.SHEET_STANDALONE
                    PgbsLinkType.ACC_DOCUMENT -> translations.FILE_STANDALONE
                    PgbsLinkType.FORM -> translations.FORM_STANDALONE
                    PgbsLinkType.SUBMITTAL -> translations.SUBMITTAL_STANDALONE
                    PgbsLinkType.ASSET -> translations.ASSET_STANDALONE
                    PgbsLinkType.PHOTO -> null
                }

        /**
         * Resolves a link's display name from loaded entity data; it is null when the destination
         * is not in the matching map, or for photos.
         */
        internal fun linkToText(link: PgbsLink, linkEntityData: LinkEntityData): String? =
            when(link.type) {
                // A numbered entity gets a "#num " prefix, so number 12 with title "Door" reads
                // "#12 Door"; without a number only the title remains.
                PgbsLinkType.RFI -> linkEntityData.rfis[link.destinationId]?.let { rfi ->
                    "${rfi.num?.let { "#$it " } ?: ""}${rfi.title}"
                }
                PgbsLinkType.ACC_SHEET_HISTORY -> linkEntityData.sheets[link.destinationId]?.title
                PgbsLinkType.ACC_DOCUMENT -> linkEntityData.files[link.destinationId]?.name
                PgbsLinkType.FORM -> linkEntityData.forms[link.destinationId]?.let { form ->
                    "${form.num?.let { "#$it " } ?: ""}${form.title}"
                }
                PgbsLinkType.SUBMITTAL -> linkEntityData.submittals[link.destinationId]?.let { sub ->
                    "${sub.num?.let { num -> "#$num " } ?: ""}${sub.title}"
                }
                PgbsLinkType.ASSET -> linkEntityData.assets[link.destinationId]?.name
                PgbsLinkType.PHOTO -> null
            }


        /**
         * Builds a black text element with a transparent zero-width stroke and identity matrix,
         * truncates it, then sizes it to the measured bounds of the truncated text.
         */
        internal fun makeTextBlock(line: String, fontSize: ScreenPoints, fontStyle: FontStyle, maxTextSpan: ScreenPoints, shouldTruncateFromEnd: Boolean = true): TextBlock {
            val word = PgbsText(
                1f,
                1f,
                TextParams(line, fontSize.toFloat().sfpt, black(), TextParams.defaultVerticalAlignment, TextParams.defaultHorizontalAlignment, fontStyle, false, 0.0f, null),
                StrokeParams(transparent(), 0.sfpt),
                Matrix.identity(),
                null,
                true
            )

            // shouldTruncateFromEnd picks plain end truncation; false uses the
            // extension-preserving middle truncation.
            val (truncatedString, boundingBox) = if (shouldTruncateFromEnd) {
                truncateLineFromEnd(word, maxTextSpan)
            } else truncateFileName(word, maxTextSpan)

            return TextBlock(
                word.copy(
                    width = boundingBox.span.x,
                    height = boundingBox.span.y,
                    textParams = word.textParams.copy(
                        content = truncatedString
                    )
                ),
                boundingBox
            )
        }
    }
}
