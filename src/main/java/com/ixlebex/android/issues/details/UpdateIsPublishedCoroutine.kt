/*
 * Saves a change to the issue's published flag. It logs the toggle to analytics, then asks the
 * repository to store the flag along with a sync description built from the publish object string.
 */
package com.ixlebex.android.issues.details

import com.evrinex.analyticslib.EditableIssueFields
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription

internal class UpdateIsPublishedCoroutine(
    private val isPublished: Boolean,
    private val viewModel: IssueDetailsViewModel
) {
    suspend operator fun invoke() {
        // The old value is taken as the opposite of the new one, so true is logged as a change
        // from false to true.
        viewModel.analytics.editSave(
            viewModel._issueUid,
            EditableIssueFields.IS_PUBLISHED,
            oldValue = (!isPublished).toString(),
            newValue = isPublished.toString()
        )
        viewModel.repository.updateIsPublish(
            viewModel.getIssueUid(),
            isPublished,
            viewModel.syncOperationStringProvider.getEditObjectOnObjectString(
                viewModel.syncOperationStringProvider
                    .getObjectString(IssueSyncOperationDescription.PUBLISH.resId),
                viewModel.getIssueOperationDescription(),
                viewModel.getIssueIdentifier()
            )
        )
    }
}
