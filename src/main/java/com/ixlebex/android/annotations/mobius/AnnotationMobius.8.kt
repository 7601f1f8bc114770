package com.ixlebex.android.annotations.mobius

import androidx.annotation.StringRes
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

data class AnnotationMobius(
    val surfaceUid: String,
    val annotationSetUid: String,
    val displayMode: AnnotationsDisplayMode,
    val viewingMode: AnnotationsViewingMode,
    val displayConfig: DisplayConfig,
    val initialFilter: SheetViewFilter,
    val spinnerSelectionStatus: String?,
    val displayedAnnotationUids: List<String>?,
    val calibration: Calibration?,
    val annotationGeometryStyle: AnnotationGeometryStyle?
) : MobiusViewModel<AnnotationMobius.Action, AnnotationMobius.Effect, AnnotationMobius.State, AnnotationMobius.RenderData, AnnotationParentMobius.AnnotationEvent>() {

    /**
     * Every branch passes the original event to dispatch together with the Action built from it.
     * Adding a ViewEvent subclass needs a new branch here.
     */
    fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.UpdateSurfaceUidAndSheetFilter -> {
                // Action.UpdateFilter takes the filter first and the surface uid second, the
                // reverse of the event's field order.
                val action = Action.UpdateFilter(
                    event.sheetViewFilter,
                    event.surfaceUid
                )
                dispatch(event, action)
            }
            is ViewEvent.UpdateWhichAnnotationsSelected -> {
                // The uids are requested with the built-in-collection-by-uid criteria. An empty
                // list is passed on unchanged.
                val action = Action.FetchAnnotationsToDisplay(
                    event.annotationUids,
                    RequestCriteria.REQUEST_CRITERIA_BUILT_IN_COLLECTION_BY_UID
                )
                dispatch(event, action)
            }
            is ViewEvent.View.BoundEntityMarkupSelected -> {
                // Only the uids reach the action. Their order follows the iteration order of the
                // Set.
                val action = createShowMarkupDetail(event.annotations.map(PgbsAnnotation::getUid))
                dispatch(event, action)
            }
            is ViewEvent.View.DisambiguateSelection -> {
                val action = Action.ShowDisambiguationDialog(event.annotations)
                dispatch(event, action)
            }
            is ViewEvent.View.LocationUpdateToast -> {
                dispatch(
                    event,
                    Action.ShowLocationUpdateToast(
                        event.locationUpdateToastType,
                        event.issueDisplayId,
                        event.locationName
                    )
                )
            }
            is ViewEvent.View.ShowCalibrationDialog -> {
                dispatch(event, Action.ShowCalibrationDialog)
            }
            is ViewEvent.View.OnSelectedAnnotationsPublished -> {
                dispatch(event, Action.HackToResetSomeState)
            }
            is ViewEvent.View.ShowToastCalibrationCompleted -> {
                dispatch(event, Action.ShowToastCalibrationCompleted(event.published))
            }
            // Singleton objects are matched by equality, so these branches need no `is` check.
            ViewEvent.View.ShowIssueCreationPermissionRequiredDialog -> {
                dispatch(event, Action.ShowIssueCreationPermissionRequiredDialog)
            }
            ViewEvent.View.ShowBannerForTwoPointCalibration -> {
                dispatch(event, Action.ShowBannerForTwoPointCalibration)
            }
            ViewEvent.View.HideBannerForTwoPointCalibration -> {
                dispatch(event, Action.HideBannerForTwoPointCalibration)
            }
            is ViewEvent.View.ShowConfirmDeleteDialog -> {
                dispatch(event, Action.ShowConfirmDeleteDialog(event.updateOrigin))
            }
            is ViewEvent.View.ShowConfirmUnpublishDialog -> {
                dispatch(event, Action.ShowConfirmUnpublishDialog(event.updateOrigin))
            }
        }
    }

    /**
     * ViewEvent extends AnnotationEvent, so every view event can travel as the view model's event
     * type.
     */
    sealed class ViewEvent : AnnotationParentMobius.AnnotationEvent() {

        /**
         * View groups the UI-originated events. UpdateSurfaceUidAndSheetFilter and
         * UpdateWhichAnnotationsSelected sit outside it.
         */
        sealed class View : ViewEvent() {

            data class LocationUpdateToast(
                val locationUpdateToastType: LocationUpdateToastType,
                val issueDisplayId: String,
                val locationName: String
            ) : View()

            data class DisambiguateSelection(val annotations: AnnotationSet) : View()
            data class BoundEntityMarkupSelected(val annotations: Set<PgbsAnnotation>) : View()
            data class ShowConfirmDeleteDialog(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : View()
            data class ShowConfirmUnpublishDialog(val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin) : View()

            data class ShowToastCalibrationCompleted(val published: Boolean) : View()
            object ShowIssueCreationPermissionRequiredDialog : View()
            object OnSelectedAnnotationsPublished : View()
            object ShowCalibrationDialog : View()
            object ShowBannerForTwoPointCalibration : View()
            object HideBannerForTwoPointCalibration : View()
        }

        data class UpdateSurfaceUidAndSheetFilter(
            val surfaceUid: String,
            val sheetViewFilter: SheetViewFilter
        ) : ViewEvent()

        data class UpdateWhichAnnotationsSelected(
            val annotationUids: List<String>
        ) : ViewEvent()
    }

    /**
     * Each toast type carries the string resource id of its message, so the text comes from the
     * type alone.
     */
    enum class LocationUpdateToastType(@StringRes val message: Int) {
        LOCATION_DEFIND(R.string.location_defind_toast_message),
        LOCATION_CHANGED(R.string.location_changed_toast_message),
        LOCATION_CLEARED(R.string.location_cleared_toast_message);
    }
}
