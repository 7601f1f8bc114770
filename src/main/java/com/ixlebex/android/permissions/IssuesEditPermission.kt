/*
 * Checks the project permissions flow for "issues.update", the same string the issue update and
 * status permissions test.
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssuesEditPermission(private val engine: PrivilegeEngine,
                                    private val projectPermissions: Flowable<List<String>>)
	: () -> Flowable<Boolean> {

	override fun invoke() = engine.hasPermission(projectPermissions, "issues.update")
}
