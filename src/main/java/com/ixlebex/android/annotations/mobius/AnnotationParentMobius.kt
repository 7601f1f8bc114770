package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.spotify.mobius.Next
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Parent loop that coordinates the annotation child mobii. UI work runs on the main thread and
 * effects on io by default; the default main-thread check throws.
 */
open class AnnotationParentMobius(
    private val bottomSheetMobius: AnnotationBottomSheetMobius,
    private val issuesBottomSheetMobius: IssuesBottomSheetMobius,
    private val toolbarViewModel: AnnotationToolbarViewModel,
    private val viewMobius: AnnotationMobius,
    private val editDetailMobius: AnnotationEditDetailMobius,
    private val assetsMobius: AnnotationAssetsMobius,
    lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    private val repository: V2AnnotationRepository,
    analytics: V2AnnotationsAnalytics,
    globalState: GlobalState,
    private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    effectsScheduler: Scheduler = Schedulers.io(),
    updater: (AnnotationParentMobius.State, AnnotationParentMobius.Action) -> Next<AnnotationParentMobius.State, AnnotationParentMobius.Effect> = AnnotationParentUpdater(
        repository,
        lazyTransformerProvider,
        analytics,
        v2AnnotationFeatureFlag,
    ),
    mainThreadCheck: (Any) -> Unit = { throw RuntimeException("$it, Not on Main Thread") }
    )
    : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(AnnotationParentMobius.State(globalState = globalState),
    updater = updater,
    effectHandler = AnnotationParentProcessor(bottomSheetMobius,
        issuesBottomSheetMobius,
        toolbarViewModel,
        viewMobius,
        assetsMobius,
        repository,
        analytics,
        lazyTransformerProvider,
        v2AnnotationFeatureFlag),
    uiScheduler = uiScheduler,
    effectScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck) {

    // Initializers run in declaration order, so transformerProvider is not yet assigned here and
    // subscribeToChildMobiiEvents must not read it.
    init {
        subscribeToChildMobiiEvents()
    }

    // Calling get() here resolves the lazy provider as soon as this object is built.
    private val transformerProvider: FeatureBoundAnnotationTransformerProvider = lazyTransformerProvider.get()

    // Keeps at most one caliper. When a calibration exists and several calipers are listed, all
    // unpublished ones are deleted and the first published one is returned. If none of them is
    // published, first throws NoSuchElementException. Example: three calipers with one published
    // gives two deleted uids and the published caliper returned.
    private fun possiblyCleanupOrphanedCalipers(
        surfaceCalibration: SurfaceCalibration?,
        currentCalipers: List<PgbsAnnotation>): PgbsAnnotation? {
        // With no calibration or a single caliper, nothing is deleted and this is returned as is;
        // an empty list gives null.
        var currentCaliper = currentCalipers.firstOrNull()
        if (surfaceCalibration != null && currentCalipers.size > 1) {
            //More than one caliper exists, meaning an orphaned caliper exists somewhere. Lets remove that one
            val calibrationsToDelete = currentCalipers.filter { it.isPublished.not() }
            currentCaliper = currentCalipers.first { it.isPublished }
            val uids = calibrationsToDelete.map { it.uid }
            repository.deleteAnnotations(
                uids,
                PgbsType.CALIBRATION
            )
            // The state is updated too, so the deleted uids do not stay on screen.
            action(Action.RemoveAnnotations(uids))
        }
        return currentCaliper
    }

    fun setInitialSelection(urlState: UrlState) {
        action(Action.SetInitialSelections(urlState))
    }

    fun setHistorySetUid(historySetUid: String) {
        action(Action.SetHistorySetUid(historySetUid))
    }

    fun setViewableInfo(viewableInfo: AnnotationViewableInfo) {
        action(Action.SetViewableInfo(viewableInfo))
    }

    fun clearSelectedTool() {
        action(Action.ClearSelectedTool)
    }

    fun setInitialScale(scale: Float, scaledWidth: Float, surfaceUid: String) {
        // Sent straight as an effect, skipping the updater, with surface size and type read from
        // the state at call time.
        effect(Effect.SetInitialScreenContext(
            scale,
            scaledWidth,
            surfaceUid,
            currentState.surfaceSize,
            currentState.annotationViewableInfo?.surfaceType))
    }

    private fun handleShowingCalibration(calibrationType: AnnotationMobius.Calibration, currentCaliper: PgbsAnnotation?) {
        when (calibrationType) {
            AnnotationMobius.Calibration.TWO_POINT -> {
                // An existing calibration or caliper opens the sheet for editing; otherwise
                // two-point placement starts.
                if (currentState.surfaceCalibration != null || currentCaliper != null) {
                    currentCaliper?.run {
                        dispatch(Action.UpdateWhichAnnotationsSelected(listOf(uid)))
                    }
                    // Editing is allowed only for users who may publish.
                    val userCanEdit = transformerProvider.permissionsProvider
                        .userCanPerform(AnnotationAction.PUBLISH)
                    bottomSheetMobius.showSetCalibrationFragment(calibrationType,
                        userCanEdit,
                        currentState.surfaceCalibration)
                } else {
                    action(Action.SetMode(Mode.TwoPointCalibration))
                    action(Action.CreationToolSelected(Tools.calibration, BoundEntityType.CALIBRATION, null))
                    viewMobius.event(AnnotationMobius.ViewEvent.View.ShowBannerForTwoPointCalibration)
                }
            }
            AnnotationMobius.Calibration.SCALE -> {
                val userCanEdit = transformerProvider.permissionsProvider
                    .userCanPerform(AnnotationAction.PUBLISH)
                // Without a calibration, two-point placement is left and any pending calibration
                // is dropped before the scale sheet opens.
                if (currentState.surfaceCalibration == null) {
                    viewMobius.event(AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration)
                    action(Action.SetMode(Mode.Standard))
                    dispatch(Action.DeleteCalibration)
                }
                bottomSheetMobius.showSetCalibrationFragment(
                    calibrationType,
                    userCanEdit,
                    currentState.surfaceCalibration)
            }
            else -> {}
        }
    }

}
