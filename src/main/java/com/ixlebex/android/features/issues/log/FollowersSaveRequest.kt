/*
 * Keeps a follower list from construction and, each time it is invoked with an
 * IssuePermissionsViewModel, passes that stored list to onRequestSaveFollowers.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel

internal class FollowersSaveRequest(private val followers: List<ProjectUserOrGroup>) :
    (IssuePermissionsViewModel) -> Unit {
    override fun invoke(model: IssuePermissionsViewModel) =
        model.onRequestSaveFollowers(followers)
}
