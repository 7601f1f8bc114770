/*
 * Sends each emitted watcher list to the repository for the view model's issue, along with a sync
 * operation description. The description combines the watcher object label, the issue operation
 * description and the issue identifier.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.domain.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeIssueWatchersCollector(
    private val model: IssueDetailsViewModel,
) : FlowCollector<List<UserModel.Build>> {
    override suspend fun emit(value: List<UserModel.Build>) {
        // The list is passed through unchanged, and the description is rebuilt on every emission.
        model.repository.updateWatchers(model.getIssueUid(), value,
            operationDescription = model.syncOperationStringProvider.getEditObjectOnObjectString(
                model.syncOperationStringProvider.getObjectString(
                    IssueSyncOperationDescription.WATCHER.resId
                ),
                model.getIssueOperationDescription(),
                model.getIssueIdentifier()
            )
        )
    }
}
