/*
 * Reduces each action on the form-instance screen to the next screen state, and queues side-effect
 * requests and one-off events on a Next.Builder. The screen starts in NotInitialized.
 * SetInitialData moves it to DataLoaded and starts observers for the form type, comments, weather
 * and sections, plus either an immediate fetch or a first poll delay. SetInitialDataIsInvalid
 * moves it to FailedToInitialize, which ignores every later action. In DataLoaded, most edits
 * leave the state as it is and queue a push effect; the state changes only when a matching Set...
 * action arrives. Polling runs as a cycle of PollDelay, PollDelayFinished,
 * FetchFormInstanceAndSections and SyncDone, where singlePollRequest picks a 2_000 ms or 30_000 ms
 * wait. Multi-step flows share fields such as lastAnsweredQuestionFormFieldUid, formRequiredItems
 * and formInstanceDialog, so their steps must arrive in order: answer then values page, submit
 * attempt then result then submit, report request then result.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import javax.inject.Inject
import android.util.Base64

import com.ixlebex.android.core.extensions.anyHasChanged
import com.ixlebex.android.core.extensions.hasChanged
import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.toDisplayModel
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.ext.encodeToBase64
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable

import kotlinx.collections.immutable.toImmutableList

import okio.internal.commonToUtf8String

import timber.log.Timber

/**
 * Holds no fields, so each call to next depends only on the current state and the action passed
 * in. Every instance made through the empty injected constructor behaves the same way.
 */
@Suppress("LargeClass")
class FormInstanceScreenUpdater @Inject constructor() : NextUpdater<
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.Event,
    > {

    /**
     * Returns the state that replaces builder.currentState, and the effects and events added on
     * the builder during the call travel with it. Several branches use `return currentState`,
     * which leaves next itself and not just the when branch. Any effect added before such a return
     * is still queued; SetFormDate relies on this for PushFormDate when weather is off.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun Next.Builder<
        FormInstanceScreenViewModel.State,
        FormInstanceScreenViewModel.Effect,
        FormInstanceScreenViewModel.Event,
        >.next(
        action: FormInstanceScreenViewModel.Action,
    ): FormInstanceScreenViewModel.State {
        // The receiver is aliased so that calls made inside nested let, also and run lambdas
        // clearly go to the builder and not to a lambda receiver.
        val builder = this
        // Binding the state here lets each branch read the fields of its own subtype through smart
        // casts, such as projectUid on NotInitialized and formInstanceModel on DataLoaded.
        return when (val currentState = builder.currentState) {

        // Ignore all actions other than SetInitialData until we have all data loaded
        is FormInstanceScreenViewModel.State.NotInitialized -> {
            // Only the two initialization outcomes are handled here. Any other action that arrives
            // before data is loaded is dropped with the state unchanged; it is not queued for
            // later, so it is lost.
            when (action) {
                is FormInstanceScreenViewModel.Action.SetInitialData -> {
                    // The native check comes first, so a model flagged as both native and PDF only
                    // gets the native observer. A model flagged as neither gets no instance
                    // observer at all, but the comments, weather, polling and section steps below
                    // still run for it.
                    if (action.formInstanceModel.isNativeForm) {
                        // The company member group ID is null when the user model has no company;
                        // the template's collaboration, review and visibility flags go along so
                        // the observer can judge what this user may see.
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.ObserveNativeFormInstance(
                                formInstanceUid = action.formInstanceModel.uid,
                                formTemplateUid = action.formTemplateUid,
                                formsAreCollaborative = action.formTemplateModel.formsAreCollaborative,
                                formsRequireReviewState = action.formTemplateModel.formsRequireReviewState,
                                formsAlwaysVisibleToViewers = action.formTemplateModel.formsAlwaysVisibleToViewers,
                                currentUserAutodeskId = action.currentUserModel.autodeskId,
                                currentUserCompanyMemberGroupId = action.currentUserModel.company?.memberGroupId,
                                currentUserRoleMemberGroupIds = action.currentUserRoleMemberGroupIds,
                                currentUserTemplatePermissions = action.currentUserTemplatePermissions,
                            )
                        )
                    } else if (action.formInstanceModel.isPdfForm) {
                        // Unlike the native observer, the PDF observer gets creator and submitter
                        // flags, found by comparing the instance's createdBy and lastSubmittedBy
                        // with the current user's ID. Each flag is true only when the two IDs are
                        // equal.
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.ObservePdfFormInstance(
                                formInstanceUid = action.formInstanceModel.uid,
                                formTemplateUid = action.formTemplateUid,
                                formsAreAssignable = action.formTemplateModel.formsAreAssignable,
                                formsRequireReviewState = action.formTemplateModel.formsRequireReviewState,
                                formsAlwaysVisibleToViewers = action.formTemplateModel.formsAlwaysVisibleToViewers,
                                currentUserIsCreator =
                                    action.formInstanceModel.createdBy == action.currentUserModel.autodeskId,
                                currentUserIsSubmitter =
                                    action.formInstanceModel.lastSubmittedBy == action.currentUserModel.autodeskId,
                                currentUserAutodeskId = action.currentUserModel.autodeskId,
                                currentUserCompanyMemberGroupId = action.currentUserModel.company?.memberGroupId,
                                currentUserRoleMemberGroupIds = action.currentUserRoleMemberGroupIds,
                                currentUserTemplatePermissions = action.currentUserTemplatePermissions,
                            )
                        )
                    }
                    // Comments are observed for every form, including one that matched neither
                    // branch above.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.ObserveFormComments(
                            formInstanceUid = action.formInstanceModel.uid,
                        )
                    )

                    // Weather is observed only when the template enables it; the dailyWeatherId is
                    // passed as it is and may be null.
                    if (action.formTemplateModel.includeWeather) {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.ObserveFormWeather(
                                dailyWeatherId = action.formInstanceModel.dailyWeatherId,
                            )
                        )
                    }

                    // Because && binds tighter than ||, this reads as (IN_PROGRESS and
                    // (collaborative or assignable or has sections)) or includeWeather. So a
                    // weather template always polls once, whatever its status. Example: a CLOSED
                    // form on a template with weather gives true. An IN_PROGRESS form that is not
                    // collaborative or assignable, has no sections and has no weather gives false
                    // and only waits for the first poll.
                    val shouldDoSinglePoll =
                        action.formInstanceModel.status == FormInstanceStatus.IN_PROGRESS &&
                            (action.formTemplateModel.formsAreCollaborative ||
                                action.formTemplateModel.formsAreAssignable ||
                                action.formSections != null) ||
                            action.formTemplateModel.includeWeather

                    // When true, a fetch runs at once with forceFetchWeather set to true, the only
                    // place in next that sets it to true. Otherwise nothing is fetched now and
                    // only the first poll wait is scheduled.
                    if (shouldDoSinglePoll) {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections(
                                formInstanceUid = action.formInstanceModel.uid,
                                lastFetchedAt = action.formInstanceModel.lastFetchedAt,
                                hasSections = action.formSections != null,
                                hasWeather = action.formTemplateModel.includeWeather,
                                currentDailyWeatherId = action.formInstanceModel.dailyWeatherId,
                                forceFetchWeather = true,
                            )
                        )
                    } else {
                        // With singlePollRequest false, getPollDelayMs returns POLL_DELAY_MS
                        // whatever the network state, so this first wait is always 30_000 ms.
                        val delayMs = getPollDelayMs(
                            singlePollRequest = false,
                            networkIsConnected = action.networkIsConnected,
                        )
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PollDelay(delayMs)
                        )
                    }

                    // Sections are observed only when initial sections exist and the instance has
                    // a nativeFormUid. If the UID is null, the sections are still stored in the
                    // state below, but this is the only place that starts observing them.
                    if (action.formSections != null) {
                        action.formInstanceModel.nativeFormUid?.let { nativeFormUid ->
                            builder.addEffect(
                                FormInstanceScreenViewModel.Effect.ObserveFormSections(
                                    formNativeFormUid = nativeFormUid,
                                    currentUserUid = action.currentUserModel.uid,
                                )
                            )
                        }
                    }

                    // Every per-question, per-table, dialog and required-item field starts as null
                    // and is filled by later Set... actions, so DataLoaded branches must handle
                    // null for them until then. syncInProgress and syncEnabled copy
                    // shouldDoSinglePoll, so both are true exactly when the immediate fetch above
                    // was queued. singlePollRequest starts as false.
                    FormInstanceScreenViewModel.State.DataLoaded(
                        currentUserModel = action.currentUserModel,
                        currentUserTemplatePermissions = action.currentUserTemplatePermissions,
                        formInstanceModel = action.formInstanceModel,
                        formInstancePermissions = action.formInstancePermissions,
                        formTemplateModel = action.formTemplateModel,
                        formTemplateUsers = action.formTemplateUsers,
                        formTemplateCompanies = action.formTemplateCompanies,
                        formTemplateRoles = action.formTemplateRoles,
                        formQuestionsListPager = null,
                        formQuestionsValues = null,
                        formQuestionsReferenceActions = null,
                        formQuestionsReferences = null,
                        formQuestionsAttachments = null,
                        lastAnsweredQuestionFormFieldUid = null,
                        formLayoutDescription = action.formLayoutDescription,
                        formLayoutSections = action.formLayoutSections,
                        formTablesBySectionItemUids = null,
                        assigneeDisplayModel = action.assigneeDisplayModel,
                        locationDisplayName = action.locationDisplayName,
                        lastSubmittedByDisplayName = action.lastSubmittedByDisplayName,
                        pdfThumbnail = action.pdfThumbnail,
                        templatePermissionsStats = action.templatePermissionsStats,
                        dailyWeatherModel = action.dailyWeatherModel,
                        hourlyWeatherModels = action.hourlyWeatherModels,
                        isWeatherFetchInProgress = false,
                        formInstanceDialog = null,
                        formInstanceBottomSheet = null,
                        formRequiredItems = null,
                        scrollTargetFormFieldUid = action.formReferenceData?.schemaReference?.let {
                            // The schema reference from the reference data becomes the first
                            // scroll target, so opening the screen from a reference lands on that
                            // field. The target is null when either the reference data or its
                            // schema reference is missing.
                            FormFieldUid(it)
                        },
                        formSectionsSelected = emptySet(),
                        formSections = action.formSections,
                        syncInProgress = shouldDoSinglePoll,
                        syncEnabled = shouldDoSinglePoll,
                        singlePollRequest = false,
                        isUnreadComments = action.isUnreadComments,
                        formReferenceData = action.formReferenceData,
                        parentFormStatus = action.parentFormStatus,
                        isNativeFormVersionSupported = action.isNativeFormVersionSupported,
                        hasPhotoReferences = action.hasPhotoReferences,
                        isFormsAttachmentComponentEnabled = action.isFormsAttachmentComponentEnabled,
                        projectUid = currentState.projectUid,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid -> {
                    // The reason is only logged; no effect or event is queued, so the failure
                    // reaches the screen only through the FailedToInitialize state.
                    Timber.e("Failed to initialize form instance screen: ${action.reason}")
                    FormInstanceScreenViewModel.State.FailedToInitialize
                }

                else -> {
                    // Do nothing
                    currentState
                }
            }
        }

        // Ignore all actions once initialization has failed
        is FormInstanceScreenViewModel.State.FailedToInitialize -> {
            // No action moves the screen out of this state, so effects that were already running
            // are the only work left.
            currentState
        }

        is FormInstanceScreenViewModel.State.DataLoaded -> {
            // The branches below fall into three kinds: those that copy action data into the
            // state, those that queue a push or load effect and return the state unchanged, and
            // those that emit navigation or toast events. Any action not listed, including a
            // repeated SetInitialData, falls to the final else and changes nothing.
            when (action) {
                is FormInstanceScreenViewModel.Action.GetNativeFormLayoutPager -> {
                    // Without a layoutUid nothing is requested and nothing is logged, so the pager
                    // stays null. The view model scope and background dispatcher are passed on
                    // from the action unchanged.
                    currentState.formInstanceModel.layoutUid?.let { formLayoutUid ->
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.LoadNativeFormLayoutPager(
                                formLayoutUid = formLayoutUid,
                                viewModelScope = action.viewModelScope,
                                backgroundDispatcher = action.backgroundDispatcher,
                            )
                        )
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetNativeFormLayoutPager -> {
                    // Replaces any earlier pager outright instead of merging with it.
                    currentState.copy(
                        formQuestionsListPager = action.formQuestionsListPager,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetFormInstanceModelAndPermissions -> {
                    // The effects are worked out before the copy below, against the model still in
                    // the state. If the copy came first, the new model would be compared with
                    // itself and no load effects would be produced.
                    builder.addEffects(
                        getEffectsForFormInstanceModelChanged(currentState.formInstanceModel, action.formInstanceModel)
                    )
                    // The permissions are replaced in the same step as the model, so the two
                    // always come from the same action. This is also the only branch that changes
                    // formInstanceModel, so status, name and date changes pushed elsewhere appear
                    // only through it.
                    currentState.copy(
                        formInstanceModel = action.formInstanceModel,
                        formInstancePermissions = action.formInstancePermissions,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetFormSections -> {
                    // The incoming sections are wrapped as an immutable list in a
                    // FormSectionsDisplayModel. The incomplete counts that SubmitSection reads
                    // later come from this model.
                    currentState.copy(
                        formSections = FormSectionsDisplayModel(
                            values = action.formSections.toImmutableList(),
                        ),
                    )
                }

                is FormInstanceScreenViewModel.Action.SetAssigneeDisplayModel -> {
                    // This setter and the two after it each overwrite one display field and queue
                    // nothing, so receiving the same value twice has no further effect.
                    currentState.copy(
                        assigneeDisplayModel = action.displayModel,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetLocationDisplayName -> {
                    currentState.copy(
                        locationDisplayName = action.locationDisplayName,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetLastSubmittedByDisplayName -> {
                    currentState.copy(
                        lastSubmittedByDisplayName = action.lastSubmittedByDisplayName,
                    )
                }

                /**
                 * Stores the loaded map of section item UIDs to their table rows in [screenSectionItemTables].
                 */
                is FormInstanceScreenViewModel.Action.SetFormSectionItemTables -> {
                    // The whole map is replaced, not merged, so a load that covers only some
                    // section items drops the tables stored for the others.
                    currentState.copy(
                        formTablesBySectionItemUids = action.formTablesBySectionItemUid,
                    )
                }

                /**
                 * Calls [FormInstanceScreenViewModel.Effect.LoadFormTableSectionItems] with the form layout UID and
                 * the section item UIDs, in order to populate the [screenSectionItemTables] map
                 */
                is FormInstanceScreenViewModel.Action.GetFormSectionItemTables -> {
                    // The request is skipped silently when the layoutUid is null. Unlike
                    // GetFormQuestionValuesPage, there is no native-form check here, so having a
                    // layoutUid is enough.
                    currentState.formInstanceModel.layoutUid?.let { layoutUid ->
                        val formInstanceUid = currentState.formInstanceModel.uid
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.LoadFormTableSectionItems(
                                formInstanceUid = formInstanceUid,
                                formLayoutUid = layoutUid,
                                formLayoutSectionItemUids = action.formLayoutSectionItemUids,
                            )
                        )
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.GetFormQuestionValuesPage -> {
                    // A non-native form returns before any effect and is logged. A native form
                    // with a null layoutUid also queues nothing below, but that case is not
                    // logged.
                    if (!currentState.formInstanceModel.isNativeForm) {
                        Timber.w("Attempted to get form question values for a non-native form")
                        return currentState
                    }
                    val formInstanceUID = currentState.formInstanceModel.uid
                    currentState.formInstanceModel.layoutUid?.let { formLayoutUid ->
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.ObserveFormLayoutPage(
                                formInstanceUid = formInstanceUID,
                                formLayoutUid = formLayoutUid,
                                formFieldUidToLayoutSectionItemUidMap =
                                action.formFieldUidToLayoutSectionItemUidMap,
                            )
                        )
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormQuestionValuesAndActionsPage -> {
                    // Get last submitted answer from SetFormQuestionUserAnswer
                    val lastAnsweredQuestionFormFieldUid = currentState.lastAnsweredQuestionFormFieldUid

                    // Declared as a var so it can be set inside the let lambda below. It stays
                    // null unless every check in that chain passes, and its value decides which of
                    // the two copies at the end is returned.
                    var formReferenceRequired: FormInstanceDialog.ReferenceRequired? = null
                    // SetFormQuestionUserAnswer sets this field. When it is null, this page update
                    // is only a data refresh and no dialog can open.
                    if (lastAnsweredQuestionFormFieldUid != null) {
                        // All four lookups use the same field UID. The references and attachments
                        // may be missing, but the check below needs at least an answer and its
                        // reference actions.
                        val answer = action.formQuestionsValues[lastAnsweredQuestionFormFieldUid]
                        val referenceActions = action.formQuestionsReferenceActions[lastAnsweredQuestionFormFieldUid]
                        val references = action.formQuestionsReferences[lastAnsweredQuestionFormFieldUid]
                        val attachments = action.formQuestionAttachments[lastAnsweredQuestionFormFieldUid]

                        if (answer != null && referenceActions != null) {
                            // The returned pair is destructured as (satisfied, requiredType). The
                            // dialog is wanted only when the reference is not satisfied and a type
                            // is still required. For example, (false, PHOTO) leads to a photo
                            // reference dialog, while (true, anything) or (false, null) leaves
                            // formReferenceRequired null.
                            answer.toDisplayModel().hasRequiredReferenceWithRequiredType(
                                questionReferenceActions = referenceActions,
                                questionReferences = references,
                                questionAttachments = attachments,
                            ).let { (hasRequiredReferenceWithRequiredType, requiredReferenceType) ->
                                if (
                                    !hasRequiredReferenceWithRequiredType &&
                                    requiredReferenceType != null
                                ) {
                                    // The dialog needs the layout section item of the answered
                                    // field. The map comes from this same action, so a page whose
                                    // map lacks the field logs an error and opens no dialog.
                                    val formLayoutSectionItemUid =
                                        action.formFieldUidToLayoutSectionItemUidMap[lastAnsweredQuestionFormFieldUid]

                                    if (formLayoutSectionItemUid != null) {
                                        // issueTypeRequiredUid is the first non-null
                                        // effectIssueTypeId among the field's reference actions,
                                        // or null when none of them has one.
                                        formReferenceRequired = FormInstanceDialog.ReferenceRequired(
                                            referenceType = requiredReferenceType,
                                            existingUids = when (requiredReferenceType) {
                                                // The when has no else branch, so each reference
                                                // type needs its own branch here. For ISSUE, only
                                                // the UIDs of Issue references are listed, and a
                                                // null references list gives an empty list.
                                                FormLayoutActionEffectReferenceType.ISSUE ->
                                                    references?.filterIsInstance<FormQuestionReference.Issue>()
                                                        ?.map { it.issueUid.uidString }
                                                        ?: emptyList()

                                                // Only Photo references count here, so issues
                                                // attached to the same field are left out of
                                                // existingUids.
                                                FormLayoutActionEffectReferenceType.PHOTO ->
                                                    references?.filterIsInstance<FormQuestionReference.Photo>()
                                                        ?.map { it.photoUid.uidString }
                                                        ?: emptyList()
                                            },
                                            formFieldUid = lastAnsweredQuestionFormFieldUid,
                                            formLayoutSectionItemUid = formLayoutSectionItemUid,
                                            issueTypeRequiredUid = referenceActions.firstNotNullOfOrNull { effect ->
                                                effect.effectIssueTypeId
                                            },
                                        )
                                    } else {
                                        // Without the mapping, the answer is still stored below
                                        // and lastAnsweredQuestionFormFieldUid is still cleared,
                                        // so the dialog is not offered again for this answer.
                                        Timber.e("Form field to layout section item UID map is missing a mapping for " +
                                            "form field UID: $lastAnsweredQuestionFormFieldUid")
                                    }
                                }
                            }
                        }
                    }

                    // Both branches store the page data and clear
                    // lastAnsweredQuestionFormFieldUid, so the check runs at most once per answer.
                    // Only the first branch replaces formInstanceDialog; the second leaves any
                    // dialog already open in place.
                    if (formReferenceRequired != null) {
                        currentState.copy(
                            formQuestionsValues = action.formQuestionsValues,
                            formQuestionsReferenceActions = action.formQuestionsReferenceActions,
                            formQuestionsReferences = action.formQuestionsReferences,
                            formQuestionsAttachments = action.formQuestionAttachments,
                            lastAnsweredQuestionFormFieldUid = null,
                            formInstanceDialog = formReferenceRequired,
                        )
                    } else {
                        currentState.copy(
                            formQuestionsValues = action.formQuestionsValues,
                            formQuestionsReferenceActions = action.formQuestionsReferenceActions,
                            formQuestionsReferences = action.formQuestionsReferences,
                            formQuestionsAttachments = action.formQuestionAttachments,
                            lastAnsweredQuestionFormFieldUid = null,
                        )
                    }
                }

                is FormInstanceScreenViewModel.Action.SetFormQuestionUserAnswer -> {
                    // Non-native forms are refused before any push is queued.
                    if (!currentState.formInstanceModel.isNativeForm) {
                        Timber.w("Attempted to set form question value for a non-native form")
                        return currentState
                    }
                    // The value is pushed first. The state then records the answered field so that
                    // the next SetFormQuestionValuesAndActionsPage can check it for required
                    // references.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormQuestionValue(
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            formQuestionAnswerModel = action.formQuestionAnswerModel,
                            currentUserAutodeskId = currentState.currentUserModel.autodeskId,
                        )
                    )

                    // Clear out corresponding FormsRequiredItem if it exists
                    val updatedRequiredItems = currentState.formRequiredItems?.let { requiredItems ->
                        requiredItems.filterNot {
                            // Items are matched on formFieldUid alone, so every required item for
                            // this field is removed whatever value was answered, including an
                            // answer that clears the field.
                            it.formFieldUid == action.formQuestionAnswerModel.formFieldUid
                        }
                    }
                    // formRequiredItems is null until a submit or section-submit result arrives,
                    // and a null list stays null. After such a result, this removes the answered
                    // field's error marker.
                    if (updatedRequiredItems != null) {
                        currentState.copy(
                            lastAnsweredQuestionFormFieldUid = action.formQuestionAnswerModel.formFieldUid,
                            formRequiredItems = updatedRequiredItems,
                        )
                    } else {
                        currentState.copy(
                            lastAnsweredQuestionFormFieldUid = action.formQuestionAnswerModel.formFieldUid,
                        )
                    }
                }

                is FormInstanceScreenViewModel.Action.SetFormStatus -> {
                    // The when covers each status without an else branch, so a new status must be
                    // handled here for the code to compile. UNDEFINED maps to null and ends in the
                    // log below instead of a push.
                    val pushable = when (action.status) {
                        FormInstanceStatus.IN_PROGRESS ->
                            FormInstanceStatusPushable.InProgress(
                                lastReopenedBy = if (action.isReopening) {
                                    // Only a reopen records the current user as lastReopenedBy; a
                                    // plain change to IN_PROGRESS sends null.
                                    currentState.currentUserModel.autodeskId
                                } else {
                                    null
                                }
                            )

                        FormInstanceStatus.DISCARDED -> FormInstanceStatusPushable.Discarded()
                        // The signature's bytes are Base64-encoded with Base64.DEFAULT, which adds
                        // line breaks, and the encoded bytes are turned back into a string. A null
                        // signature gives an empty string. The submit time is
                        // AbsoluteDateTime.now() at the moment this action is reduced.
                        FormInstanceStatus.CLOSED ->
                            FormInstanceStatusPushable.Closed(
                                lastSubmittedBy = currentState.currentUserModel.autodeskId,
                                lastSubmittedAt = AbsoluteDateTime.now(),
                                lastSubmitterSignature = action.signature?.toByteArray()
                                    ?.let { Base64.encode(it, Base64.DEFAULT) }
                                    ?.commonToUtf8String() ?: "",
                            )
                        // Like CLOSED, this stamps the current user and the time at which the
                        // action is reduced, not the time the push runs.
                        FormInstanceStatus.ARCHIVED -> FormInstanceStatusPushable.Archived(
                            updatedAt = AbsoluteDateTime.now(),
                            updatedBy = currentState.currentUserModel.autodeskId
                        )
                        FormInstanceStatus.UNDEFINED -> null
                        // IN_REVIEW, like DISCARDED, carries no user, time or signature.
                        FormInstanceStatus.IN_REVIEW -> FormInstanceStatusPushable.InReview()
                    }
                    // The state is returned unchanged either way. The new status appears only
                    // after a later SetFormInstanceModelAndPermissions replaces the model.
                    pushable?.let {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PushFormStatus(
                                operationDescription = action.operationDescription,
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formTemplateUid = currentState.formTemplateModel.uid,
                                formStatus = pushable,
                            )
                        )
                    } ?: run {
                        Timber.e("Form status is undefined")
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormName -> {
                    // Name, location, description, due date, assignee and notes all follow this
                    // shape: one push effect with the operation description and both UIDs, and no
                    // change to the state. Date follows it too, plus a weather refetch.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormName(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            name = action.name,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormDate -> {
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormDate(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            formDate = action.formDate,
                        )
                    )

                    // PushFormDate is already queued when this returns, so a template without
                    // weather only skips the refetch.
                    if (!currentState.formTemplateModel.includeWeather) {
                        // Don't do anything more if weather is disabled
                        return currentState
                    }

                    // The new date is compared with the stored instance date converted to a local
                    // date. That stored date still holds the old value, because this branch does
                    // not change the model. Example: stored day 3 and chosen day 4 trigger a
                    // refetch; choosing day 3 again queues only the push.
                    if (action.formDate != currentState.formInstanceModel.formDate?.toLocalDate()) {
                        // Date changed, fetch weather
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                lastFetchedAt = null,
                                hasSections = currentState.formSections != null,
                                hasWeather = true,
                                currentDailyWeatherId = currentState.formInstanceModel.dailyWeatherId,
                                forceFetchWeather = false,
                            )
                        )
                        // The weather is cleared and marked in progress until
                        // SetDailyAndHourlyWeather fills it again. Setting singlePollRequest makes
                        // SyncDone keep the short 2_000 ms wait while connected until a sync
                        // succeeds, and makes PollDelayFinished fetch even for forms that would
                        // not poll otherwise, as long as the form is IN_PROGRESS.
                        currentState.copy(
                            dailyWeatherModel = null,
                            hourlyWeatherModels = null,
                            isWeatherFetchInProgress = true,
                            singlePollRequest = true,
                            syncInProgress = true,
                        )
                    } else {
                        currentState
                    }
                }

                is FormInstanceScreenViewModel.Action.SetFormLocation -> {
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormLocation(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            locationUid = action.locationUid,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormDescription -> {
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormDescription(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            description = action.description,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormDueDate -> {
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormDueDate(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            formDueDate = action.formDueDate,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormAssignee -> {
                    // The assignee is converted with toFormAssignee before the push; the displayed
                    // assignee changes only when SetAssigneeDisplayModel arrives.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormAssignee(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            formAssignee = action.assignee.toFormAssignee(),
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormNotes -> {
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushFormNotes(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            notes = action.notes,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormInstanceDialog -> {
                    // Setting null dismisses the dialog. Replacing an ExportInProgressDialog this
                    // way makes the later report result branches ignore their result.
                    currentState.copy(
                        formInstanceDialog = action.formInstanceDialog,
                    )
                }

                is FormInstanceScreenViewModel.Action.SetFormInstanceBottomSheet -> {
                    // The bottom sheet is tracked apart from the dialog, so setting one leaves the
                    // other as it is.
                    currentState.copy(
                        formInstanceBottomSheet = action.formInstanceBottomSheet,
                    )
                }

                is FormInstanceScreenViewModel.Action.AddTableRow -> {
                    // No row is added to the state here; the tables change only when
                    // SetFormSectionItemTables arrives.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushAddRowToTable(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formTemplateUid = currentState.formTemplateModel.uid,
                            formLayoutSectionItemUid = action.formLayoutSectionItemUid,
                            formFieldUid = action.formFieldUid,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.NavToTableRowEditScreen -> {
                    // Row editing needs a native form and a layoutUid. Without the UID the request
                    // emits no event and is not logged.
                    if (!currentState.formInstanceModel.isNativeForm) {
                        Timber.w("Attempted to edit a table row for a non-native form")
                        return currentState
                    }
                    currentState.formInstanceModel.layoutUid?.let { formLayoutUid ->
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.NavToTableRowEditScreen(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formTemplateUid = currentState.formTemplateModel.uid,
                                formTableRowUid = action.formTableRowUid,
                                formLayoutUid = formLayoutUid,
                                formLayoutSectionItemUid = action.formLayoutSectionItemUid,
                                formFieldUid = action.formFieldUid,
                            )
                        )
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.NavToSignatureScreen -> {
                    // Unlike row editing, signature navigation has no form-type or layout check.
                    builder.addEvent(
                        FormInstanceScreenViewModel.Event.NavToSignatureScreen(
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formFieldUid = action.formFieldUid,
                        )
                    )
                    currentState
                }

                /**
                 * Validates the form before submitting. Native forms need a layout UID, PDF forms are validated
                 * without one.
                 */
                is FormInstanceScreenViewModel.Action.SubmitFormAttempt -> {
                    // The layout UID is read first but is needed only for native forms. PDF forms
                    // are validated with a null layout, and any other form type only logs.
                    val nativeFormLayoutUid = currentState.formInstanceModel.layoutUid
                    if (currentState.formInstanceModel.isNativeForm) {
                        if (nativeFormLayoutUid != null) {
                            builder.addEffect(
                                FormInstanceScreenViewModel.Effect.ValidateFormSubmitAttempt(
                                    formInstanceUid = currentState.formInstanceModel.uid,
                                    formLayoutUid = nativeFormLayoutUid,
                                    isFormsAttachmentComponentEnabled = currentState.isFormsAttachmentComponentEnabled,
                                )
                            )
                        } else {
                            // Nothing is queued, so no SetSubmitFormAttemptResult follows from
                            // this attempt and the dialog stays as it was.
                            Timber.e("Attempted to validate form submission for a native form without a valid " +
                                "layout UID")
                        }
                    } else if (currentState.formInstanceModel.isPdfForm) {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.ValidateFormSubmitAttempt(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                // PDF forms have no layout
                                formLayoutUid = null,
                                isFormsAttachmentComponentEnabled = currentState.isFormsAttachmentComponentEnabled,
                            )
                        )
                    } else {
                        Timber.e("Attempted to validate form submission for an unknown form type (only native " +
                            "and PDF expected)")
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetSubmitFormAttemptResult -> {
                    // An empty list means nothing blocks submission, so a confirm dialog is shown.
                    // editorCount counts the template users with editor permission; for example,
                    // three users of whom two are editors give 2. Otherwise the first required
                    // item becomes the scroll target, so the order of the list decides where the
                    // screen jumps.
                    if (action.formRequiredItems.isEmpty()) {
                        // Show the submit confirmation
                        val editorsCount =
                            currentState.formTemplateUsers.count {
                                it.formTemplatePermissions.isEditor
                            }
                        // formRequiredItems becomes an empty list, not null, so later answers
                        // filter an empty list and earlier error markers disappear.
                        currentState.copy(
                            formInstanceDialog = FormInstanceDialog.SubmitConfirm(
                                formIsCollaborative = currentState.formTemplateModel.formsAreCollaborative,
                                editorCount = editorsCount,
                                statusAfterSubmitting = currentState.formTemplateModel.statusAferSubmitting,
                            ),
                            formRequiredItems = emptyList(),
                        )
                    } else {
                        // Set required items to display errors
                        currentState.copy(
                            formInstanceDialog = FormInstanceDialog.SubmitFail,
                            formRequiredItems = action.formRequiredItems,
                            scrollTargetFormFieldUid = action.formRequiredItems.first().formFieldUid,
                        )
                    }
                }

                is FormInstanceScreenViewModel.Action.SubmitForm -> {
                    // Calculate next status
                    val status = when (currentState.formTemplateModel.statusAferSubmitting) {
                        // The status to push comes from the template's statusAferSubmitting, not
                        // from the action.
                        FormInstanceStatus.IN_REVIEW -> {
                            FormInstanceStatusPushable.InReview()
                        }
                        FormInstanceStatus.CLOSED -> {
                            // The submitter is the current user, and the time is taken when this
                            // action is reduced; the signature is encoded with encodeToBase64, not
                            // the Base64 call used in SetFormStatus.
                            FormInstanceStatusPushable.Closed(
                                lastSubmittedBy = currentState.currentUserModel.autodeskId,
                                lastSubmittedAt = AbsoluteDateTime.now(),
                                lastSubmitterSignature = action.signature.encodeToBase64(),
                            )
                        }
                        else -> {
                            // Any other configured status, such as IN_PROGRESS, only logs below
                            // and pushes nothing.
                            null
                        }
                    }
                    status?.let {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PushFormStatus(
                                operationDescription = action.operationDescription,
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formTemplateUid = currentState.formTemplateModel.uid,
                                formStatus = status,
                            )
                        )
                    } ?: run {
                        Timber.e("Invalid next status after submitting")
                    }
                    // The dialog is not cleared here, so formInstanceDialog keeps its value until
                    // another action sets it.
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SubmitSectionAttempt -> {
                    // Validate the section before submitting
                    val nativeFormLayoutUid = currentState.formInstanceModel.layoutUid
                    // Both a layoutUid and a nativeFormUid are required. The !! below depends on
                    // this guard.
                    if (nativeFormLayoutUid == null ||
                        currentState.formInstanceModel.nativeFormUid == null) {
                        Timber.w("Attempted to validate section submission for a non-native form")
                        return currentState
                    }
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.ValidateSectionSubmitAttempt(
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formNativeFormUid = currentState.formInstanceModel.nativeFormUid!!,
                            formLayoutUid = nativeFormLayoutUid,
                            formSectionUid = action.formSectionUid,
                            sectionNumber = action.sectionNumber,
                            isFormsAttachmentComponentEnabled = currentState.isFormsAttachmentComponentEnabled,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetSubmitSectionAttemptResult -> {
                    // An empty list opens a confirm dialog. Only the last section's dialog carries
                    // the template's statusAferSubmitting. Otherwise the result behaves like a
                    // failed form submit: SubmitFail, stored required items and a scroll to the
                    // first item.
                    if (action.formRequiredItems.isEmpty()) {
                        // Set to submit dialog state
                        currentState.copy(
                            formInstanceDialog =
                                if (action.isLastSection) {
                                    FormInstanceDialog.SubmitLastSectionConfirm(
                                        sectionNumber = action.sectionNumber,
                                        formSectionUid = action.formSectionUid,
                                        statusAfterSubmitting =
                                        currentState.formTemplateModel.statusAferSubmitting,
                                    )
                                } else {
                                    FormInstanceDialog.SubmitSectionConfirm(
                                        sectionNumber = action.sectionNumber,
                                        formSectionUid = action.formSectionUid,
                                    )
                                },
                            formRequiredItems = emptyList(),
                        )
                    } else {
                        // Set required items to display errors
                        currentState.copy(
                            formInstanceDialog = FormInstanceDialog.SubmitFail,
                            formRequiredItems = action.formRequiredItems,
                            scrollTargetFormFieldUid = action.formRequiredItems.first().formFieldUid,
                        )
                    }
                }
                is FormInstanceScreenViewModel.Action.SetScrollTargetFormFieldUid -> {
                    // Overwrites whatever target was set by the initial reference data or a failed
                    // submit.
                    currentState.copy(
                        scrollTargetFormFieldUid = action.formFieldUid,
                    )
                }

                /**
                 * Send update request for section as complete
                 */
                is FormInstanceScreenViewModel.Action.SubmitSection -> {
                    // Show a toast when the last incomplete section, or the last incomplete section assigned to
                    // the current user, is submitted

                    currentState.formInstanceModel.nativeFormUid?.let { nativeFormUid ->
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PushSubmitSection(
                                operationDescription = action.operationDescription,
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formNativeFormUid = nativeFormUid,
                                formSectionUid = action.formSectionUid,
                                currentUserAutodeskId = currentState.currentUserModel.autodeskId,
                            )
                        )

                        // The counts come from the state before the push, so a value of 1 is read
                        // as "this section is the last one left". The when takes only the first
                        // matching branch. Example: with one incomplete section overall and one
                        // assigned to the user, only LastSectionSubmitted is shown.
                        when {
                            currentState.formSections?.formSectionsIncompleteCount == 1 -> {
                                val toast = FormInstanceAlloyToast.LastSectionSubmitted(
                                    statusAfterLastSection = currentState.formTemplateModel.statusAferSubmitting
                                )
                                builder.addEvent(FormInstanceScreenViewModel.Event.ShowAlloyToast(toast))
                            }

                            // Reached only when more than one section is incomplete overall; a
                            // null formSections matches neither branch and shows no toast.
                            currentState.formSections
                                ?.formSectionsAssignedToCurrentUserIncompleteCount == 1 -> {
                                val toast =
                                    FormInstanceAlloyToast.LastAssignedSectionSubmitted
                                builder.addEvent(FormInstanceScreenViewModel.Event.ShowAlloyToast(toast))
                            }
                        }
                    } ?: run {
                        // No push and no toast happen without a nativeFormUid.
                        Timber.w("Attempted to submit section for a non-native form")
                    }

                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetFormSectionSelectionState -> {
                    // The selection is a set, so checking a section twice keeps one entry, and
                    // unchecking an absent section changes nothing.
                    if (action.checked) {
                        currentState.copy(
                            formSectionsSelected = currentState.formSectionsSelected +
                                action.formSectionUid
                        )
                    } else {
                        currentState.copy(
                            formSectionsSelected = currentState.formSectionsSelected -
                                action.formSectionUid
                        )
                    }.also { newState ->
                        val count = newState.formSectionsSelected.size
                        // The count comes from the new state, so the event reflects this change;
                        // confirmed is false because this is only a selection update.
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.UpdateReviewSectionsCheckedOnBackPressedCallback(
                                reviewSectionsCheckedCount = count,
                                confirmed = false,
                            )
                        )
                    }
                }

                is FormInstanceScreenViewModel.Action.SetConfirmBackWithReviewSectionsSelected -> {
                    // The state stays as it is; the current selection count is sent again, this
                    // time with confirmed set to true.
                    currentState.also {
                        val count = it.formSectionsSelected.size
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.UpdateReviewSectionsCheckedOnBackPressedCallback(
                                reviewSectionsCheckedCount = count,
                                confirmed = true,
                            )
                        )
                    }
                }

                /*
                 * Sends the given sections of a native form back to their editors and clears the selection
                 */
                is FormInstanceScreenViewModel.Action.SetSendSectionsBackToEditors -> {
                    // The !! below depends on this guard.
                    if (currentState.formInstanceModel.nativeFormUid == null) {
                        Timber.w("Attempted to send sections back to editors for a non-native form")
                        return currentState
                    }
                    // The push carries the section UIDs from the action, not formSectionsSelected.
                    // The selection is then cleared without emitting
                    // UpdateReviewSectionsCheckedOnBackPressedCallback.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PushSendSectionsBackToEditors(
                            operationDescription = action.operationDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            formNativeFormUid = currentState.formInstanceModel.nativeFormUid!!,
                            formSectionUids = action.formSectionUids,
                        )
                    )
                    currentState.copy(formSectionsSelected = emptySet())
                        ?: run {
                            Timber.w("Attempted to send sections back to editors for a non-native form")
                            return currentState
                        }
                }

                /**
                 * Assign or unassign section to user or role, or reassign from one user or role to another
                 */
                is FormInstanceScreenViewModel.Action.SetFormSectionAssignee -> {
                    /*
                     * check if there's a native form
                     * if not, leave the state unchanged and don't send the payload
                     */
                    val nativeForm = currentState.formInstanceModel.nativeFormUid
                    // The toast with the section number is emitted in the same step as the push,
                    // before any result of that push is known.
                    if (nativeForm != null) {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PushFormSectionAssignee(
                                operationDescription = action.operationDescription,
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formNativeFormUid = nativeForm,
                                formSectionAssignee = action.assignee,
                            )
                        )
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.ShowAlloyToast(
                                FormInstanceAlloyToast.SectionReassigned(action.sectionNumber)
                            )
                        )
                    } else {
                        Timber.w("Attempted to set form section assignee for a non-native form")
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SyncDone -> {
                    // The short-poll flag survives only a failed sync that was itself a
                    // single-poll request. Example: singlePollRequest true and success false keep
                    // it true, giving a 2_000 ms wait when connected; any success turns it off.
                    val isSinglePollRequest = if (currentState.singlePollRequest && !action.success) {
                        // If the request failed, don't turn off single poll request yet
                        true
                    } else {
                        false
                    }
                    // The delay uses the updated flag, so a success always waits 30_000 ms, and so
                    // does any wait while offline.
                    val delayMs = getPollDelayMs(
                        singlePollRequest = isSinglePollRequest,
                        networkIsConnected = action.networkIsConnected,
                    )
                    // Every SyncDone, success or not, starts the comments sync and schedules the
                    // next poll, so one failed sync does not stop polling.
                    builder.addEvent(
                        FormInstanceScreenViewModel.Event.StartPartialProjectSyncForComments
                    )
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.PollDelay(delayMs)
                    )

                    // Weather is handled only after a successful sync, and this branch does not
                    // check the template's includeWeather.
                    if (action.success) {
                        if (action.fetchWeatherRequest) {
                            // FetchWeather needs a dailyWeatherId; when it is null, this path
                            // queues no weather effect at all.
                            currentState.formInstanceModel.dailyWeatherId?.let { dailyWeatherId ->
                                builder.addEffect(
                                    FormInstanceScreenViewModel.Effect.FetchWeather(dailyWeatherId)
                                )
                            }
                        } else {
                            // The other path observes the weather even when the dailyWeatherId is
                            // null.
                            builder.addEffect(
                                FormInstanceScreenViewModel.Effect.ObserveFormWeather(
                                    dailyWeatherId = currentState.formInstanceModel.dailyWeatherId,
                                )
                            )
                        }
                    }

                    // syncEnabled is not touched here and keeps its value from initialization.
                    currentState.copy(
                        syncInProgress = false,
                        singlePollRequest = isSinglePollRequest,
                    )
                }

                is FormInstanceScreenViewModel.Action.PollDelayFinished -> {
                    // The fetch runs only for IN_PROGRESS forms that are collaborative, use
                    // sections or have a pending single-poll request.
                    if (getShouldUpdateInstanceAndSections(
                            formInstanceStatus = currentState.formInstanceModel.status,
                            templateFormsAreCollaborative = currentState.formTemplateModel.formsAreCollaborative,
                            isSectionAssignment = currentState.formSections != null,
                            singlePollRequest = currentState.singlePollRequest,
                        )
                    ) {
                        // Passes the model's lastFetchedAt, unlike the date-change refetch, which
                        // passes null; SyncDone later clears syncInProgress.
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                lastFetchedAt = currentState.formInstanceModel.lastFetchedAt,
                                hasSections = currentState.formSections != null,
                                hasWeather = currentState.formTemplateModel.includeWeather,
                                currentDailyWeatherId = currentState.formInstanceModel.dailyWeatherId,
                                forceFetchWeather = false,
                            )
                        )
                        currentState.copy(
                            syncInProgress = true,
                        )
                    } else {
                        // When there is nothing to fetch, the comments sync still starts and
                        // polling waits again. singlePollRequest is passed as false, so this wait
                        // is always 30_000 ms, even when the flag in the state is true.
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.StartPartialProjectSyncForComments
                        )
                        val delayMs = getPollDelayMs(
                            singlePollRequest = false,
                            networkIsConnected = action.networkIsConnected,
                        )
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PollDelay(delayMs)
                        )
                        currentState
                    }
                }

                is FormInstanceScreenViewModel.Action.FetchWeatherDone -> {
                    // After a weather fetch the weather is observed again, using the current
                    // model's dailyWeatherId, which may be null.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.ObserveFormWeather(
                            dailyWeatherId = currentState.formInstanceModel.dailyWeatherId,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.SetDailyAndHourlyWeather -> {
                    // Clears the in-progress flag set when the date changed, whichever action had
                    // started the weather load.
                    currentState.copy(
                        dailyWeatherModel = action.dailyWeatherModel,
                        hourlyWeatherModels = action.hourlyWeatherModels,
                        isWeatherFetchInProgress = false,
                    )
                }

                is FormInstanceScreenViewModel.Action.Copy -> {
                    // The instance UID and PDF file name come from the state, and the three
                    // descriptions from the action; the state is not changed.
                    builder.addEffect(
                        FormInstanceScreenViewModel.Effect.CopyFormInstance(
                            copyInstanceOperationDescription = action.copyInstanceOperationDescription,
                            copyValuesOperationDescription = action.copyValuesOperationDescription,
                            copiedFromDescription = action.copiedFromDescription,
                            formInstanceUid = currentState.formInstanceModel.uid,
                            pdfFileName = currentState.formInstanceModel.pdfFileName,
                        )
                    )
                    currentState
                }

                is FormInstanceScreenViewModel.Action.GenerateReportRequest -> {
                    // When offline, no report is requested and no progress dialog opens; only the
                    // no-network toast appears.
                    if (!action.networkIsConnected) {
                        val message = R.string.acc_form_instance_export_error_no_network
                        val toast = FormInstanceAlloyToast.GenerateReportError(message)
                        builder.addEvent(FormInstanceScreenViewModel.Event.ShowAlloyToast(toast))
                        currentState
                    } else {
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.GenerateReport(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                isEmail = action.isEmail,
                            )
                        )
                        // The progress dialog also marks an export as pending. The two result
                        // branches act only while it is still shown.
                        currentState.copy(
                            formInstanceDialog = FormInstanceDialog.ExportInProgressDialog,
                        )
                    }
                }

                is FormInstanceScreenViewModel.Action.GenerateReportDoneSuccess -> {
                    // A result that arrives after the progress dialog was replaced or dismissed is
                    // dropped without any event.
                    if (currentState.formInstanceDialog !is FormInstanceDialog.ExportInProgressDialog) {
                        // Do nothing
                        return currentState
                    }

                    // An email report uses the instance name, or the template name when the
                    // instance has none, and the form date as a local date, which may be null. A
                    // copy-link report carries only the URL.
                    if (action.isEmail) {
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.ReportGeneratedEmail(
                                url = action.url,
                                reportTitle = currentState.formInstanceModel.name ?:
                                    currentState.formTemplateModel.name,
                                formDate = currentState.formInstanceModel.formDate?.toLocalDate(),
                            )
                        )
                    } else {
                        builder.addEvent(
                            FormInstanceScreenViewModel.Event.ReportGeneratedCopyLink(
                                url = action.url,
                            )
                        )
                    }

                    currentState.copy(
                        formInstanceDialog = null,
                    )
                }

                is FormInstanceScreenViewModel.Action.GenerateReportDoneError -> {
                    // As in the success branch, a late error after the dialog is gone shows
                    // nothing.
                    if (currentState.formInstanceDialog !is FormInstanceDialog.ExportInProgressDialog) {
                        // Do nothing
                        return currentState
                    }

                    // Show error alloy toast
                    builder.addEvent(
                        FormInstanceScreenViewModel.Event.ShowAlloyToast(
                            FormInstanceAlloyToast.GenerateReportError(
                                errorMessageResId = if (action.networkIsConnected) {
                                    // The network state passed with the error picks the message:
                                    // the generic error when connected, the no-network error when
                                    // not.
                                    R.string.acc_form_instance_export_error_generic
                                } else {
                                    R.string.acc_form_instance_export_error_no_network
                                }
                            )
                        )
                    )

                    // Clear dialog
                    currentState.copy(
                        formInstanceDialog = null,
                    )
                }

                /**
                 * Set the `comments/mentioned comments` status indicator
                 */
                is FormInstanceScreenViewModel.Action.SetFormIsUnreadComments -> {
                    currentState.copy(
                        isUnreadComments = action.isUnreadComments
                    )
                }

                is FormInstanceScreenViewModel.Action.RemoveReference -> {
                    // Removing a reference needs the reference data the screen was opened with;
                    // without it the request only logs.
                    currentState.formReferenceData?.let { formReferenceData ->
                        builder.addEffect(
                            FormInstanceScreenViewModel.Effect.PushRemoveReference(
                                formInstanceUid = currentState.formInstanceModel.uid,
                                formReferenceData = formReferenceData,
                            )
                        )
                    } ?: run {
                        Timber.w("Attempted to remove reference for a form that was opened without supplying " +
                            "reference data")
                    }
                    currentState
                }

                is FormInstanceScreenViewModel.Action.RemoveReferenceDone -> {
                    // Navigating up happens only once the removal reports that it is done, not
                    // when it is requested.
                    builder.addEvent(
                        FormInstanceScreenViewModel.Event.NavigateUp
                    )
                    currentState
                }
                is FormInstanceScreenViewModel.Action.NavToFormInstanceScreen -> {
                    builder.addEvent(
                        FormInstanceScreenViewModel.Event.NavToFormInstanceScreen(
                            formInstanceUid = action.formInstanceUid,
                        )
                    )
                    currentState
                }

                else -> {
                    // Actions with no branch here, including initialization actions, leave the
                    // state as it is and queue nothing.
                    currentState
                }
            }
        }
        }
    }

    /**
     * Compares the stored and updated models field by field and returns one load effect per
     * changed display source. It returns an empty set when the assignee, location and last
     * submitter are all unchanged.
     */
    private fun getEffectsForFormInstanceModelChanged(
        currentModel: FormInstanceModel,
        updatedModel: FormInstanceModel,
    ): Set<FormInstanceScreenViewModel.Effect> {
        // mutableSetOf keeps insertion order, so the effects come out as assignee, location, last
        // submitter.
        val effects = mutableSetOf<FormInstanceScreenViewModel.Effect>()

        // The assignee is reloaded when either its UID or its type differs. Example: the same UID
        // with a type changed from user to role still triggers LoadAssigneeModel.
        if (updatedModel.anyHasChanged(
                currentModel,
                FormInstanceModel::assigneeUid,
                FormInstanceModel::assigneeType,
            )
        ) {
            effects.add(
                FormInstanceScreenViewModel.Effect.LoadAssigneeModel(
                    assigneeUid = updatedModel.assigneeUid,
                    assigneeType = updatedModel.assigneeType,
                )
            )
        }

        // The new locationUid is passed as it is, so a cleared location also asks for a reload.
        if (updatedModel.hasChanged(currentModel, FormInstanceModel::locationUid)) {
            effects.add(
                FormInstanceScreenViewModel.Effect.LoadLocationDisplayName(
                    locationUid = updatedModel.locationUid,
                )
            )
        }

        // Triggered when a submission or a reopen changes lastSubmittedBy; the new value, which
        // may be empty, goes to the load effect.
        if (updatedModel.hasChanged(currentModel, FormInstanceModel::lastSubmittedBy)) {
            effects.add(
                FormInstanceScreenViewModel.Effect.LoadLastSubmittedByDisplayName(
                    lastSubmittedByUid = updatedModel.lastSubmittedBy,
                )
            )
        }

        return effects
    }

    /**
     * Decides whether a finished poll fetches or just waits again. Unlike the initial check, the
     * assignable and weather flags do not count here.
     */
    private fun getShouldUpdateInstanceAndSections(
        formInstanceStatus: FormInstanceStatus,
        templateFormsAreCollaborative: Boolean,
        isSectionAssignment: Boolean,
        singlePollRequest: Boolean,
    ): Boolean {
        // Example: an IN_PROGRESS, assignable, non-collaborative form without sections returns
        // true only while singlePollRequest is true. Any status other than IN_PROGRESS returns
        // false, even with a pending single-poll request.
        return formInstanceStatus == FormInstanceStatus.IN_PROGRESS &&
            (
                templateFormsAreCollaborative ||
                    isSectionAssignment ||
                    singlePollRequest
                )
    }

    // Poll every 2s if there's a single poll request
    // or every 30s if a normal poll
    fun getPollDelayMs(singlePollRequest: Boolean, networkIsConnected: Boolean): Long {
        // If network is disconnected, only poll every 30s
        return when {
            // Only a connected single-poll request gets the short delay. Example: (true, true)
            // gives 2_000 ms, while (true, false), (false, true) and (false, false) give 30_000
            // ms.
            networkIsConnected && singlePollRequest -> SINGLE_REQUEST_POLL_DELAY_MS
            else -> POLL_DELAY_MS
        }
    }

    /**
     * getPollDelayMs picks between the first two constants; both values are in milliseconds.
     */
    companion object {
        const val SINGLE_REQUEST_POLL_DELAY_MS = 2_000L
        const val POLL_DELAY_MS = 30_000L
        const val NETWORK_DOWN_POLL_DELAY_MS = 30_000L
    }
}
