/*
 * Returns the canWeEditIssue Boolean Flowable of the given IssuePermissionsViewModel, making this
 * permission selection a reusable function value.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Flowable

internal object CanEditAllTasksStream : (IssuePermissionsViewModel) -> Flowable<Boolean> {
    override fun invoke(permissionsViewModel: IssuePermissionsViewModel) =
        permissionsViewModel.canWeEditIssue
}
