/*
 * Deferred check: only when invoked does it ask the engine whether the permissions flow grants
 * "issues.update".
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssueStatusUpdatePermission(private val engine: PrivilegeEngine,
                                           private val permissionsFlow: Flowable<List<String>>)
	: () -> Flowable<Boolean>  {

	override fun invoke(): Flowable<Boolean> =
		engine.hasPermission(permissionsFlow, "issues.update")
}
