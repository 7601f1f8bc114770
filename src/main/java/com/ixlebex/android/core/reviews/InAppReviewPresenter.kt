/*
 * Shows the Google Play in-app review prompt once enough calls have been made. Each call raises a
 * stored counter. When the counter passes 30, the review flow is requested and, if that succeeds,
 * launched over the given activity. After the launch completes, the counter drops to 10, so the
 * next prompt needs 21 more calls.
 */
package com.ixlebex.android.core.reviews

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject
import timber.log.Timber

class InAppReviewPresenter @Inject constructor (
    @AppContext private val context: Context,
    private val preferences: Preferences
) {

    fun showInAppReviewPromptIfApplicable(activity: Activity) {

        // The counter goes up on every call, even when no prompt follows.
        preferences.showRatingDialogCount = preferences.showRatingDialogCount.inc()

        if (preferences.showRatingDialogCount > SHOW_DIALOG_LIMIT) {

            val manager = ReviewManagerFactory.create(context)
            manager.requestReviewFlow().addOnCompleteListener { task ->

                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                        // The reset runs when the launch task completes, whether or not the user
                        // left a review.
                        preferences.showRatingDialogCount = REMIND_ME_IN
                    }
                } else {
                    // A failed request leaves the counter above the limit, so the next call tries
                    // again.
                    Timber.w(task.exception, "Error while getting app ratings")
                }
            }
        }
    }
    companion object {
        // Counter value after a review prompt; the prompt shows again once it exceeds the limit
        private const val REMIND_ME_IN = 10
        private const val SHOW_DIALOG_LIMIT = 30
    }
}
