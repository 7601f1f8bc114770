package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.DialogData
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.MissingReferenceData
import com.ixlebex.android.fieldreports.instanceV2.PhotoReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import java.io.File

/**
 * Every type argument is one of this class's own nested types, so the actions, effects, state,
 * render data and events this view model handles are all declared inside FormInstanceMobius.
 */
class FormInstanceMobius :
    MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    /**
     * Because State is sealed, a when over it can be exhaustive without an else branch, and any
     * new subclass must be declared in this package and module. SetEntity is a data class, so
     * changes are made with copy(). Only ten fields have no default and must be given when one is
     * built: formUid, entity, typeEntity, userUid, formTypePermissions, reviewersAndSubmitters,
     * userName, projectMode, projectFlags and isFormsManagerPdfSequentialEnabled. Every other
     * field starts as null, zero, false or an empty collection. That means each is*Enabled feature
     * flag stays off until it is set explicitly.
     */
    sealed class State {
        // State that carries the loaded form entity together with its permissions,
        // references and section assignment settings.
        data class SetEntity(
            val formUid: FormUid?,
            val entity: FieldReportInstanceEntity,
            val typeEntity: FieldReportTypeEntity,
            val userUid: UserUid,
            val formTypePermissions: FormTypePermissions,
            val reviewersAndSubmitters: PermissionGrouping,
            val userName: String?,
            val projectMode: ProjectMode,
            val dialogData: DialogData? = null,
            val parentFormReferenceIsRemovable: Boolean = false,
            val weatherLayoutModel: WeatherLayoutModel? = null,
            val pdfThumbnailFile: File? = null,
            val exportEvent: ExportEvent? = null,
            val photoReferenceInfo: PhotoReferenceInfo? = null,
            val taskReferenceInfo: TaskReferenceInfo? = null,
            val documentReferenceInfo: DocumentReferenceInfo? = null,
            val snapshotReferenceInfo: SnapshotReferenceInfo? = null,
            val issueReferenceInfo: IssueReferenceInfo? = null,
            val assetReferenceInfo: AssetReferenceInfo? = null,
            val lastSyncedValue: Long? = null,
            val isLocalStatusUpdate: Boolean = false,
            val missingReferenceData: MissingReferenceData? = null,
            val requiredReferenceSchema: String? = null,
            val locationModel: GGLocationModel? = null,
            val pollingIncrement: Long = 0,
            val hasPolled: Boolean = false,
            val hasUnreadComments: Boolean = false,
            val operationUids: List<OperationUid> = emptyList(),
            val isFormsForceUpdateEnabled: Boolean = false,
            val isStatusExpansionEnabled: Boolean = false,
            val isFormDueDateEnabled: Boolean = false,
            val isSectionAssignmentEnabled: Boolean = false,
            val isSectionReassignmentEnabled: Boolean = false,
            val isAttachmentComponentEnabled: Boolean = false,
            val formLevelDescription: String? = null,
            val numberOfSections: Int = 0,
            val numberOfSectionsAssignedToCurrentUser: Int = 0,
            val numberOfSectionsCompletedByCurrentUser: Int = 0,
            val sectionsSelected: Set<FormSectionUid> = setOf(),
            val sectionsClosed: Set<FormSectionUid> = setOf(),
            val allPermissionedUsersForAcsComments: List<String> = listOf(),
            val hasSectionAssignees: Boolean = false,
            val sectionAssigneesList: List<SectionAssigneeData> = listOf(),
            val canCurrentUserManageTemplate: Boolean = false,
            val sendingBackToEditors: Boolean = false,
            val allSectionsCompleteToastShown: Boolean = false,
            val blockSectionAssignmentAutoSubmit: Boolean = false,
            val projectFlags: ProjectFlags,
            val isFormsManagerPdfSequentialEnabled: Boolean
        ) : State()
    }
}
