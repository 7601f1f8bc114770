/*
 * Last fallback in the chain of IssuePhotoRemovalEvaluator; it asks PrivilegeEngine.hasPermission
 * whether permissionsFlow carries "issues.update".
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssuePhotoRemovalIssuesUpdate(
    private val privilegeEngine: PrivilegeEngine,
    private val permissionsFlow: Flowable<List<String>>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        return privilegeEngine.hasPermission(permissionsFlow, "issues.update")
    }
}
