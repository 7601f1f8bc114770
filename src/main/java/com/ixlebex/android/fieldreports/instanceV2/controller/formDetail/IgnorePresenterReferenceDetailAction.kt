/*
 * Singleton (PresenterReferenceDetailViewModel) -> Unit callback whose invoke ignores its argument
 * and has no effect.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object IgnorePresenterReferenceDetailAction : (PresenterReferenceDetailViewModel) -> Unit {
    override fun invoke(it: PresenterReferenceDetailViewModel) {
        // no-op
    }
}
