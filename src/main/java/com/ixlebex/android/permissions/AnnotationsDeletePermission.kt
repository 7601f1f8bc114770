/*
 * Supplies a flow telling whether the permissions stream grants "annotations.delete", leaving the
 * whole check to the engine's hasPermission.
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

internal class AnnotationsDeletePermission(private val engine: PrivilegeEngine,
                                           private val permissionsFlow: Flowable<List<String>>) : () -> Flowable<Boolean> {

	override fun invoke() = engine.hasPermission(permissionsFlow, "annotations.delete")
}
