/*
 * Deferred check passed to switchMapOr that streams whether permissionsFlow includes
 * "issues.update", using PrivilegeEngine.hasPermission.
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssuePhotoEditingIssuesUpdate(
    private val privilegeEngine: PrivilegeEngine,
    private val permissionsFlow: Flowable<List<String>>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        return privilegeEngine.hasPermission(permissionsFlow, "issues.update")
    }
}
