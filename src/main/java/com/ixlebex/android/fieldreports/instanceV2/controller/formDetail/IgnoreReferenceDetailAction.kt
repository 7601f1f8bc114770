/*
 * Singleton (ReferenceDetailViewModel) -> Unit callback whose invoke ignores its argument and has
 * no effect.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object IgnoreReferenceDetailAction : (ReferenceDetailViewModel) -> Unit {
    override fun invoke(it: ReferenceDetailViewModel) {
        // no-op
    }
}
