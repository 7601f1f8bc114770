/*
 * Decides whether all view models grant a permission by taking the first value from each one's
 * stream and ANDing those values together.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

private class PermissionStreamAll(
    private val permissionStream: (IssuePermissionsViewModel) -> Flowable<Boolean>
) : (List<IssuePermissionsViewModel>) -> Single<Boolean> {

    override fun invoke(permissionsViewModels: List<IssuePermissionsViewModel>): Single<Boolean> {
        // The reduce starts at true, so an empty list yields true, and a stream that completes
        // without emitting has no effect on the result.
        return Observable.fromIterable(permissionsViewModels)
            .flatMap(
                PermissionStreamFirst(permissionStream)::invoke
            )
            .reduce(
                true,
                { current, newValue -> BooleanAnd.invoke(current, newValue) }
            )
    }
}
