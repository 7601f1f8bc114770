/*
 * Builds a new IssuePermissionsViewModel from a task permission bundle by copying the bundle's
 * task, project, assignees, followers, stamp and published stamp uids into it.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel

internal class PermissionBundleToViewModel(
    private val reaktor: TaskListBatchEditReaktor
) : (TaskListBatchEditReaktor.TaskPermissionBundle) -> IssuePermissionsViewModel {
    override fun invoke(permissionBundle: TaskListBatchEditReaktor.TaskPermissionBundle): IssuePermissionsViewModel {
        // A new view model is created on every call, so separate bundles never share one instance.
        val permissionModel =
            IssuePermissionsViewModel(reaktor.app)
        permissionModel.issue = permissionBundle.task
        permissionModel.project = permissionBundle.project
        permissionModel.assignees = permissionBundle.assignees
        permissionModel.followers = permissionBundle.followers
        // The bundle's stamp fields map onto the view model's punch fields.
        permissionModel.punch = permissionBundle.stamp
        permissionModel.publishedPunchUids = permissionBundle.publishedStampUids
        return permissionModel
    }
}
