/*
 * Reads stored markups, turns them into PgbsAnnotation objects through a feature-bound
 * transformer, and writes new or edited markups, issue-bound markups, photo stamps and
 * calibrations back to the project's object repositories, each with a readable sync operation
 * description. Every read goes from a repository query through the private retrieveMarkups
 * extension, which looks up creator names through the user repository, transforms each model and
 * refills the creator-name cache. Saves branch on the annotation's bound entity type into issue,
 * photo-stamp or default paths. Each path builds a DraftingContext and a description whose surface
 * label comes from getSurfaceIdentifier. Calls share two in-memory caches: the last surface
 * context, and a map from annotation uid to creator name that saveAnnotations also fills with the
 * current user's name. Toolbar favourites are kept in Preferences as a comma-joined string, and
 * palette state as JSON.
 */
package com.ixlebex.android.annotations

import com.benasher44.uuid.uuid5Of
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.android.domain.issues.LocationUid
import com.ixlebex.android.domain.issues.fromDomain
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.state.managers.palette.PersistedPaletteState
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.CalibrationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.Observable

import java.util.UUID

import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Collaborators come in through the constructor. transformerProvider is a dagger Lazy that is
 * resolved with get() each time an annotation is transformed. getOxygenUid is invoked on every
 * permission check rather than read once. userId is the first argument of every DraftingContext
 * built here.
 */
open class V2AnnotationRepository(
        val projectContext: ProjectContext,
        open val userId: String,
        val userRepository: UserRepository,
        val projectMode: ProjectMode,
        val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
        val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
        val preferences: Preferences,
        val getOxygenUid: () -> OxygenUid,
        val stringProvider: StringProvider,
        val syncOperationStringProvider: SyncOperationStringProvider
) {

    /**
     * Pair of the last surface uid requested (possibly null) and the SurfaceContext produced for
     * it. getSurfaceContext reads and overwrites it, and as a public var any holder of this
     * repository can also read or replace it.
     */
    var cachedSurfaceContext: Pair<String?, SurfaceContext>? = null

    /**
     * Each store is taken from projectContext.objectRepository once, at construction, and is
     * reused by every method below.
     */
    private val annotationRepository = projectContext.objectRepository.annotationRepository
    private val calibrationRepository = projectContext.objectRepository.calibrationRepository
    private val ggIssueRepository = projectContext.objectRepository.ggIssueRepository
    private val issueBoundAnnotationRepository = projectContext.objectRepository.issueBoundAnnotationRepository
    private val templateRepository = projectContext.objectRepository.ggIssueTemplateRepository
    private val linkRepository = projectContext.objectRepository.linkRepository
    private val locationsRepository = projectContext.objectRepository.locationRepository
    private val sheetRepository = projectContext.objectRepository.sheetRepository
    private val documentRepository = projectContext.objectRepository.documentRepository
    private val pdfRepository = projectContext.objectRepository.pdfManifestRepository

    /**
     * Maps annotation uid to the formatted name of its creator. retrieveMarkups swaps in a new
     * empty map on every emission before refilling it, and saveAnnotations adds the current user's
     * name for each annotation it saves. So getCreatedByName only knows annotations from the
     * latest read or from saves made since then.
     */
    private var cachedCreatedByNames: MutableMap<String, String> = mutableMapOf()

    /**
     * Keeps the context of the last requested surface in memory and returns it while the same surface is requested.
     */
    fun getSurfaceContext(surfaceUid: String?, surfaceDimens: Size, surfaceType: SurfaceType): SurfaceContext {
        val cached = cachedSurfaceContext
        // A hit needs only an equal surfaceUid, and dimensions and type are not compared. Two null
        // uids also count as equal, so a null request after a null request returns the cached
        // default context.
        return if (cached != null && surfaceUid == cached.first) {
            cached.second
        } else {
            (surfaceUid
                    ?.let { annotationRepository.surfaceContextForSurfaceUidAndType(
                            SurfaceUid(it),
                            surfaceDimens,
                            surfaceType
                    ) }
                    ?: SurfaceContext.defaultContext)
                    .also {
                        // A miss is stored under the requested uid, including null, so the next
                        // call for that uid skips the annotation repository. With a null uid the
                        // stored value is SurfaceContext.defaultContext.
                        cachedSurfaceContext = surfaceUid to it
                    }
        }
    }

    /**
     * A null surfaceUid skips the repository and yields UncalibratedContext. Otherwise the
     * repository's calibration context for that surface, size and type is returned, or
     * UncalibratedContext when that lookup gives null.
     */
    fun getCalibrationContext(surfaceUid: String?, surfaceDimens: Size, surfaceType: SurfaceType): CalibrationContext {
        return surfaceUid
                ?.let {
                    annotationRepository.calibrationContextforSurfaceUidAndType(SurfaceUid(it), surfaceDimens, surfaceType)
                }
                ?: UncalibratedContext
    }

    /**
     * Returns an empty string for a null uid or for an annotation not in cachedCreatedByNames, so
     * callers never get null. Names appear only after retrieveMarkups has run or saveAnnotations
     * has stored the annotation.
     */
    fun getCreatedByName(uid: String?) = uid?.let { cachedCreatedByNames[it] } ?: ""

    /**
     * Because of take(1), only the first snapshot of the surface's stored annotations under the
     * view filter is used. The surface uid and filter are passed on so the feature-bound
     * transformer sees them in its context.
     */
    fun retrievePaintedPgbsAnnotations(
            surfaceUid: String,
            sheetViewFilter: SheetViewFilter,
            surfaceContext: SurfaceContext?,
            calibrationContext: CalibrationContext?
    ): Observable<List<PgbsAnnotation>> =
            annotationRepository.bySurfaceUidWithModeFilter(SurfaceUid(surfaceUid), sheetViewFilter)
                    .observableList()
                    .take(1)
                    .retrieveMarkups(
                            sheetViewFilter,
                            surfaceUid,
                            surfaceContext,
                            calibrationContext
                    )

    /**
     * The document is loaded first because the 3D query is keyed by viewable guid and the
     * document's version uid. If by3dViewable returns null, an empty list is emitted instead; it
     * still passes through retrieveMarkups and so still clears the creator-name cache. A default
     * SheetViewFilter and a null surface uid are used for the transformation.
     */
    fun retrieve3DMarkups(
            viewableGuid: String,
            documentUid: String,
            surfaceContext: SurfaceContext?,
            calibrationContext: CalibrationContext?
    ): Observable<List<PgbsAnnotation>> =
            documentRepository.getDocumentByUid(DocumentUid(documentUid))
                    .asSingle()
                    .flatMapObservable { documentModel ->
                        (annotationRepository.by3dViewable(viewableGuid, documentModel.versionUid.uidString)
                                ?.observableList()
                                ?.take(1)
                                ?: Observable.just(listOf()))
                                .retrieveMarkups(
                                        SheetViewFilter(),
                                        null,
                                        surfaceContext,
                                        calibrationContext
                                )
                    }

    /**
     * Loads whichever of the given annotation uids the store holds, once, and transforms them with
     * a default filter and no surface uid.
     */
    fun retrieveMarkups(
            uids: List<String>,
            surfaceContext: SurfaceContext?,
            calibrationContext: CalibrationContext?
    ): Observable<List<PgbsAnnotation>> =
            annotationRepository.byUids(uids.map { AnnotationUid(it) })
                    .observableList()
                    .take(1)
                    .retrieveMarkups(
                            SheetViewFilter(),
                            null,
                            surfaceContext,
                            calibrationContext
                    )

    /**
     * Shared tail of every read. For each emitted list, switchMap asks the user repository for the
     * creators of all models, keeps its first answer and indexes those users by uid. A newer list
     * would cancel a pending lookup, though each caller here emits at most one list.
     */
    private fun Observable<List<AnnotationRenderModel>>.retrieveMarkups(
            sheetViewFilter: SheetViewFilter,
            surfaceUid: String?,
            surfaceContext: SurfaceContext?,
            calibrationContext: CalibrationContext?
    ): Observable<List<PgbsAnnotation>> {
        return switchMap { list ->
            userRepository.getUsersFromPG(list.map { it.createdBy }).take(1)
                    .map { userModels -> list to userModels.associateBy { it.uid } }
                    .toObservable()
        }
            .map { (annotationRenderModels, users) ->
                cachedCreatedByNames = mutableMapOf()
                // The cache is replaced before the list is processed, so names from earlier reads
                // are dropped. mapNotNull removes models whose transformation fails or returns
                // null, so the output can be shorter than the input.
                annotationRenderModels
                        .mapNotNull {
                            it.transformPgbsAnnotation(
                                surfaceContext,
                                calibrationContext,
                                sheetViewFilter,
                                surfaceUid
                            )
                        }
                        .map {
                            // An empty createdBy and a creator missing from the lookup both give
                            // an empty name. For example, a markup whose createdBy is "u1" is
                            // cached as its annotation uid mapped to users["u1"].formattedName.
                            val createdByName = if (it.createdBy.isNotEmpty()) users[it.createdBy]?.formattedName ?: "" else ""
                            cachedCreatedByNames[it.uid] = createdByName
                            it
                        }
            }
    }

    /**
     * Converts the stored model with the optional contexts, then lets the transformer chosen for
     * the converted annotation produce its feature-specific form. All arguments default to null,
     * which is how observePgbsAnnotationByUid calls it.
     */
    private fun AnnotationRenderModel.transformPgbsAnnotation(
            surfaceContext: SurfaceContext? = null,
            calibrationContext: CalibrationContext? = null,
            sheetViewFilter: SheetViewFilter? = null,
            surfaceUid: String? = null
    ): PgbsAnnotation? =
            toPgbsAnnotation(surfaceContext, calibrationContext)
                    .let {
                        // Any Exception from the transformer is logged and becomes null. A markup
                        // that cannot be transformed is then skipped by retrieveMarkups instead of
                        // failing the whole stream.
                        try {
                            transformerProvider.get()
                                    .getTransformer(it)
                                    .transform(
                                        it,
                                        FeatureBoundTransformationContext(
                                            sheetViewFilter = sheetViewFilter,
                                            surfaceUid = surfaceUid
                                        )
                                    )
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }

    /**
     * Completes with the first list the user repository emits, or errors if that source completes
     * without emitting.
     */
    fun fetchUsers() = userRepository.getUsers().firstOrError()

    fun fetchPGUsers() = userRepository.getAllPGUsers(projectContext.projectUid.uidString)

    fun observePgbsAnnotationByUid(uid: AnnotationUid): Flowable<Optional<PgbsAnnotation>> =
        annotationRepository
            .renderModelByAnnotationUid(uid)
            .flowableOptional()
            .map { maybeRenderModel: Optional<AnnotationRenderModel> ->
                if (maybeRenderModel is Optional.Some<AnnotationRenderModel>) {
                    Optional.of(maybeRenderModel.item.transformPgbsAnnotation())
                } else {
                    Optional.None
                }
            }

    /**
     * The description names the common type when one is given, otherwise only the count. Returns
     * true unless the push queue already lists the returned operation uid among its failed
     * operations at the moment of the check.
     */
    open fun deleteAnnotations(uids: List<String>, commonType: PgbsType? = null): Boolean {
        val operationDescription = if (commonType != null) stringProvider.getDeleteString(uids.size, commonType)
                else stringProvider.getDeleteString(uids.size)

        val uid = annotationRepository.deleteAnnotations(operationDescription, uids)

        return projectContext.pushQueue.failedOperations().none { operation -> operation.uid == uid }
    }

    /**
     * Uses the single-item delete description. It follows the same success rule as
     * deleteAnnotations: false only when the new operation uid is already among the push queue's
     * failed operations.
     */
    fun desyncAnnotation(annotationUid: AnnotationUid): Boolean {
        val uid = annotationRepository.desyncAnnotation(stringProvider.getDeleteString(1), annotationUid)

        return projectContext.pushQueue.failedOperations().firstOrNull { operation -> operation.uid == uid } == null
    }

    /**
     * For each annotation, records the current user as its creator, saves it according to its
     * bound entity type and returns the transformed result. Issue and photo paths may return a
     * copy with a new boundEntityId, while the default path returns the input. isNew reaches only
     * the photo-stamp and default paths; forceUndelete and createLinks reach only the default
     * path.
     */
    open fun saveAnnotations(
            annotations: Set<PgbsAnnotation>,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            payload: AnnotationBoundEntityPayload?,
            viewableInfo: AnnotationViewableInfo?,
            forceUndelete: Boolean = false,
            createLinks: Boolean = false,
            isNew: Boolean = true
    ): Set<PgbsAnnotation> {
        // The name is written before saving, so getCreatedByName answers for the annotation even
        // if a later step throws. A null current user name is stored as an empty string.
        return annotations.map { annotation ->
            cachedCreatedByNames[annotation.uid] = preferences.currentUserName ?: ""
            val savedAnnotation = when (annotation.boundEntityType) {
                BoundEntityType.ISSUE -> {
                    saveIssueAnnotation(annotation, payload, surfaceUid, dimens, viewableInfo)
                }
                BoundEntityType.PHOTO -> {
                    createPhotoStampAnnotation(annotation, surfaceUid, dimens, viewableInfo, isNew)
                }
                else -> {
                    defaultSaveAnnotation(annotation, surfaceUid, dimens, viewableInfo, forceUndelete, createLinks, isNew)
                    annotation
                }
            }
            // Only an IssueSavePayload carries an issue type uid into the transformer context.
            // Unlike in transformPgbsAnnotation, transformer exceptions are not caught here and
            // reach the caller. A null result falls back to the saved annotation, and the final
            // toSet collapses equal results.
            val issueTypeUid = if (payload is AnnotationBoundEntityPayload.IssueSavePayload) payload.issueDraft.typeUid else null
            transformerProvider.get()
                    .getTransformer(savedAnnotation)
                    .transform(savedAnnotation, FeatureBoundTransformationContext(issueTypeId = issueTypeUid?.uidString))
                    ?: savedAnnotation
        }.toSet()
    }

    /**
     * Picks the issue operation from the payload and from whether the annotation is already bound.
     * When the annotation is unbound, or the payload is not ExistingIssuePayload, the inner when
     * either re-saves the markup against its stored issue, links an existing issue, creates from a
     * template or creates from a draft. A bound annotation with an ExistingIssuePayload is linked,
     * and its location is updated when requested.
     */
    private fun saveIssueAnnotation(
            annotation: PgbsAnnotation,
            payload: AnnotationBoundEntityPayload?,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            viewableInfo: AnnotationViewableInfo?
    ): PgbsAnnotation {
        return when {
            annotation.boundEntityId == null || payload !is AnnotationBoundEntityPayload.ExistingIssuePayload -> {
                val existingIssue = if (payload is AnnotationBoundEntityPayload.IssueSavePayload) payload else null
                val issueTemplate = if (payload is AnnotationBoundEntityPayload.IssueTemplateSavePayload) payload else null

                when {
                    // Reached only when the payload is neither kind of save payload and the
                    // annotation already has a bound id. The issue's display id labels the
                    // description when it parses to a number above zero; otherwise the issue title
                    // is used. So displayId "42" gives "42", and displayId "0" falls back to the
                    // title. A missing issue is only logged, and the unchanged annotation is
                    // returned either way.
                    existingIssue == null && issueTemplate == null && annotation.boundEntityId != null -> {
                        ggIssueRepository.getIssue(GGIssueUid(annotation.boundEntityId!!)).maybe()?.let {
                            val jiraId = it.displayId?.toLong()?.takeIf { jiraId -> jiraId > 0 }?.toString()
                            updateIssueAnnotation(annotation, surfaceUid, dimens, jiraId ?: it.title, viewableInfo)
                        } ?: Timber.e("The Issue payload for ${annotation.uid} was null. BoundEntityUid: ${annotation.boundEntityId}")
                        annotation
                    }
                    // Reachable only with a null boundEntityId, because a bound annotation with
                    // this payload goes to the outer else branch.
                    payload is AnnotationBoundEntityPayload.ExistingIssuePayload -> {
                        linkIssueAnnotation(annotation, surfaceUid, dimens, payload, viewableInfo)
                    }
                    issueTemplate != null -> {
                        createIssueAnnotationFromTemplate(annotation, surfaceUid, dimens, issueTemplate, viewableInfo)
                    }
                    existingIssue != null -> {
                        createIssueAnnotation(annotation, surfaceUid, dimens, existingIssue, viewableInfo)
                    }
                    else -> {
                        // Reached when there is no bound id and no usable payload. The annotation
                        // is logged and returned without any repository call.
                        Timber.e("The Issue payload for ${annotation.uid} was null. BoundEntityUid: ${annotation.boundEntityId}")
                        annotation
                    }
                }
            }
            else -> {
                // Here boundEntityId is non-null and the payload is ExistingIssuePayload. The link
                // is created first, then the issue's location is updated when requested. The
                // original annotation is returned, not the copy made by linkIssueAnnotation.
                if (payload is AnnotationBoundEntityPayload.ExistingIssuePayload) {
                    linkIssueAnnotation(annotation, surfaceUid, dimens, payload, viewableInfo)
                    annotation.boundEntityId?.let {
                        if (payload.shouldUpdateLocation) {
                            updateLocationForIssue(IssueUid(it), payload.locationUid?.let(::LocationUid),
                                    payload.issueTitle)
                        }
                    }
                    annotation
                } else {
                    annotation
                }
            }
        }
    }

    /**
     * Builds the edit description from the localized location and issue object names plus the
     * given identifier, then sends a location update for the issue. A null locationUid is passed
     * through as null.
     */
    private fun updateLocationForIssue(issueUid: IssueUid, locationUid: LocationUid?, issueIdentifier: String) {
        ggIssueRepository.updateIssue(syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.LOCATION.resId),
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ISSUE.resId),
                issueIdentifier
            ),
            GGIssueUpdateModel.LocationUid(issueUid.fromDomain(), locationUid?.fromDomain()))
    }

    /**
     * Both size pairs in the context get the same dimensions converted to Double, and a missing
     * surface type defaults to ACC_SHEET. For example, dimens (1024f, 768f) gives width 1024.0 and
     * height 768.0 in both positions.
     */
    fun createDraftingContext(surfaceUid: String, dimens: Pair<Float, Float>, viewableInfo: AnnotationViewableInfo?): DraftingContext {
        val (width, height) = dimens.first.toDouble() to dimens.second.toDouble()
        return DraftingContext(
                userId,
                projectContext.projectUid,
                SurfaceUid(surfaceUid),
                null,
                viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET,
                width,
                height,
                width,
                height,
                viewableInfo
        )
    }

    /**
     * Saves a copy of the annotation bound to a newly generated id, always with forceUndelete and
     * createLinks set to false. isNew selects the create or the edit description, and the returned
     * copy carries the new bound id.
     */
    private fun createPhotoStampAnnotation(
            annotation: PgbsAnnotation,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            viewableInfo: AnnotationViewableInfo?,
            isNew: Boolean) = annotation
            .copy(
                    // every photo stamp gets a fresh name-based id for its bound entity
                    boundEntityId = uuid5Of(
                        UUID.fromString("49c22333-bfef-4336-9dc1-58df2317321d"),
                        UUID.randomUUID().toString()
                    ).toString()
            )
            .also { photoStampAnnotation ->
                val surfaceType = viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET
                // When viewableInfo is absent, the surface type and label default to a sheet.
                val surfaceIdentifier = getSurfaceIdentifier(surfaceUid, surfaceType, viewableInfo)
                val mainOperationDescription = if (isNew) {
                    stringProvider.getCreateMarkupOnSurfaceString(PgbsType.PHOTO_STAMP, 1, surfaceType, surfaceIdentifier)
                } else {
                    stringProvider.getEditMarkupOnSurfaceString(PgbsType.PHOTO_STAMP, 1, surfaceType, surfaceIdentifier)
                }
                val referenceOperationDescription = stringProvider.getCopyReferencesToMarkupOnSurfaceString(
                        PgbsType.PHOTO_STAMP,
                        surfaceType,
                        surfaceIdentifier
                )
                annotationRepository.createAnnotation(
                        mainOperationDescription,
                        referenceOperationDescription,
                        photoStampAnnotation, createDraftingContext(surfaceUid, dimens, viewableInfo),
                        false,
                        false
                )
            }

    fun getIssue(issueUid: String) =
        ggIssueRepository
            .getIssue(GGIssueUid(issueUid))
            .single()

    fun findDeepestLocation(locationUids: List<String>) =
        locationsRepository
                .findDeepestLocation(locationUids)
                .maybe()

    /**
     * The draft is converted once. Its uid becomes the annotation's boundEntityId, so the markup
     * and the new issue share it, and the copy handed to the repository is also the one returned.
     */
    private fun createIssueAnnotation(
            annotation: PgbsAnnotation,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            payload: AnnotationBoundEntityPayload.IssueSavePayload,
            viewableInfo: AnnotationViewableInfo?
) = payload
            .issueDraft.fromDomain()
            .let { draftModel ->
                annotation.copy(boundEntityId = draftModel.uid.uidString).also {
                    val operationDescription = getCreateIssueAnnotationOperationDescription(payload, surfaceUid, viewableInfo)
                    issueBoundAnnotationRepository.createIssueAnnotation(
                            it, createDraftingContext(surfaceUid, dimens, viewableInfo), draftModel, operationDescription)
                }
            }

    /**
     * Binds the annotation to the issue uid carried in the payload and creates the markup and
     * issue from the template. Only afterwards is the issue's location updated when requested, so
     * the location edit follows the creation.
     */
    private fun createIssueAnnotationFromTemplate(
            annotation: PgbsAnnotation,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            payload: AnnotationBoundEntityPayload.IssueTemplateSavePayload,
            viewableInfo: AnnotationViewableInfo?
    ): PgbsAnnotation {
        val issueUid = IssueUid(payload.issueUid)
        val locationUid = payload.locationUid?.let(::LocationUid)

        return annotation.copy(boundEntityId = payload.issueUid).also {
            val operationDescription = getCreateIssueAnnotationOperationDescription(payload, surfaceUid, viewableInfo)
            templateRepository.createIssueAnnotationFromTemplate(
                operationDescription,
                it,
                createDraftingContext(surfaceUid, dimens, viewableInfo),
                issueUid.fromDomain(),
                GGIssueTemplateUid(payload.templateUid)
            )
            if (payload.shouldUpdateLocation) {
                updateLocationForIssue(issueUid, locationUid, payload.issueTitle)
            }
        }
    }

    /**
     * Binds the annotation to an existing issue and records the sheet association with an
     * add-to-issue description. When requested, the location update is issued after the link.
     */
    private fun linkIssueAnnotation(
            annotation: PgbsAnnotation,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            payload: AnnotationBoundEntityPayload.ExistingIssuePayload,
            viewableInfo: AnnotationViewableInfo?
    ): PgbsAnnotation {
        val issueUid = IssueUid(payload.issueUid)
        val locationUid = payload.locationUid?.let(::LocationUid)

        return annotation.copy(boundEntityId = issueUid.uidString).also {
            val operationDescription = getAddIssueAnnotationOperationDescription(payload, surfaceUid, viewableInfo)
            ggIssueRepository.linkSheetAssociation(operationDescription,
                it,
                createDraftingContext(surfaceUid, dimens, viewableInfo),
                issueUid.fromDomain())

            if (payload.shouldUpdateLocation) {
                updateLocationForIssue(issueUid, locationUid, payload.issueTitle)
            }
        }
    }

    /**
     * Re-saves an annotation already bound to an issue through the generic createAnnotation path,
     * with an edit description. The object string says file for document surfaces and sheet for
     * everything else, including a null surface type.
     */
    private fun updateIssueAnnotation(annotation: PgbsAnnotation, surfaceUid: String, dimens: Pair<Float, Float>, issueTitle: String?, viewableInfo: AnnotationViewableInfo?) {
        val objectStringId = when {
            viewableInfo?.surfaceType == SurfaceType.ACC_DOCUMENT -> R.string.markups_operation_description_file
            else -> R.string.markups_operation_description_sheet
        }

        val surfaceIdentifier = getSurfaceIdentifier(surfaceUid, viewableInfo?.surfaceType, viewableInfo)

        annotationRepository.createAnnotation(
                syncOperationStringProvider.getEditObjectOnObjectString(
                        syncOperationStringProvider.getObjectString(R.string.issues_markup_object),
                        // A missing title leaves the issue identifier empty in the description.
                        issueTitle.orEmpty(),
                        syncOperationStringProvider.getObjectString(objectStringId),
                        surfaceIdentifier
                ),
                stringProvider.getCopyReferencesToMarkupOnSurfaceString(
                        annotation.type,
                        viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET,
                        surfaceIdentifier
                ),
                annotation, createDraftingContext(surfaceUid, dimens, viewableInfo),
                false,
                false
        )
    }

    /**
     * Path for markups with no issue or photo binding. The description says create or edit
     * depending on isNew, and forceUndelete and createLinks are forwarded unchanged to
     * createAnnotation.
     */
    private fun defaultSaveAnnotation(
            annotation: PgbsAnnotation,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            viewableInfo: AnnotationViewableInfo?,
            forceUndelete: Boolean,
            createLinks: Boolean,
            isNew: Boolean
    ) {
        val surfaceType = viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET
        val surfaceIdentifier = getSurfaceIdentifier(surfaceUid, surfaceType, viewableInfo)
        val mainOperationDescription =
                if (isNew) stringProvider.getCreateMarkupOnSurfaceString(annotation.type, 1, surfaceType, surfaceIdentifier)
                else stringProvider.getEditMarkupOnSurfaceString(annotation.type, 1, surfaceType, surfaceIdentifier)
        val referenceOperationDescription = stringProvider.getCopyReferencesToMarkupOnSurfaceString(
            annotation.type,
            surfaceType,
            surfaceIdentifier
        )
        annotationRepository.createAnnotation(
            mainOperationDescription,
            referenceOperationDescription,
            annotation,
            createDraftingContext(
                surfaceUid,
                dimens,
                viewableInfo
            ),
            forceUndelete,
            createLinks
        )
    }

    /**
     * Sends only meta, z order, published flag and transform for each annotation; the other update
     * fields are null. With a known surface type the description names the surface and the count;
     * otherwise it has only the count. So three annotations without viewableInfo give the generic
     * edit string for 3.
     */
    open fun updateAnnotations(
            annotations: Set<PgbsAnnotation>,
            surfaceUid: String,
            dimens: Pair<Float, Float>,
            viewableInfo: AnnotationViewableInfo?
    ) {
        val annotationUpdateModels = annotations.map {
            AnnotationUpdateModel(
                AnnotationUid(it.uid),
                null,
                it.meta,
                it.z,
                it.isPublished,
                it.transform,
                null
            )
        }
        val surfaceType = viewableInfo?.surfaceType
        val mainOperationDescription = if (surfaceType != null) {
            val surfaceIdentifier = getSurfaceIdentifier(surfaceUid, surfaceType, viewableInfo)
            stringProvider.getEditMarkupOnSurfaceString(annotationUpdateModels.count(), surfaceType, surfaceIdentifier)
        } else {
            stringProvider.getEditString(annotationUpdateModels.count())
        }

        annotationRepository.updateAnnotations(mainOperationDescription, annotationUpdateModels, createDraftingContext(surfaceUid, dimens, viewableInfo))
    }

    /**
     * IXLEBEX projects can always create issues. Other modes need a "create" permission level,
     * and missing permissions or missing levels mean false.
     */
    fun canCreateIssues() : Boolean =
            if (projectMode == ProjectMode.IXLEBEX) true
            else {
                // The lookup is keyed by the value getOxygenUid returns at call time. Only an
                // exact "create" entry in permissionLevels grants the right.
                projectContext.objectRepository.ggIssuePermissionRepository
                        .getPermissions(getOxygenUid())
                        .maybe()
                        ?.let {
                            it.permissionLevels?.contains("create")
                        } ?: false
            }

    /**
     * Only draft and template payloads supply a title; any other payload leaves the issue title
     * empty in the description. Document surfaces are labelled as files, all others as sheets.
     */
    private fun getCreateIssueAnnotationOperationDescription(
            payload: AnnotationBoundEntityPayload,
            surfaceUid: String,
            viewableInfo: AnnotationViewableInfo?
    ): String {
        val issueTitle = when (payload) {
            is AnnotationBoundEntityPayload.IssueSavePayload -> payload.issueDraft.title
            is AnnotationBoundEntityPayload.IssueTemplateSavePayload -> payload.issueTitle
            else -> ""
        }

        val objectStringId = when {
            viewableInfo?.surfaceType == SurfaceType.ACC_DOCUMENT -> R.string.markups_operation_description_file
            else -> R.string.markups_operation_description_sheet
        }

        return syncOperationStringProvider.getCreateObjectOnObjectString(
                syncOperationStringProvider.getObjectString(R.string.issues_markup_object),
                issueTitle,
                syncOperationStringProvider.getObjectString(objectStringId),
                getSurfaceIdentifier(surfaceUid, viewableInfo?.surfaceType, viewableInfo)
        )
    }

    /**
     * Same shape as the create description, but with the add-to wording, and the title always
     * comes from the existing-issue payload.
     */
    private fun getAddIssueAnnotationOperationDescription(
            payload: AnnotationBoundEntityPayload.ExistingIssuePayload,
            surfaceUid: String,
            viewableInfo: AnnotationViewableInfo?
    ): String {
        val objectStringId = when {
            viewableInfo?.surfaceType == SurfaceType.ACC_DOCUMENT -> R.string.markups_operation_description_file
            else -> R.string.markups_operation_description_sheet
        }

        return syncOperationStringProvider.getAddObjectToObjectString(
                syncOperationStringProvider.getObjectString(R.string.issues_markup_object),
                payload.issueTitle,
                syncOperationStringProvider.getObjectString(objectStringId),
                getSurfaceIdentifier(surfaceUid, viewableInfo?.surfaceType, viewableInfo)
        )
    }

    /**
     * A 2D CAD viewable with a base entity uid is labelled by that uid itself. Otherwise a
     * document surface with a base entity uid is labelled by its PDF's document name, and
     * everything else by its sheet name. The CAD check wins even for document surfaces.
     */
    private fun getSurfaceIdentifier(surfaceUid: String, surfaceType: SurfaceType?, viewableInfo: AnnotationViewableInfo? = null): String =
            if (viewableInfo?.is2DCadFile == true && viewableInfo.baseEntityUid != null) {
                viewableInfo.baseEntityUid!!
            }
            else if (surfaceType == SurfaceType.ACC_DOCUMENT && viewableInfo?.baseEntityUid != null) {
                getPdfName(viewableInfo.baseEntityUid!!)
            }
            else {
               getSheetName(surfaceUid)
           }

    /**
     * Falls back to the raw surface uid when no sheet is found.
     */
    private fun getSheetName(surfaceUid: String) =
            sheetRepository.getSheetByUid(SheetUid(surfaceUid)).maybe()?.name ?: surfaceUid

    /**
     * Takes the first PDF manifest for the document version and looks up the name of its document.
     * When the document or its name is missing, the version uid itself is returned.
     */
    private fun getPdfName(documentVersionUid: String) =
            pdfRepository.byDocumentVersionUid(DocumentVersionUid(documentVersionUid)).first().let {
                documentRepository.getDocumentByUid(it.documentUid).maybe()?.name
            } ?: documentVersionUid

    /**
     * Does nothing when the surface has no current calibration.
     */
    fun deleteCalibration(surfaceUid: String) {
        annotationRepository
                .currentCalibrationForSurfaceUid(SurfaceUid(surfaceUid))
                .maybe()
                ?.let {calibrationRepository
                        .deleteCalibration(
                            it,
                            stringProvider.getString(R.string.delete_calibration_operation)
                        )}
    }

    /**
     * Chooses create or update by whether the repository already holds a current calibration for
     * the calibration's own surface uid.
     */
    fun saveCalibration(surfaceCalibration: SurfaceCalibration, viewableInfo: AnnotationViewableInfo?) {
        if (getSurfaceCalibration(surfaceCalibration.surfaceUid) == null) {
            createCalibration(surfaceCalibration, viewableInfo)
        } else {
            updateCalibration(surfaceCalibration, viewableInfo)
        }
    }

    /**
     * viewableInfo and its surfaceUid must be non-null, because the !! throws otherwise. The
     * surface label comes from viewableInfo's surface uid, not from surfaceCalibration.surfaceUid.
     */
    fun createCalibration(surfaceCalibration: SurfaceCalibration, viewableInfo: AnnotationViewableInfo?) {
        (viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET).let { surfaceType ->
            val surfaceIdentifier =  getSurfaceIdentifier(viewableInfo?.surfaceUid!!.uidString, surfaceType, viewableInfo)

             calibrationRepository
                     .createCalibration(
                             surfaceCalibration,
                             stringProvider.getCreateCalibrationOnSurfaceString(
                                     surfaceType, surfaceIdentifier),
                             viewableInfo
                     )
        }
    }

    /**
     * Returns null for a null uid, or when the surface has no current calibration.
     */
    fun getSurfaceCalibration(surfaceUid: String?) =
            surfaceUid?.let {
                annotationRepository
                        .currentCalibrationForSurfaceUid(SurfaceUid(surfaceUid))
                        .maybe()
            }

    /**
     * Returns the uids of the given annotations that the store already holds. Passing A and B when
     * only A is stored gives {A}, and duplicates in the input collapse in the set.
     */
    fun retrieveSavedAnnotationUids(annotations: Collection<PgbsAnnotation>): Set<String> =
        annotationRepository
            .byUids(annotations.map { AnnotationUid(it.uid) })
            .list()
            .map { it.uid.uidString }
            .toSet()

    /**
     * Copies each calibration field into the update model, turning scale into its string form and
     * updatedAt into a Long. As in createCalibration, viewableInfo and its surfaceUid must be
     * non-null.
     */
    fun updateCalibration(surfaceCalibration: SurfaceCalibration, viewableInfo: AnnotationViewableInfo?) {
        val calibrationUpdateModel = CalibrationUpdateModel(
                CalibrationUid(surfaceCalibration.uid),
                surfaceCalibration.displayUnits,
                surfaceCalibration.published,
                surfaceCalibration.distance,
                surfaceCalibration.distanceUnits,
                surfaceCalibration.precision,
                surfaceCalibration.scale?.toString(),
                surfaceCalibration.scaleUnits,
                SurfaceUid(surfaceCalibration.surfaceUid),
                surfaceCalibration.updatedAt.toLong(),
                surfaceCalibration.updatedBy
        )

        val surfaceType = viewableInfo?.surfaceType ?: SurfaceType.ACC_SHEET
        val surfaceIdentifier =  getSurfaceIdentifier(viewableInfo?.surfaceUid!!.uidString, surfaceType, viewableInfo)

        calibrationRepository.modifyCalibration(
                calibrationUpdateModel,
                stringProvider.getEditCalibrationOnSurfaceString(surfaceType, surfaceIdentifier))
    }

    /**
     * Converts calibration render models without contexts and without the feature-bound
     * transformer.
     */
    fun fetchAllCalibrationAnnotationForSurface(surfaceUid: String) = annotationRepository
            .calibrationAnnotationsBySurfaceUid(SurfaceUid(surfaceUid))
            .list()
            .map { it.toPgbsAnnotation() }

    /**
     * Favouriting puts the tool at the front and keeps at most three entries; unfavouriting
     * removes every matching entry. With stored "a,b,c", favouriting "d" stores "d,a,b", and
     * unfavouriting "b" stores "a,c". The updated list is written back comma-joined and also
     * returned.
     */
    fun setMarkupToolbarFavoritedTools(toolName: String, favoriteTool: Boolean): List<String> {
        val favoritedToolsString = preferences.markupsToolbarFavoritedTools

        val favoritedToolsList = favoritedToolsString?.split(",")?.toList() ?: emptyList()

        val updatedFavoritedToolsList = when {
            !favoriteTool -> favoritedToolsList.filter { fav -> toolName != fav }
            else -> (listOf(toolName) + favoritedToolsList).take(3)
        }

        preferences.markupsToolbarFavoritedTools = updatedFavoritedToolsList.joinToString(",")

        return updatedFavoritedToolsList
    }

    /**
     * Returns null when nothing has been stored; otherwise the comma-separated entries in stored
     * order.
     */
    fun getMarkupToolbarFavoritedTools() =
            preferences.markupsToolbarFavoritedTools?.split(",")

    /**
     * Stores the state as JSON using its generated serializer; getpersistedPalette reads it back
     * with PersistedPaletteState.parse.
     */
    fun setPersistedPalette(persistedPaletteState: PersistedPaletteState) {
        preferences.setPersistedPalette(Json.encodeToString(PersistedPaletteState.serializer(), persistedPaletteState))
    }

    /**
     * Returns null when no palette has been saved.
     */
    fun getpersistedPalette(): PersistedPaletteState? = preferences.getPersistedPalette()
            ?.let { PersistedPaletteState.parse(it) }

}
