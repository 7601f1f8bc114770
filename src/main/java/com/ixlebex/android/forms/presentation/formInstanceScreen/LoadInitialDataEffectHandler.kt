/*
 * Builds the whole initial state of the form instance screen in one synchronous pass and returns
 * it as a single action. It loads the current user, the instance, its template and the template's
 * access lists and grants, then computes the user's permissions. Next it resolves optional display
 * data: assignee, location, last submitter, weather, unread comments, parent form status and photo
 * references. PDF and native templates then diverge, and the native path also needs a layout with
 * sections. Any missing required record stops the work and returns SetInitialDataIsInvalid with a
 * message.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissionCalculator

import kotlinx.collections.immutable.toImmutableList

/**
 * Effect handler used as a function: it takes a LoadInitialData effect and returns exactly one
 * action, reading all data through the shared processor's repositories and helpers.
 */
internal class LoadInitialDataEffectHandler(
    private val processor: FormInstanceScreenProcessor,
) : (FormInstanceScreenViewModel.Effect.LoadInitialData) -> FormInstanceScreenViewModel.Action {

    /**
     * Queries run one after another in the caller; each early return skips all later queries, so
     * this order decides which error message appears when several records are missing.
     */
    override fun invoke(effect: FormInstanceScreenViewModel.Effect.LoadInitialData): FormInstanceScreenViewModel.Action {
        // The current user is read once: its uid selects role groups, and its autodeskId is
        // matched against creator, submitter and template grants.
        val currentUser = processor.userRepository.currentUser().single()
        // Role member group ids are used by the assignment check below and are also passed into
        // the state.
        val roleMemberGroupIds = processor.userRoleRepository
            .getRoleMemberGroupIdsByUserId(currentUser.uid)
            .list()

        // A missing instance ends the handler with an invalid action naming the requested uid, and
        // nothing template-related is loaded.
        val formInstance = processor.formInstanceRepository.getByUid(effect.formInstanceUid).maybe()
            ?: return FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                "Form instance '${effect.formInstanceUid}' not found"
            )

        // The template is found through the instance's formTemplateUid, so this lookup must follow
        // the instance lookup.
        val formTemplate = processor.formTemplateRepository.getByUid(formInstance.formTemplateUid).maybe()
            ?: return FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                "Form template '${formInstance.formTemplateUid}' not found"
            )

        // Users, companies and roles attached to the template are loaded for every template type
        // and go into the state unchanged.
        val formUsers =
            processor.formTemplatePermissionRepository.getFormUsersByTemplateUid(templateUid = formTemplate.uid)

        val formCompanies =
            processor.formTemplatePermissionRepository.getFormCompaniesByTemplateUid(
                templateUid = formTemplate.uid
            ).list()

        val formRoles =
            processor.formTemplatePermissionRepository.getFormRolesByTemplateUid(
                templateUid = formTemplate.uid
            ).list()

        // Template permissions are looked up for the current user's autodeskId.
        val formTemplatePermission =
            processor.formTemplatePermissionRepository.getPermissionByTemplateUidGrantedByAll(
                formTemplate.uid,
                currentUser.autodeskId
            ) ?: FormTemplatePermissions() // the implementation never gives null: no grants = empty mask

        // Assignment is judged by the user's autodeskId, their company member group (null when the
        // user has no company) and their role groups; both permission calculators use the result.
        val currentUserIsAssignedToFormInstance = formInstance.isAssignedToCurrentUser(
            userAutodeskId = currentUser.autodeskId,
            userCompanyMemberGroupId = currentUser.company?.memberGroupId,
            userRoleMemberGroupIds = roleMemberGroupIds,
        )

        // Native templates use the native calculator. Every other template goes to the PDF
        // calculator, including one that is neither type, whose result is then discarded as
        // invalid further down.
        val permissions = when {
            formTemplate.isNativeForm -> {
                // The native calculator considers collaboration and whether any assignee exists,
                // but not who submitted last.
                FormInstancePermissionCalculator.calculateNative(
                    formsAreCollaborative = formTemplate.formsAreCollaborative,
                    formsRequireReviewState = formTemplate.formsRequireReviewState,
                    formsAlwaysVisibleToViewers = formTemplate.formsAlwaysVisibleToViewers,
                    formInstanceStatus = formInstance.status,
                    formTemplateStatus = formTemplate.status,
                    hasAssignee = formInstance.assigneeUid != null,
                    currentUserIsCreator = formInstance.createdBy == currentUser.autodeskId,
                    currentUserIsAssignee = currentUserIsAssignedToFormInstance,
                    templatePermissions = formTemplatePermission,
                    formPreviouslyRequiredReviewState = formInstance.previouslyRequiredReviewState,
                )
            }
            else -> {
                // The PDF calculator considers assignability and whether the current user was the
                // last submitter, in place of collaboration and assignee presence.
                FormInstancePermissionCalculator.calculatePdf(
                    formsAreAssignable = formTemplate.formsAreAssignable,
                    formsRequireReviewState = formTemplate.formsRequireReviewState,
                    formsAlwaysVisibleToViewers = formTemplate.formsAlwaysVisibleToViewers,
                    formInstanceStatus = formInstance.status,
                    formTemplateStatus = formTemplate.status,
                    currentUserIsCreator = formInstance.createdBy == currentUser.autodeskId,
                    currentUserIsSubmitter = formInstance.lastSubmittedBy == currentUser.autodeskId,
                    currentUserIsAssignee = currentUserIsAssignedToFormInstance,
                    templatePermissions = formTemplatePermission,
                    formPreviouslyRequiredReviewState = formInstance.previouslyRequiredReviewState,
                )
            }
        }

        // Each of these three lookups runs only when the instance holds the matching uid;
        // otherwise the state receives null for that field.
        val assigneeDisplayModel = formInstance.assigneeUid?.let { assigneeUid ->
            processor.getAssigneeDisplayModel(assigneeUid, formInstance.assigneeType)
        }

        val locationDisplayName = formInstance.locationUid?.let { locationUid ->
            processor.getLocationDisplayName(locationUid)
        }

        val lastSubmittedByDisplayName = formInstance.lastSubmittedBy?.let { lastSubmittedBy ->
            processor.getUserDisplayName(lastSubmittedBy)
        }

        // Weather loads only when the template includes weather and the instance has a daily
        // weather id. For example, includeWeather true with a null dailyWeatherId gives null for
        // both the daily and the hourly model.
        val (weather, weatherList) = if (
            formTemplate.includeWeather &&
            formInstance.dailyWeatherId != null
        ) {
            with(processor) {
                // The condition above has already checked dailyWeatherId for null. The repository
                // returns a pair of queries for the id converted to Long: the first gives at most
                // one daily record, the second a list used as the hourly models.
                val (weatherOneQuery, weatherListQuery) = formWeatherRepository.getByUid(
                    formInstance.dailyWeatherId!!.toLong()
                )
                weatherOneQuery.maybe() to weatherListQuery.list()
            }
        } else {
            null to null
        }

        // One-off snapshot of whether the instance has unread comments;
        // ObserveFormCommentsEffectHandler runs the same query as a stream.
        val hasUnreadComments =
            processor.commentRepository.checkIfParentDestinationHasAnyUnreadComments(
                parentDestinationUid = formInstance.uid.uidString,
            ).single()

        val formReferencing = effect.formReferenceData

        // Parent status is looked up only when the reference data says the referrer is a form;
        // other referrer types, or no reference data, leave it null.
        val parentFormInstanceStatus = formReferencing
            ?.takeIf { it.referrerType == ReferrerType.FORM }
            ?.let { processor.formInstanceRepository.getStatusByUid(FormInstanceUid(it.parentUid)).single() }

        // Reads whether any photo reference points at this instance, using the uid from the
        // effect.
        val hasPhotoReference = processor.formInstanceRepository.getFormInstanceHasAnyPhotoReference(
            formInstanceUid = effect.formInstanceUid
        ).single()

        // isPdfForm is tested before isNativeForm, so a template with both flags set is built as a
        // PDF form here even though its permissions came from the native calculator.
        val action =  when {
            formTemplate.isPdfForm -> {
                // PDF forms use only template-wide permission statistics, and the layout,
                // sections, tables, thumbnail and native-version fields stay null.
                val templatePermissionStats = processor.formTemplatePermissionRepository
                    .getFormTemplatePermissionStatsByTemplateUid(formTemplate.uid)

                FormInstanceScreenViewModel.Action.SetInitialData(
                    formTemplateUid = formTemplate.uid,
                    currentUserModel = currentUser,
                    currentUserRoleMemberGroupIds = roleMemberGroupIds,
                    currentUserTemplatePermissions = formTemplatePermission,
                    formInstanceModel = formInstance,
                    formInstancePermissions = permissions,
                    formTemplateModel = formTemplate,
                    formTemplateUsers = formUsers,
                    formTemplateCompanies = formCompanies,
                    formTemplateRoles = formRoles,
                    formLayoutDescription = null,
                    formLayoutSections = null,
                    formTablesBySectionItemUid = null,
                    assigneeDisplayModel = assigneeDisplayModel,
                    locationDisplayName = locationDisplayName,
                    lastSubmittedByDisplayName = lastSubmittedByDisplayName,
                    pdfThumbnail = null,
                    templatePermissionsStats = templatePermissionStats,
                    dailyWeatherModel = weather,
                    hourlyWeatherModels = weatherList,
                    formSections = null,
                    isUnreadComments = hasUnreadComments,
                    formReferenceData = effect.formReferenceData,
                    parentFormStatus = parentFormInstanceStatus,
                    isNativeFormVersionSupported = null,
                    networkIsConnected = processor.networkState.isConnected(),
                    hasPhotoReferences = hasPhotoReference,
                    isFormsAttachmentComponentEnabled = processor.formsFeatureFlags.isFormsAttachmentComponentEnabled,
                )
            }

            formTemplate.isNativeForm -> {
                // A native instance needs a layout uid, a stored layout and at least one layout
                // section; each missing piece returns its own invalid message.
                val formLayoutUid = formInstance.layoutUid
                    ?: return FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                        "Form instance '${formInstance.uid}' does not have a layout"
                    )

                val formLayout = processor.formLayoutRepository.getByUid(formLayoutUid).maybe()
                    ?: return FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                        "Form layout '$formLayoutUid' not found"
                    )

                // takeIf turns an empty section list into null, so the elvis returns the "has no
                // sections" error.
                val formLayoutSections =
                    processor.formLayoutSectionRepository.getByLayoutUidOrderedByDisplayIndex(formLayoutUid).list()
                        .takeIf { it.isNotEmpty() }
                        ?: return FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                            "Form layout '$formLayoutUid' has no sections"
                        )

                // The local copy lets the null checks below smart-cast the uid for the repository
                // calls.
                val formNativeFormUid = formInstance.nativeFormUid
                // Section-aware statistics need both a layout with section assignees and a native
                // form uid on the instance. If either is missing, for example hasSectionAssignees
                // true but nativeFormUid null, template-wide statistics are used.
                val templatePermissionStats = when {
                    formLayout.hasSectionAssignees && formNativeFormUid != null -> {
                        processor.formTemplatePermissionRepository
                            .getFormTemplatePermissionStatsByTemplateUidWIthSections(
                                formTemplate.uid,
                                formNativeFormUid
                            )
                    }
                    else -> {
                        processor.formTemplatePermissionRepository
                            .getFormTemplatePermissionStatsByTemplateUid(formTemplate.uid)
                    }
                }

                // Sections use the same condition as the statistics, so scoped sections exist only
                // when section-aware statistics were loaded; otherwise formSections stays null.
                val formSections = when {
                    // The uid used to scope sections comes from processor.currentUserRepository,
                    // read here again rather than taken from currentUser above.
                    formLayout.hasSectionAssignees && formNativeFormUid != null ->
                        processor.formSectionRepository.getScopedModelByFormNativeFormUid(
                            nativeFormUid = formNativeFormUid,
                            currentUserUid = processor.currentUserRepository.currentUser().single().uid,
                        )
                    else -> null
                }

                FormInstanceScreenViewModel.Action.SetInitialData(
                    formTemplateUid = formTemplate.uid,
                    currentUserModel = currentUser,
                    currentUserRoleMemberGroupIds = roleMemberGroupIds,
                    currentUserTemplatePermissions = formTemplatePermission,
                    formInstanceModel = formInstance,
                    formInstancePermissions = permissions,
                    formTemplateModel = formTemplate,
                    formTemplateUsers = formUsers,
                    formTemplateCompanies = formCompanies,
                    formTemplateRoles = formRoles,
                    formLayoutDescription = formLayout.description,
                    formLayoutSections = formLayoutSections,
                    formTablesBySectionItemUid = null,
                    assigneeDisplayModel = assigneeDisplayModel,
                    locationDisplayName = locationDisplayName,
                    lastSubmittedByDisplayName = lastSubmittedByDisplayName,
                    pdfThumbnail = null,
                    templatePermissionsStats = templatePermissionStats,
                    dailyWeatherModel = weather,
                    hourlyWeatherModels = weatherList,
                    formSections = formSections?.let {
                        // Scoped sections are copied into an immutable list for the display model.
                        FormSectionsDisplayModel(values = it.toImmutableList())
                    },
                    isUnreadComments = hasUnreadComments,
                    formReferenceData = effect.formReferenceData,
                    parentFormStatus = parentFormInstanceStatus,
                    isNativeFormVersionSupported = formInstance.isNativeFormVersionSupported(
                        processor.projectFeatureFlagsStore
                    ),
                    networkIsConnected = processor.networkState.isConnected(),
                    hasPhotoReferences = hasPhotoReference,
                    isFormsAttachmentComponentEnabled = processor.formsFeatureFlags.isFormsAttachmentComponentEnabled,
                )
            }

            else -> FormInstanceScreenViewModel.Action.SetInitialDataIsInvalid(
                "Form template '${formInstance.formTemplateUid}' does not have the required data for a PDF " +
                    "or Native form"
            )
        }

        // Invalid cases inside the branches have already returned; this returns whatever the when
        // produced, including its final invalid case.
        return action
    }
}
