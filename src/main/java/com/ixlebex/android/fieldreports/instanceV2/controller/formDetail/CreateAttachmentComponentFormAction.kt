/*
 * Builds a fresh AttachmentComponentFormViewModel from a SetAttachmentComponent action on each
 * invoke. After the single cast, Kotlin smart-casts setAction for the later reads, and any other
 * SetAction subtype throws ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CreateAttachmentComponentFormAction(private val setAction: SetAction) : () -> AttachmentComponentFormViewModel {
    override fun invoke(): AttachmentComponentFormViewModel {
        return AttachmentComponentFormViewModel(
            (setAction as SetAction.SetAttachmentComponent).fragment,
            setAction.navController,
            setAction.projectUid,
            setAction.domainEntityID,
            setAction.projectMode,
            setAction.dependencies,
            setAction.isEditable)
    }
}
