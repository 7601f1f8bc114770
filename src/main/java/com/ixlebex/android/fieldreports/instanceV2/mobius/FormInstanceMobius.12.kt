package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.UserUid
import io.reactivex.Scheduler

/**
 * Wires the form instance loop into MobiusViewModel. The type arguments go in the order Action,
 * Effect, State, RenderData, Events, and both schedulers are passed straight through.
 */
class FormInstanceMobius(init: Init,
                         update: Update,
                         effectHandler: FormInstanceEffectHandler,
                         mainThread: Scheduler,
                         ioThread: Scheduler) :
        MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>(init, update, effectHandler, mainThread, ioThread) {

    // One-off UI events that the view model emits to the view.
    sealed class Events {
        data class ShowComments(val isPdf: Boolean) : Events()
        data class ShowAttachmentRequieredItem(val referenceViewModel: ReferenceViewModel) : Events()
        data class ShowDocument(val document : DocumentDetailItem): Events()
        data class ShowDocumentRemovalDialog(val document : DocumentDetailItem, val documentReferenceInfo: DocumentReferenceInfo?): Events()
        data class ShowDocumentPicker(val documentReferenceInfo: DocumentReferenceInfo?): Events()
        data class ShowDueDatePicker(val dueDate: Long?) : Events()
        /**
         * This event has no payload, so a data object gives one shared instance with value
         * equality and a readable toString.
         */
        data object ShowAssetsSelectorPicker : Events()
        /**
         * The user list holds plain strings, while the current user is a typed UserUid.
         */
        data class ShowAssigneeModal(val currentUserUid: UserUid, val listOfUserUids: List<String>): Events()
        data class ShowGGAssigneeModal(val submitters: PermissionGroup, val managers: PermissionGroup, val hasPdf: Boolean): Events()
        /**
         * The assignee id may be null, so the receiver has to handle a section with no assignee
         * id.
         */
        data class ShowFormSectionReassignment(
            val sectionNumber: Int,
            val formSectionUid: FormSectionUid,
            val formSectionAssigneeId: String?,
            val currentUserUid: UserUid,
            val editors: PermissionGroup,
            val managers: PermissionGroup): Events()
    }
}
