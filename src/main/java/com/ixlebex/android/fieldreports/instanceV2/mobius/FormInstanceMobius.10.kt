package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid

class FormInstanceMobius : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    /**
     * Base type for async external work to be executed.
     * Sealed to make sure all effects exist in this file
     */
    sealed class Effect {
        enum class SaveType {
            Assignee
        }

        data class SaveNewAssigneeAndTypeToFormSection(val formInstanceUid: FormInstanceUid, val formUid: FormUid, val formSectionUid: FormSectionUid, val sectionNumber: Int, val formSectionAssigneeId: String, val formSectionAssigneeType: String) : Effect()
        /**
         * Section uids are held in a Set, so a uid listed twice is submitted only once.
         */
        data class SubmitSections(val formUid: FormUid, val sectionUids: Set<FormSectionUid>, val updateSectionStatusOperationDescription: String) : Effect()
        /**
         * Unlike SubmitSections, this carries a second description for the form-level status
         * update as well as the section one.
         */
        data class SendSectionsBackToEditors(val formUid: FormUid, val sectionUids: Set<FormSectionUid>, val updateSectionStatusOperationDescription: String, val updateFormStatusOperationDescription: String) : Effect()
        /**
         * A null assigneeUid is a valid value for this effect.
         */
        data class UpdateAssigneeUid(val assigneeUid: String?) : Effect()
        data class SaveReference(val saveReference: List<AssetReference>) : Effect()
        data class SetPdfResponse(val openResponse: PdfOpenResponse) : Effect()
        data class SavePgfReference(val references: List<ReferenceRepository.ReferenceItem>, val formItemSchemaUid: String?) : Effect()
        /**
         * Declared as an object because it carries no data, so every use is the same instance.
         */
        object SubscribeToDailyWeatherRequests : Effect()
    }

}
