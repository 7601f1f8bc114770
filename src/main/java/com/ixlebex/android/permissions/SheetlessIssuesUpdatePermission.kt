/*
 * Same check as SheetlessIssueStatusPermission: the engine tests the permissions flow for
 * "sheetless_issues.update", and the issue passed in has no effect on the result.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class SheetlessIssuesUpdatePermission(private val engine: PrivilegeEngine,
                                               private val permissionsFlow: Flowable<List<String>>) : (Issue) -> Flowable<Boolean> {

	override fun invoke(it: Issue) = engine.hasPermission(permissionsFlow, "sheetless_issues.update")
}
