/*
 * Finishes the review: logs a review-done analytics event, then tells the camera callbacks that
 * capturing is completed.
 */
package com.ixlebex.android.camera.mediaReview.compose

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.camera.ui.fragments.CameraFragment
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

// Lambda in CameraReviewScreen -
// fires analytics and notifies the camera fragment
internal class ReviewDoneAction(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val cameraCallbacks: CameraFragment.Callbacks?
) : () -> Unit {
    override fun invoke() {
        analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureReviewDone())
        // Callbacks may be null, in which case only the analytics event is sent.
        cameraCallbacks?.capturingCompleted()
    }
}
