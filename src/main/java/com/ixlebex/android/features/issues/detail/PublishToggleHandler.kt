/*
 * Applies the published switch for a stamp. When the switch is turned off and the stamp would
 * disappear for this user, a confirmation dialog is shown. Only OK records the toggle, sends the
 * unpublish action, logs an unmaster edit and finishes the detail screen; Cancel records just a
 * cancel event. In every other case the toggle, the switch state and the matching edit are
 * recorded at once.
 */
package com.ixlebex.android.features.issues.detail

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.views.ContentWrappingTextView

internal class PublishToggleHandler(
    private val isPublishedChecked: Boolean,
    private val willDisapearIfUnpublished: Boolean,
    private val fragment: IssueDetailFragment
) : (Punch) -> Unit {
    override fun invoke(punch: Punch) {
        // For example, unchecked with willDisapearIfUnpublished true takes the dialog path, while
        // unchecked with it false unpublishes directly.
        if (!isPublishedChecked && willDisapearIfUnpublished) {
            // Unpublishing would hide the stamp from this user, so ask first
            MaterialAlertDialogBuilder(fragment.requireActivity())
                .setTitle(R.string.unpublish_question)
                .setView(
                    ContentWrappingTextView.forAlertDialog(
                        fragment.context,
                        fragment.resources.getQuantityString(
                            R.plurals.unpublish_unowned_warning,
                            1
                        )
                    )
                )
                .setPositiveButton(fragment.resources.getString(R.string.ok)) { _, _ ->
                    fragment.stopDisposables.clear()
                    fragment.analytics.annotations.togglePublish(punch)
                    // Only this confirmed path passes true as the second argument; the direct path
                    // passes just the switch state.
                    fragment.stampDataModel.action.accept(
                        StampDataModel.Action.IsPublished(false, true)
                    )
                    fragment.analyticsEdit(IssueAnalytics.Edit.unmaster)
                    // The screen closes only here, after the unpublish action has been sent.
                    fragment.taskDetailEvents.finish()
                }
                .setNegativeButton(fragment.resources.getString(R.string.cancel)) { _, _ ->
                    fragment.analytics.annotations.cancelUnpublish(punch)
                }
                .show()
        } else {
            fragment.analytics.annotations.togglePublish(punch)
            // Reached when publishing, or when unpublishing leaves the stamp visible, so no
            // confirmation is needed.
            fragment.stampDataModel.action.accept(StampDataModel.Action.IsPublished(isPublishedChecked))
            fragment.analyticsEdit(
                when (isPublishedChecked) {
                    // A checked switch logs a master edit and an unchecked one logs unmaster.
                    true -> IssueAnalytics.Edit.master
                    else -> IssueAnalytics.Edit.unmaster
                }
            )
        }
    }
}
