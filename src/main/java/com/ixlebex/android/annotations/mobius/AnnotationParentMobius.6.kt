package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

/**
 * annotationAttributes and annotationPageAccessor are passed to both the update helpers and the
 * effect handler, so both see the same instances.
 */
open class AnnotationParentMobius(
    private val fileId: String,
    versionId: String,
    discipline: String,
    presetKey: String,
    shouldHideText: Boolean,
    private val annotationAttributes: AnnotationAttributes,
    annotationPageAccessor: AnnotationPageAccessor,
    private val instantiator: AnnotationMobiusInstantiator
) : MobiusViewModel<AnnotationParentMobius.Action, AnnotationParentMobius.Effect, AnnotationParentMobius.State, AnnotationParentMobius.State, AnnotationParentMobius.Event>(
    M.init({
        /**
         * The initial state uses only versionId, shouldHideText and annotationAttributes. fileId,
         * discipline and presetKey reach only the update helpers and the effect handler.
         */
        State.initialize(versionId, shouldHideText, annotationAttributes)
    }, { model -> Init.state(model) }),
    AppModule.Injector.component.getGlobalEventBus(),
    M.update(
        AnnotationHelpers(
            fileId,
            annotationPageAccessor,
            annotationAttributes
        )::update
    ),
    M.effectHandler(
        AnnotationEffectHandler(
            fileId,
            discipline,
            presetKey,
            annotationPageAccessor,
            annotationAttributes,
            instantiator
        )
    ),
    M.newInput()
) {

    // None means no bottom sheet is shown.
    sealed class ActiveBottomSheet {
        object None : ActiveBottomSheet()
        object LinkPreview : ActiveBottomSheet()
    }

    sealed class Action {
        data class SetMode(val mode: SelectableMode) : Action()
        data class UpdateCalibration(
            val calibrationContext: CalibrationContext,
            val surfaceCalibration: SurfaceCalibration
        ) : Action()

        data class SetViewableInfo(
            val viewableInfo: AnnotationViewableInfo
        ) : Action()

        object Undo : Action()
        data class UpdateBottomSheet(val activeBottomSheet: ActiveBottomSheet) : Action()
        data class ShowTextMeasurementDebugUi(val isShow: Boolean) : Action()
        object SetTextBoundsCallbackFn : Action()
        object ShowAssetFilters : Action()
        data class ShowLinksBottomSheet(val globalState: GlobalState) : Action()
        /**
         * updateOrigin defaults to EDIT_SURFACE; callers from other origins must pass it
         * explicitly or analytics records the wrong one.
         */
        data class UpdateBorderWidth(
            val width: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        data class UpdateBorderAlpha(
            val alpha: Float,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin = V2AnnotationsAnalytics.UpdateOrigin.EDIT_SURFACE
        ) : Action()

        /**
         * Unlike border width and alpha, color has no default updateOrigin, so every caller must
         * name the origin passed to analytics.
         */
        data class UpdateBorderColor(
            val color: AnnotationColor,
            val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin
        ) : Action()
    }

}
