/*
 * Applies a stored event selector to a view model and turns the resulting Flowable into an
 * ObservableSource that emits only its first event and then completes, because take(1) drops every
 * later event.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Flowable
import io.reactivex.ObservableSource

internal class SaveEventsObservableMapper(
    private val onSaveEvents: (IssuePermissionsViewModel) -> Flowable<*>
) : (IssuePermissionsViewModel) -> ObservableSource<*> {
    override fun invoke(it: IssuePermissionsViewModel) = onSaveEvents(it)
        .take(1)
        .toObservable()
}
