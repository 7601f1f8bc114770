/*
 * Declares the annotation data contract, along with the calibration and surface context that
 * annotations rely on. Lookups return OneQuery or ListQuery objects keyed by surface, layer,
 * document page, 3D viewable or uid, apart from a few that answer directly with a Boolean, a
 * nullable SurfaceUid or a context. Create, delete, desync and bulk update return an OperationUid,
 * and single update returns a nullable one. The field setters and the calibration and surface
 * writes return nothing.
 */
package com.ixlebex.pgfoundation.feature.annotations.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationCountsModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration

public interface AnnotationRepository {

    public fun annotationCountsBySurfaceUid(surfaceUid: SurfaceUid): OneQuery<AnnotationCountsModel>

    /**
     * Answers with a plain Boolean rather than a query, and it needs both the document uid and the
     * viewable guid.
     */
    public fun annotationsExistOnDocument(documentUid: DocumentUid, viewableGuid: String): Boolean

    public fun assetAnnotationsBySurfaceUid(
        surfaceUid: SurfaceUid,
        filter: SheetViewFilter,
    ): ListQuery<AnnotationRenderModel>

    /**
     * Keys on a viewable guid and a base entity uid, both raw strings. surfaceUidFor3dViewable
     * takes the same pair.
     */
    public fun by3dViewable(viewableGuid: String, baseEntityUid: String): ListQuery<AnnotationRenderModel>

    /**
     * Yields the detail model, whereas renderModelByAnnotationUid yields the render model for the
     * same uid.
     */
    public fun byAnnotationUid(uid: AnnotationUid): OneQuery<AnnotationDetailModel>

    /**
     * The return type is nullable, so callers must handle null before reading the query, as well
     * as an empty result.
     */
    public fun byDocumentVersionUidAndPageNumber(
        documentVersionUid: DocumentVersionUid,
        pageNumber: Long,
    ): ListQuery<AnnotationRenderModel>?

    public fun byLayerAndSurfaceUid(layerUid: LayerUid, surfaceUid: SurfaceUid): ListQuery<AnnotationRenderModel>

    public fun byLayerUid(uid: LayerUid): ListQuery<AnnotationRenderModel>

    public fun bySurfaceUid(uid: SurfaceUid): ListQuery<AnnotationRenderModel>

    public fun bySurfaceUidWithFilter(uid: SurfaceUid, filter: SheetViewFilter): ListQuery<AnnotationRenderModel>

    /**
     * Takes the same arguments as bySurfaceUidWithFilter, so only the method called tells the two
     * apart.
     */
    public fun bySurfaceUidWithModeFilter(uid: SurfaceUid, filter: SheetViewFilter): ListQuery<AnnotationRenderModel>

    public fun byUids(uids: List<AnnotationUid>): ListQuery<AnnotationRenderModel>

    public fun calibrationAnnotationsBySurfaceUid(uid: SurfaceUid): ListQuery<AnnotationRenderModel>

    public fun calibrationContextForSurfaceUid(surfaceUid: SurfaceUid): CalibrationContext

    /**
     * Both extra arguments are nullable, so callers lacking a size or a surface type can still
     * request a context.
     */
    public fun calibrationContextforSurfaceUidAndType(
        surfaceUid: SurfaceUid,
        surfaceDimens: Size?,
        surfaceType: SurfaceType?,
    ): CalibrationContext

    public fun calibrationsBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<SurfaceCalibration>

    /**
     * Returns the resulting render model directly instead of an OperationUid.
     */
    public fun commitAnnotationDraft(draft: AnnotationDraftModel): AnnotationRenderModel

    /**
     * createLinks defaults to true, and forceUndelete has no default and must always be passed.
     * linkCopyOperationDescription is a second description string alongside operationDescription.
     */
    public fun createAnnotation(
        operationDescription: String,
        linkCopyOperationDescription: String,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        forceUndelete: Boolean,
        createLinks: Boolean = true,
    ): OperationUid

    public fun currentCalibrationForSurfaceUid(surfaceUid: SurfaceUid): OneQuery<SurfaceCalibration>

    /**
     * The uid is a raw String here, not an AnnotationUid. deleteAnnotations takes a list of them
     * and returns one OperationUid for the whole batch.
     */
    public fun deleteAnnotation(operationDescription: String, uid: String): OperationUid

    public fun deleteAnnotations(operationDescription: String, uids: List<String>): OperationUid

    /**
     * Returns nothing, so callers get no OperationUid for this deletion.
     */
    public fun deleteByIssueUidSafely(issueUid: GGIssueUid)

    public fun deleteCalibrationsForSurfaceUids(surfaceUids: List<SurfaceUid>)

    public fun deleteLocalBySurfaceUids(surfaceUids: List<SurfaceUid>)

    public fun desyncAnnotation(userFacingDescription: String, annotationUid: AnnotationUid): OperationUid

    public fun hasPTAnnotationsBySurfaceUid(surfaceUid: SurfaceUid): Boolean

    public fun linkedMarkupsBySurfaceUidAndDestinationId(
        uid: SurfaceUid,
        destinationId: String,
    ): ListQuery<AnnotationRenderModel>

    public fun ptAnnotationsBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<AnnotationRenderModel>

    public fun renderModelByAnnotationUid(uid: AnnotationUid): OneQuery<AnnotationRenderModel>

    public fun saveCalibrations(calibrations: List<Calibration>)

    public fun saveNewSurface(createdBy: String, draftingContext: DraftingContext)

    public fun surfaceContextForSurfaceUid(surfaceUid: SurfaceUid): SurfaceContext

    public fun surfaceContextForSurfaceUidAndType(
        surfaceUid: SurfaceUid,
        surfaceDimens: Size?,
        surfaceType: SurfaceType?,
    ): SurfaceContext

    /**
     * The return is nullable, so callers must handle the case where no surface uid exists for that
     * viewable and entity pair.
     */
    public fun surfaceUidFor3dViewable(viewableGuid: String, baseEntityUid: String): SurfaceUid?

    public fun updateAnnotation(
        operationDescription: String,
        updatedModel: AnnotationUpdateModel,
        draftingContext: DraftingContext,
    ): OperationUid?

    public fun updateAnnotations(
        operationDescription: String,
        updatedModels: List<AnnotationUpdateModel>,
        draftingContext: DraftingContext,
    ): OperationUid

    /**
     * This setter and the next three change one field of one annotation and return no
     * OperationUid, unlike updateAnnotation.
     */
    public fun updateMeta(annotationUid: AnnotationUid, meta: MetaJson)

    public fun updatePublished(annotationUid: AnnotationUid, isPublished: Boolean)

    public fun updateTransform(annotationUid: AnnotationUid, transform: Matrix)

    public fun updateType(annotationUid: AnnotationUid, type: String)

    public fun upsertCalibration(item: Calibration)

    /**
     * Takes the feature's own Annotation model rather than the PgbsAnnotation used by
     * createAnnotation.
     */
    public fun upsertIssuePin(annotation: Annotation, draftingContext: DraftingContext)
}
