package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Each invoke builds a fresh view model from SetAction.SetAttachmentComponent, including fragment
 * and navController. Any other SetAction subtype throws ClassCastException here.
 */
internal class CreateAttachmentComponentFormAction(private val setAction: SetAction) : () -> AttachmentComponentFormViewModel {
    override fun invoke(): AttachmentComponentFormViewModel {
        return AttachmentComponentFormViewModel(
            (setAction as SetAction.SetAttachmentComponent).fragment,
            (setAction as SetAction.SetAttachmentComponent).navController,
            (setAction as SetAction.SetAttachmentComponent).projectUid,
            (setAction as SetAction.SetAttachmentComponent).domainEntityID,
            (setAction as SetAction.SetAttachmentComponent).projectMode,
            (setAction as SetAction.SetAttachmentComponent).dependencies,
            (setAction as SetAction.SetAttachmentComponent).isEditable)
    }
}
