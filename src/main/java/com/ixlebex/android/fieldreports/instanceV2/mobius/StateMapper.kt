/*
 * Maps each FormInstanceMobius.State to the RenderData the view draws. NotInitialized and
 * InstanceOnly both become NotInitialized, Exit passes through, and only SetEntity yields a
 * RenderView, which pairs a FormInstanceViewModel copied from the state's entity, type, user and
 * feature flags with dialog, weather, thumbnail, export, reference, sync and polling data read
 * from that same state.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceViewModel
import com.ixlebex.android.fieldreports.instanceV2.PollingDataClass
import com.ixlebex.android.fieldreports.instanceV2.ReferenceData

/**
 * map state to view model class
 */
internal object StateMapper: (FormInstanceMobius.State) -> FormInstanceMobius.RenderData {
    override fun invoke(
        state: FormInstanceMobius.State
    ): FormInstanceMobius.RenderData {
        // Every branch returns, so each State subtype must be matched here; a new subtype with no
        // branch would leave the function without a return value and fail to compile.
        when (state) {
            is FormInstanceMobius.State.InstanceOnly,
            is FormInstanceMobius.State.NotInitialized -> {
                // Until the entity is set, InstanceOnly renders the same as NotInitialized, so
                // none of the data it holds reaches the view yet.
                return FormInstanceMobius.RenderData.NotInitialized
            }
            // Exit is compared by equality rather than by type and maps straight to the Exit
            // render data.
            FormInstanceMobius.State.Exit -> {
                return FormInstanceMobius.RenderData.Exit
            }
            is FormInstanceMobius.State.SetEntity -> {
                // Each FormInstanceViewModel argument is copied from the matching state field. In
                // the RenderView below, a DRAFT form whose type has coeditingEnabled false and
                // hasDraftAssignee true polls while hasPolled is false but stops once hasPolled
                // becomes true, and a status that statusFrom does not map to DRAFT never polls. A
                // hasSectionAssignees of null or true makes hasSingleDraftAssignee false.
                // instanceLastFetchedAt comes from the entity, while pollingIncrement comes from
                // the state.
                val viewModel = FormInstanceViewModel(
                    instanceEntity = state.entity,
                    typeEntity = state.typeEntity,
                    allPermissionedUsers = state.reviewersAndSubmitters,
                    userUid = state.userUid,
                    userName = state.userName,
                    formTypePermissions = state.formTypePermissions,
                    parentFormReferenceIsRemovable = state.parentFormReferenceIsRemovable,
                    isLocalStatusUpdate = state.isLocalStatusUpdate,
                    locationModel = state.locationModel,
                    hasUnreadComments = state.hasUnreadComments,
                    isFormsForceUpdateEnabled = state.isFormsForceUpdateEnabled,
                    isStatusExpansionEnabled = state.isStatusExpansionEnabled,
                    isFormDueDateEnabled = state.isFormDueDateEnabled,
                    isSectionAssignmentEnabled = state.isSectionAssignmentEnabled,
                    isSectionReassignmentEnabled = state.isSectionReassignmentEnabled,
                    isAttachmentComponentEnabled = state.isAttachmentComponentEnabled,
                    projectMode = state.projectMode,
                    formLevelDescription = state.formLevelDescription,
                    allPermissionedUsersForAcsComments = state.allPermissionedUsersForAcsComments,
                    hasSectionAssignees = state.hasSectionAssignees,
                    projectFlags = state.projectFlags,
                    isFormsManagerPdfSequentialEnabled = state.isFormsManagerPdfSequentialEnabled
                )

                // Polling is only enabled for DRAFT forms. Before the first poll (hasPolled
                // false), a draft assignee alone is enough; after it, coediting must be on.
                // hasSingleDraftAssignee needs a draft assignee, a null assigneeType and
                // hasSectionAssignees compared equal to false. The thumbnail file becomes an empty
                // Optional when null.
                return FormInstanceMobius.RenderData.RenderView(
                    viewModel = viewModel,
                    dialogData = state.dialogData,
                    weatherLayoutModel = state.weatherLayoutModel,
                    pdfThumbnailFile = state.pdfThumbnailFile?.let { Optional.of(it) } ?: Optional.empty(),
                    exportEvent = state.exportEvent,
                    referenceData = ReferenceData(
                        photoReferenceData = state.photoReferenceInfo,
                        taskReferenceData = state.taskReferenceInfo,
                        documentReferenceData = state.documentReferenceInfo,
                        snapshotReferenceInfo = state.snapshotReferenceInfo,
                        issueReferenceInfo = state.issueReferenceInfo,
                        assetReferenceInfo = state.assetReferenceInfo
                    ),
                    lastSyncedValue = state.lastSyncedValue,
                    missingReferenceData = state.missingReferenceData,
                    requiredReferenceSchema = state.requiredReferenceSchema,
                    pollingData = PollingDataClass(
                        pollingIncrement = state.pollingIncrement,
                        instanceLastFetchedAt = state.entity.lastFetchedAt,
                        isPolling = if (state.hasPolled) {
                            // specifically set to "DRAFT"
                            (Status.statusFrom(state.entity.status) == Status.DRAFT &&
                                    state.typeEntity.coeditingEnabled)
                        } else {
                            (Status.statusFrom(state.entity.status) == Status.DRAFT &&
                                    (state.typeEntity.coeditingEnabled ||
                                            state.typeEntity.hasDraftAssignee))
                        },
                        hasSingleDraftAssignee = state.typeEntity.hasDraftAssignee &&
                                state.entity.assigneeType == null &&
                                state.hasSectionAssignees == false
                    )
                )
            }
        }
    }

}
