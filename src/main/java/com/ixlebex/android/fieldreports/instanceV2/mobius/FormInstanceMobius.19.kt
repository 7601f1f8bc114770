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
 * ViewModel for a form instance, parameterised by its Action, Effect, State, RenderData and Events
 * types. Only State is declared in this file.
 */
class FormInstanceMobius : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    /**
     * Sealed, so SetEntity is the only state subtype declared here. Any new subtype has to be
     * added inside this class.
     */
    sealed class State {
        /**
         * The members behave like a data class but are written out by hand, with every field
         * private. Whenever a constructor field is added, removed or renamed, equals, hashCode and
         * toString must each be changed to match. A field that is left out of equals but kept in
         * hashCode, or the reverse, breaks the equals/hashCode contract.
         */
        class SetEntity(
                private val formUid: FormUid?,
                private val entity: FieldReportInstanceEntity,
                private val typeEntity: FieldReportTypeEntity,
                private val userUid: UserUid,
                private val formTypePermissions: FormTypePermissions,
                private val reviewersAndSubmitters: PermissionGrouping,
                private val userName: String?,
                private val projectMode: ProjectMode,
                private val dialogData: DialogData?,
                private val parentFormReferenceIsRemovable: Boolean,
                private val weatherLayoutModel: WeatherLayoutModel?,
                private val pdfThumbnailFile: File?,
                private val exportEvent: ExportEvent?,
                private val photoReferenceInfo: PhotoReferenceInfo?,
                private val taskReferenceInfo: TaskReferenceInfo?,
                private val documentReferenceInfo: DocumentReferenceInfo?,
                private val snapshotReferenceInfo: SnapshotReferenceInfo?,
                private val issueReferenceInfo: IssueReferenceInfo?,
                private val assetReferenceInfo: AssetReferenceInfo?,
                private val lastSyncedValue: Long?,
                private val isLocalStatusUpdate: Boolean,
                private val missingReferenceData: MissingReferenceData?,
                private val requiredReferenceSchema: String?,
                private val locationModel: GGLocationModel?,
                private val pollingIncrement: Long,
                private val hasPolled: Boolean,
                private val hasUnreadComments: Boolean,
                private val operationUids: List<OperationUid>,
                private val isFormsForceUpdateEnabled: Boolean,
                private val isStatusExpansionEnabled: Boolean,
                private val isFormDueDateEnabled: Boolean,
                private val isSectionAssignmentEnabled: Boolean,
                private val isSectionReassignmentEnabled: Boolean,
                private val isAttachmentComponentEnabled: Boolean,
                private val formLevelDescription: String?,
                private val numberOfSections: Int,
                private val numberOfSectionsAssignedToCurrentUser: Int,
                private val numberOfSectionsCompletedByCurrentUser: Int,
                private val sectionsSelected: Set<FormSectionUid>,
                private val sectionsClosed: Set<FormSectionUid>,
                private val allPermissionedUsersForAcsComments: List<String>,
                private val hasSectionAssignees: Boolean,
                private val sectionAssigneesList: List<SectionAssigneeData>,
                private val canCurrentUserManageTemplate: Boolean,
                private val sendingBackToEditors: Boolean,
                private val allSectionsCompleteToastShown: Boolean,
                private val blockSectionAssignmentAutoSubmit: Boolean,
                private val projectFlags: ProjectFlags,
                private val isFormsManagerPdfSequentialEnabled: Boolean
        ) : State() {
            // Two SetEntity instances are equal only when every field matches. A state that
            // differs in a single flag, count or set is therefore never treated as the same state.
            override fun equals(other: Any?): Boolean {
                // Identity shortcut, so an instance compared with itself skips all field checks.
                if (this === other) return true
                // SetEntity is final by default in Kotlin, so this test matches exactly this
                // class. Equality therefore stays symmetric.
                if (other !is SetEntity)
                    return false

                if (formUid != other.formUid) return false
                if (entity != other.entity) return false
                if (typeEntity != other.typeEntity) return false
                if (userUid != other.userUid) return false
                if (formTypePermissions != other.formTypePermissions) return false
                if (reviewersAndSubmitters != other.reviewersAndSubmitters) return false
                if (userName != other.userName) return false
                if (projectMode != other.projectMode) return false
                if (dialogData != other.dialogData) return false
                if (parentFormReferenceIsRemovable != other.parentFormReferenceIsRemovable) return false
                if (weatherLayoutModel != other.weatherLayoutModel) return false
                // java.io.File equality compares pathnames, not file contents. A thumbnail
                // rewritten at the same path compares equal here.
                if (pdfThumbnailFile != other.pdfThumbnailFile) return false
                if (exportEvent != other.exportEvent) return false
                if (photoReferenceInfo != other.photoReferenceInfo) return false
                if (taskReferenceInfo != other.taskReferenceInfo) return false
                if (documentReferenceInfo != other.documentReferenceInfo) return false
                if (snapshotReferenceInfo != other.snapshotReferenceInfo) return false
                if (issueReferenceInfo != other.issueReferenceInfo) return false
                if (assetReferenceInfo != other.assetReferenceInfo) return false
                // Compared with equals on the boxed values, so two separate Long objects holding
                // the same number are equal. null equals only null.
                if (lastSyncedValue != other.lastSyncedValue) return false
                if (isLocalStatusUpdate != other.isLocalStatusUpdate) return false
                if (missingReferenceData != other.missingReferenceData) return false
                if (requiredReferenceSchema != other.requiredReferenceSchema) return false
                if (locationModel != other.locationModel) return false
                if (pollingIncrement != other.pollingIncrement) return false
                if (hasPolled != other.hasPolled) return false
                if (hasUnreadComments != other.hasUnreadComments) return false
                // List equality is ordered. The same operation uids in a different order make the
                // states unequal.
                if (operationUids != other.operationUids) return false
                if (isFormsForceUpdateEnabled != other.isFormsForceUpdateEnabled) return false
                if (isStatusExpansionEnabled != other.isStatusExpansionEnabled) return false
                if (isFormDueDateEnabled != other.isFormDueDateEnabled) return false
                if (isSectionAssignmentEnabled != other.isSectionAssignmentEnabled) return false
                if (isSectionReassignmentEnabled != other.isSectionReassignmentEnabled) return false
                if (isAttachmentComponentEnabled != other.isAttachmentComponentEnabled) return false
                if (formLevelDescription != other.formLevelDescription) return false
                if (numberOfSections != other.numberOfSections) return false
                if (numberOfSectionsAssignedToCurrentUser != other.numberOfSectionsAssignedToCurrentUser) return false
                if (numberOfSectionsCompletedByCurrentUser != other.numberOfSectionsCompletedByCurrentUser) return false
                // Set equality ignores order, so only which sections are present matters for
                // sectionsSelected and sectionsClosed.
                if (sectionsSelected != other.sectionsSelected) return false
                if (sectionsClosed != other.sectionsClosed) return false
                if (allPermissionedUsersForAcsComments != other.allPermissionedUsersForAcsComments) return false
                if (hasSectionAssignees != other.hasSectionAssignees) return false
                if (sectionAssigneesList != other.sectionAssigneesList) return false
                if (canCurrentUserManageTemplate != other.canCurrentUserManageTemplate) return false
                if (sendingBackToEditors != other.sendingBackToEditors) return false
                if (allSectionsCompleteToastShown != other.allSectionsCompleteToastShown) return false
                if (blockSectionAssignmentAutoSubmit != other.blockSectionAssignmentAutoSubmit) return false
                if (projectFlags != other.projectFlags) return false
                if (isFormsManagerPdfSequentialEnabled != other.isFormsManagerPdfSequentialEnabled) return false

                return true
            }

            // Must use exactly the fields that equals uses, so that equal states always produce
            // equal hashes. Each step multiplies by 31 and adds the next field's hash. Int
            // arithmetic wraps on overflow, which is expected here and does no harm.
            override fun hashCode(): Int {
                // formUid is nullable. Kotlin's Any?.hashCode() returns 0 for null, so this call
                // does not throw. With a null formUid, the next step gives 31 * 0 +
                // entity.hashCode(), which is just entity.hashCode().
                var result = formUid.hashCode()
                result = 31 * result + entity.hashCode()
                result = 31 * result + typeEntity.hashCode()
                result = 31 * result + userUid.hashCode()
                result = 31 * result + formTypePermissions.hashCode()
                result = 31 * result + reviewersAndSubmitters.hashCode()
                // Nullable fields contribute 0 when null. This matches equals, where null equals
                // only null.
                result = 31 * result + (userName?.hashCode() ?: 0)
                result = 31 * result + projectMode.hashCode()
                result = 31 * result + (dialogData?.hashCode() ?: 0)
                // On the JVM, Boolean hashes to 1231 for true and 1237 for false. Flipping one
                // flag therefore changes the result.
                result = 31 * result + parentFormReferenceIsRemovable.hashCode()
                result = 31 * result + (weatherLayoutModel?.hashCode() ?: 0)
                result = 31 * result + (pdfThumbnailFile?.hashCode() ?: 0)
                result = 31 * result + (exportEvent?.hashCode() ?: 0)
                result = 31 * result + (photoReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (taskReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (documentReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (snapshotReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (issueReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (assetReferenceInfo?.hashCode() ?: 0)
                result = 31 * result + (lastSyncedValue?.hashCode() ?: 0)
                result = 31 * result + isLocalStatusUpdate.hashCode()
                result = 31 * result + (missingReferenceData?.hashCode() ?: 0)
                result = 31 * result + (requiredReferenceSchema?.hashCode() ?: 0)
                result = 31 * result + (locationModel?.hashCode() ?: 0)
                // Long hashes as the value XOR its upper 32 bits. For example, 5L hashes to 5.
                result = 31 * result + pollingIncrement.hashCode()
                result = 31 * result + hasPolled.hashCode()
                result = 31 * result + hasUnreadComments.hashCode()
                result = 31 * result + operationUids.hashCode()
                result = 31 * result + isFormsForceUpdateEnabled.hashCode()
                result = 31 * result + isStatusExpansionEnabled.hashCode()
                result = 31 * result + isFormDueDateEnabled.hashCode()
                result = 31 * result + isSectionAssignmentEnabled.hashCode()
                result = 31 * result + isSectionReassignmentEnabled.hashCode()
                result = 31 * result + isAttachmentComponentEnabled.hashCode()
                result = 31 * result + (formLevelDescription?.hashCode() ?: 0)
                result = 31 * result + numberOfSections.hashCode()
                result = 31 * result + numberOfSectionsAssignedToCurrentUser.hashCode()
                result = 31 * result + numberOfSectionsCompletedByCurrentUser.hashCode()
                result = 31 * result + sectionsSelected.hashCode()
                result = 31 * result + sectionsClosed.hashCode()
                result = 31 * result + allPermissionedUsersForAcsComments.hashCode()
                result = 31 * result + hasSectionAssignees.hashCode()
                result = 31 * result + sectionAssigneesList.hashCode()
                result = 31 * result + canCurrentUserManageTemplate.hashCode()
                result = 31 * result + sendingBackToEditors.hashCode()
                result = 31 * result + allSectionsCompleteToastShown.hashCode()
                result = 31 * result + blockSectionAssignmentAutoSubmit.hashCode()
                result = 31 * result + projectFlags.hashCode()
                result = 31 * result + isFormsManagerPdfSequentialEnabled.hashCode()
                return result
            }

            // Lists every constructor field in declaration order. Keep this in step with the
            // constructor so that logged states show every field.
            override fun toString(): String {
                return "SetEntity(formUid=$formUid, entity=$entity, typeEntity=$typeEntity, userUid=$userUid, formTypePermissions=$formTypePermissions, reviewersAndSubmitters=$reviewersAndSubmitters, userName=$userName, projectMode=$projectMode, dialogData=$dialogData, parentFormReferenceIsRemovable=$parentFormReferenceIsRemovable, weatherLayoutModel=$weatherLayoutModel, pdfThumbnailFile=$pdfThumbnailFile, exportEvent=$exportEvent, photoReferenceInfo=$photoReferenceInfo, taskReferenceInfo=$taskReferenceInfo, documentReferenceInfo=$documentReferenceInfo, snapshotReferenceInfo=$snapshotReferenceInfo, issueReferenceInfo=$issueReferenceInfo, assetReferenceInfo=$assetReferenceInfo, lastSyncedValue=$lastSyncedValue, isLocalStatusUpdate=$isLocalStatusUpdate, missingReferenceData=$missingReferenceData, requiredReferenceSchema=$requiredReferenceSchema, locationModel=$locationModel, pollingIncrement=$pollingIncrement, hasPolled=$hasPolled, hasUnreadComments=$hasUnreadComments, operationUids=$operationUids, isFormsForceUpdateEnabled=$isFormsForceUpdateEnabled, isStatusExpansionEnabled=$isStatusExpansionEnabled, isFormDueDateEnabled=$isFormDueDateEnabled, isSectionAssignmentEnabled=$isSectionAssignmentEnabled, isSectionReassignmentEnabled=$isSectionReassignmentEnabled, isAttachmentComponentEnabled=$isAttachmentComponentEnabled, formLevelDescription=$formLevelDescription, numberOfSections=$numberOfSections, numberOfSectionsAssignedToCurrentUser=$numberOfSectionsAssignedToCurrentUser, numberOfSectionsCompletedByCurrentUser=$numberOfSectionsCompletedByCurrentUser, sectionsSelected=$sectionsSelected, sectionsClosed=$sectionsClosed, allPermissionedUsersForAcsComments=$allPermissionedUsersForAcsComments, hasSectionAssignees=$hasSectionAssignees, sectionAssigneesList=$sectionAssigneesList, canCurrentUserManageTemplate=$canCurrentUserManageTemplate, sendingBackToEditors=$sendingBackToEditors, allSectionsCompleteToastShown=$allSectionsCompleteToastShown, blockSectionAssignmentAutoSubmit=$blockSectionAssignmentAutoSubmit, projectFlags=$projectFlags, isFormsManagerPdfSequentialEnabled=$isFormsManagerPdfSequentialEnabled)"
            }
        }
    }
}
