/*
 * Supplier handed to switchMapOr by the photos check; it asks the engine whether the permissions
 * flow grants "issues.update".
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class IssuesUpdatePermission(private val engine: PrivilegeEngine,
                                      private val permissionsFlow: Flowable<List<String>>) : () -> Flowable<Boolean> {

	override fun invoke() = engine.hasPermission(permissionsFlow, "issues.update")
}
