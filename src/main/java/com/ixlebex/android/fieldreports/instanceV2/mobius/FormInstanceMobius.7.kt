package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid

/**
 * The type arguments fix the action, effect, state, render and event types this view model works
 * with. The empty lambda is the only argument passed to the base constructor.
 */
class FormInstanceMobius(
    private val instanceUid: FormInstanceUid,
) : MobiusViewModel<
      FormInstanceMobius.Action,
      FormInstanceMobius.Effect,
      FormInstanceMobius.State,
      FormInstanceMobius.RenderData,
      FormInstanceMobius.Events>(
    {}
) {

    // Sealed, so every `when` over Action must cover each subclass, and adding one forces those
    // branches to be updated.
    sealed class Action {
        data class UpdateSectionsAssigned(
            val sectionAssigneesList: List<SectionAssigneeData>,
            val isCurrentUserTemplateManager: Boolean,
        ): Action()

        data class UpdateSectionStates(
            val sectionNumber: Int,
            val sectionUid: FormSectionUid,
            val closeRequest: Boolean,
            val isCheckedOrClosed: Boolean,
            val updateSectionStatusOperationDescription: String
        ): Action()

        data class ShowSnapshot(val snapshotUid: String, val isEditable: Boolean): Action()

        data class ShowWeatherLayout(val weatherLayoutModel: WeatherLayoutModel): Action()

        /**
         * Actions that carry no data are singleton objects, so they are matched by identity and
         * not by field values.
         */
        object ShowTaskPicker: Action()

        data class WaitingOnExport(val exportEvent: ExportEvent?): Action()

        object ShowSnapshotPicker: Action()

        object SignAndSubmit: Action()
    }

    sealed class Effect {
        data class AutoSubmitForm(val allowFormInReviewStatus: Boolean, val instanceUid: String): Effect()

        data class Copy(val entity: FieldReportInstanceEntity,
                        val signatureSchemas: Set<String>?,
                        val schemasWithReferences: List<SchemaReferences>?): Effect()

        data class ConfirmSendBackToEditor(val operationDescription: String): Effect()
    }

    companion object

}
