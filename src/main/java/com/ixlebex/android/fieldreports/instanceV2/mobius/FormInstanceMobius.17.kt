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
 * The nested Action, Effect, State, RenderData and Events types fill MobiusViewModel's type
 * parameters in this order. Swapping two of them changes which nested type each parameter binds
 * to.
 */
class FormInstanceMobius : MobiusViewModel<
        FormInstanceMobius.Action,
        FormInstanceMobius.Effect,
        FormInstanceMobius.State,
        FormInstanceMobius.RenderData,
        FormInstanceMobius.Events>() {
    /**
     * Being sealed, State lets a `when` over it be exhaustive without an else branch, so adding a
     * subclass makes every such `when` fail to compile until it handles the new case. SetEntity is
     * a plain class, not a data class, so it has no generated copy or value equals. Two instances
     * with identical fields are still unequal, and any change means building a new instance. That
     * new instance must pass every parameter without a default: formUid, entity, typeEntity,
     * userUid, formTypePermissions, reviewersAndSubmitters, userName, projectMode,
     * parentFormReferenceIsRemovable, operationUids and projectFlags. Any defaulted value left
     * out, such as pollingIncrement, falls back to its default (30000L) rather than to the
     * previous state's value.
     */
    sealed class State {

        // Loaded form state: the form's entity, permissions, references and section state.
        class SetEntity(
            val formUid: FormUid?,
            val entity: FieldReportInstanceEntity,
            val typeEntity: FieldReportTypeEntity,
            val userUid: UserUid,
            val formTypePermissions: FormTypePermissions,
            val reviewersAndSubmitters: PermissionGrouping,
            val userName: String?,
            val projectMode: ProjectMode,
            val dialogData: DialogData? = null,
            val parentFormReferenceIsRemovable: Boolean,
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
            val pollingIncrement: Long = 30000L,
            val hasPolled: Boolean = false,
            val hasUnreadComments: Boolean = false,
            val operationUids: List<OperationUid>,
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

            val sectionsSelected: Set<FormSectionUid> = emptySet(),
            val sectionsClosed: Set<FormSectionUid> = emptySet(),
            val allPermissionedUsersForAcsComments: List<String> = emptyList(),
            val hasSectionAssignees: Boolean = false,
            val sectionAssigneesList: List<SectionAssigneeData> = emptyList(),

            val canCurrentUserManageTemplate: Boolean = false,
            val sendingBackToEditors: Boolean = false,
            val allSectionsCompleteToastShown: Boolean = false,

            val blockSectionAssignmentAutoSubmit: Boolean = false,

            val projectFlags: ProjectFlags,

            val isFormsManagerPdfSequentialEnabled: Boolean = false,
        ) : State()
    }

}
