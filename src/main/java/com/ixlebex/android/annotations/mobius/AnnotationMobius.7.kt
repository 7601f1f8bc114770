package com.ixlebex.android.annotations.mobius

import androidx.annotation.StringRes
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.GlobalState
import kotlin.Pair

class AnnotationMobius : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State, AnnotationMobius.RenderData, AnnotationParentMobius.AnnotationEvent>() {

    /**
     * View events extend AnnotationParentMobius.AnnotationEvent, so they fit this view model's
     * last type parameter and share one event type with the parent's events.
     */
    sealed class ViewEvent : AnnotationParentMobius.AnnotationEvent() {
        internal object DeletePressed : ViewEvent()
        internal data class HandleEditPressed(val globalState: GlobalState) : ViewEvent()
        internal object DuplicatePressed : ViewEvent()

        internal object CloseToolbarPopups : ViewEvent()
        internal object HandleDrawingCalibrationFinished : ViewEvent()
        internal object BannerDismissed : ViewEvent()
        internal object CloseToolbarPopupsAndBottomSheet : ViewEvent()

        internal data class SelectedCalibrationTypeFromPopup(val calibrationType: Calibration) : ViewEvent()
        internal object CalibrationSelectionCanceled : ViewEvent()
        internal data class ScaleUpdated(val scale: Float, val scaledWidth: Float) : ViewEvent()

        internal data class ManageLinksPressed(val annotationUid: String) : ViewEvent()

        internal data class OnTap(val point: Vector) : ViewEvent()
        internal data class OnUp(val point: Vector) : ViewEvent()
        internal data class OnDown(val point: Vector) : ViewEvent()
        internal data class OnDrag(internal val dragVector: Vector) : ViewEvent()
        internal data class OnTapUp(val point: Vector) : ViewEvent()

        internal data class SurfaceSizeSet(val surfaceDimens: Pair<Float, Float>) : ViewEvent()

        internal object FinalizePolyshape : ViewEvent()

        internal object SelectAllAnnotations : ViewEvent()
        internal object DeselectAnnotations : ViewEvent()

        /**
         * The new published flag travels with a V2AnnotationsAnalytics.UpdateOrigin, so each
         * publish change keeps its origin.
         */
        internal data class ChangePublishState(val isPublished: Boolean, val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : ViewEvent()
    }

    /**
     * Each calibration mode carries string resources for its title, message and hint. Both modes
     * share the R.string.size message and differ only in title and hint.
     */
    enum class Calibration(
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val hint: Int
    ) {
        TWO_POINT(
            R.string.two_point_calibration,
            R.string.size,
            R.string.select_size
        ),
        SCALE(
            R.string.set_scale_calibration,
            R.string.size,
            R.string.select_a_scale
        )
    }
}
