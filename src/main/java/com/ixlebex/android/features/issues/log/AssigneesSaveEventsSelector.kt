/*
 * Returns the onSaveAssigneesEvents Flowable of the given IssuePermissionsViewModel, so this event
 * selection can be passed around as a function value.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Flowable

internal object AssigneesSaveEventsSelector :
    (IssuePermissionsViewModel) -> Flowable<IssuePermissionsViewModel.OnSaveAssigneesEvent> {
    override fun invoke(model: IssuePermissionsViewModel) = model.onSaveAssigneesEvents
}
