/*
 * Translates annotation-editor activity into analytics events: markup creation, selection, edits,
 * publishing, deletion, links, toolbar choices, filters, issues and calibration. Each method maps
 * the editor's own enums (PgbsType, ColorType, SelectMethod, UndoRedoActionType and others) onto
 * the analytics library's enums, then passes one event object to
 * ProjectScopedAnalyticsDatasource.logAnalyticsEvent. Most methods read the shared
 * analyticsEntityInfo field for entity id, type and file extension, and they log nothing while it
 * is null, so it must be assigned before editing starts; the issue and location methods log
 * without it. sendEventForAV2FAnalyticsEvent routes the foundation library's AnalyticsEvent stream
 * to specific logging methods, while toolbar, filter and calibration methods are called directly.
 * Nested UpdateOrigin converts where an action came from into edit, publish and link-navigation
 * locations.
 */
package com.ixlebex.android.annotations

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.Attribute
import com.evrinex.analyticslib.CalibrationUnitType
import com.evrinex.analyticslib.CalibrationVisibility
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ConfirmationActions
import com.evrinex.analyticslib.EditLocation
import com.evrinex.analyticslib.EditType
import com.evrinex.analyticslib.EntityType
import com.evrinex.analyticslib.FeatureBoundType
import com.evrinex.analyticslib.IssueStatus
import com.evrinex.analyticslib.LinkCreateMethod
import com.evrinex.analyticslib.LinkEntityType
import com.evrinex.analyticslib.LinkNavigationLocation
import com.evrinex.analyticslib.LocationEditAction
import com.evrinex.analyticslib.MarkupType
import com.evrinex.analyticslib.PublishLocation
import com.evrinex.analyticslib.SaveType
import com.evrinex.analyticslib.ShowHideLocation
import com.evrinex.analyticslib.ToolId
import com.evrinex.analyticslib.ToolIdType
import com.evrinex.analyticslib.ToolbarFreeformChild
import com.evrinex.analyticslib.ToolbarMeasureChild
import com.evrinex.analyticslib.ToolbarParent
import com.evrinex.analyticslib.ToolbarShapeChild
import com.evrinex.analyticslib.UUIDParameterRepresentable
import com.evrinex.analyticslib.UndoRedoLocation
import com.evrinex.analyticslib.ViewableType
import com.ixlebex.android.annotations.mobius.CalibrationViewModel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoActionType
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import java.util.Locale
import javax.inject.Inject

@ActivityScope
class V2AnnotationsAnalytics @Inject constructor(
    val analytics: ProjectScopedAnalyticsDatasource
) {

    /**
     * Describes the sheet or document currently open. While it is null, every method that reads it
     * through ?.let drops its event without error, so whoever opens an entity must assign it
     * first. It is a var and can be replaced when another entity is shown.
     */
    var analyticsEntityInfo:AnalyticsEntityInfo? = null

    /**
     * Copied field by field into every entity-scoped event. fileExtension is a free string here,
     * not the FileExtension enum declared below.
     */
    data class AnalyticsEntityInfo(
        val entityId:String,
        val entityType: EntityType,
        val fileExtension:String
    )

    enum class UpdateType {
        MOVE, RESIZE
    }

    /**
     * Each constant carries a string in type, and DEFAULT carries a string different from its own
     * name, so read the type property, not name, when the string is needed.
     */
    enum class FileExtension(val type : String) {
        PDF("PDF"),
        UNKNOWN("UNKNOWN"),
        DEFAULT("PUG")
    }

    /**
     * Derives the analytics tool id from the open entity: SHEET becomes SHEETS, DOCUMENT becomes
     * FILES, and any other entity type, or a null analyticsEntityInfo, falls to UNKNOWN. Every
     * caller in this class invokes it inside analyticsEntityInfo?.let, so on those paths the null
     * case does not arise.
     */
    private fun toolIdTypeForEntity() = when (analyticsEntityInfo?.entityType) {
        EntityType.SHEET ->  ToolIdType.SHEETS
        EntityType.DOCUMENT -> ToolIdType.FILES
        else -> ToolIdType.UNKNOWN
    }

    /**
     * Two-stage colour mapping: the raw Color is snapped to the nearest palette ColorType by
     * AnnotationColors.getClosestMatchType, then converted. A null color and a color with no
     * closest match both end as NONE, which differs from the UNKNOWN produced when the match is
     * IRRELEVANT or MULTI.
     */
    private fun analyticsColorFromColor(color : Color?) : com.evrinex.analyticslib.Color {
        return color?.let {
            AnnotationColors.getClosestMatchType(it)?.let { colorType -> analyticsColorFromColorType(colorType) }
        } ?: com.evrinex.analyticslib.Color.NONE
    }
    /**
     * One case per palette entry with no else branch, so adding a ColorType constant stops
     * compilation until it is mapped here. TEAL is reported under the analytics name TURQUOISE.
     */
    private fun analyticsColorFromColorType(colorType : ColorType) : com.evrinex.analyticslib.Color = when (colorType){
        ColorType.TRANSPARENT -> com.evrinex.analyticslib.Color.TRANSPARENT
        ColorType.RED -> com.evrinex.analyticslib.Color.RED
        ColorType.CORAL -> com.evrinex.analyticslib.Color.CORAL
        ColorType.ORANGE -> com.evrinex.analyticslib.Color.ORANGE
        ColorType.YELLOW -> com.evrinex.analyticslib.Color.YELLOW
        ColorType.GREEN -> com.evrinex.analyticslib.Color.GREEN
        ColorType.TEAL -> com.evrinex.analyticslib.Color.TURQUOISE
        ColorType.BLUE -> com.evrinex.analyticslib.Color.BLUE
        ColorType.DARK_BLUE -> com.evrinex.analyticslib.Color.DARK_BLUE
        ColorType.PURPLE -> com.evrinex.analyticslib.Color.PURPLE
        ColorType.PINK -> com.evrinex.analyticslib.Color.PINK
        ColorType.BROWN -> com.evrinex.analyticslib.Color.BROWN
        ColorType.WHITE -> com.evrinex.analyticslib.Color.WHITE
        ColorType.GRAY -> com.evrinex.analyticslib.Color.GRAY
        ColorType.BLACK -> com.evrinex.analyticslib.Color.BLACK
        // Both non-palette kinds collapse into UNKNOWN, so the analytics side cannot tell them
        // apart.
        ColorType.IRRELEVANT, ColorType.MULTI -> com.evrinex.analyticslib.Color.UNKNOWN
    }

    /**
     * Maps every editor markup kind onto the analytics set. Kinds with no analytics counterpart
     * (IMAGE, PIN, STAMP, SVG, REVIEW_STAMP) report UNKNOWN, as PgbsType.UNKNOWN does. Some names
     * change: RECT_MEASURE is reported as RECT_AREA_MEASURE. Shared by the creation, selection,
     * edit, publish, delete and filter events, and exhaustive, so a new PgbsType constant needs a
     * case here.
     */
    private fun toAnalyticsMarkupType(pgbsType: PgbsType) : MarkupType = when (pgbsType){
        PgbsType.IMAGE -> MarkupType.UNKNOWN
        PgbsType.ARROW -> MarkupType.ARROW
        PgbsType.BOX_ARROW_TEXT -> MarkupType.BOX_ARROW_TEXT
        PgbsType.CLOUD -> MarkupType.CLOUD
        PgbsType.ELLIPSE -> MarkupType.ELLIPSE
        PgbsType.PIN -> MarkupType.UNKNOWN
        PgbsType.LINE -> MarkupType.LINE
        PgbsType.PEN -> MarkupType.PEN
        PgbsType.HIGHLIGHTER -> MarkupType.HIGHLIGHTER
        PgbsType.RECT -> MarkupType.RECT
        PgbsType.STAMP -> MarkupType.UNKNOWN
        PgbsType.TEXT -> MarkupType.TEXT
        PgbsType.UNKNOWN -> MarkupType.UNKNOWN
        PgbsType.X -> MarkupType.X
        PgbsType.PHOTO_STAMP -> MarkupType.PHOTO_STAMP
        PgbsType.CALIBRATION -> MarkupType.CALIBRATION
        PgbsType.FREEFORM_LINE_MEASURE -> MarkupType.FREEFORM_LINE_MEASURE
        PgbsType.LINE_MEASURE -> MarkupType.LINE_MEASURE
        PgbsType.RECT_MEASURE -> MarkupType.RECT_AREA_MEASURE
        PgbsType.SVG -> MarkupType.UNKNOWN
        // The analytics STAMP value stands for the issue stamp, while plain PgbsType.STAMP reports
        // UNKNOWN. toolToAnalyticsMarkupType keeps the same pairing by sending Tools.issueStamp to
        // STAMP.
        PgbsType.ISSUE_STAMP -> MarkupType.STAMP
        PgbsType.POLYLINE_MEASURE -> MarkupType.POLYLINE_MEASURE
        PgbsType.POLYLINE -> MarkupType.POLYLINE
        PgbsType.REVIEW_STAMP -> MarkupType.UNKNOWN
        PgbsType.FREEFORM_AREA_MEASURE -> MarkupType.FREEFORM_AREA_MEASURE
        PgbsType.POLYGON_AREA_MEASURE -> MarkupType.POLYGON_AREA_MEASURE
        PgbsType.POLYGON -> MarkupType.POLYGON
    }

    /**
     * Name-for-name copy into the library enum of the same name. Fully qualified names are needed
     * because both enums are called SelectMethod; the SelectTool mapper below follows the same
     * pattern.
     */
    private fun toAnalyticsSelectMethod(method: SelectMethod) : com.evrinex.analyticslib.SelectMethod = when (method) {
        SelectMethod.RECTANGLE_LEFT -> com.evrinex.analyticslib.SelectMethod.RECTANGLE_LEFT
        SelectMethod.RECTANGLE_RIGHT -> com.evrinex.analyticslib.SelectMethod.RECTANGLE_RIGHT
        SelectMethod.FREEFORM -> com.evrinex.analyticslib.SelectMethod.FREEFORM
        SelectMethod.TAP -> com.evrinex.analyticslib.SelectMethod.TAP
        SelectMethod.ALL -> com.evrinex.analyticslib.SelectMethod.ALL
        SelectMethod.UNSELECT_ALL -> com.evrinex.analyticslib.SelectMethod.UNSELECT_ALL
    }

    private fun toAnalyticsSelectTool(tool: SelectTool) : com.evrinex.analyticslib.SelectTool = when (tool) {
        SelectTool.RECTANGLE -> com.evrinex.analyticslib.SelectTool.RECTANGLE
        SelectTool.FREEFORM -> com.evrinex.analyticslib.SelectTool.FREEFORM
        SelectTool.SINGLE -> com.evrinex.analyticslib.SelectTool.SINGLE
        SelectTool.ALL -> com.evrinex.analyticslib.SelectTool.ALL
    }

    /**
     * Unlike the other mappers, this one matches by name. The attribute's value string is
     * upper-cased with Kotlin's locale-independent uppercase() and looked up with valueOf. For
     * example, a value of "strokeWidth" becomes "STROKEWIDTH". If the library enum has no constant
     * with exactly that name, valueOf throws IllegalArgumentException, which is caught, so the
     * edit is still logged, with UNKNOWN.
     */
    private fun toAnalyticsAttribute(attribute: com.ixlebex.av2foundation.state.Attribute) : com.evrinex.analyticslib.Attribute =
        try {
            com.evrinex.analyticslib.Attribute.valueOf(attribute.value.uppercase())
        } catch (e : IllegalArgumentException) {
            com.evrinex.analyticslib.Attribute.UNKNOWN
        }


    /**
     * Undo and redo report each reversed action kind. Both delete variants become MARKUP_DELETE,
     * and paste and its reversal have no analytics counterpart, so they report UNKNOWN.
     */
    private fun toAnalyticsUndoRedoAction(undoRedoActionType : UndoRedoActionType) : com.evrinex.analyticslib.UndoRedoAction =
        when (undoRedoActionType) {
            UndoRedoActionType.CREATE -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_CREATE
            UndoRedoActionType.DUPLICATE -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_DUPLICATE
            UndoRedoActionType.DELETE -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_DELETE
            UndoRedoActionType.DELETE_DUPLICATE -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_DELETE
            UndoRedoActionType.PUBLISH -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_PUBLISH
            UndoRedoActionType.EDIT -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_EDIT
            UndoRedoActionType.UNPUBLISH -> com.evrinex.analyticslib.UndoRedoAction.MARKUP_UNPUBLISH
            UndoRedoActionType.PASTE, UndoRedoActionType.DELETE_PASTE -> com.evrinex.analyticslib.UndoRedoAction.UNKNOWN
        }


    /**
     * Link target kinds: the ACC_ prefixed kinds lose the prefix (ACC_DOCUMENT to DOCUMENT,
     * ACC_SHEET_HISTORY to SHEET), and PHOTO links report UNKNOWN. Shared by the link create, link
     * remove and filter events.
     */
    private fun toAnalyticsLinkType(pgbsLinkType: PgbsLinkType): LinkEntityType =
        when (pgbsLinkType) {
            PgbsLinkType.FORM -> LinkEntityType.FORM
            PgbsLinkType.RFI -> LinkEntityType.RFI
            PgbsLinkType.SUBMITTAL -> LinkEntityType.SUBMITTAL
            PgbsLinkType.ACC_DOCUMENT -> LinkEntityType.DOCUMENT
            PgbsLinkType.ASSET -> LinkEntityType.ASSET
            PgbsLinkType.ACC_SHEET_HISTORY -> LinkEntityType.SHEET
            PgbsLinkType.PHOTO -> LinkEntityType.UNKNOWN
        }

    /**
     * Logs one MarkupCreate per annotation. The dispatcher calls it once for each annotation of a
     * CreateMarkup event, so creating three markups at once produces three events. The markup id
     * wraps the annotation uid, and the border color is reported as the stroke color.
     * featureBoundType stays null for unbound annotations and for bound kinds that
     * toAnalyticsLibFeatureBoundType does not report.
     */
    fun annotationCreated(annotation: PgbsAnnotation, createMethod: com.evrinex.analyticslib.CreateMethod) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupCreate(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    markupId = PgbsAnnotationUUID(annotation.uid),
                    markupType = toAnalyticsMarkupType(annotation.type),
                    createMethod = createMethod,
                    fillColor = analyticsColorFromColor(annotation.fillColor),
                    strokeColor = analyticsColorFromColor(annotation.borderColor),
                    featureBoundType = annotation.boundEntityType?.let { boundEntityType -> toAnalyticsLibFeatureBoundType(boundEntityType) }
                )
            )
        }
    }

    /**
     * Only ISSUE, CALIBRATION, PROGRESS_TRACKING and PHOTO bindings have analytics values. ASSET,
     * DRAFT_LOCATION, LOCATION and RFI return null, which the create event carries as an absent
     * feature bound type.
     */
    private fun toAnalyticsLibFeatureBoundType(type: BoundEntityType): FeatureBoundType? {
        return when(type) {
            BoundEntityType.ISSUE -> FeatureBoundType.ISSUE
            BoundEntityType.CALIBRATION -> FeatureBoundType.CALIBRATION
            BoundEntityType.PROGRESS_TRACKING -> FeatureBoundType.PROGRESS_TRACKING
            BoundEntityType.PHOTO -> FeatureBoundType.PHOTO
            BoundEntityType.ASSET, BoundEntityType.DRAFT_LOCATION, BoundEntityType.LOCATION, BoundEntityType.RFI -> null
        }
    }

    /**
     * Routes each foundation AnalyticsEvent subtype to a logging method. origin matters only in
     * two places. For attribute edits it becomes the edit location. Publish and unpublish are
     * dropped entirely when it is null, because their events need a location. Paste and
     * MovedLinkBadge log nothing on this path. Undo and redo map their whole action list before
     * logging.
     */
    fun sendEventForAV2FAnalyticsEvent(event : AnalyticsEvent, origin : UpdateOrigin? = null) {
        when(event) {
            is AnalyticsEvent.SelectMarkups -> annotationsSelected(event)
            is AnalyticsEvent.ModifiedMarkupsAttribute -> annotationsAttributeUpdated(event.annotations, toAnalyticsAttribute(event.attribute), origin)
            is AnalyticsEvent.CreateMarkup ->
                event.annotations.forEach {
                    when (event.createType) {
                        CreateType.CLICK -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.CLICK)
                        CreateType.DRAG -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.DRAG)
                        CreateType.DUPLICATE -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.DUPLICATE)
                        CreateType.MULTI_TAP -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.MULTI_TAP)
                        CreateType.UNKNOWN -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.UNKNOWN)
                        // PASTE has no library create method, so pasted markups are logged with
                        // CreateMethod.UNKNOWN, the same as CreateType.UNKNOWN.
                        CreateType.PASTE -> annotationCreated(it, com.evrinex.analyticslib.CreateMethod.UNKNOWN)
                    }
                }
            is AnalyticsEvent.Undo ->
                undoCalled(event.undoRedoActionTypes.map { toAnalyticsUndoRedoAction(it) })
            is AnalyticsEvent.Redo ->
                redoCalled(event.undoRedoActionTypes.map { toAnalyticsUndoRedoAction(it) })
            is AnalyticsEvent.ResizedMarkups -> annotationsResized(event)
            is AnalyticsEvent.MovedMarkups -> annotationsMoved(event)
            is AnalyticsEvent.Paste -> { }
            is AnalyticsEvent.AddedLinks -> addedLinks(event.links)
            is AnalyticsEvent.RemovedLinks -> removedLinks(event.links)
            is AnalyticsEvent.PublishedMarkups -> {
                // Without an origin nothing is logged here. A TOOLBAR origin is logged, but its
                // PublishLocation becomes UNKNOWN.
                origin?.let { annotationPublished(event.annotations, it) }
            }
            is AnalyticsEvent.UnpublishedMarkups -> {
                // Same origin rule as publishing: a null origin skips the unpublish event.
                origin?.let { annotationUnpublished(event.annotations, it) }
            }
            is AnalyticsEvent.MovedLinkBadge -> { }
        }
    }

    /**
     * Logs one MarkupSelect for the whole selection. viewableType defaults to CASE2D but callers
     * may override it. selectionCount comes from event.count rather than from the uid list, and
     * featureBoundType is always sent as an empty list.
     */
    fun annotationsSelected(event : AnalyticsEvent.SelectMarkups, viewableType: ViewableType = ViewableType.CASE2D) {
        analyticsEntityInfo?.let {entityInfo ->
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupSelect(
                    entityId = entityInfo.entityId,
                    entityType = entityInfo.entityType,
                    viewableType = viewableType,
                    fileExtension = entityInfo.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    markupIds = event.uids.map { PgbsAnnotationUUID(it) },
                    selectionCount = event.count,
                    selectMethod = toAnalyticsSelectMethod(event.method),
                    selectTool = toAnalyticsSelectTool(event.selectTool),
                    markupType = event.types.map { toAnalyticsMarkupType(it) },
                    featureBoundType = listOf()
                )
            )
        }
    }

    /**
     * Move and resize share annotationsEdited and differ only in EditType. The annotation set
     * becomes a list through unorderedList() for the id list. count and types come from the event
     * itself and are not recomputed from that list.
     */
    fun annotationsMoved(event: AnalyticsEvent.MovedMarkups) {
        annotationsEdited(
            annotations = event.annotations.unorderedList(),
            count = event.count,
            markupTypes = event.types.map { toAnalyticsMarkupType(it) },
            editType = EditType.MOVE
        )
    }

    fun annotationsResized(event: AnalyticsEvent.ResizedMarkups) {
        annotationsEdited(
            annotations = event.annotations.unorderedList(),
            count = event.count,
            markupTypes = event.types.map { toAnalyticsMarkupType(it) },
            editType = EditType.RESIZE
        )
    }

    /**
     * Here the count is the set's own size rather than a supplied value. The UpdateOrigin, when
     * present, becomes the edit location; with no origin the location stays null.
     */
    fun annotationsAttributeUpdated(annotations: AnnotationSet, attribute: Attribute, origin: UpdateOrigin? = null) {
        annotationsEdited(
            annotations = annotations.unorderedList(),
            count = annotations.size,
            markupTypes = annotations.map { toAnalyticsMarkupType(it.type) },
            editType = EditType.ATTRIBUTE,
            whichAttribute = attribute,
            editLocation = origin?.toEditLocation()
        )
    }

    /**
     * Common sink for move, resize and attribute edits, and callable directly. It logs a single
     * MarkupEdit for the batch. attribute and editLocation default to null, so move and resize
     * events carry neither. Nothing is logged while analyticsEntityInfo is null.
     */
    fun annotationsEdited(
        annotations : List<PgbsAnnotation>,
        count : Int,
        markupTypes: List<MarkupType>,
        editType: EditType,
        whichAttribute : Attribute? = null,
        editLocation : EditLocation? = null
    ) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupEdit(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    markupIds = annotations.map { PgbsAnnotationUUID(it.uid) },
                    editType = editType,
                    attribute = whichAttribute,
                    editLocation = editLocation,
                    selectionCount = count,
                    markupType = markupTypes
                )
            )
        }
    }

    /**
     * Logs one event for the whole set, with the location from updateOrigin.toPublishLocation().
     * selectionCount is the set size and markupType has one entry per annotation. For example, two
     * published rectangles give selectionCount 2 and markupType [RECT, RECT].
     */
    fun annotationPublished(
        annotations: AnnotationSet,
        updateOrigin: UpdateOrigin
    ) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupPublish(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    editLocation = updateOrigin.toPublishLocation(),
                    markupIds = annotations.map { PgbsAnnotationUUID(it.uid) },
                    selectionCount = annotations.size,
                    markupType = annotations.map { toAnalyticsMarkupType(it.type) }
                )
            )
        }
    }

    /**
     * Mirror of annotationPublished that sends MarkupUnpublish with the same id, count and type
     * fields. A TOOLBAR origin likewise becomes PublishLocation.UNKNOWN.
     */
    fun annotationUnpublished(
        annotations: AnnotationSet,
        updateOrigin: UpdateOrigin
    ) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupUnpublish(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    editLocation = updateOrigin.toPublishLocation(),
                    markupIds = annotations.map { PgbsAnnotationUUID(it.uid) },
                    selectionCount = annotations.size,
                    markupType = annotations.map { toAnalyticsMarkupType(it.type) }
                )
            )
        }

    }

    /**
     * Logs a link navigation whose location is derived from an UpdateOrigin. Only EDIT_SURFACE,
     * the default, maps to a known location (EDIT_DRAWER); the other origins give UNKNOWN.
     * linkNavigated below logs the same event type with a location supplied by the caller.
     */
    fun annotationLinkNavigated(linkEntityType: LinkEntityType, updateOrigin: UpdateOrigin = UpdateOrigin.EDIT_SURFACE) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupLinkNavigate(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    location = updateOrigin.toLinkNavigationLocation(),
                    linkType = linkEntityType
                )
            )
        }
    }

    /**
     * Records the delete press before any confirmation. The set is split by isPublished into two
     * id lists. For example, with three annotations of which two are published, publishedMarkupIds
     * has 2 entries, unpublishedMarkupIds has 1, and selectionCount is 3. updateOrigin is required
     * and maps through toEditLocation.
     */
    fun annotationsDeleteClicked(
        annotations: Set<PgbsAnnotation>,
        updateOrigin: UpdateOrigin
    ) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupDeleteClick(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    editLocation = updateOrigin.toEditLocation(),
                    publishedMarkupIds = annotations.filter { annoation -> annoation.isPublished }.map { it.uid }.map {PgbsAnnotationUUID(it)},
                    unpublishedMarkupIds = annotations.filter { !it.isPublished }.map { it.uid }.map {PgbsAnnotationUUID(it)},
                    selectionCount = annotations.size,
                    markupType = annotations.map { toAnalyticsMarkupType(it.type) }
                )
            )
        }
    }

    /**
     * Records the answer to the delete confirmation: isConfirm true logs CONFIRM and false logs
     * CANCEL. Unlike annotationsDeleteClicked, the origin may be null, and then the location is
     * EditLocation.UNKNOWN. viewableType can be overridden. The published and unpublished id split
     * is computed the same way.
     */
    fun annotationsDeleteConfirmClicked(
        annotations: Set<PgbsAnnotation>,
        updateOrigin: UpdateOrigin?,
        isConfirm:Boolean,
        viewableType: ViewableType = ViewableType.CASE2D
    ) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupDeleteConfirmClick(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = viewableType,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    editLocation = updateOrigin?.toEditLocation() ?: EditLocation.UNKNOWN,
                    action = if (isConfirm) ConfirmationActions.CONFIRM else ConfirmationActions.CANCEL,
                    publishedMarkupIds = annotations.filter { annotation -> annotation.isPublished }.map { it.uid }.map {PgbsAnnotationUUID(it)},
                    unpublishedMarkupIds = annotations.filter { !it.isPublished }.map { it.uid }.map {PgbsAnnotationUUID(it)},
                    selectionCount = annotations.size,
                    markupType = annotations.map { toAnalyticsMarkupType(it.type) }
                )
            )
        }
    }

    /**
     * Toolbar fill choices already arrive as a palette ColorType, so they skip the closest-match
     * step used for annotation colors.
     */
    fun annotationToolbarFillColorSelect(fillColor: ColorType) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarFillcolorSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                fillColor = analyticsColorFromColorType(fillColor)
            ))
        }
    }

    /**
     * Routes a toolbar tap by checking submenu membership in order: measurement, selection,
     * freeform, then basic shapes. A tool listed in more than one menu is reported under the first
     * menu that matches. Anything not matched by a menu or the issue stamp goes to
     * toolbarTopLevelToolSelected.
     */
    fun toolbarToolSelected(tool: Tool) = when (tool) {
        in Tools.newMeasurementMenu.tools -> toolbarMeasurementSelected(tool)
        in Tools.selectionMenu.tools -> toolbarSelectionSelected(tool)
        in Tools.freeformMenu.tools -> toolbarFreeformSelected(tool)
        in Tools.basicShapesMenu.tools -> toolbarShapeSelected(tool)
        // This branch logs IssueCreateClick instead of a toolbar event, and that event is sent
        // even when analyticsEntityInfo is null.
        Tools.issueStamp -> annotationToolbarIssueCreateAttempt()
        else -> toolbarTopLevelToolSelected(tool)
    }

    /**
     * Maps a top-level tool or menu to its parent category. Tools not named here are logged as
     * ToolbarParent.UNKNOWN rather than skipped.
     */
    private fun toolbarTopLevelToolSelected(tool: Tool) {
        val toolbarParent = when {
            tool == Tools.selectionMenu -> ToolbarParent.SELECTION
            tool == Tools.freeformMenu -> ToolbarParent.FREEFORM
            tool == Tools.text -> ToolbarParent.TEXT
            tool == Tools.basicShapesMenu -> ToolbarParent.SHAPES
            tool == Tools.cloud -> ToolbarParent.CLOUD
            tool == Tools.boxArrowText -> ToolbarParent.BOX_ARROW_TEXT
            tool == Tools.polyline -> ToolbarParent.POLYLINE
            tool == Tools.newMeasurementMenu -> ToolbarParent.MEASUREMENT
            else -> ToolbarParent.UNKNOWN
        }

        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                toolbarParent = toolbarParent
            ))
        }
    }

    /**
     * Every tool from the selection submenu is reported under the single SELECTION parent; which
     * selection tool was picked is not part of the event.
     */
    private fun toolbarSelectionSelected(selection: Tool) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                toolbarParent = ToolbarParent.SELECTION
            ))
        }
    }

    /**
     * Only the pen and highlighter have freeform child values; any other freeform tool is logged
     * as UNKNOWN.
     */
    private fun toolbarFreeformSelected(freeform: Tool) {
        val toolbarFreeformChild = when {
            freeform == Tools.pen -> ToolbarFreeformChild.PEN
            freeform == Tools.highlighter -> ToolbarFreeformChild.HIGHLIGHTER
            else -> ToolbarFreeformChild.UNKNOWN
        }


        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarFreeformSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                toolbarChild = toolbarFreeformChild
            ))
        }
    }


    /**
     * Shape submenu tools map to their shape child, and unlisted shapes are logged with
     * ToolbarShapeChild.UNKNOWN.
     */
    private fun toolbarShapeSelected(shape: Tool) {
        val toolbarShapeChild = when {
            shape == Tools.x -> ToolbarShapeChild.X
            shape == Tools.ellipse -> ToolbarShapeChild.ELLIPSE
            shape == Tools.rectangle-> ToolbarShapeChild.RECT
            shape == Tools.line -> ToolbarShapeChild.LINE
            shape == Tools.arrow -> ToolbarShapeChild.ARROW
            else -> ToolbarShapeChild.UNKNOWN
        }

        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarShapesSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                toolbarChild = toolbarShapeChild
            ))
        }
    }


    /**
     * Both the line measurement and new line measurement tools report LINE_MEASURE. Unlike the
     * freeform and shape handlers, an unrecognised measurement tool yields null, and the early
     * return skips logging entirely.
     */
    private fun toolbarMeasurementSelected(measurement: Tool) {
        val toolbarChild = when {
            measurement == Tools.calibration -> ToolbarMeasureChild.CALIBRATION
            measurement == Tools.freeformAreaMeasurement -> ToolbarMeasureChild.FREEFORM_AREA_MEASURE
            measurement == Tools.polygonMeasurement -> ToolbarMeasureChild.POLYGON_AREA_MEASURE
            measurement == Tools.rectAreaMeasurement -> ToolbarMeasureChild.RECT_AREA_MEASURE
            measurement == Tools.freeformMeasurement -> ToolbarMeasureChild.FREEFORM_LINE_MEASURE
            measurement == Tools.polylineMeasurement -> ToolbarMeasureChild.POLYLINE_MEASURE
            measurement == Tools.lineMeasurement || measurement == Tools.newLineMeasurement -> ToolbarMeasureChild.LINE_MEASURE
            else -> null
        } ?: return

        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarMeasureSelect(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                toolbarChild = toolbarChild))
        }

    }


    /**
     * Stroke counterpart of the fill color event, passed positionally. The arguments must stay in
     * constructor order: entity id, entity type, viewable type, file extension, tool id, color.
     */
    fun annotationToolbarStrokeColorSelect(strokeColor : ColorType) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarStrokecolorSelect(
                it.entityId,
                it.entityType,
                ViewableType.CASE2D,
                it.fileExtension,
                toolIdTypeForEntity(),
                analyticsColorFromColorType(strokeColor)
            ))
        }
    }

    /*
        Issues Analytics
     */

    fun annotationToolbarIssueCreateAttempt() {
        // Issue events are not tied to the open entity. They carry no entity id or tool id and are
        // logged even when analyticsEntityInfo is null.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueCreateClick()
        )
    }

    /**
     * Builds IssueCreateSuccess positionally, with most arguments null and title passed in two
     * positions. The status string is upper-cased with Locale.ENGLISH and matched with
     * GGIssueStatusEnum.valueOf, so "in_review" becomes IN_REVIEW. A string that names no constant
     * makes valueOf throw IllegalArgumentException. The exception is not caught here, so no event
     * is logged and it propagates to the caller.
     */
    fun annotationIssueCreateSuccess(uid: String, title: String, status: String, category: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueCreateSuccess(
                AnalyticsLibUid(uid),
                null,
                null,
                null,
                true,
                null,
                title,
                when(GGIssueStatusEnum.valueOf(status.uppercase(Locale.ENGLISH))) {
                    GGIssueStatusEnum.OPEN -> IssueStatus.OPEN
                    GGIssueStatusEnum.PENDING -> IssueStatus.PENDING
                    GGIssueStatusEnum.IN_REVIEW -> IssueStatus.IN_REVIEW
                    GGIssueStatusEnum.CLOSED -> IssueStatus.CLOSED
                    GGIssueStatusEnum.DRAFT -> IssueStatus.DRAFT
                    GGIssueStatusEnum.IN_PROGRESS -> IssueStatus.IN_PROGRESS
                    GGIssueStatusEnum.COMPLETED -> IssueStatus.COMPLETED
                    GGIssueStatusEnum.NOT_APPROVED -> IssueStatus.NOT_APPROVED
                    GGIssueStatusEnum.IN_DISPUTE -> IssueStatus.IN_DISPUTE
                    // GGIssueStatusEnum.UNKNOWN is reported as OPEN, so analytics never receives
                    // an unknown issue status from this method.
                    GGIssueStatusEnum.UNKNOWN -> IssueStatus.OPEN
                },
                title,
                category,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * Only the issue uid is wrapped in AnalyticsLibUid; the sheet and annotation uids are passed
     * as plain strings.
     */
    fun annotationIssueCreatedByExistingIssueSuccess(uid: String, sheetUid : String, annotationUid : String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueCreateIssueAnnotationSuccess(
                issueUid = AnalyticsLibUid(uid),
                sheetUid = sheetUid,
                annotationUid = annotationUid
            )
        )
    }

    /**
     * Same fields as the creation variant, logged for the edit case.
     */
    fun annotationIssueEditedByExistingIssueSuccess(uid: String, sheetUid : String, annotationUid : String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueEditIssueAnnotationSuccess(
                issueUid = AnalyticsLibUid(uid),
                sheetUid = sheetUid,
                annotationUid = annotationUid
            )
        )
    }

    /**
     * Template-based creation: only the issue uid is wrapped, and the template, sheet and
     * annotation uids stay strings.
     */
    fun createIssueAnnotationUsingTemplate(issueUid : String, templateUid: String, sheetUid: String, annotationUid: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueTemplateIssueAnnotationCreationSuccess(
                issueUid = AnalyticsLibUid(issueUid),
                templateUid = templateUid,
                sheetUid = sheetUid,
                annotationUid = annotationUid
            )
        )
    }

    /**
     * Location events fix component and toolId to ISSUES. The two flags come from the caller and
     * are not checked against each other here.
     */
    fun createIssueAnnotationWithLocation(sheetHasAreas : Boolean, placedOnArea : Boolean) {
        analytics.logAnalyticsEvent(AnalyticsEvents.LocationsCreateAnnotationSuccess(
            component = Component.ISSUES,
            sheetHasAreas = sheetHasAreas,
            placedOnArea = placedOnArea,
            toolId = ToolId.ISSUES
        ))
    }

    /**
     * Passes the caller's LocationEditAction through unchanged; like the other issue events, it
     * ignores analyticsEntityInfo.
     */
    fun existingIssueAnnotationMovedToLocation(action : LocationEditAction) {
        analytics.logAnalyticsEvent(AnalyticsEvents.LocationsEditAnnotationSuccess(
            component = Component.ISSUES,
            action = action,
            toolId = ToolId.ISSUES
        ))
    }

    /*
        Calibration Analytics
     */

    fun calibrationSaved(
        calibrationType: CalibrationViewModel.CalibrationType,
        displayType : MeasurementDisplayUnitType,
        isPublished : Boolean,
        precision : String,
        isCreated:Boolean // created = true, edited = false
    ) = analyticsEntityInfo?.let {
        // The boolean flags become enums: isPublished picks PUBLISHED or PERSONAL, and isCreated
        // picks CREATE or EDIT. precision is forwarded as given, without parsing. Being an
        // expression body over let, the method yields null when analyticsEntityInfo is null.
        analytics.logAnalyticsEvent(AnalyticsEvents.MarkupCalibrationSave(
            it.entityId,
            it.entityType,
            ViewableType.CASE2D,
            it.fileExtension,
            toolIdTypeForEntity(),
            fromCalibrationTypeToAnalyticCalibrationType(calibrationType),
            fromMeasurementUnitToCalibrationUnitType(displayType),
            if (isPublished) CalibrationVisibility.PUBLISHED else CalibrationVisibility.PERSONAL,
            precision,
            if (isCreated) SaveType.CREATE else SaveType.EDIT
        ))
    }

    /**
     * Cancelling and removing a calibration are each logged in two steps. The click is logged by
     * calibrationCancelled or calibrationDeletedClick, and the confirmation by
     * calibrationConfirmCancelled or calibrationConfirmDeleted. All four carry only the entity
     * fields.
     */
    fun calibrationCancelled() {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupCalibrationCancelClick(
                it.entityId,
                it.entityType,
                ViewableType.CASE2D,
                it.fileExtension,
                toolIdTypeForEntity()
            ))
        }
    }


    /**
     * Confirmation half of the cancel flow, paired with calibrationCancelled.
     */
    fun calibrationConfirmCancelled() {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupCalibrationCancelConfirm(
                it.entityId,
                it.entityType,
                ViewableType.CASE2D,
                it.fileExtension,
                toolIdTypeForEntity()
            ))
        }
    }

    /**
     * Confirmation half of the removal flow; calibrationDeletedClick logs the preceding click.
     */
    fun calibrationConfirmDeleted() {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupCalibrationRemoveConfirm(
                it.entityId,
                it.entityType,
                ViewableType.CASE2D,
                it.fileExtension,
                toolIdTypeForEntity()
            ))
        }
    }

    fun calibrationDeletedClick() {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupCalibrationRemoveClick(
                it.entityId,
                it.entityType,
                ViewableType.CASE2D,
                it.fileExtension,
                toolIdTypeForEntity()
            ))
        }
    }

    /*
        Helpers
     */

    private fun fromCalibrationTypeToAnalyticCalibrationType(calibrationType: CalibrationViewModel.CalibrationType)=
        when (calibrationType) {
            // SCALE keeps its name, while TWO_POINT is reported as MARKUP.
            CalibrationViewModel.CalibrationType.SCALE -> com.evrinex.analyticslib.CalibrationType.SCALE
            CalibrationViewModel.CalibrationType.TWO_POINT -> com.evrinex.analyticslib.CalibrationType.MARKUP
        }


    /**
     * One case per display unit with no else branch, so a new MeasurementDisplayUnitType constant
     * must be mapped here before the code compiles.
     */
    private fun fromMeasurementUnitToCalibrationUnitType(calibrationUnitType : MeasurementDisplayUnitType) =
        when (calibrationUnitType) {
            MeasurementDisplayUnitType.METER -> CalibrationUnitType.M
            MeasurementDisplayUnitType.CENTIMETER -> CalibrationUnitType.CM
            MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES -> CalibrationUnitType.FT_FRAC_IN
            MeasurementDisplayUnitType.DECIMAL_INCHES -> CalibrationUnitType.DEC_IN
            MeasurementDisplayUnitType.DECIMAL_FEET -> CalibrationUnitType.DEC_FT
            MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES -> CalibrationUnitType.FT_DEC_IN
            MeasurementDisplayUnitType.MILLIMETER -> CalibrationUnitType.MM
        }

    /**
     * Receives the already mapped action list from the dispatcher. One undo that reverses several
     * actions logs one event listing all of them, and the location is always BUTTON.
     */
    private fun undoCalled(actions : List<com.evrinex.analyticslib.UndoRedoAction>) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupUndo(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    location = UndoRedoLocation.BUTTON,
                    action = actions
                )
            )
        }
    }

    /**
     * Redo counterpart with the same shape: one event per call and a fixed BUTTON location.
     */
    private fun redoCalled(actions : List<com.evrinex.analyticslib.UndoRedoAction>) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupRedo(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    location = UndoRedoLocation.BUTTON,
                    action = actions
                )
            )
        }
    }

    /**
     * Logs one MarkupLinkCreate for a batch. count is the number of links, but linkType comes from
     * the first link only. For example, adding an RFI link and then a form link reports RFI with
     * count 2. The create method is always EDIT_DRAWER. links.first() throws
     * NoSuchElementException on an empty list.
     */
    private fun addedLinks(links : List<PgbsLink>) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupLinkCreate(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    createMethod = LinkCreateMethod.EDIT_DRAWER,
                    linkType = toAnalyticsLinkType(links.first().type),
                    count = links.size
                )
            )
        }
    }

    /**
     * Unlike addedLinks, removal logs one MarkupLinkRemove per link, each with its own type, and
     * an empty list logs nothing.
     */
    private fun removedLinks(links : List<PgbsLink>) {
        analyticsEntityInfo?.let {
            links.forEach { link ->
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.MarkupLinkRemove(
                        entityId = it.entityId,
                        entityType = it.entityType,
                        viewableType = ViewableType.CASE2D,
                        fileExtension = it.fileExtension,
                        toolId = toolIdTypeForEntity(),
                        linkType = toAnalyticsLinkType(link.type)
                    )
                )
            }
        }
    }

    /**
     * Variant of annotationLinkNavigated for callers that already hold a LinkNavigationLocation.
     */
    fun linkNavigated(fromLocation: LinkNavigationLocation, linkEntityType: LinkEntityType) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupLinkNavigate(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                location = fromLocation,
                linkType = linkEntityType
            ))
        }
    }

    /**
     * A filter change can log two events. When hideAll is set, a MarkupListHide with hide true and
     * location LIST goes first, and MarkupFilterSelect always follows. createdBy, createdOn and
     * color are sent as empty lists. Types are mapped one by one, so filtering on IMAGE and PIN
     * sends [UNKNOWN, UNKNOWN].
     */
    fun markupsFilterSelected(filterOptions : FilterOptions) {
        analyticsEntityInfo?.let {
            if (filterOptions.hideAll) {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.MarkupListHide(
                        entityId = it.entityId,
                        entityType = it.entityType,
                        viewableType = ViewableType.CASE2D,
                        fileExtension = it.fileExtension,
                        toolId = toolIdTypeForEntity(),
                        hide = true,
                        location = ShowHideLocation.LIST
                    )
                )
            }

            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupFilterSelect(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    showPublished = filterOptions.showPublished,
                    showPersonal = filterOptions.showPersonal,
                    showAutohyperlinks = filterOptions.showAutoCallouts,
                    createdBy = listOf(),
                    createdOn = listOf(),
                    markupType = filterOptions.types.map { type -> toAnalyticsMarkupType(type) },
                    linkType = filterOptions.linkToTypes.map { type -> toAnalyticsLinkType(type) },
                    color = listOf(),
                    numFiltersApplied = filterOptions.numFiltersApplied

                )
            )
        }

    }

    /**
     * Expanding or collapsing reuses MarkupToolbarSelect with the EXPAND or COLLAPSE parent
     * instead of a separate event.
     */
    fun expandToolbar(expand : Boolean) {
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.MarkupToolbarSelect(
                    entityId = it.entityId,
                    entityType = it.entityType,
                    viewableType = ViewableType.CASE2D,
                    fileExtension = it.fileExtension,
                    toolId = toolIdTypeForEntity(),
                    toolbarParent = if (expand) ToolbarParent.EXPAND else ToolbarParent.COLLAPSE
                )
            )
        }
    }

    /**
     * Favorite and unfavorite both report the tool as a markup type through
     * toolToAnalyticsMarkupType, so a tool without a mapping is logged as UNKNOWN.
     */
    fun favorite(tool : Tool) {
        val markupType = toolToAnalyticsMarkupType(tool)
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarFavorite(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                markupType = markupType
            ))
        }
    }

    fun unfavorite(tool : Tool) {
        val markupType = toolToAnalyticsMarkupType(tool)
        analyticsEntityInfo?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.MarkupToolbarUnfavorite(
                entityId = it.entityId,
                entityType = it.entityType,
                viewableType = ViewableType.CASE2D,
                fileExtension = it.fileExtension,
                toolId = toolIdTypeForEntity(),
                markupType = markupType
            ))
        }
    }

    /**
     * Matches by equality with an else fallback, so unlike the enum mappers a new tool still
     * compiles and reports UNKNOWN. Among measurement tools, only lineMeasurement,
     * rectAreaMeasurement, freeformMeasurement and calibration are listed. Tools such as
     * newLineMeasurement and polylineMeasurement give UNKNOWN.
     */
    private fun toolToAnalyticsMarkupType(tool: Tool) : MarkupType =  when (tool) {
        Tools.issueStamp -> MarkupType.STAMP
        Tools.pen -> MarkupType.PEN
        Tools.highlighter -> MarkupType.HIGHLIGHTER
        Tools.photoStamp -> MarkupType.PHOTO_STAMP
        Tools.calibration -> MarkupType.CALIBRATION
        Tools.lineMeasurement -> MarkupType.LINE_MEASURE
        Tools.rectAreaMeasurement -> MarkupType.RECT_AREA_MEASURE
        Tools.freeformMeasurement -> MarkupType.FREEFORM_LINE_MEASURE
        Tools.cloud -> MarkupType.CLOUD
        Tools.boxArrowText -> MarkupType.BOX_ARROW_TEXT
        Tools.text -> MarkupType.TEXT
        Tools.x -> MarkupType.X
        Tools.ellipse -> MarkupType.ELLIPSE
        Tools.rectangle -> MarkupType.RECT
        Tools.line -> MarkupType.LINE
        Tools.arrow -> MarkupType.ARROW
        Tools.polyline -> MarkupType.POLYLINE
        else -> MarkupType.UNKNOWN
    }

    /**
     * UUID USED IN ANALYTICS MAPPING
     */
    data class PgbsAnnotationUUID(override val rawValue: String): UUIDParameterRepresentable

    /**
     * Records where an action started. Each target enum covers a different subset. All three
     * origins map to an EditLocation, only EDIT_SURFACE and POPUP map to a PublishLocation, and
     * only EDIT_SURFACE maps to a LinkNavigationLocation; the rest report UNKNOWN.
     */
    enum class UpdateOrigin {
        TOOLBAR, EDIT_SURFACE, POPUP;

        /**
         * Covers all three origins without else, so adding a constant requires a case here,
         * whereas the two mappers below fall back through else.
         */
        fun toEditLocation() = when (this@UpdateOrigin) {
            EDIT_SURFACE -> EditLocation.DETAIL_EDIT
            POPUP -> EditLocation.ACTION_MENU
            TOOLBAR -> EditLocation.TOOLBAR
        }

        fun toPublishLocation() = when (this@UpdateOrigin) {
            EDIT_SURFACE -> PublishLocation.DETAIL_EDIT
            POPUP -> PublishLocation.ACTION_MENU
            else -> PublishLocation.UNKNOWN
        }

        fun toLinkNavigationLocation() = when (this@UpdateOrigin) {
            EDIT_SURFACE -> LinkNavigationLocation.EDIT_DRAWER
            else -> LinkNavigationLocation.UNKNOWN
        }
    }
}
