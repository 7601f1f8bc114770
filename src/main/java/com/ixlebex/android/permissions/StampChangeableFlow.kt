/*
 * Packages a PrivilegeEngine check over a permission-list stream as a no-argument function
 * returning Flowable<Boolean>.
 */
package com.ixlebex.android.permissions

import io.reactivex.Flowable

/**
 * Delegates to [PrivilegeEngine]'s `hasPermission` for the "issues.update" permission.
 */
internal class StampChangeableFlow(private val engine: PrivilegeEngine,
                                   private val permissionsFlow: Flowable<List<String>>) : () -> Flowable<Boolean> {
    /**
     * Asks the engine afresh on every call.
     */
    override fun invoke(): Flowable<Boolean> = engine.hasPermission(permissionsFlow, "issues.update")
}
