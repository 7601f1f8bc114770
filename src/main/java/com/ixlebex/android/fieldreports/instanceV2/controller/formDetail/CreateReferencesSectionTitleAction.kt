/*
 * Singleton factory that returns a new, argument-free ReferencesSectionTitleViewModel on every
 * invoke.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object CreateReferencesSectionTitleAction : () -> ReferencesSectionTitleViewModel {
    override fun invoke(): ReferencesSectionTitleViewModel {
        return ReferencesSectionTitleViewModel()
    }
}
