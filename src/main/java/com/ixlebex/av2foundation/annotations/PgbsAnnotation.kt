/*
 * Holds one immutable markup annotation: its placement transform, type-specific meta, authorship,
 * publish state, links and optional 3D placement. On construction the init block picks, per type,
 * the edit handles, the initial handle, optional overrides for the selection border and body hit
 * test, and a link badge. Rendering and hit testing go through childrenMemo, which builds render
 * and hit nodes for a screen context. Scene and hit groups wrap those nodes in the annotation's
 * transform, with an extra zoom-dependent scale for screen-space types. Edits never mutate:
 * applyEdit returns a copy or the same instance, and each copy reruns the constructor, so handles
 * and overrides are rebuilt from the new meta.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.times
import com.ixlebex.av2foundation.annotations.memo.ChildrenMemo
import com.ixlebex.av2foundation.annotations.memo.ElementsMemo
import com.ixlebex.av2foundation.geometry.EllipticalArea
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.BoxArrowTextHandleFactory
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.HandleBase
import com.ixlebex.av2foundation.handles.LineHandleFactory
import com.ixlebex.av2foundation.handles.LinkBadge
import com.ixlebex.av2foundation.handles.PolyHandleFactory
import com.ixlebex.av2foundation.handles.RectangularHandleFactory
import com.ixlebex.av2foundation.helpers.CollectionHelper
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.DateTimeHelper
import com.ixlebex.av2foundation.helpers.autodeskBlue600
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.scene.HitGroup
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.HittableEntity
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.scene.Source
import com.ixlebex.av2foundation.serialization.PgbsAnnotationSerializer
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.stencils.Stencil

import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * Serialization goes through the custom PgbsAnnotationSerializer rather than generated code, so a
 * new constructor property is not persisted unless that serializer handles it.
 */
@Serializable(with = PgbsAnnotationSerializer::class)
data class PgbsAnnotation(
    val transform: Matrix,
    val z: Double,

    val uid: String,

    val meta: Meta,

    val type: PgbsType,
    val isPublished: Boolean,

    val createdBy: String,
    val createdAt: Timestamp,
    val updatedBy: String,
    val updatedAt: Timestamp,

    val surfaceContext: SurfaceContext = SurfaceContext.defaultContext,
    val calibrationContext: CalibrationContext = UncalibratedContext,

    val linkBadgePlacement: Vector? = null,

    val boundEntityType: BoundEntityType? = null,
    val boundEntityId: String? = null,

    val links: List<PgbsLink> = emptyList(),

    val placementLock: PlacementLock = PlacementLock.UNLOCKED,

    val childrenMemo: ChildrenMemo = ChildrenMemo(ElementsMemo()),

    val placement3d: Placement3d? = null,

    val layerInfo: LayerInfo? = null
) : HittableEntity, Source {

    /**
     * Secondary constructor for callers holding timestamps as Double; it truncates each one with
     * toLong before wrapping it in Timestamp, so 1234.9 becomes Timestamp(1234). The Double
     * parameter types are what set this overload apart from the primary constructor.
     */
    constructor(
        transform: Matrix,
        z: Double,
        uid: String,
        meta: Meta,
        type: PgbsType,
        isPublished: Boolean,
        createdBy: String,
        createdAt: Double,
        updatedBy: String,
        updatedAt: Double,
        surfaceContext: SurfaceContext = SurfaceContext.defaultContext,
        calibrationContext: CalibrationContext = UncalibratedContext,
        linkBadgePlacement: Vector? = null,
        boundEntityType: BoundEntityType? = null,
        boundEntityId: String? = null,
        links: List<PgbsLink> = emptyList(),
        placementLock: PlacementLock = PlacementLock.UNLOCKED,
        childrenMemo: ChildrenMemo = ChildrenMemo(ElementsMemo()),
        placement3d: Placement3d? = null,
        layerInfo: LayerInfo? = null
    ) : this(
        transform,
        z,
        uid,
        meta,
        type,
        isPublished,
        createdBy,
        Timestamp(createdAt.toLong()),
        updatedBy,
        Timestamp(updatedAt.toLong()),
        surfaceContext,
        calibrationContext,
        linkBadgePlacement,
        boundEntityType,
        boundEntityId,
        links,
        placementLock,
        childrenMemo,
        placement3d,
        layerInfo
    )

    /**
     * Builds a new array from links on every access, so callers can change it without touching the
     * annotation's list.
     */
    val linksArray: Array<PgbsLink>
        get() = links.toTypedArray()

    /**
     * Returns a copy with a new uid, new uids for every link, the caller as creator, the current
     * time as createdAt and an empty memo, so no cache is shared with the source. updatedBy and
     * updatedAt are kept from the source. calibrationContext, surfaceContext and placementLock
     * fall back to fresh defaults, not to this annotation's values, so callers must pass them to
     * keep them. The result always starts unpublished.
     */
    fun duplicate(
        currentUserUid: String,
        z: Double = this.z,
        calibrationContext: CalibrationContext = UncalibratedContext,
        screenContext: ScreenContext = ScreenContext(1.0f),
        surfaceContext: SurfaceContext = SurfaceContext.defaultContext,
        placementLock: PlacementLock = PlacementLock.UNLOCKED,
        offset: Vector? = null
    ): PgbsAnnotation {
        // The elvis binds only to DEFAULT_OFFSET: a given offset is used as is, in annotation
        // units. Otherwise the 50 screen-point default is converted through the screen context to
        // surface points, then to units, and used on both axes, giving a diagonal shift.
        val offsetVector = offset ?: DEFAULT_OFFSET
            .let { screenContext.screenPointsToSurfacePoints(it) }
            .let { surfaceContext.pointsToUnit(it) }
            .let { Vector(it, it) }

        // The offset is composed onto the existing transform, so the copy keeps the source's
        // rotation and scale. Copying reruns the constructor, which regenerates handles from the
        // copied meta.
        val newAnnotation = copy(
            uid = UUID.randomUUID().toString(),
            links = this.links.map { it.copy(uid = UUID.randomUUID().toString()) },
            createdBy = currentUserUid,
            createdAt = Timestamp(DateTimeHelper.unixNow()),
            z = z,
            surfaceContext = surfaceContext,
            transform = transform * Matrix.translate(offsetVector),
            placementLock = placementLock,
            calibrationContext = calibrationContext,
            childrenMemo = ChildrenMemo()
        )

        // Going through applyEdit makes the unpublished palette recoloring of fill and border run
        // exactly as it would for a user edit.
        return newAnnotation.applyEdit(PublishStateEdit(false))
    }

    // Derived data, computed lazily and cached
    val elements: List<PgbsElement> by lazy {
        // Builds elements from the elements memo with selected set to false, so these are the
        // unselected render nodes. The init block reads this property for several types, and the
        // selection-border lambdas read it when they are invoked, so its value reflects the
        // annotation as built. This lazy is declared before init, so its delegate already exists
        // when init runs.
        childrenMemo.elementsMemo.get(type, meta, surfaceContext, calibrationContext, false).renderNodes
    }
    /**
     * Sorted once per instance with PgbsLink.comparator. The link badge is built from this order.
     */
    val sortedLinks: List<PgbsLink> by lazy { links.sortedWith(PgbsLink.comparator) }
    /**
     * Caches one array for the instance, so every read returns the same array object.
     */
    val sortedLinksArray: Array<PgbsLink> by lazy { sortedLinks.toTypedArray() }

    /**
     * Base key for scene and hit groups; toHitNode adds suffixes to it so nested groups get
     * distinct keys.
     */
    val key = "markup-$uid"
    /**
     * Computed eagerly, so constructing or copying an annotation whose transform cannot be
     * inverted throws at once. Every instance can therefore map points into local coordinates
     * without a null check.
     */
    val inverseTransform = transform.inverted ?: error("determinant of transform cannot be 0")
    /**
     * Read-only placement blocks handle hits, MoveEdit and Place3dEdit, but not meta or property
     * edits.
     */
    val isPlacementReadOnly = placementLock == PlacementLock.READONLY
    /**
     * An empty creator marks an auto callout, which never gets a link badge.
     */
    val isAutoCallout = createdBy.isEmpty()
    /**
     * Both the bound type and the bound id must be present; one of them alone does not count as
     * bound.
     */
    val isFeatureBound = boundEntityType != null && boundEntityId != null
    val isScreenSpace = type.isScreenSpaceType

    /**
     * Null when meta has no Stroke capability. The value stays in surface points and is not
     * converted to units here.
     */
    val borderWidth: SurfacePoints? by lazy { (meta as? Stroke)?.strokeWidth }

    /**
     * Set once per type in the init block. Handle hit tests walk this list in order.
     */
    val handles: List<Handle>
    /**
     * The handle selected first for the type: the first generated handle for most types, the last
     * one for BOX_ARROW_TEXT, and an identity handle at the origin for types with no handles or
     * with poly handles.
     */
    val initialHandle: Handle
    // Returns null when the annotation has no selection border
    private val selectionBorderOverride: ((ScreenContext) -> RectangularArea?)?

    private val checkBodyHitOverride: ((Vector, Float, ScreenContext, selected: Boolean) -> Boolean)?
    private val checkRectHitOverride: ((Vector, ScreenContext) -> Boolean)?

    internal val isPolyType = type.isPolyType

    /**
     * Lower bound on the zoom level used by getScreenSpaceTransform, which caps how large
     * screen-space annotations can scale when zoomed far out.
     */
    internal val clampZoomLevel = 0.5f

    /**
     * Null whenever init decides the annotation shows no badge. Hit tests check it only after
     * handles or the body miss.
     */
    val linkBadge: LinkBadge?

    init {
        // The when has no else branch, so it must cover every PgbsType. Each branch must assign
        // initialHandle and all three override vals exactly once, because they are vals assigned
        // in init. The branch value becomes handles.
        handles = when (type) {
            // Freehand types all use an identity initial handle and handles built from the meta
            // points. Only the two measure variants replace the selection border.
            PgbsType.PEN,
            PgbsType.HIGHLIGHTER,
            PgbsType.FREEFORM_LINE_MEASURE,
            PgbsType.FREEFORM_AREA_MEASURE -> {
                initialHandle = Handle.identityHandle(Vector.zero())
                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
                // For the freeform measures the border is the union of all polyline bounding boxes
                // grown by the stroke width in units. reduce throws if elements holds no
                // PgbsPolyline. PEN and HIGHLIGHTER keep the default border from
                // getSelectionBorder.
                selectionBorderOverride =
                        if (type == PgbsType.FREEFORM_LINE_MEASURE || type == PgbsType.FREEFORM_AREA_MEASURE) {
                            { _ ->
                                elements.filterIsInstance<PgbsPolyline>().map { it.boundingBox }
                                    .reduce { acc, rect -> acc + rect }
                                    .withPadding(border)
                            }
                        } else null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                // The cast throws ClassCastException if the freehand meta does not implement
                // PointsTransformable.
                RectangularHandleFactory.generateFreeFormHandles(
                    meta as PointsTransformable,
                    border
                )
            }
            PgbsType.RECT,
            PgbsType.ELLIPSE,
            PgbsType.TEXT -> {
                // Size for the rect handles comes from the last render element, which must
                // implement WidthHeightElement. An empty elements list throws here.
                val element = elements.last() as WidthHeightElement
                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null

                // Handle positions come from the element's width and height. The stroke width in
                // units is passed along, presumably so handles clear the stroke.
                val handles = RectangularHandleFactory.generateRectHandles(
                    element.width,
                    element.height,
                    border
                )
                initialHandle = handles.first()
                handles
            }
            // Images get no handles, so they cannot be resized through handles, only moved.
            PgbsType.IMAGE -> {
                initialHandle = Handle.identityHandle(Vector.zero())
                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                emptyList()
            }
            PgbsType.LINE -> {
                // The bare cast works as an assertion and smart-casts meta to LineMeta for the
                // rest of the branch.
                meta as LineMeta
                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null

                val handles = LineHandleFactory.generateLineHandles(meta)
                initialHandle = handles.first()
                handles
            }
            PgbsType.ARROW -> {
                // Arrow handles also take the render elements, so they can depend on the rendered
                // geometry as well as the meta.
                meta as ArrowMeta

                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                val handles =
                    LineHandleFactory.generateArrowHandles(meta, elements)
                initialHandle = handles.first()
                handles
            }
            PgbsType.POLYLINE -> {
                // Polylines keep the default selection border and hit test. Only the handles
                // depend on the meta points.
                meta as PolylineMeta

                val handles =
                    PolyHandleFactory.generatePolyHandles(meta)
                initialHandle = handles.first()
                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                handles
            }
            PgbsType.POLYLINE_MEASURE -> {
                meta as PolylineMeasureMeta

                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
                // The selection border is the union of all rendered polyline boxes plus the stroke
                // width. The lambda ignores the screen context and runs the lazy elements on each
                // call.
                selectionBorderOverride = { _ ->
                    elements.filterIsInstance<PgbsPolyline>().map { it.boundingBox }
                        .reduce { acc, rect -> acc + rect }
                        .withPadding(border)
                }
                checkBodyHitOverride = null
                checkRectHitOverride = null
                val handles =
                    PolyHandleFactory.generatePolyHandles(meta)
                initialHandle = handles.first()
                handles
            }
            PgbsType.LINE_MEASURE -> {
                meta as LineMeasureMeta

                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
                // Same pattern as the polyline measure, but it unions PgbsLine elements. reduce
                // throws if none were rendered.
                selectionBorderOverride = { _ ->
                    elements.filterIsInstance<PgbsLine>().map { it.boundingBox }
                        .reduce { acc, rect -> acc + rect }
                        .withPadding(border)
                }
                checkBodyHitOverride = null
                checkRectHitOverride = null
                val handles =
                    LineHandleFactory.generateLineHandles(meta)
                initialHandle = handles.first()
                handles
            }
            PgbsType.CALIBRATION -> {
                meta as CalibrationMeta

                // An override that returns null is not the same as no override: getSelectionBorder
                // returns null, so calibration annotations never show a selection border.
                selectionBorderOverride = { null }
                checkBodyHitOverride = null
                checkRectHitOverride = null
                val handles =
                    LineHandleFactory.generateLineHandles(meta)
                initialHandle = handles.first()
                handles
            }
            PgbsType.BOX_ARROW_TEXT -> {
                meta as BoxArrowTextMeta

                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                val handles =
                    BoxArrowTextHandleFactory.generateHandles(meta, elements)
                // Unlike the other handle types, the initial handle here is the last generated
                // one.
                initialHandle = handles.last()
                handles
            }
            PgbsType.RECT_MEASURE -> {
                // Handles use the size of the last element, but the border override pads the box
                // of that element alone, not the union of all elements.
                val element = elements.last() as WidthHeightElement
                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f

                selectionBorderOverride = { _ ->
                    elements.last().boundingBox.withPadding(border)
                }
                checkBodyHitOverride = null
                checkRectHitOverride = null

                val handles = RectangularHandleFactory.generateRectHandles(
                    element.width,
                    element.height,
                    border
                )
                initialHandle = handles.first()
                handles
            }
            PgbsType.X -> {
                // The X takes its handle size from its first element, which must be a PgbsLine.
                val element = elements.first() as PgbsLine
                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f

                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null

                val handles = RectangularHandleFactory.generateRectHandles(
                    element.width,
                    element.height,
                    border
                )
                initialHandle = handles.first()
                handles
            }
            PgbsType.CLOUD -> {
                meta as CloudMeta

                selectionBorderOverride = null

                // Body hit first tries the full meta rectangle from the origin, grown by the
                // tolerance, so a point inside the cloud interior counts even away from the
                // stroke. Only if that misses does it fall back to the element-based test.
                checkBodyHitOverride = { pt, toleranceU, ctx, selected ->
                    RectangularArea(Vector.zero(), Vector(meta.width, meta.height))
                        .withPadding(toleranceU)
                        .contains(pt) || checkBodyHitNoOverride(pt, toleranceU, ctx, selected)
                }
                checkRectHitOverride = { pt, _ ->
                    RectangularArea(Vector.zero(), Vector(meta.width, meta.height)).contains(pt)
                }

                val border =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
                // Handles come straight from meta width and height, not from the rendered
                // elements.
                val handles =
                    RectangularHandleFactory.generateRectHandles(
                        meta.width,
                        meta.height,
                        border
                    )
                initialHandle = handles.first()
                handles
            }
            PgbsType.SVG -> {
                meta as SvgMeta

                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                // Aspect-locked handles use the meta's intrinsic ratio, falling back to 1.0 when
                // it is null.
                val handles =
                    RectangularHandleFactory.generateRectFixedAspectRatioHandles(
                        meta.width,
                        meta.height,
                        meta.intrinsicAspectRatio ?: 1.0f
                    )
                initialHandle = handles.first()
                handles
            }
            PgbsType.UNKNOWN,
            PgbsType.STAMP,
            PgbsType.REVIEW_STAMP -> {
                initialHandle = Handle.identityHandle(Vector.zero())
                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null

                emptyList()
            }
            PgbsType.PHOTO_STAMP -> {
                // The border pads the selected bounding box by the default stroke width. It is
                // taken as screen points and converted through ctx to surface points, then to
                // units, so its on-screen thickness stays the same at any zoom.
                selectionBorderOverride = { ctx ->
                    val width = ctx.screenPointsToSurfacePoints(
                        ScreenPoints(
                            StrokeParams.defaultStrokeWidth.toFloat()
                        )
                    ).let { surfaceContext.pointsToUnit(it) }
                    getBoundingBox(ctx, isSelected = true).withPadding(width)
                }
                initialHandle = Handle.identityHandle(Vector.zero())
                // Body hit tests a square of the stencil size centred on the origin, spanning
                // -size/2 to size/2 on each axis. It is padded by half the photo stamp stroke
                // width plus the tolerance. Here selection state does not change the result.
                checkBodyHitOverride = { pt, toleranceU, ctx, _ ->
                    val size = Stencil.photoStampSize(ctx).let { surfaceContext.pointsToUnit(it) }
                    val padding =
                        surfaceContext.pointsToUnit(PhotoStampMeta.DEFAULT_STROKE_WIDTH) / 2f + toleranceU
                    val area = Vector(size, size).let { v ->
                        RectangularArea(position = -v / 2.0f, span = v)
                    }
                        .withPadding(padding)

                    area.contains(pt)
                }
                checkRectHitOverride = null
                emptyList()
            }
            PgbsType.ISSUE_STAMP -> {
                selectionBorderOverride = { null }
                // Hit is the union of a circle and a triangle that both scale with the stencil
                // size; the tolerance argument is ignored. With size 42: pinBorderWidth is 2, and
                // the circle sits at (-21, -54) with span (44, 44). The triangle vertices are
                // (-23, -23), (23, -19) and (0, 2).
                checkBodyHitOverride = { pt, _, ctx, _ ->
                    val size = Stencil.newIssueSize(ctx).let { surfaceContext.pointsToUnit(it) }

                    // these sizes best estimate the extents of the stencil shape.
                    val estimatedInitialSize = 42.0f

                    // calculating desired sizes & positions of pin outline rectangle and circle
                    val pinBorderWidth =
                        2.0f / estimatedInitialSize * size // 2 is the stroke width in the initial size

                    val circlePosition: Vector =
                        Vector(-0.5f * size, -(54.0f * size / estimatedInitialSize))
                    val circleSize =
                        Vector(size, size) + Vector(pinBorderWidth, pinBorderWidth)
                    val circle = EllipticalArea(circlePosition, circleSize)

                    val minXY: Float = -0.5f * size
                    val pinBasePosition: List<Vector> = listOf(
                        Vector(minXY, minXY) - Vector(pinBorderWidth, pinBorderWidth),
                        Vector(0.5f * size, minXY) + Vector(pinBorderWidth, pinBorderWidth),
                        Vector(0.0f, pinBorderWidth + 0.0f)
                    )

                    val pinBaseRect = PolygonalArea(pinBasePosition)

                    circle.contains(pt) || pinBaseRect.contains(pt)
                }
                checkRectHitOverride = null
                initialHandle = Handle.identityHandle(Vector.zero())
                emptyList()
            }
            PgbsType.PIN -> {
                selectionBorderOverride = { null }
                // Same geometry as ISSUE_STAMP, also sized by Stencil.newIssueSize, so a change to
                // one branch has to be mirrored in the other.
                checkBodyHitOverride = { pt, _, ctx, _ ->
                    val size = Stencil.newIssueSize(ctx).let { surfaceContext.pointsToUnit(it) }

                    // these sizes best estimate the extents of the stencil shape.
                    val estimatedInitialSize = 42.0f

                    // calculating desired sizes & positions of pin outline rectangle and circle
                    val pinBorderWidth =
                        2.0f / estimatedInitialSize * size // 2 is the stroke width in the initial size

                    val circlePosition: Vector =
                        Vector(-0.5f * size, -(54.0f * size / estimatedInitialSize))
                    val circleSize =
                        Vector(size, size) + Vector(pinBorderWidth, pinBorderWidth)
                    val circle = EllipticalArea(circlePosition, circleSize)

                    val minXY: Float = -0.5f * size
                    val pinBasePosition: List<Vector> = listOf(
                        Vector(minXY, minXY) - Vector(pinBorderWidth, pinBorderWidth),
                        Vector(0.5f * size, minXY) + Vector(pinBorderWidth, pinBorderWidth),
                        Vector(0.0f, pinBorderWidth + 0.0f)
                    )

                    val pinBaseRect = PolygonalArea(pinBasePosition)
                    circle.contains(pt) || pinBaseRect.contains(pt)
                }
                checkRectHitOverride = null
                initialHandle = Handle.identityHandle(Vector.zero())
                emptyList()
            }
            PgbsType.POLYGON -> {
                meta as PolygonMeta

                // When the feature flag is off, holes are removed only from the copy used to
                // generate handles. The stored meta keeps its holes, so no hole handles appear and
                // the data stays intact.
                val polyMeta =
                    when (global.featureFlagSettings.checkFlag(FeatureFlag.POLY_MARKUP_HOLES)) {
                        true -> meta
                        else -> meta.copy(holes = null)
                    }

                selectionBorderOverride = null
                checkBodyHitOverride = null
                checkRectHitOverride = null
                initialHandle = Handle.identityHandle(Vector.zero())
                PolyHandleFactory.generatePolyHandles(polyMeta)
            }
            PgbsType.POLYGON_AREA_MEASURE -> {
                meta as PolygonMeasureMeta

                val polyMeta =
                    when (global.featureFlagSettings.checkFlag(FeatureFlag.POLY_MARKUP_HOLES)) {
                        true -> meta
                        else -> meta.copy(holes = null)
                    }

                // Stroke width in units, used to pad the union of all rendered polygon boxes for
                // the selection border.
                val width =
                    (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) }
                        ?: 0f
                selectionBorderOverride = { _ ->
                    elements.filterIsInstance<PgbsPolygon>().map { it.boundingBox }
                        .reduce { acc, rect -> acc + rect }
                        .withPadding(width)
                }
                checkBodyHitOverride = null
                checkRectHitOverride = null
                initialHandle = Handle.identityHandle(Vector.zero())
                PolyHandleFactory.generatePolyHandles(polyMeta)
            }
        }

        // No badge for auto callouts, for photo-bound or calibration-bound annotations, for photo
        // stamps, for calibration type, or when there are no links. Otherwise the badge gets the
        // sorted links and any custom placement.
        linkBadge = if (isAutoCallout ||
            boundEntityType == BoundEntityType.PHOTO ||
            type == PgbsType.PHOTO_STAMP ||
            (boundEntityType == BoundEntityType.CALIBRATION || type == PgbsType.CALIBRATION) ||
            links.isEmpty()
        ) {
            null
        } else {
            LinkBadge(uid, sortedLinks, linkBadgePlacement, type, meta, surfaceContext)
        }
    }

    /**
     * These three are declared after the init block, so Kotlin initializes them after it has run.
     * Reading them from init would see false.
     */
    val supportsFill = meta is Fill
    val supportsStroke = meta is Stroke
    val supportsMeasurement = meta is Measurable

    private val homogenousLinkType: PgbsLinkType? by lazy {
        CollectionHelper.homogenousOrNull(links.map { it.type })
    }

    // childrenMemo is a cache and takes no part in equality
    override fun equals(other: Any?): Boolean {
        // Any non-PgbsAnnotation, including null, is unequal.
        val otherAnnotation = other as? PgbsAnnotation ?: return false
        // Lists every constructor property except childrenMemo. A new constructor property must be
        // added here to take part in equality.
        val properties = listOf(
            PgbsAnnotation::transform,
            PgbsAnnotation::z,
            PgbsAnnotation::uid,
            PgbsAnnotation::meta,
            PgbsAnnotation::type,
            PgbsAnnotation::isPublished,
            PgbsAnnotation::createdBy,
            PgbsAnnotation::createdAt,
            PgbsAnnotation::updatedBy,
            PgbsAnnotation::updatedAt,
            PgbsAnnotation::surfaceContext,
            PgbsAnnotation::calibrationContext,
            PgbsAnnotation::linkBadgePlacement,
            PgbsAnnotation::boundEntityType,
            PgbsAnnotation::boundEntityId,
            PgbsAnnotation::links,
            PgbsAnnotation::placementLock,
            PgbsAnnotation::placement3d,
            PgbsAnnotation::layerInfo,
        )
        // Compares each property through its reflection getter with ==, stopping at the first
        // mismatch.
        return properties.all { it.get(this) == it.get(otherAnnotation) }
    }

    /**
     * Screen-space types multiply in the zoom-dependent scale after the annotation transform.
     * Other types use the transform alone.
     */
    fun toSceneGroup(screenContext: ScreenContext, isSelected: Boolean): SceneGroup =
        children(screenContext, isSelected).let { children ->
            SceneGroup(
                children,
                if (isScreenSpace)
                    transform * getScreenSpaceTransform(screenContext)
                else
                    transform,
                this,
                key,
            )
        }

    /**
     * Builds the hit tree from the memoized hit nodes, adding a bounding rectangle while selected,
     * and wraps it differently depending on whether the link badge is shown.
     */
    fun toHitNode(screenContext: ScreenContext, isSelected: Boolean): HitGroup {
        val hitNodes = run {
            val hitNodes = mutableListOf<HitNode>()

            // When selected, the nodes come from the selected memo entry, so they can differ from
            // the unselected ones.
            val elementHitNodes = getElementHitNodes(screenContext, isSelected)
            if (isSelected) {
                // Add a ghost rectangle representing the full bounding rect of all pgbs
                // elements that we can render the generic selection control over.
                val boundingBox =
                    elementHitNodes.map { (it as? PgbsElement)?.boundingBox }
                        .filterNotNull()
                        .reduce { acc, rect -> acc + rect }

                // This rectangle ensures that we can select using the bounding rect
                // for forms like the X.
                hitNodes.add(PgbsRect(
                    boundingBox.span.x,
                    boundingBox.span.y,
                    0.sfpt,
                    0.sfpt,
                    hitNodeColor,
                    StrokeParams(transparent()),
                    Matrix.translate(boundingBox.position),
                ))
            }

            // Element nodes are added after the ghost rectangle, so they follow it in the group's
            // child order.
            hitNodes.addAll(elementHitNodes)

            hitNodes.toList()
        }

        return when {
            // With a visible badge the annotation transform goes on the outer group and the
            // screen-space scale on an inner group. The badge node sits beside that inner group,
            // so it is not scaled with screen-space content.
            linkBadge != null && global.settings.showLinkBadges ->
                (listOf(linkBadge.toHitNode(screenContext, this)) +
                    HitGroup(hitNodes, if (isScreenSpace) getScreenSpaceTransform(screenContext) else Matrix.identity(), key = "$key-hitnode"))
                    .let {
                        HitGroup(it, transform, this, key = "$key-linkbadge-markup-hitgroup")
                    }
            else -> {
                // Without a badge both transforms are composed into one group, in the same order
                // as toSceneGroup.
                HitGroup(hitNodes, if (isScreenSpace) {
                    transform * getScreenSpaceTransform(screenContext)
                } else {
                    transform
                }, this, key = "$key-hitnode")
            }
        }
    }

    /**
     * Screen-space types scale by the inverse of zoom times surface width in points. For example,
     * a zoom of 0.25 is clamped to 0.5, and with a width of 1000 points the scale is 1 / 500 =
     * 0.002. Other types get the identity.
     */
    fun getScreenSpaceTransform(screenContext: ScreenContext): Matrix {
        return if (isScreenSpace) {
            val zoomLevel = maxOf(clampZoomLevel, screenContext.logicalZoomLevel)
            Matrix.scale(1 / (zoomLevel * surfaceContext.surfaceWidthInPoints.toFloat()))
        } else {
            Matrix.identity()
        }
    }

    /**
     * Reads the same memo as children with identical arguments, but returns its hit nodes instead
     * of render nodes. Translations come from global state.
     */
    private fun getElementHitNodes(
        screenContext: ScreenContext,
        isSelected: Boolean
    ): List<HitNode> = childrenMemo.get(
        screenContext = screenContext,
        type = type,
        meta = meta,
        surfaceContext = surfaceContext,
        calibrationContext = calibrationContext,
        translations = global.state.translations,
        selected = isSelected,
    ).hitNodes

    /**
     * Render nodes for the given screen context and selection state, served from childrenMemo,
     * which toSceneGroup and getBoundingBox both rely on.
     */
    fun children(screenContext: ScreenContext, isSelected: Boolean): List<PgbsElement> =
        childrenMemo.get(
            screenContext = screenContext,
            type = type,
            meta = meta,
            surfaceContext = surfaceContext,
            calibrationContext = calibrationContext,
            translations = global.state.translations,
            selected = isSelected,
        ).renderNodes

    /**
     * Convenience overload that takes handle size, tolerance and screen context from the given
     * global state.
     */
    fun checkHandleHit(point: Vector, globalState: GlobalState): HandleBase? =
        checkHandleHit(
            point = point,
            size = globalState.handleSize,
            tolerance = globalState.handleHitTolerance,
            screenContext = globalState.screenContext
        )

    fun checkHandleHit(
        point: Vector,
        size: ScreenPoints,
        tolerance: ScreenPoints,
        screenContext: ScreenContext
    ): HandleBase? {
        // Read-only placement blocks every handle hit, including the link badge.
        if (isPlacementReadOnly)
            return null

        // Converts the point into annotation-local coordinates, where handles and badge are
        // defined.
        val annotPoint = point.transform(inverseTransform)
        // The first handle in list order that reports a hit wins. The link badge is tried only
        // when no handle matched.
        return handles.firstOrNull {
            it.checkHit(
                annotPoint,
                size,
                tolerance,
                screenContext,
                surfaceContext
            )
        }
            ?: linkBadge?.let {
                if (it.checkHit(annotPoint, tolerance, this, screenContext)) it
                else null
            }
    }

    /**
     * Applies the edits left to right, each on the result of the last. With no edits it returns
     * this.
     */
    fun applyEdits(vararg edits: MarkupEdit): PgbsAnnotation {
        var markup = this
        for (each in edits) {
            markup = markup.applyEdit(each)
        }
        return markup
    }

    /**
     * Each branch returns this when the edit does not apply, or a copy, which reruns the
     * constructor so handles, overrides and caches match the new state.
     */
    fun applyEdit(edit: MarkupEdit): PgbsAnnotation = when (edit) {

        is NoopEdit -> {
            this
        }

        is MoveEdit -> {
            // Moves are ignored for read-only or 3D-placed annotations. Those follow Place3dEdit
            // instead.
            if (isPlacementReadOnly || placement3d != null) this
            else copy(transform = transform * Matrix.translate(edit.moveDelta))
        }

        is Place3dEdit -> {
            // Applies only to 3D-placed annotations that are not read-only. A pointer event with
            // no hit result leaves the annotation unchanged.
            if (isPlacementReadOnly || placement3d == null) this
            else {
                val hitResult = edit.pointerEvent.hitResult

                if (hitResult == null) {
                    this
                } else {
                    // these MUST be captured from the latest hit
                    val transform = Matrix.translate(edit.pointerEvent.position)
                    val placementInfo = hitResult.run {
                        Placement3d(
                            location = hitPosition,
                            objectId = hitObjectId,
                            externalId = hitExternalId,
                            viewerState = viewerState,
                        )
                    }
                    copy(
                        transform = transform,
                        placement3d = placementInfo,
                    )
                }
            }
        }

        is HandleEdit -> {
            // Replaces transform and meta together and drops any custom badge placement.
            copy(
                // handles that require updates to child properties should also send the transform update.
                transform = edit.transform,
                meta = edit.meta,
                linkBadgePlacement = null,
            )
        }

        is LinkBadgeEdit -> {
            copy(linkBadgePlacement = edit.placement)
        }

        is PublishStateEdit -> {
            // Sets the publish flag, then maps fill and border each to the closest palette entry
            // and swaps in that entry's published or unpublished color, keeping the original
            // alpha. Colors with no palette match stay as they are.
            copy(isPublished = edit.isPublished).let {
                if (supportsFill) {
                    // Assumes a Fill meta has a fill color; the non-null assertion throws when it
                    // is null.
                    val color = fillColor!!
                    val annotColor = AnnotationColors.createFromClosestMatch(color)
                    if (annotColor != null) {
                        val originalAlpha = color.a
                        val newFill = if (it.isPublished) {
                            annotColor.publishedColor.copy(a = originalAlpha)
                        } else {
                            annotColor.unpublishedColor.copy(a = originalAlpha)
                        }
                        it.applyEdit(MetaEdit.FillColor(newFill))
                    } else {
                        it
                    }
                } else {
                    it
                }
            }.let {
                if (supportsStroke) {
                    // The border color is read from this. It is the same stroke as in it, because
                    // the fill step only changes fill.
                    val color = borderColor!!
                    val annotColor = AnnotationColors.createFromClosestMatch(color)
                    if (annotColor != null) {
                        val originalAlpha = color.a
                        val newBorder = if (it.isPublished) {
                            annotColor.publishedColor.copy(a = originalAlpha)
                        } else {
                            annotColor.unpublishedColor.copy(a = originalAlpha)
                        }
                        it.applyEdit(MetaEdit.BorderColor(newBorder))
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
        }

        is PropertyEdit -> when (edit) {
            is PropertyEdit.Uid -> copy(
                uid = edit.uid,
            )

            is PropertyEdit.BoundEntityId -> copy(
                boundEntityId = edit.boundEntityId,
            )

            is PropertyEdit.CalibrationContext -> copy(
                calibrationContext = edit.calibrationContext,
            )

            is PropertyEdit.Links -> copy(
                links = edit.links,
            )

            is PropertyEdit.SurfaceContext -> copy(
                surfaceContext = edit.surfaceContext
            )

            is PropertyEdit.Transform -> copy(
                transform = edit.transform
            )

            is PropertyEdit.Z -> copy(
                z = edit.z
            )
        }

        is MetaEdit -> when (edit) {
            is MetaEdit.CompleteMeta -> copy(meta = edit.meta)

            is MetaEdit.BorderColor -> {
                // Each style edit is ignored unless meta has the matching capability: Stroke here,
                // and Fill, Font, Text, Points or Holes below.
                if (meta !is Stroke) this
                else copy(meta = meta.updateBorderColor(edit.color))
            }
            is MetaEdit.BorderAlpha -> {
                if (meta !is Stroke) this
                else copy(meta = meta.updateBorderAlpha(edit.alpha))
            }
            is MetaEdit.BorderWidth -> {
                if (meta !is Stroke) this
                else copy(meta = meta.updateBorderWidth(edit.width))
            }
            is MetaEdit.BorderDashArray -> {
                if (meta !is Stroke) this
                else copy(meta = meta.updateBorderDashArray(edit.dashArray))
            }

            is MetaEdit.FillColor -> {
                if (meta !is Fill) this
                else copy(meta = meta.updateFillColor(edit.color))
            }
            is MetaEdit.FillAlpha -> {
                if (meta !is Fill) this
                else copy(meta = meta.updateFillAlpha(edit.alpha))
            }

            is MetaEdit.TextColor -> {
                if (meta !is Font) this
                else copy(meta = meta.updateTextColor(edit.color))
            }
            is MetaEdit.TextSize -> {
                if (meta !is Font) this
                else copy(meta = meta.updateTextSize(edit.size))
            }
            is MetaEdit.Text -> {
                if (meta !is Text) this
                else copy(meta = meta.updateText(edit.text))
            }

            is MetaEdit.ExtendPoint -> {
                // Extending a point keeps the custom badge placement; replacing points or holes
                // below resets it.
                if (meta !is Points) this
                else copy(meta = meta.extendPoint(edit.point))
            }
            is MetaEdit.UpdatePoints -> {
                if (meta !is Points) this
                else copy(meta = meta.updatePoints(edit.points), linkBadgePlacement = null)
            }
            is MetaEdit.UpdateHoles -> {
                if (meta !is Holes) this
                else copy(meta = meta.updateHoles(edit.holes), linkBadgePlacement = null)
            }
        }
    }

    /**
     * Maps the point into local coordinates and converts the screen-point tolerance to units
     * through surface points. It then tests the body and, only on a miss, the link badge.
     */
    fun checkBodyHit(
        point: Vector,
        tolerance: ScreenPoints,
        screenContext: ScreenContext,
        selected: Boolean = false,
    ): Boolean {
        val annotPoint = point.transform(inverseTransform)
        val toleranceU =
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(tolerance))
        // Overrides return a non-null Boolean, so the elvis falls through only when no override
        // exists.
        val hit =
            checkBodyHitOverride?.invoke(annotPoint, toleranceU, screenContext, selected)
                ?: checkBodyHitNoOverride(
                    annotPoint,
                    toleranceU,
                    screenContext,
                    selected,
                )

        // check for link badge hit
        return if (!hit) {
            // The badge takes the raw screen-point tolerance, not the converted units, and a
            // missing badge counts as a miss.
            linkBadge?.let { lb ->
                lb.checkHit(annotPoint, tolerance, this, screenContext)
            } == true
        } else {
            true
        }
    }

    /**
     * Default body test: unselected, a point must hit a rendered child within tolerance. Selected,
     * the padded bounding box also counts.
     */
    internal fun checkBodyHitNoOverride(
        pointAnnotationCoords: Vector,
        toleranceUnits: Float,
        screenContext: ScreenContext,
        selected: Boolean
    ): Boolean =
        if (!selected) {
            // Children come from the memo entry for the same selection state, so selected and
            // unselected tests can use different nodes.
            children(screenContext, selected).any {
                it.checkHit(
                    pointAnnotationCoords,
                    surfaceContext,
                    toleranceUnits
                ).didHit
            }
        } else {
            getBoundingBox(screenContext, selected)
                .withPadding(toleranceUnits)
                .contains(pointAnnotationCoords)
                    || // this is to make sure that we can still hit a markup after scaling it down so much that its bounding box is very small,
                    // with this we can hit the entire rendered markup when zoomed in, or only the bounding box when it gets scaled unreasonably small.
                    children(screenContext, selected).any {
                        it.checkHit(
                            pointAnnotationCoords,
                            surfaceContext,
                            toleranceUnits
                        ).didHit
                    }
        }

    /**
     * With no override the area is the selected bounding box padded by the stroke width in units.
     * With an override its result is used as is, and a null result means no border.
     */
    fun getSelectionBorder(
        screenContext: ScreenContext,
        selectionStrokeType: SelectionStrokeType = SelectionStrokeType.DASHED
    ): PgbsRect? {
        val area = if (selectionBorderOverride != null) {
            selectionBorderOverride.invoke(screenContext)
        } else {
            val width =
                (meta as? Stroke)?.let { surfaceContext.pointsToUnit(it.strokeWidth) } ?: 0f
            getBoundingBox(screenContext, true).withPadding(width)
        } ?: return null
        // The rectangle is placed by translating to the area position, with its size from the
        // span. Its stroke width is the border width in screen points converted through the screen
        // context.
        return PgbsRect(
            width = area.span.x,
            height = area.span.y,
            rx = 0.sfpt,
            ry = 0.sfpt,
            fill = transparent(),
            strokeParams = boundingBoxStroke(screenContext, selectionStrokeType),
            transform = Matrix.translate(area.position.x, area.position.y),
        )
    }

    /**
     * Union of all child bounding boxes; reduce throws if there are no children. For screen-space
     * types the box is scaled into annotation units with the same transform used for rendering.
     */
    fun getBoundingBox(screenContext: ScreenContext, isSelected: Boolean): RectangularArea {
        val elements =
            children(
                screenContext,
                isSelected
            )
        return elements
            .map { it.boundingBox }
            .reduce { acc, rect -> acc + rect }
            .let { if (isScreenSpace) it.transform(getScreenSpaceTransform(screenContext)) else it }

    }

    /**
     * These getters read meta on every access and return null when meta lacks the capability.
     */
    val fillColor: Color? get() = (meta as? Fill)?.fill?.toFoundationColor()
    val borderColor: Color? get() = (meta as? Stroke)?.stroke?.toFoundationColor()

    /**
     * Null when meta is not Text; an empty string when it is Text with null content.
     */
    val text: String? get() = (meta as? Text)?.let { it.content ?: "" }
    val textFontSize: SurfacePoints? get() = (meta as? Font)?.fontSize
    val textHorizontalAlignment: String? get() = (meta as? Text)?.horizontalAlign
    val textVerticalAlignment: String? get() = (meta as? Text)?.verticalAlign

    val textFillColor: Color? get() = (meta as? Font)?.textFill?.toFoundationColor()

    /**
     * Comes from the type, not from the meta capabilities that supportsFill and the others use.
     */
    val supportsText: Boolean
        get() = type.supportsText

    val supportsFont: Boolean
        get() = type.supportsFont

    companion object {
        // editor default
        val DEFAULT_SIZE = 150.sfpt
        /**
         * The offset below is in screen points and is converted only inside duplicate.
         */
        val DEFAULT_ARC_SIZE = 12.sfpt
        /**
         * Used by duplicate when no offset is given.
         */
        val DEFAULT_OFFSET = 50.scpt

        /**
         * Finds the bounding area containing all the given elements.
         *
         * @param elements A collection of PgbsElements. Order is not vital.
         *
         * @return The bounding box representing the area containing all participating elements.
         */
        fun getBoundingBoxFor(elements: List<PgbsElement>): RectangularArea =
            elements
                .map { it.boundingBox }
                .reduce { acc, rect -> acc + rect }

        /**
         * Builds the stroke params used to render the selection bounding box.
         *
         * @param screenContext the screen context used to convert screen points to surface points.
         * @param selectionStrokeType the wanted SelectionStrokeType. Defaults to DASHED
         *
         * @return The bounding box stroke params converted from screen points to surface points
         * using the current screen context
         */
        internal fun boundingBoxStroke(
            screenContext: ScreenContext,
            selectionStrokeType: SelectionStrokeType = SelectionStrokeType.DASHED
        ): StrokeParams =
            StrokeParams(
                stroke = autodeskBlue600().copy(a = selectionStrokeType.alpha),
                strokeWidth = screenContext.screenPointsToSurfacePoints(BORDER_STROKE_WIDTH),
                strokeDashArray = when (selectionStrokeType) {
                    // An empty dash array gives a solid selection line.
                    SelectionStrokeType.SOLID -> emptyList()
                    // Dash and gap are each 5 x 2 = 10 surface points. Unlike the width, they are not
                    // converted through the screen context.
                    SelectionStrokeType.DASHED -> listOf(
                        5.0F.times(SurfacePoints(BORDER_STROKE_WIDTH.toFloat())),
                        5.0F.times(SurfacePoints(BORDER_STROKE_WIDTH.toFloat()))
                    )
                },
            )

        /**
         * Two screen points, converted to surface points for the stroke width but used unconverted
         * for the dash lengths.
         */
        private val BORDER_STROKE_WIDTH = 2.scpt
    }
}
