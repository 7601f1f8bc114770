/*
 * Singleton (AttachmentComponentFormViewModel) -> Unit callback whose invoke ignores its argument
 * and has no effect.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal object IgnoreAttachmentComponentFormAction: (AttachmentComponentFormViewModel) -> Unit {
    override fun invoke(it: AttachmentComponentFormViewModel) {
        // no-op
    }
}
