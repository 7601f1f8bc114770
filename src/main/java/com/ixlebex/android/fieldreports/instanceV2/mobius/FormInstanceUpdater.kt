/*
 * Implements the update step of a Mobius-style loop for one form instance screen. Given the
 * current state and an incoming action, it returns a Next holding the new state, effects for the
 * effect handler to run, and one-off events for the view. State moves from NotInitialized to
 * InstanceOnly on the first instance update, then to SetEntity once type data arrives. Most
 * actions are only acted on in SetEntity. A few actions (errors, operation uid bookkeeping and PDF
 * responses) are handled before the state dispatch. Apart from analytics calls and logging, the
 * class keeps nothing between calls, so everything needed later must travel in the returned state.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.analytics.removeCancelLegacy
import com.ixlebex.android.analytics.removeSubmitLegacy
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toFieldReportInstanceJson
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.fieldreports.instanceV2.DialogType
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import timber.log.Timber
import javax.inject.Inject

/**
 * Used as a plain function (state, action) -> Next. The feature flags copied into SetEntity at the
 * InstanceOnly transition stay fixed for as long as that state is carried forward by copy. Flags
 * read directly inside a handler reflect their value at the moment that action is handled.
 */
class FormInstanceUpdater @Inject constructor(
    projectUid: ProjectUid,
    analytics: ProjectAnalyticsFacade,
    private val userUid: UserUid,
    private val projectFlags: ProjectFlags,
    private val formsFeatureFlags: FormsFeatureFlags,
    private val projectMode: ProjectMode
) :
    Function2<FormInstanceMobius.State, FormInstanceMobius.Action, Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events>> {

    /**
     * Kept as the raw uid string because every analytics call below that needs the project takes
     * it as a string.
     */
    private val projectUid = projectUid.uidString
    /**
     * Three analytics sub-facades are pulled out once at construction. fieldReport,
     * referenceAnalytics and pgForm each serve different calls in the handlers below.
     */
    private val fieldReportAnalytics = analytics.fieldReport
    private val referenceAnalytics = analytics.referenceAnalytics
    private val pgFormAnalytics = analytics.pgForm

    /**
     * Order matters: the three early returns run in every state, including Exit, and everything
     * after them depends on the concrete state type. Adding an action that must work before the
     * entity loads means placing it above the when on currentState.
     */
    override fun invoke(
        currentState: FormInstanceMobius.State,
        action: FormInstanceMobius.Action
    ): Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> {
        // An error never changes state. It only reaches the view as an ErrorMessage event carrying
        // the throwable, and no effect is scheduled.
        if (action is FormInstanceMobius.Action.OnError) {
            return Next(
                currentState,
                events = setOf<FormInstanceMobius.Events>(
                    FormInstanceMobius.Events.ErrorMessage(
                        action.throwable
                    )
                )
            )
        }

        // Operation uid bookkeeping runs before the state dispatch, so pending operations are
        // tracked even before the entity is loaded. NotInitialized and InstanceOnly hand their
        // list on to the next state, so uids added early are not lost.
        if (action is FormInstanceMobius.Action.RemoveOperationUid ||
            action is FormInstanceMobius.Action.AddOperationUid ||
            action is FormInstanceMobius.Action.AddOperationUids
        ) {
            return handleOperationUids(action, currentState)
        }
        // A PDF response is passed to the effect handler as SetPdfResponse with the state left as
        // it is, whatever the current state.
        if (action is FormInstanceMobius.Action.PdfResponse) {
            return Next(
                currentState,
                FormInstanceMobius.Effect.SetPdfResponse(
                    action.pdfOpenResponse
                )
            )
        }

        // Dispatches on the lifecycle state. SetEntity gets the full action set. NotInitialized
        // and InstanceOnly accept only their transition action plus SaveFormReference. Exit
        // ignores everything that reaches this point.
        val newState: Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> = when (currentState) {
            is FormInstanceMobius.State.SetEntity -> handleEntityUpdates(action, currentState)
            is FormInstanceMobius.State.NotInitialized -> {
                // First instance update: the loaded entity and its form-level metadata become an
                // InstanceOnly state, and the user name and operation uids are carried over. Two
                // lookups are started: the parent type data, whose result arrives as SetTypeData,
                // and the user uids allowed in ACS comments for the entity's template type.
                if (action is FormInstanceMobius.Action.OnInstanceUpdate) {
                    Next(
                        FormInstanceMobius.State.InstanceOnly(
                            action.formUid,
                            action.entity,
                            currentState.userName,
                            currentState.operationUids,
                            action.formLevelDescription,
                            action.numberOfSections,
                            action.hasSectionAssignees
                        ),
                        setOf<FormInstanceMobius.Effect>(
                            FormInstanceMobius.Effect.GetTypeData(
                                action.parentTypeUid,
                                action.parentUid
                            ),
                            FormInstanceMobius.Effect.GetAllUserUidForAcsComments(action.entity.templateTypeUid)
                        )
                    )
                } else if (action is FormInstanceMobius.Action.SaveFormReference) {
                    // Form references can be saved before the entity is fully set up; the state is
                    // left untouched and only the save effect is emitted.
                    Next(
                        currentState,
                        FormInstanceMobius.Effect.SaveFormReference(action.formReferenceData, action.instanceUid)
                    )
                } else Next(currentState)
            }
            is FormInstanceMobius.State.InstanceOnly -> {
                // Type data completes initialisation. InstanceOnly is promoted to SetEntity, and
                // the initial loads for assignee, location, comments, references, weather and
                // section assignments are emitted together in one Next.
                if (action is FormInstanceMobius.Action.SetTypeData) {
                    // Status expansion, due date and attachment component are enabled only when
                    // the project is in BUILD mode and the matching project flag is on. Force
                    // update and the section assignment flags ignore the project mode. dialogData
                    // starts as null, so no dialog is shown right after the transition.
                    val entity: FormInstanceMobius.State.SetEntity =
                        FormInstanceMobius.State.SetEntity(
                            formUid = currentState.formUid,
                            entity = currentState.entity,
                            typeEntity = action.typeEntity,
                            userUid = action.userUid,
                            formTypePermissions = action.formTypePermissions,
                            reviewersAndSubmitters = action.allPermissionedUsers,
                            userName = currentState.userName,
                            projectMode = projectMode,
                            dialogData = null,
                            parentFormReferenceIsRemovable = action.parentFormReferenceIsRemovable,
                            operationUids = currentState.operationUids,
                            isFormsForceUpdateEnabled = projectFlags.isEnabled(
                                IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE
                            ),
                            isStatusExpansionEnabled = (projectMode == ProjectMode.BUILD &&
                                    projectFlags.isEnabled(
                                        IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION
                                    )),
                            isFormDueDateEnabled = (projectMode == ProjectMode.BUILD &&
                                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_DUE_DATE)),
                            isSectionAssignmentEnabled = formsFeatureFlags.isFormsSectionAssignmentEnabled,
                            isSectionReassignmentEnabled = formsFeatureFlags.isFormsSectionReassignmentEnabled,
                            isAttachmentComponentEnabled = (projectMode == ProjectMode.BUILD &&
                                    projectFlags.isEnabled(
                                        IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT
                                    )),
                            formLevelDescription = currentState.formLevelDescription,
                            numberOfSections = currentState.numberOfSections,
                            numberOfSectionsAssignedToCurrentUser = currentState.numberOfSections,
                            hasSectionAssignees = currentState.hasSectionAssignees,
                            projectFlags = projectFlags,
                            isFormsManagerPdfSequentialEnabled = formsFeatureFlags.isFormsManagerPdfSeqEnabled
                        )

                    // Requests the location stored on the entity. The second argument is true here
                    // and false for the user-triggered GetLocation action further down.
                    val location = FormInstanceMobius.Effect.GetLocation(
                        currentState.entity.locationId,
                        true
                    )

                    // When the type has a draft assignee, the entity's current assigneeUid is
                    // pushed through UpdateAssigneeUid; otherwise UpdateAssigneeUid receives null.
                    // The location request is added in both cases. The set is made mutable because
                    // comment, reference, weather and section effects are appended below.
                    val effects =
                        (if (action.typeEntity.hasDraftAssignee) {
                            setOf<FormInstanceMobius.Effect>(
                                FormInstanceMobius.Effect.UpdateAssigneeUid(
                                    currentState.entity.assigneeUid
                                ),
                                location
                            )
                        } else if (!action.typeEntity.hasDraftAssignee) {
                            setOf<FormInstanceMobius.Effect>(
                                FormInstanceMobius.Effect.UpdateAssigneeUid(
                                    null
                                ),
                                location
                            )
                        } else {
                            setOf<FormInstanceMobius.Effect>(location)
                        }).toMutableSet()

                    // Collects view events for this transition. Only the weather branch below can
                    // add one.
                    val events = mutableSetOf<FormInstanceMobius.Events>()

                    // The unread-comment check is only scheduled when the comments feature is on
                    // for the current project mode.
                    if (projectFlags.isFormsCommentsEnabled(projectMode)) {
                        effects.add(FormInstanceMobius.Effect.GetHasUnreadComment)
                    }

                    // Appends exactly three reference lookups; which ones depends on the project
                    // mode (see addReferenceEffects).
                    addReferenceEffects(effects)

                    // Weather is only considered when the type explicitly has weather; a null flag
                    // counts as no. If the instance already has weather and is a draft with a
                    // known project uid, the view is asked to fetch daily and hourly weather. If
                    // the instance has no weather, the effect handler is asked to retry using the
                    // report date.
                    if (action.typeEntity.hasWeather == true) {
                        if (entity.entity.hasWeather == true) {
                            if (entity.entity.projectUid != null && entity.entity.status == "draft") {
                                events.add(
                                    FormInstanceMobius.Events.GetDailyAndHourlyWeather(
                                        ProjectUid(entity.entity.projectUid!!),
                                        FormInstanceUid(entity.entity.uid)
                                    )
                                )
                            }
                        } else {
                            effects.add(
                                FormInstanceMobius.Effect.GetWeatherIfDataWasUnavailable(
                                    entity.entity.reportDate
                                )
                            )
                        }
                    }

                    // Only a type whose hasPdf is explicitly false (not null) loads section
                    // assignments. This also requires section assignees and a non-null formUid,
                    // which is why the double-bang on formUid is reached only after the null
                    // check.
                    if (action.typeEntity.hasPdf == false) {
                        if (entity.hasSectionAssignees && entity.formUid != null) {
                            effects.add(
                                FormInstanceMobius.Effect.GetSectionsAssigned(
                                    entity.formUid!!,
                                    entity.typeEntity
                                )
                            )
                        }
                    }

                    // Effects and events are converted to read-only sets; equal effects collapse
                    // into one entry.
                    Next(
                        entity,
                        effects.toSet(),
                        events.toSet()
                    )
                } else if (action is FormInstanceMobius.Action.SaveFormReference) {
                    Next(
                        currentState,
                        FormInstanceMobius.Effect.SaveFormReference(action.formReferenceData, action.instanceUid)
                    )
                } else Next(currentState)
            }
            is FormInstanceMobius.State.Exit -> {
                // Exit is terminal here: every action that reaches the dispatch returns the same
                // Exit state with no effects or events.
                Next(currentState)
            }
        }
        return newState
    }

    /**
     * Applies add, add-all or remove to the state's operation uid list and writes it back into the
     * same state type. The list allows duplicates, so adding an existing uid keeps both copies.
     * Exit has no list and is returned unchanged.
     */
    private fun handleOperationUids(
        action: FormInstanceMobius.Action,
        state: FormInstanceMobius.State
    ): Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> {
        // The list is copied into a mutable list so the original state's list is not modified in
        // place.
        val uids = when (state) {
            is FormInstanceMobius.State.Exit -> listOf<OperationUid>()
            is FormInstanceMobius.State.InstanceOnly -> state.operationUids
            is FormInstanceMobius.State.NotInitialized -> state.operationUids
            is FormInstanceMobius.State.SetEntity -> state.operationUids
        }.toMutableList()

        when (action) {
            is FormInstanceMobius.Action.AddOperationUid -> {
                uids.add(action.operationUid)
            }
            is FormInstanceMobius.Action.AddOperationUids -> {
                uids.addAll(action.operationUids)
            }
            is FormInstanceMobius.Action.RemoveOperationUid -> {
                // MutableList.remove drops only the first matching entry and does nothing if the
                // uid is absent. For example, [a, b, a] minus a becomes [b, a].
                uids.remove(action.operationUid)
            }
            else -> {}
        }

        // Each data-class state is copied with only operationUids replaced. No effects or events
        // are produced, so tracking uids never triggers work by itself.
        val updatedState = when (state) {
            is FormInstanceMobius.State.InstanceOnly -> state.copy(operationUids = uids)
            is FormInstanceMobius.State.NotInitialized -> state.copy(operationUids = uids)
            is FormInstanceMobius.State.SetEntity -> state.copy(operationUids = uids)
            is FormInstanceMobius.State.Exit -> state
        }

        return Next(updatedState)
    }

    /**
     * Always requests document references with the project mode. In BUILD mode it adds issue
     * references plus either combined asset-and-system references (when ASSETS_SYSTEMS is on) or
     * plain asset references. In any other mode it adds task and snapshot references, so exactly
     * three effects are added either way.
     */
    private fun addReferenceEffects(effects: MutableSet<FormInstanceMobius.Effect>) {
        effects.add(FormInstanceMobius.Effect.GetDocumentReferences(projectMode))
        if (projectMode == ProjectMode.BUILD) {
            effects.add(FormInstanceMobius.Effect.GetIssueReferences)
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)) {
                effects.add(FormInstanceMobius.Effect.GetAssetAndSystemReferences)
            } else {
                effects.add(FormInstanceMobius.Effect.GetAssetReferences)
            }
        } else {
            effects.add(FormInstanceMobius.Effect.GetTaskReferences)
            effects.add(FormInstanceMobius.Effect.GetSnapShotReferences)
        }
    }

    /**
     * Handles every action once the entity and its type are loaded. Most branches either copy a
     * field from the action into state, forward the action as an effect, or turn it into a view
     * event. PushOperation, section assignment and dialog clicks carry the real logic. Actions
     * with no branch return the state unchanged.
     */
    private fun handleEntityUpdates(
        action: FormInstanceMobius.Action,
        state: FormInstanceMobius.State.SetEntity
    ): Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> {
        return when (action) {
            is FormInstanceMobius.Action.OnInstanceUpdate -> {
                // A fresh instance from storage re-checks unread comments, using the same comments
                // gate as the initial load.
                val effects = if (projectFlags.isFormsCommentsEnabled(projectMode)) {
                    setOf<FormInstanceMobius.Effect>(FormInstanceMobius.Effect.GetHasUnreadComment)
                } else {
                    setOf<FormInstanceMobius.Effect>()
                }
                val events = mutableSetOf<FormInstanceMobius.Events>()
                // The progress widget and section header are refreshed only when the project flag
                // FORMS_SECTION_ASSIGNMENT is on and the incoming instance has section assignees.
                // The status comes from the new entity, but the section counts and assignee list
                // are the ones already held in state; they are recalculated only by
                // UpdateSectionsAssigned.
                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) && action.hasSectionAssignees) {
                    events.add(
                        FormInstanceMobius.Events.UpdateProgressWidget(
                            state.formTypePermissions,
                            Status.statusFrom(action.entity.status),
                            state.numberOfSections,
                            state.numberOfSectionsAssignedToCurrentUser,
                            state.sectionsClosed.size,
                            state.sectionsSelected.size,
                            state.numberOfSectionsCompletedByCurrentUser,
                            state.sectionAssigneesList
                        )
                    )
                    events.add(
                        FormInstanceMobius.Events.UpdateSectionHeader(
                            state.sectionAssigneesList,
                            state.canCurrentUserManageTemplate
                        )
                    )
                }
                // Only formUid, entity and formLevelDescription are refreshed from the update.
                // Type data, permissions, flags, selections and reference lists are kept from the
                // previous state.
                Next(
                    state.copy(
                        formUid = action.formUid,
                        entity = action.entity,
                        formLevelDescription = action.formLevelDescription
                    ),
                    effects,
                    events
                )
            }
            is FormInstanceMobius.Action.ShowDialog -> {
                // Stores the dialog to show. The positive and negative click handlers read it back
                // from state and clear it.
                Next(state.copy(dialogData = action.dialogData))
            }
            is FormInstanceMobius.Action.PositiveDialogClick -> {
                // Button clicks carry no payload; the handlers act on whichever dialogData is
                // currently stored.
                handlePositiveDialogClicks(state)
            }
            is FormInstanceMobius.Action.NegativeDialogClick -> {
                handleNegativeDialogClicks(state)
            }
            is FormInstanceMobius.Action.GetPdfThumbnail -> {
                // The state is returned as a plain copy, and the thumbnail is requested for the
                // instance uid given by the action, not the one in state.
                Next(
                    state.copy(),
                    FormInstanceMobius.Effect.GetPdfThumbnail(action.instanceUid)
                )
            }
            is FormInstanceMobius.Action.SetPdfThumbnailFile -> {
                Next(state.copy(pdfThumbnailFile = action.pdfThumbnailFile))
            }
            is FormInstanceMobius.Action.OpenFormInstance -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.OpenFormInstance(
                            action.projectUid,
                            action.templateTypeUid,
                            action.formInstanceUid
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.OpenPdf -> {
                // The PDF request is built from the current entity serialised to field report
                // instance JSON, together with the display string and editability from the action.
                // The effect handler's answer comes back as PdfRequest, which opens the PDF in the
                // view.
                Next(
                    state,
                    FormInstanceMobius.Effect.GetPdfRequest(
                        state.entity.toFieldReportInstanceJson(),
                        action.displayString,
                        action.isEditable
                    )
                )
            }
            is FormInstanceMobius.Action.PdfRequest -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.OpenPdf(action.pdfOpenRequest))
                )
            }
            is FormInstanceMobius.Action.PdfResponse -> {
                Next(
                    state,
                    FormInstanceMobius.Effect.SetPdfResponse(action.pdfOpenResponse)
                )
            }
            is FormInstanceMobius.Action.WaitingOnExport -> {
                // Stores the pending export so the state reflects an export in progress; no effect
                // is started here.
                Next(state.copy(exportEvent = action.exportEvent))
            }

            FormInstanceMobius.Action.Exit -> {
                // Moves the loop into the terminal Exit state, after which this class ignores
                // every action except errors, operation uids and PDF responses.
                Next(FormInstanceMobius.State.Exit)
            }

            is FormInstanceMobius.Action.CopyInstance -> {
                // Copying uses the entity currently in state, so any PushOperation changes already
                // applied locally are included.
                Next(
                    state,
                    FormInstanceMobius.Effect.Copy(
                        state.entity,
                        action.signatureSchemas,
                        action.schemasWithReferences
                    )
                )
            }
            // In BUILD mode with template group permissions, the group-aware modal gets the
            // submitter and manager groups and whether the type has a PDF (null counts as false).
            // Otherwise the plain modal gets the current user uid and a flat list of uid strings:
            // direct submitter users first, then users reached through roles and companies.
            FormInstanceMobius.Action.ShowAssigneeModal -> {
                Next(
                    state,
                    events = setOf<FormInstanceMobius.Events>(
                        if (projectMode == ProjectMode.BUILD &&
                            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_TEMPLATE_GROUP_PERMISSIONS)
                        ) {
                            FormInstanceMobius.Events.ShowGGAssigneeModal(
                                state.reviewersAndSubmitters.submitters,
                                state.reviewersAndSubmitters.managers,
                                state.typeEntity.hasPdf ?: false
                            )
                        } else {
                            FormInstanceMobius.Events.ShowAssigneeModal(
                                state.userUid,
                                state.reviewersAndSubmitters.submitters.users.map { it.uid } +
                                        state.reviewersAndSubmitters.submitters.usersFromRolesAndCompanies.map { it.userModel.uid.uidString }
                            )
                        }
                    )
                )
            }

            is FormInstanceMobius.Action.GetOperationMessageNewAssigneeAndType -> {
                // Forwards the chosen assignee and type to the effect handler, which resolves an
                // operation message for them.
                Next(
                    state,
                    FormInstanceMobius.Effect.GetOperationMessageNewAssigneeAndType(
                        action.assigneeUid,
                        action.type
                    )
                )
            }

            is FormInstanceMobius.Action.PushOperation -> {
                // Only the SavePgfValues subtype of PushOperation carries PGF values; for every
                // other push this is null and the Save effect carries no PGF payload.
                val pgfValues = if (action is FormInstanceMobius.Action.SavePgfValues) {
                    (action as? FormInstanceMobius.Action.SavePgfValues)?.pgfValues
                } else null

                // True when a submitted form is moved to any status other than ARCHIVED or
                // SUBMITTED. For example, current wire status submitted and action DRAFT gives
                // true, while submitted to ARCHIVED gives false. This flag marks the save as a
                // reopening and records the current user in lastReopenedBy.
                val setsLastReopenedBy =
                    action is FormInstanceMobius.Action.SetStatus
                            && action.status != Status.ARCHIVED
                            && state.entity.status == Status.SUBMITTED.wireValue
                            && action.status != Status.SUBMITTED

                // True only for an ARCHIVED form being set back to SUBMITTED. Like a reopen, it
                // keeps the section-assignment flow from taking over and sets
                // blockSectionAssignmentAutoSubmit.
                val reopenedFromArchived =
                    action is FormInstanceMobius.Action.SetStatus &&
                            action.status == Status.SUBMITTED &&
                            state.entity.status == Status.ARCHIVED.wireValue

                // Set below when a status change on a section-assigned form should be saved only
                // locally instead of pushing a new status value.
                var isApprovedForSectionAssignmentFlow = false

                // Builds the updated instance by changing only the field each action targets.
                // SetStatus also rewrites lastReopenedBy when reopening. Any other PushOperation
                // (such as SavePgfValues) produces an unchanged copy of the entity.
                val fieldInstance = when (action) {
                    is FormInstanceMobius.Action.SetStatus -> state.entity.copy(
                        status = action.status.wireValue,
                        lastReopenedBy = if (setsLastReopenedBy) {
                            userUid.uidString
                        } else {
                            state.entity.lastReopenedBy
                        }
                    )
                    is FormInstanceMobius.Action.SetNewAssignee -> state.entity.copy(
                        assigneeUid = action.assigneeUid
                    )
                    is FormInstanceMobius.Action.SetTitle -> state.entity.copy(title = action.title)
                    is FormInstanceMobius.Action.SetDescription -> state.entity.copy(
                        description = action.description
                    )
                    is FormInstanceMobius.Action.SetFormName -> state.entity.copy(
                        formName = action.formName
                    )
                    is FormInstanceMobius.Action.SetDateLong -> state.entity.copy(
                        reportDate = action.newDateLong
                    )
                    is FormInstanceMobius.Action.SetDueDate -> state.entity.copy(dueDate = action.newDueDateLong)
                    is FormInstanceMobius.Action.SetLocation -> {
                        // A null location model clears locationId on the entity. The
                        // location-saved analytics event fires only when a location uid is
                        // present.
                        val locationId = action.locationModel?.uid?.uidString
                        locationId?.let { pgFormAnalytics.saveLocation(it) }
                        state.entity.copy(locationId = locationId)

                    }
                    is FormInstanceMobius.Action.SetNewAssigneeAndType -> state.entity.copy(
                        assigneeUid = action.assigneeUid,
                        assigneeType = action.type
                    )

                    else -> state.entity.copy()
                }

                // Holds only the fields to push for this operation, filled in by the when below.
                // The Save effect carries both this and the full updated entity.
                val values = FieldReportInstancePushValues()

                val effects = mutableSetOf<FormInstanceMobius.Effect>()

                var saveType: FormInstanceMobius.Effect.SaveType? = null

                // Decides which pushed field accompanies the entity. Only the assignee actions set
                // saveType, marking the save as an assignee change.
                when (action) {
                    is FormInstanceMobius.Action.SetStatus -> {

                        // With section assignment enabled and section assignees on the form, an
                        // ordinary status change is saved locally only and pushes no status value.
                        // Discarding, archiving, reopening from submitted and restoring from
                        // archived still push the status.
                        if (state.isSectionAssignmentEnabled && state.hasSectionAssignees) {

                            if (state.formUid != null) {
                                if (
                                    action.status != Status.DISCARDED &&
                                    action.status != Status.ARCHIVED &&
                                    !setsLastReopenedBy &&
                                    !reopenedFromArchived
                                ) {
                                    // This becomes isLocalOnly on the Save effect; values keeps no
                                    // status for this save.
                                    isApprovedForSectionAssignmentFlow = true
                                } else {
                                    values.setStatus(action.status.wireValue)
                                }
                            } else {
                                // With no form uid in this branch, only a warning is logged. No
                                // status is put into values and isLocalOnly stays false, while the
                                // Save below is still emitted with the updated entity.
                                Timber.w("Attempted to set status on form with section assignment enabled but null form UID")
                            }
                        } else {
                            // Without section assignment, every status change pushes its wire
                            // value.
                            values.setStatus(action.status.wireValue)
                        }
                    }
                    is FormInstanceMobius.Action.SetDateLong -> {
                        values.setReportDateLong(action.newDateLong)
                    }
                    is FormInstanceMobius.Action.SetDueDate -> {
                        values.setDueDate(action.newDueDateLong)
                    }
                    is FormInstanceMobius.Action.SetDescription -> {
                        values.setDescription(action.description)
                    }
                    is FormInstanceMobius.Action.SetFormName -> {
                        values.setFormName(action.formName)
                    }
                    is FormInstanceMobius.Action.SetNewAssignee -> {
                        values.setAssignee(action.assigneeUid)
                        // Plain reassignment and reassignment with a type both tag the save as an
                        // assignee change. Only the pushed values differ: setAssignee versus
                        // setAssigneeWithType.
                        saveType = FormInstanceMobius.Effect.SaveType.Assignee
                    }
                    is FormInstanceMobius.Action.SetNewAssigneeAndType -> {
                        values.setAssigneeWithType(action.assigneeUid, action.type)
                        saveType = FormInstanceMobius.Effect.SaveType.Assignee
                    }
                    is FormInstanceMobius.Action.SetLocation -> {
                        values.setLocationId(action.locationModel?.uid?.uidString)
                    }
                    is FormInstanceMobius.Action.SetTitle -> {
                        values.setTitle(action.title)
                    }
                    else -> Unit
                }

                // A Save is emitted for every PushOperation, including those that only fall into
                // the else copy. deleteWeatherRelationship is true only for SetDateLong.
                effects.add(
                    FormInstanceMobius.Effect.Save(
                        fieldInstance,
                        values,
                        isReOpening = setsLastReopenedBy,
                        isLocalOnly = isApprovedForSectionAssignmentFlow,
                        isExiting = action is FormInstanceMobius.Action.SetStatus,
                        operationDescription = action.operationDescription,
                        pgfValues = pgfValues,
                        saveType = saveType,
                        deleteWeatherRelationship = (action as? FormInstanceMobius.Action.SetDateLong) != null
                    )
                )

                // The local state takes the updated entity straight away, before the save effect
                // completes. isLocalStatusUpdate marks whether this change was a status change.
                // blockSectionAssignmentAutoSubmit is recalculated on every push: true after a
                // reopen or an archive restore, false for any other push, which re-allows auto
                // submit.
                val newState = state.copy(
                    entity = fieldInstance,
                    isLocalStatusUpdate = action is FormInstanceMobius.Action.SetStatus,
                    locationModel =  if (action is FormInstanceMobius.Action.SetLocation) {
                        action.locationModel
                    } else {
                        state.locationModel
                    },
                    blockSectionAssignmentAutoSubmit = reopenedFromArchived || setsLastReopenedBy
                )

                Next(
                    newState,
                    effects = effects.toSet()
                )
            }
            is FormInstanceMobius.Action.SetPhotoReferenceList -> {
                // Reference list setters only replace their slice of state; the matching picker
                // actions below read these lists back.
                Next(state.copy(photoReferenceInfo = action.photoReferenceInfo))
            }
            is FormInstanceMobius.Action.OpenTask -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowTask(
                            action.taskUid,
                            action.isEditable
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.SetTaskReferenceList -> {
                Next(state.copy(taskReferenceInfo = action.taskReferenceInfo))
            }
            // Each picker receives the currently stored reference info, so it can show what is
            // already linked.
            FormInstanceMobius.Action.ShowGridPickerFragment -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowGridPickerFragment(state.photoReferenceInfo))
                )
            }
            // Same pattern for tasks: the picker is seeded from taskReferenceInfo held in state.
            FormInstanceMobius.Action.ShowTaskPicker -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowTaskPicker(state.taskReferenceInfo))
                )
            }
            is FormInstanceMobius.Action.GetUnPublishedPunches -> {
                Next(
                    state,
                    FormInstanceMobius.Effect.GetUnPublishedPunches(action.selectedUids)
                )
            }
            is FormInstanceMobius.Action.SetUnPublishedPunches -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowUnPublishedPunches(
                            action.selectedPunches
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.ShowDocument -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowDocument(action.document))
                )
            }
            is FormInstanceMobius.Action.SetDocumentReferenceList -> {
                Next(state.copy(documentReferenceInfo = action.documentReferenceInfo))
            }
            FormInstanceMobius.Action.ShowDocumentPicker -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowDocumentPicker(state.documentReferenceInfo)
                    )
                )
            }
            is FormInstanceMobius.Action.ShowSnapshot -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowSnapshot(
                            action.snapshotUid,
                            action.isEditable
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.SetSnapshotReferenceList -> {
                Next(state.copy(snapshotReferenceInfo = action.snapshotReferenceInfo))
            }
            FormInstanceMobius.Action.ShowSnapshotPicker -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowSnapshotPicker(state.snapshotReferenceInfo))
                )
            }
            is FormInstanceMobius.Action.SetAssetReferenceList -> {
                Next(state.copy(assetReferenceInfo = action.assetReferenceInfo))
            }
            is FormInstanceMobius.Action.ShowAssetEntity -> {
                // Systems and assets open in different screens. A system passes the whole entity,
                // while an asset passes only its uid string.
                if (action.entity.isSystem) {
                    Next(
                        state,
                        events = setOf(
                            FormInstanceMobius.Events.ShowSystem(
                                action.entity
                            )
                        )
                    )
                } else {
                    Next(
                        state,
                        events = setOf(
                            FormInstanceMobius.Events.ShowAsset(action.entity.uid.uidString)
                        )
                    )
                }
            }
            // All three asset picker variants record the same ASSET reference analytics event
            // against this instance before opening. Only the event sent to the view differs, and
            // the selector picker receives no reference info.
            FormInstanceMobius.Action.ShowAssetPicker -> {
                referenceAnalyticsAdd(state.entity.uid, ReferenceAnalytics.ReferenceType.ASSET)
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowAssetPicker(state.assetReferenceInfo))
                )
            }
            FormInstanceMobius.Action.ShowAssetSystemsPicker -> {
                referenceAnalyticsAdd(state.entity.uid, ReferenceAnalytics.ReferenceType.ASSET)
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowAssetSystemsPicker(state.assetReferenceInfo))
                )
            }
            FormInstanceMobius.Action.ShowAssetsSelectorPicker -> {
                referenceAnalyticsAdd(state.entity.uid, ReferenceAnalytics.ReferenceType.ASSET)
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowAssetsSelectorPicker)
                )
            }
            is FormInstanceMobius.Action.ShowDocumentRemovalDialog -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowDocumentRemovalDialog(
                            action.documentDetailItem,
                            state.documentReferenceInfo
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.SaveReference -> {
                Next(
                    state,
                    FormInstanceMobius.Effect.SaveReference(action.assets)
                )
            }
            is FormInstanceMobius.Action.SavePgfReference -> {
                // Consumes the schema uid stored by the required-reference dialog and clears it in
                // the same step. The saved references are attached to that schema once, and a
                // later save without a new dialog passes null.
                val schemaUid = state.requiredReferenceSchema
                Next(
                    state.copy(requiredReferenceSchema = null),
                    FormInstanceMobius.Effect.SavePgfReference(action.references, schemaUid)
                )
            }
            is FormInstanceMobius.Action.GetUpdatedWeatherId -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.GetUpdatedWeatherId(
                            action.projectUid,
                            action.templateTypeUid,
                            action.instanceUid
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.GetUpdatedDailyWeather -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.GetDailyAndHourlyWeather(
                            action.projectUid,
                            action.instanceUid,
                            action.weatherId,
                            action.isRetry
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.ShowWeatherLayout -> {
                Next(
                    state.copy(weatherLayoutModel = action.weatherLayoutModel),
                )
            }
            is FormInstanceMobius.Action.ShowPgfRowDetailActivity -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowPgfRowDetailActivity(
                            action.pgfVersion,
                            action.valueRowUid,
                            action.layoutElementJson,
                            action.title
                        )
                    )
                )
            }

            is FormInstanceMobius.Action.ShowSignatureFragment -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowSignatureFragment(
                            action.signatureSvg,
                            action.signatureName,
                            action.signatureUpdatedBy,
                            action.signatureValueRow,
                            state.userName,
                            action.operationDescription
                        )
                    )
                )
            }

            is FormInstanceMobius.Action.ShowMemberFragment -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowMemberFragment(
                            action.instanceEntityUid,
                            action.typeUid
                        )
                    )
                )
            }

            is FormInstanceMobius.Action.SignAndSubmit -> {
                // Builds the title for the signature screen. It is "#" plus the report number
                // converted with toInt when a report number exists (report number 7 gives "#7");
                // otherwise it falls back to the template type name.
                val titleText =
                    state.entity.reportNum?.let { reportNum ->
                        "#" + reportNum.toInt()
                    }
                        ?: state.entity.templateTypeName

                // When the title is null or blank, no event is emitted, so no signature screen
                // opens and nothing is submitted.
                Next(
                    state,
                    events = if (titleText?.isNotBlank() == true) {
                        setOf<FormInstanceMobius.Events>(
                            FormInstanceMobius.Events.ShowSignatureFragmentThenSubmit(
                                state.userName,
                                titleText
                            )
                        )
                    } else {
                        setOf<FormInstanceMobius.Events>()
                    }
                )
            }
            is FormInstanceMobius.Action.SetLastSyncedValue -> {
                Next(state.copy(lastSyncedValue = action.lastSyncedValue))
            }
            is FormInstanceMobius.Action.SetSyncReferencesData -> {
                // The missing-references analytics event fires only the first time sync data
                // arrives, while the stored value is still null. Later updates just replace the
                // data.
                if (state.missingReferenceData == null) {
                    fieldReportAnalytics.pollingHasMissingReferences(action.missingReferenceData.missingRefsAmount)
                }
                Next(state.copy(missingReferenceData = action.missingReferenceData))
            }
            is FormInstanceMobius.Action.SaveFormReference -> {
                Next(
                    state,
                    FormInstanceMobius.Effect.SaveFormReference(action.formReferenceData, action.instanceUid)
                )
            }
            is FormInstanceMobius.Action.ShowItemLevelReferencesFragment -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowItemLevelReferencesFragment(
                            action.itemLevelData,
                            action.operationDescriptionRow,
                            action.operationDescriptionNotes
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.ShowIssue -> {
                referenceAnalyticsAdd(state.entity.uid, ReferenceAnalytics.ReferenceType.ISSUE)
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowIssueDetailFragment(
                            action.issueUid,
                            action.isEditable
                        )
                    )
                )
            }
            // Opens the issue picker with the already linked issues (null if none are loaded) and
            // no type uid. The required-reference path instead passes an empty list with a type
            // uid.
            FormInstanceMobius.Action.ShowIssuePicker -> {
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowIssuePicker(
                            state.issueReferenceInfo?.referenceList,
                            null
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.SetIssueReferenceList -> {
                Next(state.copy(issueReferenceInfo = action.issueReferenceInfo))

            }
            FormInstanceMobius.Action.ShowLocationDialog -> {
                // Analytics records whether the dialog opens with no location chosen yet. The
                // dialog is pre-selected with the current location uid, if any.
                pgFormAnalytics.openLocationDialog(state.locationModel == null)
                Next(
                    state,
                    events = setOf(
                        FormInstanceMobius.Events.ShowLocationDialog(
                            state.locationModel?.uid?.uidString
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.GetLocation -> {
                Next(
                    state,
                    FormInstanceMobius.Effect.GetLocation(action.locationId, false)
                )
            }
            is FormInstanceMobius.Action.SetInitialFormLocation -> {
                Next(state.copy(locationModel = action.locationModel))
            }
            FormInstanceMobius.Action.ResetRequiredSchema -> {
                Next(state.copy(requiredReferenceSchema = null))
            }
            // Both date pickers open on the value currently stored on the entity. The chosen date
            // returns as SetDateLong or SetDueDate, which go through PushOperation.
            FormInstanceMobius.Action.ShowReportDate -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowReportDatePicker(state.entity.reportDate))
                )
            }
            FormInstanceMobius.Action.ShowDueDate -> {
                Next(
                    state,
                    events = setOf(FormInstanceMobius.Events.ShowDueDatePicker(state.entity.dueDate))
                )
            }
            is FormInstanceMobius.Action.ChangePollingIncrement -> {
                // Only stores the new polling interval in seconds and the polled flag; the polling
                // itself is driven outside this function.
                Next(state.copy(pollingIncrement = action.incrementInSeconds))
            }
            FormInstanceMobius.Action.HasPolled -> {
                Next(state.copy(hasPolled = true))
            }
            FormInstanceMobius.Action.ShowComments -> {
                // A missing hasPdf on the entity is treated as false.
                val hasPdf = state.entity.hasPdf ?: false
                Next(
                    state = state,
                    events = setOf<FormInstanceMobius.Events>(FormInstanceMobius.Events.ShowComments(hasPdf == true))
                )
            }
            is FormInstanceMobius.Action.SetHasUnreadComments -> {
                Next(state.copy(hasUnreadComments = action.hasUnreadComments))
            }
            is FormInstanceMobius.Action.ExportClicked -> {
                // Export is told copy values are available only when no operation uids are
                // pending. For example, one unfinished operation makes hasCopyValues false.
                val hasCopyValues = state.operationUids.isEmpty()

                Next(
                    state = state,
                    events = setOf<FormInstanceMobius.Events>(
                        FormInstanceMobius.Events.HandleExportClick(
                            hasCopyValues
                        )
                    )
                )
            }
            is FormInstanceMobius.Action.UpdateSectionStates -> {

                // A close request submits this single section straight away and returns early
                // without touching the selection. A null form uid is logged as an error and leaves
                // state unchanged.
                if (action.closeRequest) {
                    return if (state.formUid != null) {
                        Next(
                            state = state,
                            mutableSetOf<FormInstanceMobius.Effect>(
                                FormInstanceMobius.Effect.SubmitSections(
                                    state.formUid,
                                    setOf(action.sectionUid),
                                    action.updateSectionStatusOperationDescription
                                )
                            )
                        )
                    } else {
                        Timber.e("Attempted to update sections status without a valid Form UID")
                        Next(state)
                    }
                }

                // Otherwise the section is added to or removed from the selection. Set semantics
                // make re-checking a selected section or unchecking an unselected one a no-op.
                val newSelected = state.sectionsSelected.toMutableSet().apply {
                    if (action.isCheckedOrClosed) {
                        add(action.sectionUid)
                    } else {
                        remove(action.sectionUid)
                    }
                }

                // The progress widget is redrawn with the new selection size. All other counts
                // come from state as they were.
                val events: MutableSet<FormInstanceMobius.Events> = mutableSetOf<FormInstanceMobius.Events>().apply {
                    add(
                        FormInstanceMobius.Events.UpdateProgressWidget(
                            state.formTypePermissions,
                            Status.statusFrom(state.entity.status),
                            state.numberOfSections,
                            state.numberOfSectionsAssignedToCurrentUser,
                            state.sectionsClosed.size,
                            newSelected.size,
                            state.numberOfSectionsCompletedByCurrentUser,
                            state.sectionAssigneesList
                        )
                    )
                }
                return Next(
                    state.copy(sectionsSelected = newSelected),
                    events = events
                )
            }
            is FormInstanceMobius.Action.UpdateSectionsAssigned -> {
                // Despite its name, this holds the list of sections the current user is assigned
                // to; its size is used as the assigned count below.
                val numberOfSectionsAssignedToCurrentUser =
                    action.sectionAssigneesList.filter { it.isCurrentUserAssigned }

                val sectionsAssignedToCurrentUserIncompleteList =
                    numberOfSectionsAssignedToCurrentUser.filter { it.status == FormSectionStatus.INCOMPLETE }

                // This is a count, not a flag: the user's assigned sections minus their incomplete
                // ones. For example, 3 assigned with 1 INCOMPLETE gives 2.
                val allCurrentUserAssignedSectionsComplete =
                    numberOfSectionsAssignedToCurrentUser.size -
                            sectionsAssignedToCurrentUserIncompleteList.size

                // True only when the user has at least one assigned section and none are
                // INCOMPLETE. With zero assigned sections it is false, so the completion toast
                // never fires for users with nothing assigned.
                val allCurrentUsersAssigned =
                    numberOfSectionsAssignedToCurrentUser.size > 0 &&
                            sectionsAssignedToCurrentUserIncompleteList.isEmpty()

                val sectionsClosed = state.sectionsClosed.toMutableSet()

                // Every section reported COMPLETE is added to the closed set. Sections already
                // closed are never removed here, so the set only grows through this action.
                action.sectionAssigneesList
                    .filter { it.status == FormSectionStatus.COMPLETE }
                    .map { sectionsClosed.add(it.sectionUid) }

                // Compares against numberOfSections from the previous state, not the size of the
                // new list. For example, 4 sections with 4 closed and no send-back in progress
                // gives true.
                val allSectionsAssigned =
                    state.numberOfSections == sectionsClosed.size && !state.sendingBackToEditors

                // The toast is due only once per state lifetime: it needs all of the user's
                // sections complete, no earlier toast, and a draft form.
                val allSectionsCompleteToastShown =
                    allCurrentUsersAssigned &&
                            !state.allSectionsCompleteToastShown &&
                            state.entity.status == Status.DRAFT.wireValue

                // Auto submit is triggered only on the update where every section closes on a
                // draft and the block flag is still false. Setting the flag below then prevents
                // another AutoSubmitForm on later updates, and a reopen sets the flag so closing
                // sections does not auto submit.
                val blockSectionAssignmentAutoSubmit =
                    allSectionsAssigned &&
                            !state.blockSectionAssignmentAutoSubmit &&
                            state.entity.status == Status.DRAFT.wireValue

                val effects = mutableSetOf<FormInstanceMobius.Effect>()
                val events: MutableSet<FormInstanceMobius.Events> = mutableSetOf<FormInstanceMobius.Events>().apply {
                    add(FormInstanceMobius.Events.UpdateSectionHeader(action.sectionAssigneesList, action.isCurrentUserTemplateManager))
                    // While sections are being sent back to editors, the progress widget is not
                    // redrawn; only the header is refreshed.
                    if (!state.sendingBackToEditors) {
                        add(
                            FormInstanceMobius.Events.UpdateProgressWidget(
                                state.formTypePermissions,
                                Status.statusFrom(state.entity.status),
                                action.sectionAssigneesList.size,
                                numberOfSectionsAssignedToCurrentUser.size,
                                sectionsClosed.size,
                                state.sectionsSelected.size,
                                allCurrentUserAssignedSectionsComplete,
                                action.sectionAssigneesList
                            )
                        )
                    }
                }

                //blockSectionAssignmentAutoSubmit must be true before allowing the auto submit effect to execute
                if (blockSectionAssignmentAutoSubmit) {
                    effects.add(
                        FormInstanceMobius.Effect.AutoSubmitForm(
                            state.typeEntity.allowFormInReviewStatus,
                            state.entity.uid
                        )
                    )
                } else {
                    // The completion toast is suppressed on the update that auto submits, so the
                    // user sees one outcome or the other.
                    if (allSectionsCompleteToastShown) {
                        events.add(FormInstanceMobius.Events.AllAssignedSectionsComplete)
                    }
                }

                // Section counts are replaced with values from the new list. Both one-shot flags
                // are OR-ed with their previous values, so once either becomes true it stays true
                // through this action.
                return Next(
                    state.copy(
                        numberOfSections = action.sectionAssigneesList.size,
                        numberOfSectionsAssignedToCurrentUser = numberOfSectionsAssignedToCurrentUser.size,
                        numberOfSectionsCompletedByCurrentUser = allCurrentUserAssignedSectionsComplete,
                        sectionsClosed = sectionsClosed,
                        sectionAssigneesList = action.sectionAssigneesList,
                        canCurrentUserManageTemplate = action.isCurrentUserTemplateManager,
                        allSectionsCompleteToastShown = allSectionsCompleteToastShown || state.allSectionsCompleteToastShown,
                        blockSectionAssignmentAutoSubmit = blockSectionAssignmentAutoSubmit || state.blockSectionAssignmentAutoSubmit
                    ),
                    effects,
                    events
                )
            }
            is FormInstanceMobius.Action.SendSectionsBackToEditors -> {
                return if (state.formUid != null) {
                    // Selecting at least as many sections as the form has counts as reopening the
                    // whole form. For example, 4 of 4 gives Form and 2 of 4 gives Section; this
                    // only affects the analytics event.
                    val reopenType = if (state.sectionsSelected.size >= state.numberOfSections) {
                        FieldReportAnalytics.ReopenType.Form
                    } else {
                        FieldReportAnalytics.ReopenType.Section
                    }

                    fieldReportAnalytics.reviewerReopenSection(reopenType = reopenType)

                    // sendingBackToEditors is set before the effect runs. UpdateSectionsAssigned
                    // checks it to hold back the progress widget and to stop all sections counting
                    // as closed.
                    Next(
                        state.copy(sendingBackToEditors = true),
                        FormInstanceMobius.Effect.SendSectionsBackToEditors(
                            state.formUid,
                            state.sectionsSelected,
                            action.updateSectionStatusOperationDescription,
                            action.updateFormStatusOperationDescription
                        )
                    )
                } else {
                    Timber.e("Attempted to send sections back to editors without a valid Form UID")
                    Next(state)
                }
            }
            is FormInstanceMobius.Action.BrowseSectionAssignment -> {

                // The reassignment screen gets the section being edited, its current assignee, the
                // current user and the submitter and manager groups to pick from.
                val events = setOf<FormInstanceMobius.Events>(
                    FormInstanceMobius.Events.ShowFormSectionReassignment(
                        action.sectionNumber,
                        action.formSectionUid,
                        action.formSectionAssigneeId,
                        state.userUid,
                        state.reviewersAndSubmitters.submitters,
                        state.reviewersAndSubmitters.managers
                    )
                )

                return Next(
                    state,
                    events = events
                )
            }
            is FormInstanceMobius.Action.SaveFormSectionReassignment -> {
                val effects = mutableListOf<FormInstanceMobius.Effect>()
                val events = mutableListOf<FormInstanceMobius.Events>()
                // The save effect, the reassignment toast and the analytics event are all produced
                // only with a form uid. Without one, the error is logged and an empty Next with
                // the unchanged state is returned.
                if (state.formUid != null) {
                    effects.add(
                        FormInstanceMobius.Effect.SaveNewAssigneeAndTypeToFormSection(
                            FormInstanceUid(state.entity.uid),
                            state.formUid,
                            action.formSectionUid,
                            action.sectionNumber,
                            action.formSectionAssigneeId,
                            action.formSectionAssigneeType
                        )
                    )

                    events.add(
                        FormInstanceMobius.Events.MakeToastSectionReassigned(
                            action.sectionNumber
                        )
                    )

                    fieldReportAnalytics.sectionReassigned(action.formSectionAssigneeType)
                } else {
                    Timber.e("Action.SaveFormSectionReassignment: currentState.formUid is null.")
                }
                return Next(
                    state,
                    effects = effects.toSet(),
                    events = events.toSet()
                )
            }
            is FormInstanceMobius.Action.SetUidsForAcsComments -> {
                // Stores the user uids loaded by GetAllUserUidForAcsComments during
                // initialisation.
                return Next(state.copy(allPermissionedUsersForAcsComments = action.uidsForAcsComments))
            }
            else -> Next(state)
        }
    }

    /**
     * Records a reference added from a form for this project. The reference type's enum name is
     * passed as the final argument alongside the type itself.
     */
    private fun referenceAnalyticsAdd(instanceUid: String, referenceType: ReferenceAnalytics.ReferenceType) {
        referenceAnalytics.add(
            projectUid,
            ReferenceAnalytics.ReferenceSource.FORM,
            instanceUid,
            referenceType,
            referenceType.name
        )
    }

    /**
     * Acts on the stored dialog when its positive button is pressed. Every branch clears
     * dialogData except DiscardForm, which moves straight to Exit.
     */
    private fun handlePositiveDialogClicks(state: FormInstanceMobius.State.SetEntity): Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> {
        // With no stored dialog there is nothing to confirm, so the dialog data is cleared and
        // nothing else happens.
        val dialogData = state.dialogData ?: return Next(state.copy(dialogData = null))
        val newState = state.copy(dialogData = null)
        return when (val type = dialogData.dialogType) {
            is DialogType.PublishPunches -> {
                Next(
                    newState,
                    effects = setOf(
                        FormInstanceMobius.Effect.PublishPunches(type.annotations)
                    )
                )
            }
            is DialogType.DiscardForm -> {
                // Confirming a discard ends the screen by entering the terminal Exit state; no
                // effect is emitted from here.
                Next(
                    FormInstanceMobius.State.Exit
                )
            }
            DialogType.NoOp -> {
                Next(newState)
            }
            is DialogType.RemoveReference -> {
                // Logs the removal as confirmed with a count of 1 before the RemoveReference
                // effect is emitted.
                referenceAnalytics.removeSubmitLegacy(
                    projectUid,
                    AssetReference.ReferrerType.FIELD_REPORT,
                    newState.entity.uid,
                    type.assetType,
                    1
                )
                Next(
                    newState,
                    FormInstanceMobius.Effect.RemoveReference(
                        type.typeUid,
                        type.instanceUid,
                        type.assetType,
                        type.assetUid
                    )
                )
            }
            is DialogType.RequiredReference ->
                when (type.requiredReferenceDialogData.referenceType) {
                    is RequiredReference.RequiredReferenceType.Issue -> {
                        // Remembers which schema asked for the reference, so a later
                        // SavePgfReference attaches the picked issues to it. The issue picker
                        // opens empty, filtered by the required type uid.
                        val newState =
                            newState.copy(
                                requiredReferenceSchema =
                                type.requiredReferenceDialogData.schemaUid
                            )

                        pgFormAnalytics.addRequiredReferenceNow(
                            type.requiredReferenceDialogData.questionType,
                            type.requiredReferenceDialogData.referenceType.referenceAnalyticsType
                        )
                        Next(
                            newState,
                            events = setOf(
                                FormInstanceMobius.Events.ShowIssuePicker(
                                    issueList = emptyList(),
                                    typeUid = type.requiredReferenceDialogData.referenceType.typeUid
                                )
                            )
                        )
                    }

                    is RequiredReference.RequiredReferenceType.Photo -> {
                        val newState =
                            newState.copy(
                                requiredReferenceSchema =
                                type.requiredReferenceDialogData.schemaUid
                            )
                        pgFormAnalytics.addRequiredReferenceNow(
                            type.requiredReferenceDialogData.questionType,
                            type.requiredReferenceDialogData.referenceType.referenceAnalyticsType
                        )
                        // The photo requirement also stores the schema. With the attachment
                        // component flag on, the required item opens in the attachment UI;
                        // otherwise the item-level photo picker opens. This check reads the
                        // project flag directly, without the BUILD mode condition used for
                        // isAttachmentComponentEnabled.
                        Next(
                            newState,
                            events = setOf<FormInstanceMobius.Events>(
                                if (projectFlags.isEnabled(
                                        IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT
                                    )
                                ) {
                                    FormInstanceMobius.Events.ShowAttachmentRequieredItem(
                                        type.requiredReferenceDialogData.elementViewModel
                                    )
                                } else {
                                    FormInstanceMobius.Events.ShowItemLevelPhotoPicker
                                }
                            )
                        )
                    }

                    else -> {
                        // Other required reference types still record the "add now" analytics but
                        // store no schema and open nothing.
                        pgFormAnalytics.addRequiredReferenceNow(
                            type.requiredReferenceDialogData.questionType,
                            type.requiredReferenceDialogData.referenceType.referenceAnalyticsType
                        )
                        Timber.d("Nothing done for: ${type.requiredReferenceDialogData.referenceType::class.java}")
                        Next(newState.copy(dialogData = null))
                    }
                }
            is DialogType.RemoveFormReference -> {
                val formReference = type.formReferenceData
                val templateUid = formReference.parentUid
                val typeName = formReference.parentTypeUid

                // The removal is reported to analytics only when the parent type uid is non-empty.
                // The RemoveFormReference effect is emitted either way, targeting the current
                // instance.
                if (typeName.isNotEmpty()) {
                    fieldReportAnalytics.removeReference(projectUid, typeName, templateUid)
                }

                Next(
                    newState,
                    FormInstanceMobius.Effect.RemoveFormReference(
                        formReference,
                        FormInstanceUid(newState.entity.uid)
                    )
                )
            }
            is DialogType.ConfirmSendBackToEditor -> {
                // The operation description comes from the stored dialog data, not from the dialog
                // type.
                Next(
                    newState,
                    FormInstanceMobius.Effect.ConfirmSendBackToEditor(dialogData.operationDescription)
                )
            }
            else -> {
                // Dialog types without a positive handling are logged at debug level and simply
                // dismissed.
                Timber.d("Nothing done for ${type::class.java}")
                Next(newState.copy(dialogData = null))
            }
        }
    }

    /**
     * Handles the negative button. Only reference removal (cancel analytics) and required
     * references ("add later" analytics) have side effects; every other dialog type is a no-op.
     */
    private fun handleNegativeDialogClicks(state: FormInstanceMobius.State.SetEntity): Next<FormInstanceMobius.State, FormInstanceMobius.Effect, FormInstanceMobius.Events> {
        // With no stored dialog the when is skipped entirely.
        state.dialogData?.apply {
            when (val type = dialogType) {
                is DialogType.RemoveReference -> {
                    referenceAnalytics.removeCancelLegacy(
                        projectUid,
                        AssetReference.ReferrerType.FIELD_REPORT,
                        state.entity.uid,
                        type.assetType
                    )
                }
                DialogType.DiscardForm -> {
                    // no op
                }
                DialogType.NoOp -> {
                    // no op
                }
                is DialogType.RequiredReference -> {

                    pgFormAnalytics.addRequiredReferenceLater(
                        type.requiredReferenceDialogData.questionType,
                        type.requiredReferenceDialogData.referenceType.referenceAnalyticsType
                    )
                }
                is DialogType.PublishPunches -> {
                    // no op
                }
                is DialogType.RemoveFormReference -> {
                    // no op
                }
                is DialogType.ConfirmSendBackToEditor -> {
                    // no op
                }
            }
        }
        // Whatever the dialog type, a negative click always clears dialogData and emits no effects
        // or events.
        return Next(state.copy(dialogData = null))
    }
}
