/*
 * Singleton (ReferencesSectionTitleViewModel) -> Unit callback whose invoke ignores its argument
 * and has no effect.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object IgnoreReferencesSectionTitleAction : (ReferencesSectionTitleViewModel) -> Unit {
    override fun invoke(it: ReferencesSectionTitleViewModel) {
        // no-op
    }
}
