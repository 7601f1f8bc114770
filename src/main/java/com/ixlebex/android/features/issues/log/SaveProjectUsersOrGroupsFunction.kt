package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Collects the save events of every view model while requesting a save for each one,
 * and emits the collected events once both streams have completed.
 */
private class SaveProjectUsersOrGroupsFunction(
    private val onSaveEvents: (issue: IssuePermissionsViewModel) -> ObservableSource<out Any>,
    private val onRequestSave: (issue: IssuePermissionsViewModel) -> Unit
) : (List<IssuePermissionsViewModel>) -> Single<List<Any>> {

    override fun invoke(permissionViewModels: List<IssuePermissionsViewModel>)
            : Single<List<Any>> {
        // Merge subscribes to this first, so listeners exist before saves are requested; toList
        // emits once, after every source completes.
        val saveEvents =
            Observable.fromIterable(permissionViewModels)
                .flatMap { viewModel -> onSaveEvents(viewModel) }
                .toList()
                .toObservable()

        // Emits nothing and only completes, so the collected list is the last item.
        val requestedSave = Observable.fromIterable(permissionViewModels)
            .doOnNext { viewModel -> onRequestSave(viewModel) }
            .toList()
            .ignoreElement()
            .toObservable<List<Any>>()

        val resultObservable: Observable<List<Any>> =
            Observable.merge(saveEvents, requestedSave)

        return resultObservable.lastOrError()
    }
}
