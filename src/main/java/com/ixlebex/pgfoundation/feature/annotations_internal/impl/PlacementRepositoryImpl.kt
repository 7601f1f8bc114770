/*
 * Keeps a project's annotation placements, surfaces and calibrations in a local SQLDelight
 * database and turns user edits into push operations. Read methods run named queries on
 * PlacementQueries, CalibrationQueries or AnnotationCompositeQueries and pass mapper functions
 * that decode the stored type, meta, bound-entity and unit columns into render, detail or
 * calibration models; a row that cannot be decoded makes the mapper return Optional.None. Write
 * methods build operation objects, hand them this repository and add them to the consumer from
 * pushOperationConsumerProvider, then do local side work such as links and surface rows.
 * Calibration contexts combine the stored current calibration with surface dimensions taken from
 * the sheet or from a document's point size. New annotations write a placement and an annotation
 * root together inside one transaction opened on placementQueries.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter
import com.benasher44.uuid.uuidFrom
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Measurable
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.av2foundation.measurements.CalibratedContext
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.Dimensions
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalOneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationCountsModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUtility
import com.ixlebex.pgfoundation.feature.annotations.models.CalibrationCountsModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations.models.PgbsTypeSerializer
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.feature.annotations.models.toPgbsLink
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.annotations.project.PlacementQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.models.entitlementType
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchAnnotationFieldValue
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchDeleteAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchModifyAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DesyncAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.ModifyAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.toAnnotationFieldValue
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.sqldelight.project.AnnotationCompositeQueries
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.util_internal.uuid5Of
import com.ixlebex.pgfoundation.utility.Optional
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Repository for one project; projectUid is copied into every detail model it maps.
 * pushOperationConsumerProvider is invoked anew on every write, so the consumer is looked up at
 * call time rather than held from construction.
 */
@Suppress("TooManyFunctions")
class PlacementRepositoryImpl(
    override val projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    internal val placementQueries: PlacementQueries,
    private val annotationCompositeQueries: AnnotationCompositeQueries,
    internal val calibrationQueries: CalibrationQueries,
    private val linkRepository: LinkRepository,
    private val sheetRepository: SheetRepository,
    private val pdfManifestRepository: PdfManifestRepository,
    internal val layerQueries: LayerQueries,
    internal val surfaceQueries: SurfaceQueries,
    private val documentRepository: DocumentRepository,
    private val annotationRootQueries: AnnotationRootQueries,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val entitlementsProvider: EntitlementsProvider,
) : AnnotationRepositoryInternal {

    /**
     * Every transaction in this class is opened on placementQueries, so transacter.transaction and
     * placementQueries.transaction are the same entry point.
     */
    override val transacter: Transacter
        get() = placementQueries

    /**
     * Writes a surface row only when none exists yet for the drafting context's surface uid. An
     * existing row is left as it is, so a later context with other width, height or type does not
     * change it. Width and height are stored as Float, and parentUid and updatedBy start as null.
     */
    override fun saveNewSurface(createdBy: String, draftingContext: DraftingContext) {
        // maybe() gives null when the query finds no row, which is the only case that leads to an
        // insert.
        if (surfaceQueries.bySurfaceUid(draftingContext.surfaceUid).asOneQuery().maybe() == null) {
            surfaceQueries.upsert(
                Surface(
                    uid = draftingContext.surfaceUid,
                    createdBy = createdBy,
                    deleted = false,
                    deletedBy = null,
                    width = draftingContext.surfaceWidth.toFloat(),
                    height = draftingContext.surfaceHeight.toFloat(),
                    baseEntityUid = draftingContext.annotationViewableInfo?.baseEntityUid,
                    viewableGuid = draftingContext.annotationViewableInfo?.viewableGuid,
                    parentUid = null,
                    type = DbEnum.Value(draftingContext.surfaceType),
                    updatedBy = null,
                )
            )
        }
    }

    /**
     * Returns raw Placement rows without any mapping or decoding.
     */
    fun placements(): ListQuery<Placement> = ListQuery(placementQueries.selectAll())

    /**
     * Deletes the given placement rows inside a transaction; annotation roots and links are not
     * touched.
     */
    fun delete(uids: List<PlacementUid>) {
        placementQueries.transaction { placementQueries.delete(uids) }
    }

    /**
     * Removes every placement row; this call is not wrapped in a transaction.
     */
    fun deleteAll() {
        placementQueries.deleteAll()
    }

    /**
     * Maps every placement in the table, across all surfaces, with annotationRenderModelMapper.
     */
    fun renderModels(): ListQuery<AnnotationRenderModel> =
        placementQueries
            .allRenderModels(
                ::annotationRenderModelMapper
            )
            .toNonOptionalListQuery()

    /**
     * The annotation uid is turned into a placement uid by reusing its uid string, so this lookup
     * finds the placement whose uid equals the annotation uid.
     */
    override fun byAnnotationUid(uid: AnnotationUid): OneQuery<AnnotationDetailModel> =
        placementQueries
            .byUid(uid.toPlacementUid(), ::annotationDetailModelMapper)
            .toNonOptionalOneQuery()

    /**
     * Same uid conversion as byAnnotationUid, but the row goes through the render mapper, which
     * filters links by entitlement.
     */
    override fun renderModelByAnnotationUid(uid: AnnotationUid): OneQuery<AnnotationRenderModel> =
        placementQueries
            .renderModelByPlacementUid(uid.toPlacementUid(), ::annotationRenderModelMapper)
            .toNonOptionalOneQuery()

    /**
     * Render models for one layer, across all surfaces.
     */
    override fun byLayerUid(uid: LayerUid): ListQuery<AnnotationRenderModel> =
        placementQueries
            .byLayerUid(uid, ::annotationRenderModelMapper)
            .toNonOptionalListQuery()

    /**
     * Each annotation uid is converted to a placement uid with the same string before the query
     * runs.
     */
    override fun byUids(uids: List<AnnotationUid>): ListQuery<AnnotationRenderModel> =
        placementQueries
            .byUids(uids.toPlacementUids(), ::annotationRenderModelMapper)
            .toNonOptionalListQuery()

    /**
     * Unfiltered render models for one surface; byDocumentVersionUidAndPageNumber and by3dViewable
     * use the same query.
     */
    override fun bySurfaceUid(uid: SurfaceUid): ListQuery<AnnotationRenderModel> =
        placementQueries
            .bySurfaceUid(uid, ::annotationRenderModelMapper)
            .toNonOptionalListQuery()

    /**
     * Passes the destination id straight to the query, together with the surface uid, to select
     * markups linked to that destination.
     */
    override fun linkedMarkupsBySurfaceUidAndDestinationId(
        uid: SurfaceUid,
        destinationId: String
    ): ListQuery<AnnotationRenderModel> =
        placementQueries
            .linkedAnnotationsBySurfaceUidAndDestinationId(
                uid, destinationId,
                ::annotationRenderModelMapper,
            )
            .toNonOptionalListQuery()

    /**
     * Provides the annotations on the surface, filtered by the active mode and the filter settings.
     */
    override fun bySurfaceUidWithFilter(
        uid: SurfaceUid,
        filter: SheetViewFilter,
    ): ListQuery<AnnotationRenderModel> =
        when {
            // The branches are checked in order, so progress tracking wins: a filter with PT mode
            // active and an assetsFilter set returns only the PT annotations.
            filter.isProgressTrackingModeActive() -> ptAnnotationsBySurfaceUid(uid)
            // Issues mode is checked before the assets filter, so it wins when both are set.
            filter.isIssuesFilterEnabled() -> bySurfaceUidWithFilterInIssuesMode(uid, filter)
            // The assets filter applies only when neither PT mode nor the issues filter is on.
            filter.assetsFilter != null -> assetAnnotationsBySurfaceUid(uid, filter)
            else -> bySurfaceUidWithFilterInNormalMode(uid, filter)
        }

    /**
     * Provides the annotations on the surface, filtered only by the progress tracking or assets
     * mode.
     *
     * Issues mode and the other filter settings do not affect the result of this method.
     */
    override fun bySurfaceUidWithModeFilter(
        uid: SurfaceUid,
        filter: SheetViewFilter,
    ): ListQuery<AnnotationRenderModel> =
        when {
            // Unlike bySurfaceUidWithFilter, there is no issues branch here, and the fallback
            // returns the surface's annotations without any filtering.
            filter.isProgressTrackingModeActive() -> ptAnnotationsBySurfaceUid(uid)
            // A non-null assetsFilter selects assets mode even when the issues filter is on.
            filter.assetsFilter != null -> assetAnnotationsBySurfaceUid(uid, filter)
            else -> bySurfaceUidNoFilter(uid)
        }

    /**
     * The surface uid and layer uid are passed by name, and the mapper is passed by position after
     * them.
     */
    override fun byLayerAndSurfaceUid(
        layerUid: LayerUid,
        surfaceUid: SurfaceUid
    ): ListQuery<AnnotationRenderModel> =
        placementQueries.byLayerAndSurfaceUid(
            surfaceUid = surfaceUid,
            layerUid = layerUid,
            ::annotationRenderModelMapper
        )
            .toNonOptionalListQuery()

    /**
     * The draft is mapped to an Annotation and upserted, and the returned model is then built
     * again from the draft, not read back from the database. The last run block ignores its
     * Annotation receiver, so the result has no links, no 3D fields, and the draft's createdAt
     * instead of the stored now().
     */
    override fun commitAnnotationDraft(draft: AnnotationDraftModel): AnnotationRenderModel = draft
        .run { mapDraftModelToAnnotation(draft) }
        .also { upsert(it) }
        .run { mapDraftModelToRenderModel(draft) }

    override fun createAnnotation(
        operationDescription: String,
        linkCopyOperationDescription: String,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        forceUndelete: Boolean,
        createLinks: Boolean,
    ): OperationUid {
        // Bundles the annotation, its drafting context and the undelete flag into the object the
        // create operation carries.
        val creatable = AnnotationCreatable(annotation, draftingContext, forceUndelete)
        val operation = CreateAnnotationOperation(
            operationDescription, creatable, this, downloadSyncStateRepository
        )
        // The create operation is queued before any link or surface work. It holds this repository
        // and the download-sync state repository.
        pushOperationConsumerProvider().add(operation)
        // Links are only copied when createLinks is true; each link becomes its own
        // linkRepository.createLink call using the link-copy description.
        if (createLinks) {
            annotation.links.forEach {
                linkRepository.createLink(
                    operationDescription = linkCopyOperationDescription,
                    link = it,
                    annotationUid = AnnotationUid(annotation.uid)
                )
            }
        }
        // The surface row is ensured after queueing, and only if it is missing, with the
        // annotation's creator as its createdBy.
        saveNewSurface(
            createdBy = annotation.createdBy,
            draftingContext = draftingContext
        )
        // Only the create operation's uid is returned; the uids of any link operations are not
        // returned.
        return operation.uid
    }

    /**
     * Wraps the single uid in a list, so one delete still travels as a batch operation.
     */
    override fun deleteAnnotation(
        operationDescription: String,
        uid: String
    ): OperationUid =
        deleteAnnotations(
            operationDescription = operationDescription,
            uids = listOf(uid)
        )

    override fun deleteAnnotations(
        operationDescription: String,
        uids: List<String>
    ): OperationUid {
        // The raw uid strings are treated as annotation uids for the operation.
        val annotationUids = uids.map { AnnotationUid(it) }
        val operation =
            BatchDeleteAnnotationOperation(
                localizedDescription = operationDescription,
                uids = annotationUids,
                repository = this,
                downloadSyncStateRepository = downloadSyncStateRepository
            )
        // One batch operation covers all uids; an empty list still queues an operation.
        pushOperationConsumerProvider().add(operation)
        // delete the local links of the deleted annotations
        val linkedPlacementUids = placementQueries.annotationUidsByPlacementUids(
            uids.map { PlacementUid(it) }
        ).asListQuery().list()
        // The same strings are looked up as placement uids and mapped to their annotation uids,
        // and links are deleted for those. A uid with no placement row adds nothing, so its links
        // stay.
        linkRepository.deleteAllForAnnotations(annotationUids = linkedPlacementUids)
        // The links are removed locally after the operation is queued, not by the operation.
        return operation.uid
    }

    override fun updateAnnotation(
        operationDescription: String,
        updatedModel: AnnotationUpdateModel,
        draftingContext: DraftingContext
    ): OperationUid? {
        // An update model with no changed fields yields no operation: the method logs a warning
        // and returns null.
        if (updatedModel.isEmpty) {
            Logging.warn(
                "PGFAnnotations",
                "Attempted to create a ModifyAnnotationOperation with an empty " +
                    "AnnotationUpdateModel. Is the property you're updating supported?"
            )
            return null
        }
        // Converts the model into a field value, using the drafting context for any
        // context-dependent fields.
        val annotationFieldValue = updatedModel.toAnnotationFieldValue(draftingContext)
        val operation = ModifyAnnotationOperation(
            localizedDescription = operationDescription,
            annotationUid = updatedModel.uid,
            value = annotationFieldValue.copy(null),
            annotationRepository = this,
            downloadSyncStateRepository = downloadSyncStateRepository
        )
        // The modify operation carries this repository, so it can later call the local update
        // methods.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun updateAnnotations(
        operationDescription: String,
        updatedModels: List<AnnotationUpdateModel>,
        draftingContext: DraftingContext
    ): OperationUid {
        // A single operation carries all models: uids and field values are built from the same
        // list in the same order, so value i belongs to uid i. An empty list still produces an
        // operation.
        val operation =
            BatchModifyAnnotationOperation(
                localizedDescription = operationDescription,
                uids = updatedModels.map { it.uid },
                value = BatchAnnotationFieldValue(
                    updatedModels.map { it.toAnnotationFieldValue(draftingContext) }
                ),
                annotationRepository = this,
                downloadSyncStateRepository = downloadSyncStateRepository
            )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun desyncAnnotation(
        userFacingDescription: String,
        annotationUid: AnnotationUid
    ): OperationUid {
        // Unlike the create, delete and modify operations, the desync operation gets no
        // download-sync state repository.
        val operation =
            DesyncAnnotationOperation(
                localizedDescription = userFacingDescription,
                uid = annotationUid,
                repository = this
            )
        // Queued like the other operations; the returned uid identifies only this desync.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Writes straight to the placement row without queueing a push operation.
     */
    override fun updateTransform(annotationUid: AnnotationUid, transform: Matrix) =
        placementQueries.updateTransform(transform, annotationUid.toPlacementUid())

    /**
     * Local write of the published flag on the placement, with no push operation.
     */
    override fun updatePublished(annotationUid: AnnotationUid, isPublished: Boolean) =
        placementQueries.updatePublished(isPublished, annotationUid.toPlacementUid())

    /**
     * The type is written to the annotation root, keyed by the annotation uid itself, not to the
     * placement.
     */
    override fun updateType(annotationUid: AnnotationUid, type: String) {
        annotationRootQueries.updateType(type = type, uid = annotationUid)
    }

    /**
     * The meta is stored on the placement as a PG_JSON string, the same form the mappers later
     * decode.
     */
    override fun updateMeta(annotationUid: AnnotationUid, meta: MetaJson) {
        placementQueries.updateMeta(PG_JSON.encodeToString(meta), annotationUid.toPlacementUid())
    }

    /**
     * personalCount and publishedCount come from the query and are turned into Ints by
     * annotationCountsModelMapper.
     */
    override fun annotationCountsBySurfaceUid(surfaceUid: SurfaceUid): OneQuery<AnnotationCountsModel> =
        OneQuery(placementQueries.annotationCountsBySurfaceUid(surfaceUid, ::annotationCountsModelMapper))

    /**
     * Every calibration row for the surface goes through calibrationToSurfaceCalibration, which
     * gives Optional.None when a unit column does not decode.
     */
    override fun calibrationsBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<SurfaceCalibration> =
        calibrationQueries.bySurfaceUid(
            surfaceUid = surfaceUid,
            mapper = ::calibrationToSurfaceCalibration,
        )
            .toNonOptionalListQuery()

    /**
     * The query decides which calibration is current; this method only maps the row.
     */
    override fun currentCalibrationForSurfaceUid(surfaceUid: SurfaceUid): OneQuery<SurfaceCalibration> =
        calibrationQueries
            .currentCalibrationForSurfaceUid(
                surfaceUid = surfaceUid,
                mapper = ::calibrationToSurfaceCalibration,
            )
            .toNonOptionalOneQuery()

    /**
     * Passing null dimensions and type means the ACC document branch is skipped, so the sheet's
     * paper size or the default context is used.
     */
    override fun surfaceContextForSurfaceUid(surfaceUid: SurfaceUid): SurfaceContext =
        surfaceContextForSurfaceUidAndType(surfaceUid, surfaceDimens = null, surfaceType = null)

    override fun surfaceContextForSurfaceUidAndType(
        surfaceUid: SurfaceUid,
        surfaceDimens: Size?,
        surfaceType: SurfaceType?
    ): SurfaceContext {
        // Only an ACC document with known dimensions uses its own size. The size is in points and
        // is divided by 72 per inch, so 612 × 792 points becomes 8.5 × 11 inches.
        if (surfaceType == SurfaceType.ACC_DOCUMENT && surfaceDimens != null) {
            // 72 points per inch
            val widthInInches = surfaceDimens.width / 72.0f
            val heightInInches = surfaceDimens.height / 72.0f
            return SurfaceContext(
                Dimensions.inches(
                    width = widthInInches,
                    height = heightInInches
                )
            )
        }

        // We default to the sheet dimensions.
        val sheetModel = sheetRepository.getSheetByUid(SheetUid(surfaceUid.uidString)).maybe()
        // The surface uid string is reused as a sheet uid. A missing sheet, or a sheet with no
        // paper size, leaves sheetDimensions null.
        val sheetDimensions = sheetModel?.paperSizeInInches?.let {
            Dimensions.inches(it.width, it.height)
        }
        // When no sheet dimensions are found, SurfaceContext.defaultContext is returned.
        return sheetDimensions?.let {
            SurfaceContext(it)
        } ?: SurfaceContext.defaultContext
    }

    override fun calibrationContextForSurfaceUid(
        surfaceUid: SurfaceUid,
    ): CalibrationContext {

        // Calls the full version with null dimensions and type, so a scale calibration falls back
        // to sheet or default dimensions.
        return calibrationContextforSurfaceUidAndType(
            surfaceUid = surfaceUid,
            surfaceDimens = null,
            surfaceType = null,
        )
    }

    /**
     * Builds a measuring context from the surface's current calibration. Each missing piece along
     * the way returns UncalibratedContext instead of failing.
     */
    override fun calibrationContextforSurfaceUidAndType(
        surfaceUid: SurfaceUid,
        surfaceDimens: Size?,
        surfaceType: SurfaceType?
    ): CalibrationContext {
        // With no current calibration, or one whose row the mapper turned into Optional.None, the
        // surface is uncalibrated.
        val calibration = currentCalibrationForSurfaceUid(surfaceUid).maybe()

        if (calibration == null) {
            return UncalibratedContext
        }

        // A two-point calibration needs the length of the drawn calibration line, which is read
        // from an annotation.
        return if (calibration.isTwoPointCalibration()) {
            // The calibration uid is reused as an annotation uid, so the calibration line is the
            // annotation that shares that uid.
            val annotation = byAnnotationUid(AnnotationUid(calibration.uid)).maybe()
            val measurable = annotation?.meta as? Measurable
            // A missing annotation, or meta that is not Measurable, means there is no drawn length
            // to compare against.
            if (measurable == null) {
                UncalibratedContext
            } else {
                // The real-world distance is required; a null distance, including one that failed
                // to decode in the calibration mapper, makes the surface uncalibrated.
                val twoPointCalibrationDistance =
                    calibration.distance ?: return UncalibratedContext
                // Pairs the known real distance with the line's measured length in surface units,
                // using the calibration's precision and display units.
                CalibratedContext.createTwoPointCalibratedContext(
                    realWorldDistance = twoPointCalibrationDistance,
                    surfaceDistance = measurable.measurementInUnits,
                    precision = calibration.precision,
                    measurementDisplayUnitType = calibration.displayUnits,
                )
            }
        } else if (calibration.isScaleCalibration()) {
            // A scale calibration with a null or unparseable scale string gives an uncalibrated
            // context.
            val scale = calibration.scale ?: return UncalibratedContext
            // The surface size comes from the dimensions and type passed in, falling back to the
            // sheet or default size.
            val surfaceContext =
                surfaceContextForSurfaceUidAndType(surfaceUid, surfaceDimens, surfaceType)
            // Only m, cm or mm display units change the size: the dimensions are multiplied by
            // 2.54, so an 8.5-inch width becomes 21.59. Other units multiply by 1.
            val ratioVal = if (isCalibrationMetric(calibration)) {
                Rational.from(2.54f)
            } else {
                Rational.from(1.0f)
            }
            // These are the inch dimensions that surfaceContextForSurfaceUidAndType resolved
            // above.
            val initialSurfaceDimens = surfaceContext.dimensions
            val calibratedInchesSurfaceDimens = Dimensions(
                width = initialSurfaceDimens.width * ratioVal,
                height = initialSurfaceDimens.height * ratioVal,
            )
            // Only the scaled width is passed on; the scaled height is computed but not used by
            // this call.
            CalibratedContext.createScaleCalibratedContext(
                scale = scale,
                precision = calibration.precision,
                measurementDisplayUnitType = calibration.displayUnits,
                surfaceWidth = calibratedInchesSurfaceDimens.width.toFloat()
            )
        } else {
            // A calibration that is neither two-point nor scale is treated as uncalibrated.
            UncalibratedContext
        }
    }

    /**
     * The query picks the calibration annotations; each row then goes through the usual render
     * mapper.
     */
    override fun calibrationAnnotationsBySurfaceUid(uid: SurfaceUid): ListQuery<AnnotationRenderModel> =
        placementQueries
            .calibrationAnnotationsBySurfaceUid(
                uid,
                ::annotationRenderModelMapper
            )
            .toNonOptionalListQuery()

    /**
     * Used by both filter methods whenever progress tracking mode is active.
     */
    override fun ptAnnotationsBySurfaceUid(
        surfaceUid: SurfaceUid
    ): ListQuery<AnnotationRenderModel> =
        placementQueries
            .bySurfaceUidInProgressTrackingMode(surfaceUid, ::annotationRenderModelMapper)
            .toNonOptionalListQuery()

    /**
     * Direct callers may pass a filter without assets settings; an empty AssetFilterModel is used
     * in its place.
     */
    override fun assetAnnotationsBySurfaceUid(
        surfaceUid: SurfaceUid,
        filter: SheetViewFilter
    ): ListQuery<AnnotationRenderModel> {
        val assetsFilter = filter.assetsFilter ?: AssetFilterModel()
        val customAttributes = assetsFilter.customAttributes
        // Each has* flag, sent as a SQL long, tells the query whether to apply the list next to
        // it; an empty list turns that filter off. Only the first ten custom attributes are sent:
        // with three attributes, slots 0 to 2 hold name, value and type, and slots 3 to 9 are
        // null. Any attributes past the tenth are not passed.
        return annotationCompositeQueries.bySurfaceUidInAssetsMode(
            sheetUid = surfaceUid,
            hasStatus = assetsFilter.statusUids.isNotEmpty().toSqlLong(),
            statusUids = assetsFilter.statusUids,
            hasType = assetsFilter.categoryUids.isNotEmpty().toSqlLong(),
            typeUids = assetsFilter.categoryUids,
            hasLocation = assetsFilter.locationIds.isNotEmpty().toSqlLong(),
            locationIds = assetsFilter.locationIds,
            showOnlyOpenIssues = assetsFilter.showOnlyAssetsWithOpenIssues.toSqlLong(),
            hasCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),
            caKey0 = customAttributes.getOrNull(0)?.name,
            caKey1 = customAttributes.getOrNull(1)?.name,
            caKey2 = customAttributes.getOrNull(2)?.name,
            caKey3 = customAttributes.getOrNull(3)?.name,
            caKey4 = customAttributes.getOrNull(4)?.name,
            caKey5 = customAttributes.getOrNull(5)?.name,
            caKey6 = customAttributes.getOrNull(6)?.name,
            caKey7 = customAttributes.getOrNull(7)?.name,
            caKey8 = customAttributes.getOrNull(8)?.name,
            caKey9 = customAttributes.getOrNull(9)?.name,
            caStringVal0 = customAttributes.getOrNull(0)?.value,
            caStringVal1 = customAttributes.getOrNull(1)?.value,
            caStringVal2 = customAttributes.getOrNull(2)?.value,
            caStringVal3 = customAttributes.getOrNull(3)?.value,
            caStringVal4 = customAttributes.getOrNull(4)?.value,
            caStringVal5 = customAttributes.getOrNull(5)?.value,
            caStringVal6 = customAttributes.getOrNull(6)?.value,
            caStringVal7 = customAttributes.getOrNull(7)?.value,
            caStringVal8 = customAttributes.getOrNull(8)?.value,
            caStringVal9 = customAttributes.getOrNull(9)?.value,
            caType0 = customAttributes.getOrNull(0)?.type?.sqlValue,
            caType1 = customAttributes.getOrNull(1)?.type?.sqlValue,
            caType2 = customAttributes.getOrNull(2)?.type?.sqlValue,
            caType3 = customAttributes.getOrNull(3)?.type?.sqlValue,
            caType4 = customAttributes.getOrNull(4)?.type?.sqlValue,
            caType5 = customAttributes.getOrNull(5)?.type?.sqlValue,
            caType6 = customAttributes.getOrNull(6)?.type?.sqlValue,
            caType7 = customAttributes.getOrNull(7)?.type?.sqlValue,
            caType8 = customAttributes.getOrNull(8)?.type?.sqlValue,
            caType9 = customAttributes.getOrNull(9)?.type?.sqlValue,
            ::annotationRenderModelMapper
        ).toNonOptionalListQuery()
    }

    /**
     * The query returns a count, and the map turns it into true for any count above zero; single()
     * reads that one value right away.
     */
    override fun hasPTAnnotationsBySurfaceUid(surfaceUid: SurfaceUid): Boolean =
        OneQuery(
            QuerySource.SQLDelightQuerySource(
                placementQueries.hasPTAnnotationsBySurfaceUid(surfaceUid = surfaceUid)
            ).map { count -> count > 0 }
        ).single()

    /**
     * Returns null when the PDF manifest has no surface for that version and page; otherwise it
     * returns the surface's unfiltered render models.
     */
    override fun byDocumentVersionUidAndPageNumber(
        documentVersionUid: DocumentVersionUid,
        pageNumber: Long
    ): ListQuery<AnnotationRenderModel>? =
        pdfManifestRepository
            .byDocumentVersionUidAndPageNumber(documentVersionUid, pageNumber)
            ?.let { bySurfaceUid(it) }

    /**
     * Deletes all local Annotation data for the specified surface UIDs.
     */
    override fun deleteLocalBySurfaceUids(surfaceUids: List<SurfaceUid>) {
        // All surfaces are cleared in one transaction. For each surface, its placements,
        // calibrations and the surface row itself are deleted in that order; an empty list leaves
        // the tables unchanged.
        transacter.transaction {
            surfaceUids.forEach { surfaceUid ->
                placementQueries.deleteBySurfaceUids(listOf(surfaceUid))
                calibrationQueries.deleteBySurfaceUid(surfaceUid)
                surfaceQueries.delete(listOf(surfaceUid))
            }
        }
    }

    /**
     * Derives the surface uid as a UUIDv5 of the viewable guid in the namespace of the document's
     * current version uid. A missing document or version gives false.
     */
    override fun annotationsExistOnDocument(
        documentUid: DocumentUid,
        viewableGuid: String
    ): Boolean =
        documentRepository.getDocumentByUid(documentUid).maybe()?.versionUid?.let { versionUid ->
            val surfaceUid = SurfaceUid(
                uuid5Of(
                    nameSpaceUUID = uuidFrom(versionUid.uidString),
                    key = viewableGuid
                ).toString()
            )
            // A missing result row is treated as false.
            placementQueries
                .hasAnnotationsOnSurface(surfaceUid)
                .asOneQuery()
                .maybe() ?: false
        } ?: false


    // region private function
    private fun mapDraftModelToAnnotation(model: AnnotationDraftModel) = with(model) {
        // createdAt is set to now() when the draft is committed, while mapDraftModelToRenderModel
        // keeps the draft's own createdAt, so the stored row and the returned model can differ.
        // The meta is stored as JSON, and the 3D placement and shared uid start as null.
        Annotation(
            uid = uid,
            createdAt = AbsoluteDateTime.now(),
            createdBy = userId,
            deleted = false,
            deletedBy = null,
            layerUid = layerUid,
            surfaceUid = surfaceUid,
            meta = meta.toJson(),
            z = z,
            published = isPublished,
            type = type.value,
            transform = transform,
            lock = lock,
            boundEntityType = boundEntityType?.let {
                // Encodes the enum as a JSON string and strips the quotes to store the bare name.
                // The mappers add the quotes back before decoding.
                PG_JSON.encodeToString(it).removeSurrounding("\"")
            },
            boundEntityId = boundEntityId,
            placement3d = null,
            sharedAnnotationUid = null,
        )
    }

    /**
     * Each stored unit column holds a bare enum name, so it is wrapped in quotes and decoded as a
     * JSON string. An unknown display, distance or scale unit returns Optional.None for the whole
     * row, while a null distance or scale unit stays null.
     */
    internal fun calibrationToSurfaceCalibration(
        uid: CalibrationUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        displayUnits: String,
        distance: String?,
        distanceUnits: String?,
        precisionValue: String,
        published: Boolean,
        scale: String?,
        scaleUnits: String?,
        surfaceUid: SurfaceUid,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
    ): Optional<SurfaceCalibration> {
        // Display units are required: a value that fails to decode makes the mapper return
        // Optional.None right away.
        val displayUnitType = (
            try {
                PG_JSON.decodeFromString(MeasurementDisplayUnitType.serializer(), "\"$displayUnits\"")
            } catch (e: SerializationException) {
                null
            }
            ) ?: return Optional.None
        // The let runs only for a non-null column, so the return inside it fires only when a
        // present value fails to decode.
        val distanceUnit = distanceUnits?.let {
            (
                try {
                    PG_JSON.decodeFromString(MeasurementDistanceUnit.serializer(), "\"$it\"")
                } catch (e: SerializationException) {
                    null
                }
                ) ?: return Optional.None
        }
        // Scale units follow the same rule: null stays null, and an undecodable value drops the
        // row.
        val unitSystem = scaleUnits?.let {
            (
                try {
                    PG_JSON.decodeFromString(MeasurementUnitSystem.serializer(), "\"$it\"")
                } catch (e: SerializationException) {
                    null
                }
                ) ?: return Optional.None
        }
        // The distance is decoded as a JSON Rational without adding quotes. A failure gives a null
        // distance instead of dropping the row, which later makes a two-point calibration
        // uncalibrated.
        val calibrationDistance = distance?.let {
            try {
                PG_JSON.decodeFromString(Rational.serializer(), it)
            } catch (e: SerializationException) {
                null
            }
        }
        // Precision is decoded without a catch, so a malformed precision value throws
        // SerializationException out of the mapper.
        val precision = PG_JSON.decodeFromString<Rational>(precisionValue)
        // The scale is parsed from its raw string; an unparseable scale becomes null.
        val calibrationScale = scale?.let { Rational.fromRationalOrNull(it) }
        // The arguments are positional and must follow the SurfaceCalibration constructor's order.
        // Timestamps are turned into database strings and uids into plain strings.
        return Optional.of(
            SurfaceCalibration(
                uid.uidString,
                createdAt.databaseString(),
                createdBy,
                deletedAt?.databaseString(),
                deletedBy,
                displayUnitType,
                calibrationDistance,
                distanceUnit,
                precision,
                published,
                calibrationScale,
                unitSystem,
                surfaceUid.uidString,
                updatedAt.databaseString(),
                updatedBy,
            )
        )
    }

    /**
     * Maps a placement row to a detail model. It keeps all decodable links, with no entitlement
     * filter, and it requires a 2D transform.
     */
    internal fun annotationDetailModelMapper(
        uid: PlacementUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        deleted: Boolean?,
        deletedBy: String?,
        layerUid: LayerUid?,
        surfaceUid: SurfaceUid,
        meta: String,
        z: Double?,
        published: Boolean?,
        type: String,
        transform: Matrix?,
        lock: String?,
        boundEntityType: String?,
        boundEntityId: String?,
        annotationUid: AnnotationUid,
    ): Optional<AnnotationDetailModel> {
        // Links are looked up by the row's annotation uid, and links that toPgbsLink cannot
        // convert are left out.
        val links = linkRepository.byAnnotationUid(annotationUid).list().mapNotNull { it.toPgbsLink() }
        // The stored type is a bare name, so it is quoted before being decoded with
        // PgbsTypeSerializer; an unknown type returns Optional.None.
        val pgbsType = (
            try {
                PG_JSON.decodeFromString(PgbsTypeSerializer, "\"$type\"")
            } catch (e: SerializationException) {
                null
            }
            ) ?: return Optional.None
        // The meta JSON is parsed according to the decoded type; a parse that gives null drops the
        // row.
        val annotationMeta = AnnotationUtility.metaFromJson(pgbsType, meta) ?: return Optional.None
        // A null bound entity type stays null; a present value that fails to decode drops the row.
        val entityType = boundEntityType?.let {
            (
                try {
                    PG_JSON.decodeFromString(BoundEntityType.serializer(), "\"$it\"")
                } catch (e: SerializationException) {
                    null
                }
                ) ?: return Optional.None
        }
        // A row without a 2D transform is logged and returned as Optional.None, even if it has 3D
        // placement data.
        if (transform == null) {
            Logging.error("PGFAnnotations", "No transform was found for uid: $uid.")
            return Optional.None
        }
        // The arguments are positional; projectUid comes from the repository, and the last
        // argument is always null.
        return Optional.of(
            AnnotationDetailModel(
                AnnotationUid(uid.uidString),
                createdAt,
                createdBy,
                deleted,
                deletedBy,
                layerUid,
                projectUid,
                surfaceUid,
                annotationMeta,
                z,
                published,
                pgbsType,
                transform,
                lock,
                entityType,
                boundEntityId,
                links,
                null,
            )
        )
    }

    /**
     * Maps a placement row to a render model. Links here are looked up by the placement uid
     * string, while the detail mapper uses the annotationUid column.
     */
    internal fun annotationRenderModelMapper(
        uid: PlacementUid,
        surfaceUid: SurfaceUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        meta: String,
        z: Double?,
        published: Boolean?,
        type: String,
        transform: Matrix?,
        boundEntityType: String?,
        boundEntityId: String?,
        annotationUid: AnnotationUid,
        objectId: String?,
        externalId: String?,
        transform3d: Matrix4?,
        viewerState: String?,
        placementType: DbEnum<PlacementType>?,
    ): Optional<AnnotationRenderModel> {
        // only links whose entitlement exists are rendered
        val links = linkRepository.byAnnotationUid(AnnotationUid(uid.uidString)).list()
            .mapNotNull { it.toPgbsLink() }
            .filter { entitlementsProvider.entitlementExists(it.entitlementType()) }
        // The same quoted decoding of the bare type name as in the detail mapper; an unknown type
        // drops the row.
        val pgbsType = (
            try {
                PG_JSON.decodeFromString(PgbsTypeSerializer, "\"$type\"")
            } catch (e: SerializationException) {
                null
            }
            ) ?: return Optional.None
        // The meta JSON is parsed according to the decoded type; a parse that gives null drops the
        // row.
        val annotationMeta = AnnotationUtility.metaFromJson(pgbsType, meta) ?: return Optional.None
        // A null bound entity type stays null; a present value that fails to decode drops the row.
        val entityType = boundEntityType?.let {
            (
                try {
                    PG_JSON.decodeFromString(BoundEntityType.serializer(), "\"$it\"")
                } catch (e: SerializationException) {
                    null
                }
                ) ?: return Optional.None
        }
        // Either a 2D transform or a 3D transform is enough here; only a row with neither is
        // rejected.
        if (transform == null && transform3d == null) {
            Logging.error("PGFAnnotations", "No transform was found for uid: $uid.")
            return Optional.None
        }
        // sharedAnnotationUid comes from the placement's annotationUid column, and placementType
        // is taken out of its DbEnum wrapper when present.
        return Optional.of(
            AnnotationRenderModel(
                uid = AnnotationUid(uid.uidString),
                surfaceUid = surfaceUid,
                createdAt = createdAt,
                createdBy = createdBy,
                meta = annotationMeta,
                z = z,
                published = published,
                type = pgbsType,
                transform = transform,
                boundEntityType = entityType,
                boundEntityId = boundEntityId,
                links = links,
                sharedAnnotationUid = annotationUid,
                placementType = placementType?.enumValue(),
                transform3d = transform3d,
                objectId = objectId,
                externalId = externalId,
                viewerState = viewerState,
            )
        )
    }

    /**
     * Long counts are narrowed with toInt, which keeps only the low 32 bits.
     */
    internal fun annotationCountsModelMapper(personalCount: Long, publishedCount: Long): AnnotationCountsModel =
        AnnotationCountsModel(personalCount.toInt(), publishedCount.toInt())

    /**
     * Builds a render model from a draft that has not been stored: no links, no viewer state, no
     * placement type and no 3D fields.
     */
    private fun mapDraftModelToRenderModel(model: AnnotationDraftModel) = with(model) {
        AnnotationRenderModel(
            uid = uid,
            surfaceUid = surfaceUid,
            createdAt = createdAt,
            createdBy = userId,
            meta = meta,
            z = z,
            published = isPublished,
            type = type,
            transform = transform,
            boundEntityType = boundEntityType,
            boundEntityId = boundEntityId,
            links = emptyList(),
            viewerState = null,
            sharedAnnotationUid = null,
            placementType = null,
            transform3d = null,
            objectId = null,
            externalId = null,
        )
    }

    /**
     * Narrows both counts with toInt, the same way annotationCountsModelMapper does.
     */
    private fun calibrationCountsModelMapper(personalCount: Long, publishedCount: Long): CalibrationCountsModel =
        CalibrationCountsModel(personalCount.toInt(), publishedCount.toInt())

    /**
     * Converts each uid in the list with toPlacementUid.
     */
    private fun List<AnnotationUid>.toPlacementUids(): List<PlacementUid> = map { it.toPlacementUid() }

    /**
     * Placement and annotation uids share the same string; this conversion relies on that for
     * every lookup by annotation uid.
     */
    private fun AnnotationUid.toPlacementUid() = PlacementUid(this.uidString)

    /**
     * Only m, cm and mm count as metric. Any other display unit value, including an unrecognised
     * one, counts as imperial, with a factor of 1.
     */
    private fun isCalibrationMetric(calibration: SurfaceCalibration): Boolean {
        return when (calibration.displayUnits.value) {
            "m" -> true
            "cm" -> true
            "mm" -> true
            else -> false
        }
    }

    /**
     * In issues mode only the showLocations setting reaches the query, as 1 or 0.
     */
    private fun bySurfaceUidWithFilterInIssuesMode(
        uid: SurfaceUid,
        filter: SheetViewFilter,
    ): ListQuery<AnnotationRenderModel> =
        placementQueries.bySurfaceUidInIssuesMode(
            surfaceUid = uid,
            showLocations = when (filter.showLocations) {
                true -> 1
                false -> 0
            },
            mapper = ::annotationRenderModelMapper,
        ).toNonOptionalListQuery()

    /**
     * Hide everything wins over show calibrations, which wins over the general filter; each branch
     * ignores the settings of the branches below it.
     */
    private fun bySurfaceUidWithFilterInNormalMode(
        uid: SurfaceUid,
        filter: SheetViewFilter
    ): ListQuery<AnnotationRenderModel> = when {
        // `hide everything` is selected in the render filter
        filter.isHideEverything -> {
            // Return an empty ResultListQuerySource of type `List<AnnotationRenderModel>`
            ListQuery(QuerySource.ResultListQuerySource(emptyList()))
        }

        // `show calibrations` is selected in the render filter
        filter.showCalibrations -> {
            // Calibration mode ignores the visibility, markup type and exemption settings.
            placementQueries
                .bySurfaceUidInCalibrationMode(uid, ::annotationRenderModelMapper)
                .toNonOptionalListQuery()
        }

        // Default behaviour is to apply the filter
        else -> placementQueries
            .bySurfaceUidWithFilter(
                surfaceUid = uid,
                exemptedAnnotationUids = filter.exemptedAnnotationUids.toPlacementUids(),
                visibilityStates = when {
                    // Published only gives [true] and personal only gives [false]; with both set,
                    // or neither set, both states are listed.
                    filter.hasPublishedMarkups && !filter.hasPersonalMarkups -> listOf(true)
                    filter.hasPersonalMarkups && !filter.hasPublishedMarkups -> listOf(false)
                    else -> listOf(true, false)
                },
                markupTypeCount = filter.markupTypeFilters.size.toLong(),
                markupTypeFilters = filter.markupTypeFilters.map { it.value },
                showLocations = when (filter.showLocations) {
                    // Booleans are passed as 1 or 0 for the query parameter.
                    true -> 1
                    false -> 0
                },
                showCalibrations = when (filter.showCalibrations) {
                    // This is always 0 here, because a true showCalibrations is caught by the
                    // branch above.
                    true -> 1
                    false -> 0
                },
                mapper = ::annotationRenderModelMapper,
            )
            .toNonOptionalListQuery()
    }


    /**
     * Used by bySurfaceUidWithModeFilter when no mode applies; the query receives only the surface
     * uid.
     */
    private fun bySurfaceUidNoFilter(uid: SurfaceUid): ListQuery<AnnotationRenderModel> =
        placementQueries
            .bySurfaceUidNoFiltering(uid, ::annotationRenderModelMapper)
            .toNonOptionalListQuery()

    /**
     * Looks for an existing placement with this uid. If one exists, it keeps its annotation uid
     * and updates the root in place. Otherwise the new placement's annotation uid is the
     * annotation's own uid, and a new root is written with it.
     */
    override fun upsert(item: Annotation) {
        val annotationUid = placementQueries
            .annotationUidByPlacementUid(item.uid.toPlacementUid())
            .asOneQuery()
            .maybe()
        // In the existing branch, the placement upsert and the root update are not wrapped in a
        // transaction of their own.
        if (annotationUid != null) {
            placementQueries.upsert(
                toPlacement(
                    annotation = item,
                    annotationUid = annotationUid,
                )
            )
            // Only type and bound-entity fields are updated on an existing root; its meta and
            // deletion fields keep their stored values.
            annotationRootQueries.updateExistingRoot(
                type = item.type,
                boundEntityType = item.boundEntityType,
                boundEntityId = item.boundEntityId,
                uid = annotationUid
            )
        } else {
            // A new placement and its root are written together in one transaction.
            transacter.transaction {
                placementQueries.upsert(
                    toPlacement(
                        annotation = item,
                        annotationUid = item.uid,
                    )
                )
                annotationRootQueries.upsert(
                    toAnnotationRoot(item)
                )
            }
        }
    }

    /**
     * Removes only the placement row; the annotation root and links remain.
     */
    override fun delete(key: AnnotationUid) =
        placementQueries.delete(listOf(key.toPlacementUid()))

    /**
     * type defaults to null, so ordinary annotations get no placement type. externalId is always
     * null, and the 3D fields come from placement3d when it is present.
     */
    private fun toPlacement(
        annotation: Annotation,
        annotationUid: AnnotationUid,
        type: PlacementType? = null
    ): Placement =
        Placement(
            uid = annotation.uid.toPlacementUid(),
            annotationUid = annotationUid,
            createdAt = annotation.createdAt,
            createdBy = annotation.createdBy,
            deleted = annotation.deleted,
            deletedBy = annotation.deletedBy,
            layerUid = annotation.layerUid,
            surfaceUid = annotation.surfaceUid,
            metadata = annotation.meta,
            z = annotation.z,
            published = annotation.published,
            transform = annotation.transform,
            lock = annotation.lock,
            type = type?.let { DbEnum.Value(it) },
            objectId = annotation.placement3d?.objectId,
            externalId = null,
            transform3d = annotation.placement3d?.toMatrix4(),
            viewerState = annotation.placement3d?.viewerState
        )

    /**
     * Copies the shared annotation fields into a root whose uid is the annotation uid.
     */
    private fun toAnnotationRoot(annotation: Annotation): AnnotationRoot =
        AnnotationRoot(
            uid = annotation.uid,
            createdAt = annotation.createdAt,
            createdBy = annotation.createdBy,
            deleted = annotation.deleted,
            deletedBy = annotation.deletedBy,
            metadata = annotation.meta,
            type = annotation.type,
            boundEntityType = annotation.boundEntityType,
            boundEntityId = annotation.boundEntityId
        )

    /**
     * Stores server rows exactly as given, including their annotation uids and types, in one
     * transaction; no root row is written.
     */
    fun saveFromServer(placements: Collection<Placement>) {
        transacter.transaction {
            placements.forEach {
                placementQueries.upsert(it)
            }
        }
    }

    /**
     * Each calibration is upserted by its own call, with no surrounding transaction here.
     */
    override fun saveCalibrations(calibrations: List<Calibration>) {
        calibrations.forEach {
            calibrationQueries.upsert(it)
        }
    }

    /**
     * Deletes the calibrations of each surface in turn; the surfaces and placements stay.
     */
    override fun deleteCalibrationsForSurfaceUids(surfaceUids: List<SurfaceUid>) {
        surfaceUids.forEach {
            calibrationQueries.deleteBySurfaceUid(it)
        }
    }

    /**
     * Single upsert; replaces any stored calibration that the upsert query matches.
     */
    override fun upsertCalibration(item: Calibration) {
        calibrationQueries.upsert(item)
    }

    /**
     * The surface uid is a UUIDv5 of the viewable guid in the namespace of baseEntityUid, the same
     * derivation as in surfaceUidFor3dViewable.
     */
    override fun by3dViewable(
        viewableGuid: String,
        baseEntityUid: String
    ): ListQuery<AnnotationRenderModel> {
        val surfaceUid = SurfaceUid(
            uuid5Of(
                nameSpaceUUID = uuidFrom(baseEntityUid),
                key = viewableGuid
            ).toString()
        )
        // Uses the unfiltered per-surface query.
        return placementQueries.bySurfaceUid(surfaceUid, ::annotationRenderModelMapper).toNonOptionalListQuery()
    }

    /**
     * Gives the same uid as by3dViewable for the same inputs, so callers can create or look up a
     * 3D surface consistently.
     */
    override fun surfaceUidFor3dViewable(
        viewableGuid: String,
        baseEntityUid: String
    ): SurfaceUid = SurfaceUid(
        uuid5Of(
            nameSpaceUUID = uuidFrom(baseEntityUid),
            key = viewableGuid
        ).toString()
    )

    /**
     * Returns raw placement rows tied to one annotation root; there can be more than one.
     */
    fun getPlacementsForAnnotation(uid: AnnotationUid): List<Placement> =
        placementQueries.byAnnotationUid(uid).asListQuery().list()

    /**
     * Works like upsert, but every placement it writes is marked PLACEMENT_3D, and afterwards it
     * ensures the surface row exists.
     */
    override fun upsertIssuePin(annotation: Annotation, draftingContext: DraftingContext) {
        val annotationUid = placementQueries
            .annotationUidByPlacementUid(annotation.uid.toPlacementUid())
            .asOneQuery()
            .maybe()
        // An existing placement keeps its annotation uid; only the root's type and bound-entity
        // fields are refreshed.
        if (annotationUid != null) {
            placementQueries.upsert(
                toPlacement(
                    annotation = annotation,
                    type = PlacementType.PLACEMENT_3D,
                    annotationUid = annotationUid,
                )
            )
            annotationRootQueries.updateExistingRoot(
                type = annotation.type,
                boundEntityType = annotation.boundEntityType,
                boundEntityId = annotation.boundEntityId,
                uid = annotationUid
            )
        } else {
            // A new placement and its root are written in one transaction, as in upsert.
            transacter.transaction {
                placementQueries.upsert(
                    toPlacement(
                        annotation = annotation,
                        type = PlacementType.PLACEMENT_3D,
                        annotationUid = annotation.uid,
                    )
                )
                annotationRootQueries.upsert(
                    toAnnotationRoot(annotation)
                )
            }
        }
        // The surface is created only if missing, using the annotation's creator.
        saveNewSurface(
            createdBy = annotation.createdBy,
            draftingContext = draftingContext,
        )
    }

    /**
     * Finds the placements bound to the issue uid. Zero or several matches delete nothing. A
     * single match deletes that placement and the root whose uid equals the placement uid string,
     * which is the pairing that upsert creates for new annotations.
     */
    override fun deleteByIssueUidSafely(issueUid: GGIssueUid) {
        // Only delete the Annotation if it has exactly one Placement.
        placementQueries.placementUidsByBoundEntityId(issueUid.uidString)
            .asListQuery()
            .list().takeIf {
                it.size == 1
            }?.also {
                // Exactly one element is present here, so first() cannot fail.
                val placementUid = it.first()
                placementQueries.delete(listOf(placementUid))
                // The root uid is taken from the placement uid string.
                annotationRootQueries.delete(listOf(AnnotationUid(placementUid.uidString)))
            }
    }

    // endregion
}
