/*
 * Deferred check used as the switchMapOr fallback for sheetless photo editing; it asks
 * PrivilegeEngine.hasPermission for "sheetless_issues.update".
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssuePhotoEditingSheetlessUpdate(
    private val privilegeEngine: PrivilegeEngine,
    private val permissionsFlow: Flowable<List<String>>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        return privilegeEngine.hasPermission(permissionsFlow, "sheetless_issues.update")
    }
}
