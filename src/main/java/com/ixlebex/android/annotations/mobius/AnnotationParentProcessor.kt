/*
 * Turns the parent annotation loop's effects into actions. `invoke` splits the incoming effect
 * stream by effect class. Each branch either drives one of the child controllers (bottom sheets,
 * toolbar, view, assets) and emits nothing, or reads and writes through the repository and emits
 * actions back to the loop. All branches are merged into one action stream. `HandleSideEffects`
 * effects are expanded by `handleSideEffects`, which saves, deletes, selects and disambiguates per
 * `SideEffect`, using `transform` to bind issue or calibration ids before saving. Several branches
 * read child state such as `viewMobius.currentState` or bottom sheet visibility, so their result
 * depends on that state when the effect arrives.
 */
package com.ixlebex.android.annotations.mobius

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.LocationEditAction
import com.benasher44.uuid.uuid5Of
import com.benasher44.uuid.uuidFrom
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.BottomSheetType
import com.ixlebex.android.annotations.mobius.AnnotationMobius.LocationUpdateToastType
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.domain.extensions.toAnalyticsMarkupType
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Measurable
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PropertyEdit
import com.ixlebex.av2foundation.annotations.PublishStateEdit
import com.ixlebex.av2foundation.measurements.CalibratedContext
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.av2foundation.measurements.calibration.CalibrationScale
import com.ixlebex.av2foundation.measurements.calibration.Precision
import com.ixlebex.av2foundation.measurements.calibration.SetScaleCalibration
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import dagger.Lazy
import io.reactivex.Observable
import java.util.UUID
import timber.log.Timber

/**
 * Operates as an orchestration layer.
 *  - Bridges data layer ([repository]) to [bottomSheetMobius] or [toolbarViewModel].
 */
class AnnotationParentProcessor(
    private val bottomSheetMobius: AnnotationBottomSheetMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val viewMobius: AnnotationMobius,
    private val assetsMobius: AnnotationAssetsMobius,
    private val repository: V2AnnotationRepository,
    private val analytics: V2AnnotationsAnalytics,
    lazyTransformerProvider: Lazy<*>,
    private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
) : Function1<Observable<AnnotationParentMobius.Effect>, Observable<out AnnotationParentMobius.Action>> {

    /**
     * The provider is resolved once, when the processor is built, by calling `get` on the injected
     * `Lazy` and casting the result. Both `transform` and the calibration publish check in
     * `handleSideEffects` use this single instance.
     */
    val transformerProvider: FeatureBoundAnnotationTransformerProvider =
        lazyTransformerProvider.get() as FeatureBoundAnnotationTransformerProvider

    /**
     * Each val below filters the effect stream with `ofType`, so only one effect class reaches it.
     * UI-only branches make their call in `doOnNext` and then `flatMap` to an empty `Observable`,
     * so they add no actions. Branches that produce several actions build a `List` and flatten it
     * with `concatMap`, which emits the items in list order.
     */
    override fun invoke(effects: Observable<AnnotationParentMobius.Effect>): Observable<out AnnotationParentMobius.Action> {

        // `switchMap` disposes the retrieval for a previous `RetrieveAnnotations` when a new one
        // arrives. Only the latest surface's annotations therefore become `SetCurrentAnnotations`.
        // The three contexts are computed synchronously before the retrieval is subscribed.
        val retrieveAnnotations = effects.ofType(AnnotationParentMobius.Effect.RetrieveAnnotations::class.java)
            .switchMap { effect ->
                val calibrationContext = repository.getCalibrationContext(
                    effect.surfaceUid,
                    effect.surfaceDimens,
                    // Without viewable info the surface is taken to be a sheet, as the
                    // repository does.
                    effect.surfaceType ?: SurfaceType.ACC_SHEET
                )

                // The stored calibration record is fetched on its own and only passed through in
                // the resulting action, next to the calibration context derived above.
                val surfaceCalibration = repository.getSurfaceCalibration(effect.surfaceUid)

                // This surface context goes both to the painted-annotation query and into the
                // emitted action. The loop state thus holds the same contexts that the annotations
                // were painted with.
                val surfaceContext = repository.getSurfaceContext(
                    effect.surfaceUid,
                    effect.surfaceDimens,
                    // Without viewable info the surface is taken to be a sheet, as the
                    // repository does.
                    effect.surfaceType ?: SurfaceType.ACC_SHEET
                )

                // Every list the repository stream emits becomes a fresh `SetCurrentAnnotations`
                // wrapping it in an `AnnotationSet`. The action carries the sheet view filter that
                // was used for the query.
                return@switchMap repository.retrievePaintedPgbsAnnotations(
                    effect.surfaceUid,
                    effect.sheetViewFilter,
                    surfaceContext,
                    calibrationContext
                ).map { annotationList ->
                    AnnotationParentMobius.Action.SetCurrentAnnotations(
                        AnnotationSet.from(annotationList),
                        calibrationContext,
                        surfaceCalibration,
                        effect.sheetViewFilter,
                        surfaceContext
                    )
                }
            }

        // Only hides the main bottom sheet. The issues bottom sheet has its own branch,
        // `closeIssuesBottomSheet`.
        val closeBottomSheet = effects.ofType(AnnotationParentMobius.Effect.UI.CloseBottomSheet::class.java)
            .doOnNext {
                bottomSheetMobius.hide()
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        val closeToolbarPopups = effects.ofType(AnnotationParentMobius.Effect.UI.CloseToolbarPopups::class.java)
            .doOnNext {
                toolbarViewModel.closePopups()
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // The main sheet and the issues sheet are hidden before the view switches tools, so no
        // sheet from an earlier selection stays open while drawing. The tool, bound entity type
        // and payload are handed on unchanged.
        val creationToolSelected = effects.ofType(AnnotationParentMobius.Effect.UI.CreationToolSelected::class.java)
            .doOnNext {
                bottomSheetMobius.hide()
                issuesBottomSheetMobius.hideByCreationTool()
                viewMobius.toolSelected(it.tool, it.boundEntityType, it.payload)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Forwarded to the assets loop as an `Action`. The copy, and any actions it leads to,
        // happen in that loop and not in this stream.
        val duplicateAssetAnnotation = effects.ofType(AnnotationParentMobius.Effect.UI.DuplicateAssetAnnotation::class.java)
            .doOnNext {
                assetsMobius.action(
                    AnnotationAssetsMobius.Action.DuplicateAsset(
                        it.assetToCopy,
                        it.localizationHelper
                    )
                )
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Unlike the single-copy branch above, this one hides the bottom sheet first. It sends an
        // `Event`, not an `Action`, carrying both the annotation uids and the new asset uids.
        val duplicateAssetAnnotationWithNewAssets = effects.ofType(AnnotationParentMobius.Effect.UI.DuplicateAssetAnnotationWithNewAssets::class.java)
            .doOnNext {
                bottomSheetMobius.hide()
                assetsMobius.event(
                    AnnotationAssetsMobius.Event.DuplicateAssetAnnotationWithNewAssets(
                        it.annotationUids,
                        it.newAssetUids
                    )
                )
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Asks the bottom sheet loop to show the asset filters fragment. No state from the effect
        // is passed.
        val showAssetFilters = effects.ofType(AnnotationParentMobius.Effect.UI.ShowAssetFilters::class.java)
            .doOnNext {
                bottomSheetMobius.action(AnnotationBottomSheetMobius.Action.ShowAssetFiltersFragment)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Keeps the toolbar's surface uid in step with the surface the loop is on.
        val updateToolbarSurfaceUid = effects.ofType(AnnotationParentMobius.Effect.UI.UpdateToolbarSurfaceUid::class.java)
            .doOnNext {
                toolbarViewModel.updateSurfaceUid(it.surfaceUid)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // The surface uid comes from the view loop's current state at the moment the effect is
        // handled, not from the effect itself.
        val showEditBottomSheet = effects.ofType(AnnotationParentMobius.Effect.UI.ShowEditBottomSheet::class.java)
            .doOnNext { effect ->
                val surfaceUid = viewMobius.currentState.surfaceUid
                bottomSheetMobius.onEditPressed(effect.globalState, surfaceUid)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // The text editor opens with the edit popover turned off. The links sheet below turns the
        // popover back on.
        val showTextEditBottomSheet = effects.ofType(AnnotationParentMobius.Effect.UI.ShowTextEditBottomSheet::class.java)
            .doOnNext { effect ->
                bottomSheetMobius.showTextEdit(effect.globalState)
                viewMobius.updateShouldShowEditPopover(false)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        val showLinksBottomSheet = effects.ofType(AnnotationParentMobius.Effect.UI.ShowLinksBottomSheet::class.java)
            .doOnNext { effect ->
                bottomSheetMobius.showLinksFragment(effect.globalState)
                viewMobius.updateShouldShowEditPopover(true)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // An issue-bound entity shows the issue-creation permission dialog. Any other bound entity
        // type just closes the toolbar popups and bottom sheet through the view loop.
        val showDialogForBoundEntity = effects.ofType(AnnotationParentMobius.Effect.UI.ShowDialogForBoundEntity::class.java)
            .doOnNext {
                if (it.boundEntityType == BoundEntityType.ISSUE) {
                    viewMobius.event(AnnotationMobius.ViewEvent.View.ShowIssueCreationPermissionRequiredDialog)
                } else {
                    viewMobius.event(AnnotationMobius.ViewEvent.CloseToolbarPopupsAndBottomSheet)
                }
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // The issue templates flag chooses between the issues sheet's templates fragment and the
        // generic bound-entity fragment. With the flag on, the effect's `boundEntityType` is not
        // used.
        val showBottomSheetForBoundEntity = effects.ofType(AnnotationParentMobius.Effect.UI.ShowBottomSheetForBoundEntity::class.java)
            .doOnNext {   // Checks for Feature Flag
                if (v2AnnotationFeatureFlag.isIssueTemplatesEnabled) {
                    issuesBottomSheetMobius.showIssueTypesTemplatesFragment()
                } else {
                    bottomSheetMobius.showBoundEntityFragment(it.boundEntityType)
                }
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Hides only the issues bottom sheet. The main sheet is closed by `closeBottomSheet`.
        val closeIssuesBottomSheet = effects.ofType(AnnotationParentMobius.Effect.UI.CloseIssuesBottomSheet::class.java)
            .doOnNext { issuesBottomSheetMobius.hide() }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Both this handler and the publish handler below report `EDIT_SURFACE` as the update
        // origin. This attributes the change to the bottom sheet in analytics.
        val handleBottomSheetDeletePressed = effects.ofType(AnnotationParentMobius.Effect.UI.HandleBottomSheetDeletePressed::class.java)
            .doOnNext { viewMobius.handleOnDeletePressed(V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE) }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // `setPublished` from the effect is passed through, so the same effect covers both
        // publishing and unpublishing.
        val handleBottomSheetPublishPressed = effects.ofType(AnnotationParentMobius.Effect.UI.HandleBottomSheetPublishPressed::class.java)
            .doOnNext { viewMobius.handleOnPublishPressed(it.setPublished, V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE) }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // The new global state is fanned out to the view, the toolbar, the main sheet and the
        // issues sheet, in that order.
        val globalStateUpdated = effects.ofType(AnnotationParentMobius.Effect.UI.GlobalStateUpdated::class.java)
            .doOnNext {
                // The flag is true when no bottom sheet is showing, or when the showing sheet is
                // `LINK_PREVIEW`. For example, an open edit sheet gives false, while an open link
                // preview gives true. It is evaluated before the bottom sheet receives the new
                // state on the line below.
                viewMobius.updateGlobalState(it.globalState,
                    !bottomSheetMobius.isShowing() || bottomSheetMobius.showingType() == BottomSheetType.LINK_PREVIEW)
                toolbarViewModel.onGlobalStateUpdate(it.globalState)
                bottomSheetMobius.updateGlobalState(it.globalState)
                issuesBottomSheetMobius.updateGlobalState(it.globalState)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        val updateShouldShowEditPopover = effects.ofType(AnnotationParentMobius.Effect.UI.UpdateShouldShowEditPopover::class.java)
            .doOnNext {
                viewMobius.updateShouldShowEditPopover(it.shouldShowEditPopover)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Sends the event directly, without an origin. The `SideEffect.Analytics` case in
        // `handleSideEffects` passes the effect's origin instead.
        val saveAnalyticsEvent = effects.ofType(AnnotationParentMobius.Effect.SaveAnalyticsEvent::class.java)
            .doOnNext {
                analytics.sendEventForAV2FAnalyticsEvent(it.analyticsEvent)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        val boundEntityMarkupSelected = effects.ofType(AnnotationParentMobius.Effect.UI.BoundEntityMarkupSelected::class.java)
            .doOnNext {
                viewMobius.boundEntitySelected(it.annotations)
            }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        val showManageLinks = effects.ofType(AnnotationParentMobius.Effect.UI.ShowManageLinks::class.java)
            .doOnNext {
                bottomSheetMobius.showManageLinks(it.annotationUid)
            }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Both the view loop and the toolbar clear their selected tool, so the highlighted tool
        // and the active drawing tool stay in step.
        val clearSelectedTool = effects.ofType(AnnotationParentMobius.Effect.UI.ClearSelectedTool::class.java)
            .doOnNext {
                viewMobius.clearSelectedTool()
                toolbarViewModel.clearSelectedTool()
            }
            .flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // `handleSideEffects` runs synchronously inside `map`. Its `Set` is an insertion-ordered
        // `mutableSetOf`, so actions are emitted in the order they were added, and any action
        // equal to one already added is emitted once.
        val handleSideEffects = effects.ofType(AnnotationParentMobius.Effect.HandleSideEffects::class.java)
            .map { effect ->
                handleSideEffects(effect).toList()
            }
            .concatMap { Observable.fromIterable(it) }

        /**
         * We are attempting to Disambiguate when this fires.
         */
        val disambiguate = effects.ofType(AnnotationParentMobius.Effect.UI.Disambiguate::class.java)
            .doOnNext { effect ->
                viewMobius.disambiguate(effect.annotations)
            }.flatMap { Observable.empty<AnnotationParentMobius.Action>() }

        // Handles placement of a new asset markup. Location-bound annotations in the view's
        // current state are hit-tested at the point. The deepest hit location is then either
        // applied to an existing asset through the assets loop, or added to the new asset payload.
        // No hit, no bound ids, or no location found all yield no action.
        val newAssetMarkupCheckForLocations = effects.ofType(AnnotationParentMobius.Effect.UI.NewAssetMarkupCheckForLocation::class.java)
            .map { effect ->
                val renderData = viewMobius.currentState
                // `checkBodyHit` uses the effect's tolerance and screen context. Annotations of
                // any other bound entity type are ignored, even when they lie under the point.
                val annotations = renderData.annotations.filter {
                    it.boundEntityType == BoundEntityType.LOCATION && it.checkBodyHit(effect.point, effect.bodyHitTolerance, effect.screenContext)
                }

                // Hit annotations with a null bound id are dropped. If none remain, the repository
                // is not queried.
                val locationUids = annotations.mapNotNull { it.boundEntityId }
                if (locationUids.isEmpty()) return@map emptyList<AnnotationParentMobius.Action>()

                // The repository chooses one location among the hit uids. It may return null, in
                // which case nothing is emitted.
                val location = repository.findDeepestLocation(locationUids)

                if(location != null){
                    // Only an `AssetMode` origin that carries an asset uid counts as an existing
                    // asset. Its location is updated through the assets loop and no action is
                    // returned. Any other origin gets `AddLocationToNewAssetPayload`.
                    val assetMode = effect.payload.boundEntityOrigin as? AssetMarkupCreationMode.AssetMode
                    val assetUid = assetMode?.asset?.asset?.uid

                    if(assetUid != null) {
                        assetsMobius.action(AnnotationAssetsMobius.Action.UpdateAssetLocation(assetUid, location))
                        return@map emptyList<AnnotationParentMobius.Action>()
                    }

                    return@map listOf(AnnotationParentMobius.Action.AddLocationToNewAssetPayload(location))
                } else {
                    return@map emptyList<AnnotationParentMobius.Action>()
                }
            }
            .concatMap { Observable.fromIterable(it) }

        // Same hit test and deepest-location lookup as `newAssetMarkupCheckForLocations`. The
        // result is then routed by the effect's flags: moving an existing issue's annotation, or
        // creating or re-placing an issue.
        val checkForLocations = effects.ofType(AnnotationParentMobius.Effect.UI.CheckForLocation::class.java)
            .map { effect ->
                val renderData = viewMobius.currentState
                val annotations = renderData.annotations.filter {
                    it.boundEntityType == BoundEntityType.LOCATION && it.checkBodyHit(effect.point, effect.bodyHitTolerance, effect.screenContext)
                }

                val locationUids = annotations.mapNotNull { it.boundEntityId }
                if (locationUids.isEmpty()) return@map emptyList<AnnotationParentMobius.Action>()

                val location = repository.findDeepestLocation(locationUids)

                // True only when the effect is neither creating a new issue nor updating an
                // issue's placement. This path handles an existing issue's annotation being moved,
                // and does nothing if `issueUid` is null.
                val isCreateNewIssuePlacement =
                    !effect.isCreatingNewIssue && !effect.isUpdatingIssuePlacement

                return@map if (isCreateNewIssuePlacement) {
                    if (effect.issueUid != null) {
                        val issueUid = effect.issueUid
                        // The issue is read from the repository each time, so the location
                        // comparison below uses its stored location, not one held by the view.
                        val issue = repository.getIssue(issueUid)

                        // An issue with no location yields `ASSIGNED` with the `LOCATION_DEFIND`
                        // toast. An issue with a location yields `UPDATED` with the
                        // `LOCATION_CHANGED` toast.
                        val (locationEditAction, type) = when {
                            issue.locationUid == null -> Pair(
                                LocationEditAction.ASSIGNED,
                                LocationUpdateToastType.LOCATION_DEFIND
                            )
                            issue.locationUid != null -> Pair(
                                LocationEditAction.UPDATED,
                                LocationUpdateToastType.LOCATION_CHANGED
                            )
                            else -> Pair(null, null)
                        }

                        // Acts only when the deepest location differs from the issue's current
                        // one. For example, an issue at L1 dropped on L2 gets a toast plus an
                        // update to L2 and an analytics action, while a drop back on L1 emits
                        // nothing. If no location was found but the issue had one, the update
                        // carries a null location uid and the toast an empty name.
                        if (issue.locationUid != location?.uid && type != null && locationEditAction != null) {
                            // The toast shows the issue's display id as text and the location's
                            // name, or an empty name when no location was found.
                            viewMobius.showLocationUpdateToast(type, issue.displayId.toString(), location?.name ?: "")
                            listOf(
                                AnnotationParentMobius.Action.UpdateLocationToExistingIssue(
                                    effect.issueUid.toString(),
                                    issue.title,
                                    location?.uid?.uidString,
                                    true
                                ),
                                AnnotationParentMobius.Action.SendExistingIssueAnnotationMovedToLocationAnalytics(
                                    locationEditAction
                                )
                            )
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    // Creation or placement-update path. A toast type is chosen here, and the
                    // location is attached to the new issue when one was found.
                    var locationUpdateToastType: LocationUpdateToastType? = null
                    // The issue is only looked up when the effect has a uid. For a brand-new
                    // issue, that lookup may find nothing, and then no toast is shown.
                    val issue = effect.issueUid?.let { repository.getIssue(it) }
                    val issueDisplayId: String

                    // The display id is empty when there is no issue uid, or when the issue or its
                    // display id is missing.
                    if (effect.issueUid != null) {
                        issueDisplayId = issue?.displayId?.toString() ?: ""
                    } else {
                        issueDisplayId = ""
                    }

                    if (issue != null) {
                        // `LOCATION_DEFIND` is chosen when creating, even with no location, or
                        // when re-placing an issue that had no location onto a found one.
                        // `LOCATION_CHANGED` is chosen when re-placing an issue that already had a
                        // location onto a found one. Re-placing with no location found gives no
                        // toast.
                        if (effect.isCreatingNewIssue || (effect.isUpdatingIssuePlacement && issue.locationUid == null && location != null)) {
                            locationUpdateToastType = LocationUpdateToastType.LOCATION_DEFIND
                        } else if (effect.isUpdatingIssuePlacement && issue.locationUid != null && location != null) {
                            locationUpdateToastType = LocationUpdateToastType.LOCATION_CHANGED
                        }
                    }

                    if (locationUpdateToastType != null)
                        viewMobius.showLocationUpdateToast(locationUpdateToastType, issueDisplayId, location?.name ?: "")

                    // The analytics action is always emitted. `AddLocationToNewIssue` comes first,
                    // and only when a location was found. For example, creating onto a location
                    // gives `[AddLocationToNewIssue(uid),
                    // SendIssueCreationWithLocationAnalytics(true, true)]`, and with no location
                    // only `(true, false)`.
                    return@map mutableListOf<AnnotationParentMobius.Action>()
                        .apply {
                            if (location != null) {
                                add(AnnotationParentMobius.Action.AddLocationToNewIssue(location.uid.uidString))
                            }
                            add(
                                AnnotationParentMobius.Action.SendIssueCreationWithLocationAnalytics(
                                    true,
                                    location != null
                                )
                            )
                        }

                }
            }
            .concatMap { Observable.fromIterable(it) }

        // The effect's scale and scaled width are paired with the surface's width in points. That
        // width comes from a repository surface context built with the same sheet default as
        // above.
        val setInitialScreenContext = effects.ofType(AnnotationParentMobius.Effect.SetInitialScreenContext::class.java)
            .map { effect ->
                val surfaceContext = repository.getSurfaceContext(
                    effect.surfaceUid,
                    effect.surfaceDimens,
                    // Without viewable info the surface is taken to be a sheet, as the
                    // repository does.
                    effect.surfaceType ?: SurfaceType.ACC_SHEET
                )

                return@map AnnotationParentMobius.Action.ScaleUpdated(
                    effect.scale,
                    effect.scaledWidth,
                    (surfaceContext.surfaceWidthInPoints)
                )
            }

        // The surface uid is a name-based version 5 UUID. Its namespace is the document's version
        // uid parsed as a UUID, and its name is the viewable GUID. The same document version and
        // GUID therefore always give the same surface uid.
        val createSurfaceUidFromDocumentUidAndGUID = effects.ofType(AnnotationParentMobius.Effect.CreateSurfaceUidFromDocumentUidAndGuid::class.java).map { effect ->
            val documentRepository: DocumentRepository = repository.projectContext.objectRepository.documentRepository
            // The document repository is reached through the repository's project context.
            // `single()` takes one document model for the given uid.
            val documentModel = documentRepository.getDocumentByUid(DocumentUid(effect.documentUid)).single()

            val surfaceUid = uuid5Of(uuidFrom(documentModel.versionUid.uidString), effect.viewableGuid)
            val (surfaceUuid, versionUid) = SurfaceUid(surfaceUid.toString()).uidString to documentModel.versionUid.uidString

            // Null uid strings are reported as empty strings rather than being dropped.
            return@map AnnotationParentMobius.Action.ReportSurfaceUidAndEntityId(surfaceUuid ?: "", versionUid ?: "")
        }

        // Emits the same analytics action as the location check, with both flags false: no
        // location was searched for and none was found.
        val sendIssueAnnotationWithoutLocationAnalytics = effects
            .ofType(AnnotationParentMobius.Effect.SendIssueAnnotationWithoutLocationAnalytics::class.java)
            .map {
                AnnotationParentMobius.Action.SendIssueCreationWithLocationAnalytics(false, false)
            }

        // Binds the markup to the effect's entity uid and saves it. The six actions then run in
        // order: deselect, clear the tool, upsert the saved set, exempt the markup from filtering
        // so an active filter can't hide it, select the saved uids, and show their bottom sheet
        // (`true`).
        val saveAssetMarkup = effects
            .ofType(AnnotationParentMobius.Effect.SaveAssetMarkup::class.java)
            .map { effect ->
                val editedAnnotation = effect.annotation.applyEdit(PropertyEdit.BoundEntityId(effect.boundEntityUid))
                // The repository's returned set, not the local edit, feeds the upsert and the uids
                // used for selection and for the bottom sheet.
                val existingAnnotation = repository.saveAnnotations(setOf(editedAnnotation), effect.surfaceUid, effect.surfaceDimens, null, effect.viewableInfo)
                return@map listOf(
                    AnnotationParentMobius.Action.DeselectAnnotations,
                    AnnotationParentMobius.Action.ClearSelectedTool,
                    AnnotationParentMobius.Action.UpsertAnnotationList(markups = AnnotationSet.from(existingAnnotation)),
                    AnnotationParentMobius.Action.ExemptMarkupsFromFiltering(markupUids = setOf(AnnotationUid(editedAnnotation.uid))),
                    AnnotationParentMobius.Action.UpdateWhichAnnotationsSelected(annotationUids = existingAnnotation.map { it.uid }),
                    AnnotationParentMobius.Action.UpdateWhichBottomSheetsToShow(existingAnnotation.map { it.uid }, true)
                )
            }
            .concatMap { Observable.fromIterable(it) }

        // The copy keeps the original's z, surface context and placement lock, but takes its
        // calibration and screen context from the effect. It is then published and bound to the
        // effect's entity uid, before being saved in one repository call.
        val saveDuplicateAssetAnnotation = effects
            .ofType(AnnotationParentMobius.Effect.DuplicateAssetAnnotation::class.java)
            .map { effect ->
                val duplicateAnnotation = effect.annotation.duplicate(
                    currentUserUid = effect.currentUserUid,
                    z = effect.annotation.z,
                    calibrationContext = effect.calibrationContext,
                    screenContext = effect.screenContext,
                    surfaceContext = effect.annotation.surfaceContext,
                    placementLock = effect.annotation.placementLock
                ).applyEdits(
                    PublishStateEdit(true),
                    PropertyEdit.BoundEntityId(effect.boundEntityUid)
                )

                val existingAnnotation = repository.saveAnnotations(setOf(duplicateAnnotation), effect.surfaceUid, effect.surfaceDimens, null, effect.viewableInfo, true)
                // Logs one duplicate event as a single copy (`false`), with the effect's category
                // name, the copy's markup type and a count of 1.
                analytics.analytics.logAnalyticsEvent(AnalyticsEvents.AssetSheetsMarkupDuplicate(false, effect.categoryName, duplicateAnnotation.type.toAnalyticsMarkupType(), 1))

                // Unlike `saveAssetMarkup`, the tool stays selected and the bottom sheet is
                // closed. Filtering is exempted by the local copy's uid, and selection uses the
                // uids returned by the repository.
                return@map listOf(
                    AnnotationParentMobius.Action.UpsertAnnotationList(markups = AnnotationSet.from(existingAnnotation)),
                    AnnotationParentMobius.Action.ExemptMarkupsFromFiltering(markupUids =  setOf(AnnotationUid(duplicateAnnotation.uid))),
                    AnnotationParentMobius.Action.DeselectAnnotations,
                    AnnotationParentMobius.Action.UpdateWhichAnnotationsSelected(annotationUids = existingAnnotation.map { it.uid }),
                    AnnotationParentMobius.Action.CloseBottomSheet
                )
            }
            .concatMap { Observable.fromIterable(it) }

        // Each annotation is paired by position with `newAssetUids[index]`, so the first
        // annotation is bound to the first new asset uid, and so on. Each copy keeps its own
        // original's calibration context, unlike the single-copy branch. All copies are saved in
        // one call.
        val duplicateAssetAnnotations = effects
            .ofType(AnnotationParentMobius.Effect.DuplicateAssetAnnotations::class.java)
            .map { effect ->
                val duplicateAnnotations = mutableSetOf<PgbsAnnotation>()
                effect.annotations.forEachIndexed { index, pgbsAnnotation ->
                    val newAssetUid = effect.newAssetUids[index]
                    val newAnnotation = pgbsAnnotation.duplicate(
                        currentUserUid = effect.currentUserUid,
                        z = pgbsAnnotation.z,
                        calibrationContext = pgbsAnnotation.calibrationContext,
                        screenContext = effect.screenContext,
                        surfaceContext = pgbsAnnotation.surfaceContext,
                        placementLock = pgbsAnnotation.placementLock
                    ).applyEdits(
                        PublishStateEdit(true),
                        PropertyEdit.BoundEntityId(AssetUid(newAssetUid).uidString)
                    )

                    // The set is insertion-ordered, so copies stay in the same order as
                    // `effect.annotations`.
                    duplicateAnnotations.add(newAnnotation)
                }

                val existingAnnotation = repository.saveAnnotations(
                    duplicateAnnotations,
                    effect.surfaceUid,
                    effect.surfaceDimens,
                    null,
                    effect.viewableInfo,
                    true
                )

                // Filtering exemption uses the uids of the local copies, while selection below
                // uses the uids returned by the repository.
                val duplicationCompleted = duplicateAnnotations.map { AnnotationUid(it.uid) }.toSet()

                // One event covers the whole batch. It is flagged as multiple (`true`), with no
                // category name, the markup type of the first copy added, and a count of 1.
                analytics.analytics.logAnalyticsEvent(
                    AnalyticsEvents.AssetSheetsMarkupDuplicate(
                        true,
                        "",
                        duplicateAnnotations.first().type.toAnalyticsMarkupType(),
                        1
                    )
                )

                return@map listOf(
                    AnnotationParentMobius.Action.UpsertAnnotationList(markups = AnnotationSet.from(existingAnnotation)),
                    AnnotationParentMobius.Action.ExemptMarkupsFromFiltering(markupUids = duplicationCompleted),
                    AnnotationParentMobius.Action.DeselectAnnotations,
                    AnnotationParentMobius.Action.UpdateWhichAnnotationsSelected(annotationUids = existingAnnotation.map { it.uid }),
                    AnnotationParentMobius.Action.CloseBottomSheet
                )
            }
            .concatMap { Observable.fromIterable(it) }

        // Calibration annotations are fetched before the calibration record is deleted, so their
        // uids are known for removal. Annotation deletion is skipped when there are none.
        // `RemoveAnnotations` is emitted either way, with an empty list in that case.
        val deleteCalibration = effects
            .ofType(AnnotationParentMobius.Effect.UI.DeleteCalibration::class.java)
            .map { effect ->
                val calibrationAnnotations: List<PgbsAnnotation> =
                    repository.fetchAllCalibrationAnnotationForSurface(effect.surfaceUid)

                repository.deleteCalibration(effect.surfaceUid)
                if (calibrationAnnotations.isNotEmpty()) {
                    val uidsToDelete = calibrationAnnotations.map { annotation -> annotation.uid }
                    repository.deleteAnnotations(uidsToDelete, PgbsType.CALIBRATION)
                }

                AnnotationParentMobius.Action.RemoveAnnotations(calibrationAnnotations.map { it.uid })
            }

        // Builds the calibration context and the stored calibration record from the effect's
        // model, saves the record, shows a toast and hides the sheet. It then emits
        // `UpdateCalibration` with both.
        val saveCalibration = effects
            .ofType(AnnotationParentMobius.Effect.UI.SaveCalibration::class.java)
            .map { effect ->
                val calibrationModel = effect.model
                // Calibration annotations are taken from the global state the effect carries, not
                // from the repository. More than one is logged as an error, and processing
                // continues with the first.
                val currentCalibrationAnnotations =
                    effect.globalState.allAnnotations.filter { it.type == PgbsType.CALIBRATION }

                if (currentCalibrationAnnotations.size > 1) {
                    Timber.e("Expecting only a single calibration annotation")
                }

                val currentCalibrationAnnotation: PgbsAnnotation? = currentCalibrationAnnotations.first()

                // Reads the stored calibration for the surface. A null result means a new
                // `SurfaceCalibration` is built below.
                val newCalibration = repository.getSurfaceCalibration(effect.surfaceUid)

                // One timestamp in database format is shared by the new record's created and
                // updated fields and by the emitted copy.
                val date: String = AbsoluteDateTime(System.currentTimeMillis()).databaseString()

                // Checked in order. A distance with a calibration annotation gives a two-point
                // context, whose surface distance is the annotation's measured length in units.
                // Otherwise a scale gives a set-scale context over the surface width. Otherwise
                // the existing context is kept. For example, distance 10 against an annotation
                // measuring 200 units gives a two-point context.
                val calibrationContext: CalibrationContext =
                    if (calibrationModel.distance != null && currentCalibrationAnnotation != null) {
                        CalibratedContext.createTwoPointCalibratedContext(
                            realWorldDistance = calibrationModel.distance,
                            surfaceDistance = (currentCalibrationAnnotation.meta as Measurable).measurementInUnits,
                            precision = calibrationModel.precision,
                            measurementDisplayUnitType = calibrationModel.displayUnits
                        )
                    } else if (calibrationModel.scale != null) {
                        // The scale and precision must match a CalibrationScale and Precision
                        // entry exactly, as SurfaceCalibration.getCalibration requires.
                        val calibrationScale = CalibrationScale.entries.firstOrNull { it.rational == calibrationModel.scale }
                            ?: error("unsupported scale ${calibrationModel.scale}")
                        // An unmatched scale or precision throws `IllegalStateException` from
                        // `error`. Inside `map`, this reaches subscribers as an error of the
                        // stream.
                        val precision = Precision.entries.firstOrNull { it.rational == calibrationModel.precision }
                            ?: error("unsupported precision ${calibrationModel.precision}")
                        CalibratedContext.createScaleCalibratedContext(
                            calibration = SetScaleCalibration(
                                scale = calibrationScale,
                                displayUnitType = calibrationModel.displayUnits,
                                precision = precision
                            ),
                            surfaceWidth = effect.globalState.surfaceContext.dimensions.width
                        )
                    } else {
                        // With neither a usable distance nor a scale, the calibration context in
                        // the global state is reused as it is.
                        effect.globalState.calibrationContext
                    }

                // update with incoming model edits
                val calibrationUpdate = (
                        newCalibration?.copy(
                            displayUnits = calibrationModel.displayUnits,
                            distance = calibrationModel.distance,
                            distanceUnits = calibrationModel.distanceUnits,
                            precision = calibrationModel.precision,
                            published = calibrationModel.published,
                            scale = calibrationModel.scale,
                            scaleUnits = calibrationModel.scaleUnits,
                            updatedBy = repository.userId,
                            surfaceUid = effect.surfaceUid,
                            updatedAt = System.currentTimeMillis().toString()
                        ) ?: SurfaceCalibration(
                            uid = currentCalibrationAnnotation?.uid ?: UUID.randomUUID().toString(),
                            createdAt = AbsoluteDateTime(date).databaseString(),
                            createdBy = repository.userId,
                            deletedAt = null,
                            deletedBy = null,
                            displayUnits = calibrationModel.displayUnits,
                            distance = calibrationModel.distance,
                            distanceUnits = calibrationModel.distanceUnits,
                            precision = calibrationModel.precision,
                            published = calibrationModel.published,
                            scale = calibrationModel.scale,
                            scaleUnits = calibrationModel.scaleUnits,
                            surfaceUid = effect.surfaceUid,
                            updatedAt = AbsoluteDateTime(date).databaseString(),
                            updatedBy = repository.userId
                        )
                        )

                // The record is saved before the toast and before the sheet is hidden. The toast
                // reflects the record's `published` value.
                repository.saveCalibration(calibrationUpdate, effect.viewableInfo)
                viewMobius.showCalibrationToast(calibrationUpdate.published)
                bottomSheetMobius.hide()

                // A copied existing record is saved with `updatedAt` as an epoch-millis string.
                // The emitted copy replaces it with the database-format date from above.
                val calibrationWithDate = calibrationUpdate.copy(updatedAt = date)

                AnnotationParentMobius.Action.UpdateCalibration(
                    calibrationContext = calibrationContext,
                    surfaceCalibration = calibrationWithDate
                )
            }

        // Every branch's actions are merged into one stream. No order is kept between branches,
        // only within each branch.
        return Observable.mergeArray(
            retrieveAnnotations,
            closeBottomSheet,
            closeToolbarPopups,
            creationToolSelected,
            duplicateAssetAnnotation,
            duplicateAssetAnnotationWithNewAssets,
            showAssetFilters,
            updateToolbarSurfaceUid,
            showEditBottomSheet,
            showTextEditBottomSheet,
            showLinksBottomSheet,
            showDialogForBoundEntity,
            showBottomSheetForBoundEntity,
            closeIssuesBottomSheet,
            handleBottomSheetDeletePressed,
            handleBottomSheetPublishPressed,
            globalStateUpdated,
            updateShouldShowEditPopover,
            saveAnalyticsEvent,
            boundEntityMarkupSelected,
            showManageLinks,
            clearSelectedTool,
            handleSideEffects,
            disambiguate,
            newAssetMarkupCheckForLocations,
            checkForLocations,
            setInitialScreenContext,
            createSurfaceUidFromDocumentUidAndGUID,
            sendIssueAnnotationWithoutLocationAnalytics,
            saveAssetMarkup,
            saveDuplicateAssetAnnotation,
            duplicateAssetAnnotations,
            deleteCalibration,
            saveCalibration
        )
    }

    /**
     * Walks the side effects in order, doing repository and child-loop work directly and
     * collecting the actions for the loop. Actions go into an insertion-ordered set, so their
     * order follows the side effects and duplicates collapse.
     */
    private fun handleSideEffects(effect: AnnotationParentMobius.Effect.HandleSideEffects): Set<AnnotationParentMobius.Action> {
        val actions = mutableSetOf<AnnotationParentMobius.Action>()

        effect.sideEffects.forEach { sideEffect ->
            if (sideEffect is SideEffect.Save) {

                // Save side effects with an empty set are skipped entirely, so no
                // `UpdatePayload(null)` is added for them.
                if (sideEffect.annotationSet.isNotEmpty) {
                    // Each annotation is passed through `transform` before saving. This binds
                    // issue or calibration ids and applies any feature transformer.
                    val transformedSet = sideEffect.annotationSet.mapAnnotationSet { annotation ->
                        transform(annotation, effect.payload)
                    }

                    val assetAnnotations = transformedSet.filter { it.boundEntityType == BoundEntityType.ASSET }

                    // When any asset-bound annotation is present and the payload is an asset
                    // payload, only that subset goes to the assets loop. `return@forEach` then
                    // moves to the next side effect, so this save makes no repository call and
                    // adds no actions.
                    if(assetAnnotations.isNotEmpty
                        && effect.payload is AnnotationBoundEntityPayload.AssetAnnotationPayload){
                        assetsMobius.action(AnnotationAssetsMobius.Action.HandleSaveAssetAnnotations(assetAnnotations, effect.payload))
                        return@forEach
                    }

                    val toBeSaved: Set<PgbsAnnotation> = transformedSet.unorderedList().toSet()

                    // The undo/redo flag is set only for `New.ViaUndoRedo`, while links and
                    // `isNew` are set for any `New` save. A plain save leaves all three false.
                    val saved: Set<PgbsAnnotation> = repository.saveAnnotations(
                        toBeSaved,
                        effect.surfaceUid,
                        effect.dimens,
                        payload = effect.payload,
                        effect.viewableInfo,
                        sideEffect is SideEffect.Save.New.ViaUndoRedo,
                        createLinks = sideEffect is SideEffect.Save.New,
                        isNew = sideEffect is SideEffect.Save.New
                    )

                    // The payload is cleared after every repository save, whether the save is new
                    // or an edit.
                    actions.add(AnnotationParentMobius.Action.UpdatePayload(null))

                    if (sideEffect is SideEffect.Save.New) {
                        // The check runs on the untransformed set. `all` over a set of only
                        // calibration annotations is true, and such a save opens the two-point
                        // calibration sheet instead of upserting the saved set.
                        if (sideEffect.annotationSet.all { it.type == PgbsType.CALIBRATION }) {
                            viewMobius.event(AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration)

                            // The calibration can be published only if the transformer for every
                            // calibration annotation in the view's current state allows `PUBLISH`.
                            // With no such annotations, `all` gives true.
                            val canPublish =
                                viewMobius.currentState.annotations.filter { it.type == PgbsType.CALIBRATION }
                                    .all {
                                        transformerProvider.getTransformer(it).canPerform(AnnotationAction.PUBLISH, it)
                                    }

                            val newCalibration =
                                repository.getSurfaceCalibration(viewMobius.currentState.surfaceUid)

                            bottomSheetMobius.showSetCalibrationFragment(
                                AnnotationMobius.Calibration.TWO_POINT,
                                canPublish,
                                newCalibration
                            )
                        } else {
                            // New saves that are not all calibration annotations upsert the saved
                            // set. They ask for bottom sheets for the saved uids with `false`,
                            // passing the side effect as the origin.
                            val selected = saved.map { it.uid }

                            actions.addAll(
                                listOf(
                                    AnnotationParentMobius.Action.UpsertAnnotationList(AnnotationSet.from(saved)),
                                    AnnotationParentMobius.Action.UpdateWhichBottomSheetsToShow(
                                        selected,
                                        false,
                                        effectOrigin = sideEffect
                                    )
                                )
                            )
                        }
                    }

                    // Issue-bound annotations in any save add `IssueCreated`, plus one analytics
                    // action. A template payload gets the template variant. Otherwise the plain
                    // variant is used, with `isNewlyAdded` true only for `New` saves.
                    val issueAnnotations = saved.filter { it.boundEntityType == BoundEntityType.ISSUE }

                    if (issueAnnotations.isNotEmpty()) {
                        actions.add(AnnotationParentMobius.Action.IssueCreated)

                        if(effect.payload is AnnotationBoundEntityPayload.IssueTemplateSavePayload){
                            actions.add(
                                AnnotationParentMobius.Action.SendIssueCreationByTemplateAnalytics(
                                    annotations = AnnotationSet.from(issueAnnotations),
                                    payload = effect.payload,
                                    surfaceUid = effect.surfaceUid
                                )
                            )

                        } else{
                            actions.add(
                                AnnotationParentMobius.Action.SendIssueAnnotationAnalytics(
                                    annotations = AnnotationSet.from(issueAnnotations),
                                    surfaceUid = effect.surfaceUid,
                                    isNewlyAdded = sideEffect is SideEffect.Save.New
                                )
                            )
                        }
                    }
                }
            } else if (sideEffect is SideEffect.Delete) {
                // The annotations to delete are resolved from the prior global state. Uids absent
                // from it are skipped.
                val toDelete = effect.priorGlobalState.allAnnotations.subset(sideEffect.uids.toTypedArray()).unorderedList()

                // Annotations bound to progress tracking or an asset are left out of the
                // repository delete. Their bound entity types are excluded here, and nothing else
                // deletes them in this method.
                val withoutLocalOnly = toDelete.filter {
                    it.boundEntityType != BoundEntityType.PROGRESS_TRACKING && it.boundEntityType != BoundEntityType.ASSET
                }

                if (withoutLocalOnly.isNotEmpty()) {
                    val uids = withoutLocalOnly.map { it.uid }
                    // A type is passed only when every annotation shares it. For example, two
                    // calibration annotations pass `CALIBRATION`, while a calibration plus any
                    // other type passes null.
                    val type = withoutLocalOnly.map { it.type }.distinct().singleOrNull()
                    repository.deleteAnnotations(uids, type)
                }
            } else if (sideEffect is SideEffect.Disambiguate) {
                // Calibration-bound annotations are filtered out before disambiguation, and the
                // issues sheet is closed. A null set adds neither action.
                sideEffect.annotationSet?.filter { it.boundEntityType != BoundEntityType.CALIBRATION }?.let {
                    actions.add(AnnotationParentMobius.Action.Disambiguate(it))
                    actions.add(AnnotationParentMobius.Action.CloseIssuesBottomSheet)
                }
            } else if (sideEffect is SideEffect.Analytics) {
                // Unlike the `saveAnalyticsEvent` branch, this call passes the effect's origin
                // along with the event.
                analytics.sendEventForAV2FAnalyticsEvent(sideEffect.analyticsEvent, effect.origin)
            } else if (sideEffect is SideEffect.Select) {
                // The uids are deduplicated and resolved against the new global state. Each
                // annotation is then transformed, so its bound entity reflects the payload before
                // the bottom sheet decision.
                val select = effect.newGlobalState.allAnnotations.subset(sideEffect.uids.toSet().toTypedArray()).map { annotation ->
                    transform(annotation, effect.payload)
                }

                // A bottom sheet is shown only when every selected annotation is bound to a non-calibration entity
                val hasBottomSheet = select.none {
                    // `none` over an empty selection is true, so selecting nothing still asks for
                    // a sheet unless the payload is `ExistingIssuePayload`. That payload always
                    // suppresses the sheet.
                    it.boundEntityType == null || it.boundEntityType == BoundEntityType.CALIBRATION
                } && effect.payload !is AnnotationBoundEntityPayload.ExistingIssuePayload

                actions.add(AnnotationParentMobius.Action.UpdateWhichBottomSheetsToShow(sideEffect.uids, hasBottomSheet))
            } else if (sideEffect is SideEffect.Deselect) {
                // Both sheets close only if no previously selected annotation was
                // calibration-bound. Deselecting a calibration annotation therefore leaves its
                // sheet open. An empty prior selection also closes both.
                if (effect.priorGlobalState.selectedAnnotations.all { it.boundEntityType != BoundEntityType.CALIBRATION }) {
                    actions.add(AnnotationParentMobius.Action.CloseBottomSheet)
                    actions.add(AnnotationParentMobius.Action.CloseIssuesBottomSheet)
                }
            } else if (sideEffect is SideEffect.Desync) {
                // Each uid is desynced in the repository. Both sheets then close only if every
                // desynced uid was part of the prior selection.
                sideEffect.uids.forEach { uid ->
                    repository.desyncAnnotation(AnnotationUid(uid))
                }

                if (effect.priorGlobalState.selectedUidList.containsAll(sideEffect.uids)) {
                    actions.add(AnnotationParentMobius.Action.CloseBottomSheet)
                    actions.add(AnnotationParentMobius.Action.CloseIssuesBottomSheet)
                }
            } else if (sideEffect is SideEffect.UpdatePersistedPalette) {
                // The palette is saved only when the persisted-palette flag is on. Otherwise the
                // side effect is dropped.
                if (v2AnnotationFeatureFlag.isPersistedPaletteEnabled) {
                    repository.setPersistedPalette(sideEffect.persistedPaletteState)
                }
            } else if (sideEffect is SideEffect.Alert) {
                /* no op */
            } else if (sideEffect == SideEffect.ClearFilterExemptions) {
                /* no op */
            } else if (sideEffect is SideEffect.Discard) {
                /* no op */
            } else if (sideEffect is SideEffect.Upsert) {
                /* no op */
            } else if (sideEffect is SideEffect.SetPasteOffsetCount) {
                /* no op */
            }
        }

        return actions
    }

    /**
     * Issue stamps used to be copied with an idConflict flag set. The served av2foundation
     * PgbsAnnotation has no such flag, so every annotation is returned unchanged.
     */
    private fun stampMetaModification(annotation: PgbsAnnotation): PgbsAnnotation = annotation

    /**
     * Binds an annotation before it is saved or selected. An existing non-empty bound id is kept;
     * otherwise the issue uid from the payload is used. Text-capable annotations with null text
     * get empty text. Calibration annotations are bound to themselves, with type `CALIBRATION`,
     * overriding any issue uid. The matching feature transformer then runs, and its null result
     * falls back to the bound annotation.
     */
    fun transform(
        annotation: PgbsAnnotation,
        payload: AnnotationBoundEntityPayload?
    ): PgbsAnnotation {
        // `stampMetaModification` returns its argument unchanged, so this is the input annotation.
        val stampedMaybe: PgbsAnnotation = stampMetaModification(annotation)

        // The issue uid and issue type uid come from the payload. `IssueSavePayload` takes both
        // from the draft, `ExistingIssuePayload` gives only the uid, and
        // `IssueTemplateSavePayload` gives both. For example, an annotation with an empty bound id
        // and an `IssueSavePayload` is bound to the draft's uid. Only the type uid reaches the
        // transformation context.
        val (payloadIssueUid: String?, typeUid: String?) =
            when (payload) {
                is AnnotationBoundEntityPayload.IssueSavePayload -> payload.issueDraft.uid.uidString to payload.issueDraft.typeUid.uidString
                is AnnotationBoundEntityPayload.ExistingIssuePayload -> payload.issueUid to null
                is AnnotationBoundEntityPayload.IssueTemplateSavePayload -> payload.issueUid to payload.typeUid
                else -> null to null
            }

        // keep an existing bound entity id, otherwise take the issue uid from the payload
        val boundEntityUid: String? = stampedMaybe.boundEntityId?.takeIf { it.isNotEmpty() } ?: payloadIssueUid

        // update bound entity and give text-capable annotations an empty text if they have none
        val boundAnnotation = stampedMaybe
            .copy(
                boundEntityId = boundEntityUid
            )
            .let { withBoundEntityUid: PgbsAnnotation ->
                withBoundEntityUid
                    .takeIf { !it.supportsText || it.text != null }
                    ?: withBoundEntityUid.applyEdit(MetaEdit.Text(""))
            }
            .let { withTextMaybe ->
                if (withTextMaybe.type == PgbsType.CALIBRATION
                ) withTextMaybe
                    .copy(
                        boundEntityType = BoundEntityType.CALIBRATION,
                        boundEntityId = withTextMaybe.uid
                    )
                else withTextMaybe
            }

        // apply whatever transformation is specified
        return transformerProvider
            .getTransformer(boundAnnotation)
            .transform(
                boundAnnotation,
                FeatureBoundTransformationContext(
                    issueTypeId = typeUid
                )
            ) ?: boundAnnotation
    }
}
