package com.ixlebex.android.annotations.mobius

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.AnnotationEvent
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.ClientForcePan
import com.ixlebex.av2foundation.tools.ClientPointerMove
import com.ixlebex.av2foundation.tools.SelectionDraggingBody
import com.ixlebex.av2foundation.tools.SelectionDraggingHandle
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.spotify.mobius.Next
import dagger.Lazy
import kotlin.jvm.functions.Function2

class AnnotationMobius(
    private val repository: V2AnnotationRepository,
    private val clock: Clock = Clock.systemDefaultZone(),
    private val annotationViewSettings: AnnotationViewSettings = AnnotationViewSettings
        .newBuilder()
        .build(),
    private val areLocationToolsEnabled: Boolean = false,
    private val analytics: V2AnnotationsAnalytics,
    private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    buildInfoConfig: BuildInfoConfig = BuildInfoConfig(),
    private val globalState: GlobalState,
    private val toggleSettings: ToggleSettings = ToggleSettings()
) : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State, AnnotationMobius.RenderData, AnnotationEvent>() {

    /**
     * Serves as the Mobius update function, turning the current State and an Action into the next
     * State, Effects and events.
     */
    @VisibleForTesting
    internal class AnnotationUpdater(
        val userId: String,
        val analytics: V2AnnotationsAnalytics,
        val repository: V2AnnotationRepository,
        val lazyTransformerProvider: Lazy<*>
    ) : Function2<State, Action, Next<State, Effect, AnnotationEvent>> {
        /**
         * Resolves the Lazy as soon as the updater is built, not on first use. The cast throws
         * ClassCastException if the Lazy yields anything other than a
         * FeatureBoundAnnotationTransformerProvider.
         */
        val transformerProvider =
            lazyTransformerProvider.get() as FeatureBoundAnnotationTransformerProvider

        /**
         * Returns the combined bounding box of the selected annotations, used to place the edit popover,
         * or null when the popover shouldn't be shown or moved.
         *
         * @param selectedAnnotations all selected annotations
         * @param screenContext screen context used to measure the annotations' bounding boxes
         */
        private fun findEditPopoverLocation(
            selectedAnnotations: Set<PgbsAnnotation>?,
            screenContext: ScreenContext,
            toolState: ToolState?,
            shouldShowEditPopover: Boolean,
            selectedTool: Tool? = null
        ): RectangularArea? {
            // Don't update the location of the edit popover while panning, moving the pointer or dragging a selection
            if (toolState is ClientForcePan || toolState is ClientPointerMove || toolState is SelectionDraggingHandle || toolState is SelectionDraggingBody) return null
            // The calibration tool hides the popover regardless of what is selected.
            if (selectedTool == Tools.calibration) return null
            if (!shouldShowEditPopover) return null

            if (selectedAnnotations != null && selectedAnnotations.isNotEmpty()) {
                for (annotation in selectedAnnotations) {
                    // One selected annotation bound to progress tracking, an asset or a
                    // calibration hides the popover for the whole selection, even when the others
                    // are ordinary markups.
                    if (annotation.boundEntityType == BoundEntityType.PROGRESS_TRACKING ||
                        annotation.boundEntityType == BoundEntityType.ASSET ||
                        annotation.boundEntityType == BoundEntityType.CALIBRATION
                    ) {
                        return null
                    }
                }
                // The popover is hidden only when every selected annotation is an issue. A mix of
                // issues and other annotations still gets a location.
                if (selectedAnnotations.all { it.boundEntityType == BoundEntityType.ISSUE }) {
                    return null
                } else {
                    // Each box is measured in screen space and then moved by that annotation's own
                    // transform, so the result follows where the annotation is drawn.
                    val bboxes =
                        selectedAnnotations.map { annotation ->
                            annotation.getBoundingBox(screenContext, true)
                                .transform(annotation.transform)
                        }
                    // reduce throws on an empty collection. It is safe here only because of the
                    // isNotEmpty check above, so keep that guard if this block moves.
                    return bboxes.reduce { acc, rectangularArea -> acc + rectangularArea }
                }
            }
            // A null or empty selection also yields null.
            return null
        }
    }

    @VisibleForTesting
    enum class Calibration(@StringRes val title: Int, @StringRes val message: Int, @StringRes val hint: Int) {
        TWO_POINT(
            R.string.two_point_calibration,
            R.string.size,
            R.string.select_size
        ),
        SCALE(
            R.string.set_scale_calibration,
            R.string.size,
            R.string.select_a_scale
        ),
    }

    @VisibleForTesting
    enum class LocationUpdateToastType(@StringRes val message: Int) {
        LOCATION_DEFIND(R.string.location_defind_toast_message),
        LOCATION_CHANGED(R.string.location_changed_toast_message),
        LOCATION_CLEARED(R.string.location_cleared_toast_message)
    }

    @VisibleForTesting
    sealed class Effect {
        data class DuplicatePTAnnotation(
            val boundEntityUid: String,
            val annotation: PgbsAnnotation,
            val surfaceUid: String,
            val surfaceDimens: Pair<*, *>,
            val screenContext: ScreenContext
        ) : Effect()
    }

    class Factory(
        val repository: V2AnnotationRepository,
        val analytics: V2AnnotationsAnalytics,
        val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
        val globalState: GlobalState,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never consulted, so every request returns an AnnotationMobius. The
            // omitted arguments keep their defaults, which means location tools are disabled and
            // the clock uses the system default zone.
            return AnnotationMobius(
                repository = repository,
                analytics = analytics,
                transformerProvider = transformerProvider,
                globalState = globalState
            ) as T
        }
    }
}
