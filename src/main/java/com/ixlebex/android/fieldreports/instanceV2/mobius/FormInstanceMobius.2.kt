package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Binds this view model to one project and one form instance. The type arguments fix which Action,
 * Effect, State, RenderData and Events types it handles.
 */
class FormInstanceMobius(
    private val projectUid: ProjectUid,
    private val instanceUid: FormInstanceUid
) : MobiusViewModel<
        FormInstanceMobius.Action,
        FormInstanceMobius.Effect,
        FormInstanceMobius.State,
        FormInstanceMobius.RenderData,
        FormInstanceMobius.Events>() {

    /**
     * Because Action is sealed, an exhaustive `when` over it must cover every subtype listed here.
     * Adding a subtype makes each such `when` handle it.
     */
    sealed class Action {
        /**
         * Inside Action, an unqualified `Nothing` names this object, not kotlin.Nothing.
         */
        object Nothing : Action()
        object HasPolled : Action()
        data class GetLocation(val locationId: String?) : Action()
        data class GetUnPublishedPunches(val selectedUids: Set<String>) : Action() // selected punch UIDs
        object ExportClicked : Action()
        object NegativeDialogClick : Action()
        data class BrowseSectionAssignment(val sectionNumber: Int, val formSectionUid: FormSectionUid, val formSectionAssigneeId: String?) : Action()
        data class CopyInstance(val signatureSchemas: Set<String>?, val schemasWithReferences: List<SchemaReferences>?) : Action()
        data class GetUpdatedDailyWeather(val projectUid: ProjectUid, val instanceUid: FormInstanceUid, val weatherId: Int, val isRetry: Boolean) : Action()
        data class GetPdfThumbnail(val instanceUid: FormInstanceUid) : Action()
        object Exit : Action()
        /**
         * The increment is in seconds, not milliseconds.
         */
        data class ChangePollingIncrement(val incrementInSeconds: Long) : Action()
        data class GetOperationMessageNewAssigneeAndType(val assigneeUid: String, val type: String?) : Action()
        data class GetUpdatedWeatherId(val projectUid: ProjectUid, val templateTypeUid: FormTemplateUid, val instanceUid: FormInstanceUid) : Action()
    }
}
