/*
 * Checks "sheetless_issues.update" through the engine; the Issue parameter fits the (Issue) ->
 * Flowable shape but is not read.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class SheetlessIssueStatusPermission(private val engine: PrivilegeEngine, private val permissionsFlow: Flowable<List<String>>) : (Issue) -> Flowable<Boolean> {
	override fun invoke(it: Issue) =
			engine.hasPermission(permissionsFlow, "sheetless_issues.update")
}
