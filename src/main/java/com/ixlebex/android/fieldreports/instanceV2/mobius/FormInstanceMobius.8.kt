package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormUid

/**
 * Every instance starts in State.Loading, and each Action is reduced into a new State by the
 * top-level update function.
 */
class FormInstanceMobius(
    private val instanceUid: FormInstanceUid
) : MobiusViewModel<Action, Effect, State, RenderData, Events>(
    State.Loading,
    ::update,
    TELEMETRY_KEY
) {

    // Effects the view model emits to request data and work from its surrounding code.
    sealed class Effect {
        data class GetDocumentReferences(val projectMode: ProjectMode) : Effect()
        object GetAssetReferences : Effect()
        object GetIssueReferences : Effect()
        object GetTaskReferences : Effect()
        data class GetAllUserUidForAcsComments(val templateTypeUid: String?) : Effect()
        object GetHasUnreadComment : Effect()
        data class GetTypeData(val parentTypeUid: String?, val parentUid: String?) : Effect()
        data class GetLocation(val locationId: String?, val isInitialLocation: Boolean) : Effect()
        object GetSnapShotReferences : Effect()
        /**
         * A Set, so a uid selected more than once is sent only once.
         */
        data class GetUnPublishedPunches(val selectedUids: Set<String>) : Effect()
        data class GetPdfRequest(
            val fieldReportInstanceJson: FieldReportInstanceJson,
            val displayString: String,
            val isEditable: Boolean
        ) : Effect()
        data class GetOperationMessageNewAssigneeAndType(val assigneeUid: String, val type: String?) : Effect()
        /**
         * A data object, so its toString prints its name, unlike the plain objects above, which
         * print the default class name and hash.
         */
        data object GetAssetAndSystemReferences : Effect()
        data class GetSectionsAssigned(val formUid: FormUid, val typeEntity: FieldReportTypeEntity) :
            Effect()
        data class GetWeatherIfDataWasUnavailable(val formDate: Long?) : Effect()
        data class GetPdfThumbnail(val instanceUid: FormInstanceUid) : Effect()
    }
}
