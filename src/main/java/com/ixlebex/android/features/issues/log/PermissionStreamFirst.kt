/*
 * Turns a view model's permission Flowable into an Observable that yields at most its first value.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.Flowable
import io.reactivex.Observable

internal class PermissionStreamFirst(
    private val permissionStream: (IssuePermissionsViewModel) -> Flowable<Boolean>
) : (IssuePermissionsViewModel) -> Observable<Boolean> {

    override fun invoke(permissionViewModel: IssuePermissionsViewModel): Observable<Boolean> {
        // take(1) makes an endless stream complete, which the reduce in PermissionStreamAll needs
        // before it can emit.
        return permissionStream(permissionViewModel)
            .toObservable()
            .take(1)
    }
}
