/*
 * Turns field report user actions into analytics events. Each public method gathers ids and flags
 * from its arguments or from room entities and passes them to genericEvent. genericEvent writes
 * every non-null value into a string map under a fixed key and logs it with an event name through
 * the injected ProjectScopedAnalyticsDatasource. genericTypeEvent and genericInstanceEvent only
 * pull the project, type and instance ids out of the entities before delegating to genericEvent.
 * Three methods, clickFolder, formFileView and sectionReassigned, call the datasource directly, so
 * they carry only what they build themselves. The nested objects and enums hold the event names,
 * map keys and value strings, and the inner PDF class reaches the same private genericEvent for
 * PDF viewer events.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AssetManager
import com.evrinex.analyticslib.AssetType
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.extensions.contributionType
import com.ixlebex.android.extensions.numberOfContributors
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.pgf.FormElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import java.util.Locale
import javax.inject.Inject

/**
 * Analytics helper for field report events.
 */
class FieldReportAnalytics @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource
) {
    companion object {
        /**
         * Default toolId of genericEvent, so every event built there carries tool_id = "forms".
         * clickFolder builds its own map and adds this value by hand.
         */
        const val TOOL_ID_FORMS = "forms"
    }

    /**
     * A single PDF helper is created with each FieldReportAnalytics. Because PDF is an inner
     * class, its events go through this instance's genericEvent and datasource.
     */
    val pdf: PDF = PDF()

    /**
     * User event triggered when Field Reports data sync completes.
     */
    fun syncData(
        projectUid: String,
        startTime: Long,
        endTime: Long
    ) {
        // Dividing by 1000.0 rather than 1000 keeps the fraction. For example, start 1000 and end
        // 3500 give 2500 / 1000.0 = 2.5, where integer division would give 2, and the map later
        // holds "2.5". An end before the start yields a negative duration, since no check is made
        // here.
        genericEvent(
            Event.SYNC_DATA,
            projectUid = projectUid,
            duration = ((endTime - startTime) / 1000.0)
        )
    }

    /**
     * User event triggered when a field report is created.
     */
    fun create(
        type: FieldReportTypeEntity,
        source: CreationSource,
        reportContributionType: String? = null,
        numAssignees: Int? = null,
        isSectionAssignmentEnabled: Boolean = false
    ) {
        // Because && evaluates its left side first, the template is parsed on every call, even
        // when isSectionAssignmentEnabled is false. Any exception from that parse leaves create
        // before anything is logged, since nothing here catches it. Both conditions must hold for
        // section_assignment to be "true".
        val sectionAssignment = hasSectionAssignees(type.serializedPgfTemplate) && isSectionAssignmentEnabled

        // An explicit reportContributionType or numAssignees wins. Only when a caller leaves them
        // null are they read from the type entity through the contributionType and
        // numberOfContributors extensions. sectionAssignment is a non-null Boolean, so
        // section_assignment is present on every create event.
        genericEvent(
            Event.CREATE,
            projectUid = type.projectUid,
            typeUid = type.uid,
            source = source.value,
            reportContributionType = reportContributionType ?: type.contributionType(),
            numAssignees = numAssignees ?: type.numberOfContributors(),
            sectionAssignment = sectionAssignment
        )
    }

    /**
     * Inspects the serialized template only to learn whether its root layout is a form with
     * section assignees. A null template, a null layout, or any layout that is not a
     * FormElementJson all give false.
     */
    private fun hasSectionAssignees(
        serializedPgfTemplate: String?
    ): Boolean {
        if (serializedPgfTemplate != null) {
            // Deserializes the whole PgfJson through JsonHelper's shared mapper and keeps only its
            // layout. Nothing is cached, so each call with a template parses it again.
            val layout: LayoutElementJson? =
                JsonHelper.getMapper().readValue(serializedPgfTemplate, PgfJson::class.java).layout
            // The is check smart-casts layout, so hasSectionAssignees is read only from a
            // FormElementJson.
            return layout is FormElementJson && layout.hasSectionAssignees
        }
        return false
    }

    /**
     * User event triggered when a field report is edited.
     */
    fun edit(
        projectUid: String,
        typeUid: String,
        instanceUid: String,
        field: Field
    ) {
        // field.name is the enum constant's name, so the logged value keeps its capitals, for
        // example "Title". Renaming a Field constant changes what is logged.
        genericEvent(
            Event.EDIT,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid,
            field = field.name
        )
    }

    /**
     * User event triggered when a field report is shared to an email client.
     */
    fun exportEmail(
        projectUid: String,
        typeUid: String,
        instanceUid: String
    ) {
        // Email sharing logs EXPORT_SHARE, while export below logs EXPORT. The two take the same
        // ids and differ only in the event name.
        genericEvent(
            Event.EXPORT_SHARE,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid
        )
    }

    /**
     * User event triggered when a field report is exported.
     */
    fun export(
        projectUid: String,
        typeUid: String,
        instanceUid: String
    ) {
        // Same three ids as exportEmail, so this event and the share event are told apart only by
        // their names.
        genericEvent(
            Event.EXPORT,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid
        )
    }

    /**
     * User event triggered when the user opens the Field Reports screen for a particular FieldReportTypeEntity
     */
    fun viewInstanceList(type: FieldReportTypeEntity) = genericTypeEvent(Event.LOG_VIEW, type)

    /**
     * User event triggered when a field report instance is viewed.
     */
    fun viewInstance(
        instance: FieldReportInstanceEntity,
        canSubmit: Boolean,
        canReview: Boolean,
        canManage: Boolean,
        reportContributionType: String,
        numAssignees: Int
    ) {
        // The comparison is exact and case-sensitive. Only a status of "submitted" yields
        // is_submitted = "true"; "Submitted" or a null status gives "false", and the key is always
        // sent on view events.
        val isSubmitted = instance.status == "submitted"
        // A null status is sent as an empty string, so the event is still logged.
        val status = instance.status.orEmpty()

        // Passing status and the role flags by name selects the wide genericInstanceEvent
        // overload, the only one declaring them. Every role flag, the contribution type and the
        // assignee count are therefore always present on view events.
        genericInstanceEvent(
            event = Event.VIEW,
            instance = instance,
            isSubmitted = isSubmitted,
            status = status,
            isUserAssignee = canSubmit,
            isUserReviewer = canReview,
            isUserManager = canManage,
            reportContributionType = reportContributionType,
            numAssignees = numAssignees
        )
    }

    /**
     * User event triggered when a photo reference in the field report instance is clicked.
     */
    fun viewReference(photo: Photo, typeUid: String, instanceUid: String) = genericEvent(
        event = Event.REFERENCE_TYPE_CLICK,
        uid = photo.uid,
        projectUid = photo.projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * User event triggered when references (photos or files) are added.
     */
    fun addReference(projectUid: String, typeUid: String, instanceUid: String) = genericEvent(
        Event.REFERENCE_ADD,
        projectUid = projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * User event triggered when a form reference (photos or files) are added.
     */
    fun addFormReference(
        referenceType: ReferenceAnalytics.ReferenceType,
        referencesAddedCount: Int,
        referencedOnItem: Boolean = false
    ) {
        genericEvent(
            Event.REFERENCE_ADD,
            source = "FORM".lowercase(Locale.US),
            referenceType = referenceType.name.lowercase(Locale.US),
            referencesAddedCount = referencesAddedCount,
            referencedOnItem = referencedOnItem
        )
    }

    /**
     * User event triggered when references (photos or files) are removed.
     */
    fun removeReference(projectUid: String, typeUid: String, instanceUid: String) = genericEvent(
        Event.REFERENCE_REMOVE,
        projectUid = projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid,
        referenceType = "FORM".lowercase(Locale.US)
    )

    /**
     * User event triggered when an attached photo is removed from the field report instance.
     */
    fun removePhoto(photo: Photo, typeUid: String, instanceUid: String) = genericEvent(
        Event.PHOTO_REMOVE,
        uid = photo.uid,
        projectUid = photo.projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * User event triggered when an attached photo is added to the field report instance.
     */
    fun createPhoto(photo: Photo, typeUid: String, instanceUid: String) = genericEvent(
        Event.PHOTO_CREATE,
        uid = photo.uid,
        projectUid = photo.projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * User event triggered when an attached photo is updated in the field report instance.
     */
    fun updatePhoto(photo: Photo, typeUid: String, instanceUid: String) = genericEvent(
        Event.PHOTO_UPDATE,
        uid = photo.uid,
        projectUid = photo.projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * User event triggered when the user initiates, confirms, or rejects a submit.
     */
    fun submit(
        instance: FieldReportInstanceEntity,
        confirmableAction: ConfirmableAction
    ) = when (confirmableAction) {
        // The when is an expression over the enum with no else, so the compiler requires every
        // ConfirmableAction to be covered. Adding a constant forces submit, discard, archive,
        // restore and copy to handle it. These branches send only the instance's ids, never
        // submission_type or section_assignment, unlike confirmationAnalytics.
        ConfirmableAction.Action -> genericInstanceEvent(Event.SUBMIT, instance)
        ConfirmableAction.Confirmed -> genericInstanceEvent(Event.SUBMIT_CONFIRM, instance)
        ConfirmableAction.Rejected -> genericInstanceEvent(Event.SUBMIT_CANCEL, instance)
    }

    /**
     * User event triggered when the user initiates, confirms, or rejects a discard.
     */
    fun discard(
        instance: FieldReportInstanceEntity,
        confirmableAction: ConfirmableAction
    ) = when (confirmableAction) {
        // Discard uses the DISCARD events. confirmationAnalytics reaches the same three events
        // through the confirmation type "DELETE".
        ConfirmableAction.Action -> genericInstanceEvent(Event.DISCARD, instance)
        ConfirmableAction.Confirmed -> genericInstanceEvent(Event.DISCARD_CONFIRM, instance)
        ConfirmableAction.Rejected -> genericInstanceEvent(Event.DISCARD_CANCEL, instance)
    }

    /**
     * User event triggered when the user initiates, confirms, or rejects an archive.
     */
    fun archive(
        instance: FieldReportInstanceEntity,
        confirmableAction: ConfirmableAction
    ) = when (confirmableAction) {
        // Archive follows the same Action, Confirmed, Rejected to base, .confirm, .cancel pattern
        // as the other confirmable operations.
        ConfirmableAction.Action -> genericInstanceEvent(Event.ARCHIVE, instance)
        ConfirmableAction.Confirmed -> genericInstanceEvent(Event.ARCHIVE_CONFIRM, instance)
        ConfirmableAction.Rejected -> genericInstanceEvent(Event.ARCHIVE_CANCEL, instance)
    }

    /**
     * User event triggered when the user initiates, confirms, or rejects a restore.
     */
    fun restore(
        instance: FieldReportInstanceEntity,
        confirmableAction: ConfirmableAction
    ) = when (confirmableAction) {
        // Restore is mapped the same way; confirmationAnalytics reaches these events through
        // "RESTORE".
        ConfirmableAction.Action -> genericInstanceEvent(Event.RESTORE, instance)
        ConfirmableAction.Confirmed -> genericInstanceEvent(Event.RESTORE_CONFIRM, instance)
        ConfirmableAction.Rejected -> genericInstanceEvent(Event.RESTORE_CANCEL, instance)
    }

    /**
     * User event triggered when the user initiates, confirms, or rejects a copy.
     */
    fun copy(
        instance: FieldReportInstanceEntity,
        confirmableAction: ConfirmableAction
    ) = when (confirmableAction) {
        // COPY_CONFIRM records only the user's confirmation. The outcome of the copy is logged
        // separately by fieldReportCopyComplete as COPY_SUCCESS or COPY_ERROR.
        ConfirmableAction.Action -> genericInstanceEvent(Event.COPY, instance)
        ConfirmableAction.Confirmed -> genericInstanceEvent(Event.COPY_CONFIRM, instance)
        ConfirmableAction.Rejected -> genericInstanceEvent(Event.COPY_CANCEL, instance)
    }

    /**
     * Logs the event matching the confirmation type and action; unknown types log nothing.
     */
    fun confirmationAnalytics(
        confirmationType: String,
        confirmableAction: ConfirmableAction,
        projectUid: String,
        typeUid: String,
        instanceUid: String,
        hasSectionAssigned: Boolean = false,
    ) {
        // event stays null unless one of the branches below matches. That null is what skips the
        // final genericEvent call.
        var event: String? = null
        // submissionType is set only in the Action branch. submission_type therefore appears on
        // the initial submit event but never on its confirm or cancel events.
        var submissionType: String? = null
        when (confirmableAction) {
            ConfirmableAction.Action -> {
                // Matching is exact on the string, so a lowercase "submit" matches no branch and
                // nothing is logged.
                when (confirmationType) {
                    "SUBMIT" -> {
                        // Example: ("SUBMIT", Action) logs field_report.submit with
                        // submission_type "form". ("SUBMIT_SECTION", Action) and
                        // ("SUBMIT_LAST_SECTION", Action) log the same event name with "section".
                        event = Event.SUBMIT
                        submissionType = SubmissionType.Form.value
                    }
                    "SUBMIT_SECTION",
                    "SUBMIT_LAST_SECTION" -> {
                        event = Event.SUBMIT
                        submissionType = SubmissionType.Section.value
                    }
                    "ARCHIVE" -> event = Event.ARCHIVE
                    "COPY" -> event = Event.COPY
                    "RESTORE" -> event = Event.RESTORE
                    "DELETE" -> event = Event.DISCARD
                }
            }
            ConfirmableAction.Confirmed -> {
                // "SUBMIT_LAST_SECTION" maps to the same events as "SUBMIT_SECTION" in every branch.
                when (confirmationType) {
                    "SUBMIT",
                    "SUBMIT_SECTION",
                    "SUBMIT_LAST_SECTION" -> event = Event.SUBMIT_CONFIRM
                    "ARCHIVE" -> event = Event.ARCHIVE_CONFIRM
                    "COPY" -> event = Event.COPY_CONFIRM
                    "RESTORE" -> event = Event.RESTORE_CONFIRM
                    "DELETE" -> event = Event.DISCARD_CONFIRM
                }
            }
            // Rejected mirrors Confirmed using the CANCEL events. For example, ("COPY", Rejected)
            // logs field_report.copy.cancel with no submission_type.
            ConfirmableAction.Rejected -> {
                when (confirmationType) {
                    "SUBMIT",
                    "SUBMIT_SECTION",
                    "SUBMIT_LAST_SECTION" -> event = Event.SUBMIT_CANCEL
                    "ARCHIVE" -> event = Event.ARCHIVE_CANCEL
                    "COPY" -> event = Event.COPY_CANCEL
                    "RESTORE" -> event = Event.RESTORE_CANCEL
                    "DELETE" -> event = Event.DISCARD_CANCEL
                }
            }
        }
        // Only a matched event reaches genericEvent. section_assignment is always written because
        // hasSectionAssigned is non-null, defaulting to "false". submission_type is written only
        // when the Action branch set it.
        event?.let {
            genericEvent(
                event = it,
                projectUid = projectUid,
                typeUid = typeUid,
                instanceUid = instanceUid,
                sectionAssignment = hasSectionAssigned,
                submissionType = submissionType
            )
        }
    }

    /**
     * User event triggered when the user duplicates and gets to the success/error state
     */
    fun fieldReportCopyComplete(
        didHaveError: Boolean,
        instance: FieldReportInstanceEntity
    ) {
        // The flag picks between the two event names. This overload reads the ids from the
        // instance, the one below takes them as strings, and both log the same keys.
        genericInstanceEvent(
            event = if (didHaveError) Event.COPY_ERROR else Event.COPY_SUCCESS,
            instance = instance
        )
    }

    /**
     * User event triggered when the user duplicates and gets to the success/error state
     */
    fun fieldReportCopyComplete(
        didHaveError: Boolean,
        projectUid: String,
        typeUid: String,
        instanceUid: String
    ) {
        // Same outcome event as the entity overload, for callers that hold only the ids.
        genericEvent(
            event = if (didHaveError) Event.COPY_ERROR else Event.COPY_SUCCESS,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid,
        )
    }

    /**
     * User event triggered when the field report instance is opened as a PDF.
     */
    fun openPdf(instance: FieldReportInstanceEntity) = genericEvent(
        Event.PDF_VIEW,
        projectUid = instance.projectUid,
        typeUid = instance.templateTypeUid,
        instanceUid = instance.uid
    )

    /**
     * User event triggered when the field report instance is opened as a PDF.
     */
    fun openPdf(projectUid: String, typeUid: String, instanceUid: String) = genericEvent(
        Event.PDF_VIEW,
        projectUid = projectUid,
        typeUid = typeUid,
        instanceUid = instanceUid
    )

    /**
     * Logs a form file view with its outcome, asset type and asset manager.
     */
    fun formFileView(success: Boolean, assetManager: AssetManager, assetType: AssetType = AssetType.THUMBNAIL) =
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PgFormFileView(success, assetType, assetManager)
        )

    /**
     * User event triggered when the field report instance is saved.
     */
    fun save(instance: FieldReportInstanceEntity) = genericInstanceEvent(Event.SAVE, instance)

    /**
     * User event triggered when the user filters the instances of a FieldReportTypeEntity.
     */
    fun filterInstances(type: FieldReportTypeEntity, showArchived: Boolean) =
        genericTypeEvent(Event.LOG_FILTER, type, showArchived)

    /**
     * User event triggered when we have successfully loaded the list of all field report types for the user.
     */
    fun fieldReportTypesLoaded(projectUid: String, number: Int) =
        genericEvent(
            Event.LOADED_FIELD_REPORT_TYPES,
            projectUid = projectUid,
            number = number
        )

    /**
     * User event triggered when the user selects a folder target to create a Field Report type.
     */
    fun clickFolder(uid: String, projectUid: String) = analytics.logEvent(
        Event.FOLDER_CLICK,
        mapOf(
            Key.UID to uid,
            Key.PROJECT to projectUid,
            Key.TOOL_ID to TOOL_ID_FORMS
        )
    )

    /**
     * User event triggered when the user views the modal at the time of field report creation if there are existing field reports.
     */
    fun viewExistingDraftsModal(source: String = CreationSource.Carousel.value, numReports: Int) =
        genericEvent(
                event = Event.FIELD_REPORT_PICKER_VIEW,
                source = source,
                numReports = numReports
        )

    /**
     * User event triggered when the user acts on the modal at the time of field report creation if there are existing field reports.
     */
    fun actionExistingDraftsModal(action: String) = genericEvent(
        Event.FIELD_REPORT_PICKER_ACTION,
        action = action
    )

    /**
     * User event triggered when the polling loop detects that the current instance has missing references
     */
    fun pollingHasMissingReferences(numMissingRefs: Int) = genericEvent(
        event = Event.POLLING_MISSING_REFS,
        numMissingRefs = numMissingRefs
    )

    /**
     * newStatus is logged exactly as given under new_status, alongside tool_id. No project or
     * instance id is attached.
     */
    fun pollingStatusChanged(newStatus: String) = genericEvent(
        event = Event.POLLING_STATUS_CHANGE,
        newStatus = newStatus
    )

    /**
     * isInitialLoad is written under is_initial_load as "true" or "false". Apart from tool_id, no
     * other key is added.
     */
    fun pollingReturnedNewData(isInitialLoad: Boolean) = genericEvent(
        event = Event.POLLING_RETURNS_NEW_DATA,
        isInitialLoad = isInitialLoad
    )

    /**
     * User event triggered when a user selects a custom section assignee.
     */
    fun sectionReassigned(assigneeType: String) =
            analytics.logEvent(Event.SECTION_ASSIGNEE_CHANGE_COMPLETE, mapOf(Key.SECTION_ASSIGNEE_TYPE to assigneeType))

    /**
     * User event triggered when the assignee change view is shown.
     */
    fun assigneeChangeViewed() = genericEvent(Event.ASSIGNEE_CHANGE_VIEW)

    /**
     * User event triggered when a user selects a different assignee in the field report instance view.
     */
    fun assigneeChangeCompleted(
            instanceUid: String,
            newAssigneeUid: String,
            assigneeType: String
    ) = genericEvent(
        Event.ASSIGNEE_CHANGE_COMPLETE,
        uid = instanceUid,
        newAssigneeUid = newAssigneeUid,
        assigneeType = assigneeType
    )

    /**
     * User event triggered when a user selects a different field report type quick filter.
     */
    fun fieldReportTypeQuickFilter(
            filter: String,
            numReports: Int,
            projectUid: String
    ) = genericEvent(
        Event.FIELD_REPORT_TYPE_QUICK_FILTER,
        projectUid = projectUid,
        numReports = numReports,
        filter = filter
    )

    /**
     * User event triggered when a user selects to sign a signature field for the first time
     */
    fun addSignature() = genericEvent(
        Event.ADD_SIGNATURE
    )

    /**
     * User event triggered when a user selects to edit a signature field that has already been added
     */
    fun editSignature() = genericEvent(
        Event.EDIT_SIGNATURE
    )

    /**
     * User event triggered when a user saves their signature
     */
    fun saveSignature(scribbleIncluded: Boolean, nameIncluded: Boolean) = genericEvent(
        Event.SAVE_SIGNATURE,
        scribbleIncluded = scribbleIncluded,
        nameIncluded = nameIncluded
    )

    /**
     * User event triggered when a user cancels their signature creation/editing
     */
    fun cancelSignature(discardedEdits: Boolean) = genericEvent(
        Event.CANCEL_SIGNATURE,
        discardedEdits = discardedEdits
    )

    /**
     * User event triggered when a user clears an existing signature
     */
    fun clearSignature(currentUserSignature: Boolean) = genericEvent(
        Event.CLEARS_SIGNATURE,
        currentUserSignature = currentUserSignature
    )

    /**
     * This and the other argument-free events below carry only tool_id = "forms", since every
     * other genericEvent parameter stays null.
     */
    fun atAGlanceTap() = genericEvent(Event.AT_A_GLANCE_TAP)

    fun allFormsTap() = genericEvent(Event.ALL_FORMS_TAP)

    /**
     * The raw query text is logged under the key "search". An empty query still adds the key with
     * an empty value, because only null is skipped.
     */
    fun search(query: String) = genericEvent(
        Event.SEARCH,
        query = query
    )

    fun openFilter() = genericEvent(Event.OPEN_FILTER)

    /**
     * Each filter value is optional. A null one leaves its key out, so a call with no arguments
     * logs only tool_id, while an empty string is still written.
     */
    fun applyFilter(
        status: String? = null,
        type: String? = null,
        createdOn: String? = null,
    ) = genericEvent(
        Event.APPLY_FILTER,
        status = status,
        type = type,
        createdOn = createdOn,
    )

    fun dismissToast() = genericEvent(Event.DISMISS_TOAST)

    fun myCurrentFormSelection() = genericEvent(Event.MY_CURRENT_FORM_SELECTION)

    /**
     * The three force update events take no parameters and differ only in their event names.
     */
    fun forceUpdateShown() = genericEvent(Event.FORCE_UPDATE_SHOWN)
    fun forceUpdateCancel() = genericEvent(Event.FORCE_UPDATE_CANCEL)
    fun forceUpdateUpdate() = genericEvent(Event.FORCE_UPDATE_UPDATE)

    /**
     * The enum's value is logged, so ReopenType.Section gives reopen_type = "section".
     */
    fun reviewerReopenSection(reopenType: ReopenType) = genericEvent(
        event = Event.REVIEWER_REOPEN_SECTION,
        reopenType = reopenType.value
    )

    /**
     * Argument-free, like the tap events above, so only tool_id accompanies it.
     */
    fun showProgressDetails() = genericEvent(Event.SHOW_PROGRESS_DETAILS)

    fun formRenamed() = genericEvent(Event.RENAMING_FORMS)

    /**
     * Shared by viewInstanceList and filterInstances, it copies the type's projectUid and uid.
     * showArchived stays null for viewInstanceList, so the archived key appears only on filter
     * events.
     */
    private fun genericTypeEvent(
        event: String,
        type: FieldReportTypeEntity,
        showArchived: Boolean? = null,
    ) = genericEvent(
        event,
        projectUid = type.projectUid,
        typeUid = type.uid,
        showArchived = showArchived
    )

    /**
     * The short overload used by save, the confirmable actions and the entity form of
     * fieldReportCopyComplete. typeUid comes from the instance's templateTypeUid. None of these
     * callers passes isSubmitted, so is_submitted is absent from their events.
     */
    private fun genericInstanceEvent(
        event: String,
        instance: FieldReportInstanceEntity,
        isSubmitted: Boolean? = null,
    ) = genericEvent(
        event,
        projectUid = instance.projectUid,
        typeUid = instance.templateTypeUid,
        instanceUid = instance.uid,
        isSubmitted = isSubmitted
    )

    /**
     * The wide overload, used only by viewInstance. Every parameter after isSubmitted has no
     * default, so a call must supply all of them, normally by name. The role flags and
     * contribution values are then always present in the map.
     */
    private fun genericInstanceEvent(
        event: String,
        instance: FieldReportInstanceEntity,
        isSubmitted: Boolean? = null,
        status: String,
        isUserAssignee: Boolean,
        isUserReviewer: Boolean,
        isUserManager: Boolean,
        reportContributionType: String,
        numAssignees: Int
    ) = genericEvent(
        event,
        projectUid = instance.projectUid,
        typeUid = instance.templateTypeUid,
        instanceUid = instance.uid,
        isSubmitted = isSubmitted,
        status = status,
        isUserAssignee = isUserAssignee,
        isUserReviewer = isUserReviewer,
        isUserManager = isUserManager,
        reportContributionType = reportContributionType,
        numAssignees = numAssignees
    )

    /**
     * User event triggered when a user opens location filter.
     */
    fun openLocationFilter(
        isEmpty: Boolean
    ) = genericEvent(
        event = Event.OPEN_LOCATION_FILTER,
        isEmpty = isEmpty
    )

    /**
     * User event triggered when a user selects location items in the location filter
     */
    fun selectedLocationsToFilter(
        locationIds: List<String>,
        includingSubItems: Boolean
    ) = genericEvent(
        event = Event.SELECT_LOCATIONS_FILTER,
        locationIds = locationIds,
        includeSubItems = includingSubItems
    )

    /**
     * Central builder for almost every event here. Each parameter defaults to null and is written
     * only when non-null, so callers name just the values they have and unset keys never appear as
     * empty entries. toolId alone defaults to TOOL_ID_FORMS. A new value needs a parameter here, a
     * Key constant and a matching line below.
     */
    private fun genericEvent(
        event: String,
        uid: String? = null,
        projectUid: String? = null,
        typeUid: String? = null,
        source: String? = null,
        instanceUid: String? = null,
        isActive: Boolean? = null,
        field: String? = null,
        showArchived: Boolean? = null,
        isSubmitted: Boolean? = null,
        showToolbar: Boolean? = null,
        annotationType: String? = null,
        duration: Double? = null,
        formUid: String? = null,
        number: Int? = null,
        status: String? = null,
        isUserAssignee: Boolean? = null,
        isUserReviewer: Boolean? = null,
        isUserManager: Boolean? = null,
        reportContributionType: String? = null,
        numAssignees: Int? = null,
        numReports: Int? = null,
        action: String? = null,
        numMissingRefs: Int? = null,
        newStatus: String? = null,
        isInitialLoad: Boolean? = null,
        newAssigneeUid: String? = null,
        filter: String? = null,
        currentUserSignature: Boolean? = null,
        discardedEdits: Boolean? = null,
        scribbleIncluded: Boolean? = null,
        nameIncluded: Boolean? = null,
        referenceType: String? = null,
        referencesAddedCount: Int? = null,
        referencedOnItem: Boolean? = null,
        query: String? = null,
        type: String? = null,
        createdOn: String? = null,
        isEmpty: Boolean? = null,
        locationIds: List<String>? = null,
        includeSubItems: Boolean? = null,
        assigneeType: String? = null,
        toolId: String? = TOOL_ID_FORMS,
        sectionAssignment: Boolean? = null,
        submissionType: String? = null,
        reopenType: String? = null
    ) {
        // Every value is stored as a string. Booleans and Ints go through string templates, giving
        // for example "true" or "3". mutableMapOf keeps insertion order, so entries follow the
        // order of the statements below.
        val map = mutableMapOf<String, String>()
        if (uid != null) map[Key.UID] = uid
        if (projectUid != null) {
            // projectUid is written under both "project" and "project_id", so any event with a
            // project carries the same value twice.
            map[Key.PROJECT] = projectUid
            map[Key.PROJECT_ID] = projectUid
        }
        if (typeUid != null) map[Key.REPORT_TYPE] = typeUid
        if (source != null) map[Key.SOURCE] = source
        if (instanceUid != null) map[Key.REPORT_INSTANCE] = instanceUid
        if (isActive != null) map[Key.IS_ACTIVE] = "$isActive"
        if (field != null) map[Key.FIELD] = field
        if (showArchived != null) map[Key.SHOW_ARCHIVED] = "$showArchived"
        if (isSubmitted != null) map[Key.IS_SUBMITTED] = "$isSubmitted"
        if (showToolbar != null) map[Key.SHOW_TOOLBAR] = "$showToolbar"
        if (annotationType != null) map[Key.ANNOTATION_TYPE] = annotationType
        // Double.toString yields "2.5" for ordinary values. Very small or very large durations use
        // scientific notation, for example 0.0001 becomes "1.0E-4".
        if (duration != null) map[Key.DURATION] = duration.toString()
        if (formUid != null) map[Key.FORM] = formUid
        if (number != null) map[Key.NUMBER] = number.toString()
        if (status != null) map[Key.STATUS] = status
        if (isUserAssignee != null) map[Key.IS_USER_ASSIGNEE] = "$isUserAssignee"
        if (isUserReviewer != null) map[Key.IS_USER_REVIEWER] = "$isUserReviewer"
        if (isUserManager != null) map[Key.IS_USER_MANAGER] = "$isUserManager"
        if (reportContributionType != null) map[Key.REPORT_CONTRIBUTION_TYPE] = reportContributionType
        if (numAssignees != null) map[Key.NUM_ASSIGNEES] = "$numAssignees"
        if (numReports != null) map[Key.NUM_REPORTS] = "$numReports"
        if (action != null) map[Key.ACTION] = action
        if (numMissingRefs != null) map[Key.NUM_MISSING_REFS] = "$numMissingRefs"
        if (newStatus != null) map[Key.NEW_STATUS] = newStatus
        if (isInitialLoad != null) map[Key.IS_INITIAL_LOAD] = "$isInitialLoad"
        if (newAssigneeUid != null) map[Key.NEW_ASSIGNEE] = newAssigneeUid
        if (filter != null) map[Key.FILTER] = filter
        if (currentUserSignature != null) map[Key.CURRENT_USER_SIGNATURE] = "$currentUserSignature"
        if (discardedEdits != null) map[Key.DISCARDED_EDITS] = "$discardedEdits"
        if (scribbleIncluded != null) map[Key.SCRIBBLE_INCLUDED] = "$scribbleIncluded"
        if (nameIncluded != null) map[Key.NAME_INCLUDED] = "$nameIncluded"
        if (referenceType != null) map[Key.REFERENCE_TYPE] = referenceType
        if (referencesAddedCount != null) map[Key.REFERENCES_ADDED_COUNT] = "$referencesAddedCount"
        if (referencedOnItem != null) map[Key.REFERENCED_ON_ITEM] = "$referencedOnItem"
        if (query != null) map[Key.SEARCH] = query
        if (type != null) map[Key.TYPE] = type
        if (createdOn != null) map[Key.CREATED_ON] = createdOn
        if (isEmpty != null) map[Key.IS_EMPTY] = "$isEmpty"
        // The list is rendered with its toString, so listOf("a", "b") becomes "[a, b]", and an
        // empty list still adds the key as "[]".
        if (locationIds != null) map[Key.LOCATION_IDS] = "$locationIds"
        if (includeSubItems != null) map[Key.INCLUDE_SUB_ITEMS] = "$includeSubItems"
        if (assigneeType != null) map[Key.ASSIGNEE_TYPE] = assigneeType
        // No caller in this class passes toolId, so it keeps its non-null default and tool_id is
        // added on every call.
        if (toolId != null) map[Key.TOOL_ID] = toolId
        if (sectionAssignment != null) map[Key.SECTION_ASSIGNMENT] = "$sectionAssignment"
        if (submissionType != null) map[Key.SUBMISSION_TYPE] = submissionType
        if (reopenType != null) map[Key.REOPEN_TYPE] = reopenType
        // The event name is passed unchanged, so the Event strings are exactly the names the
        // datasource receives.
        analytics.logEvent(event, map)
    }

    /**
     * Values for report_contribution_type. When create gets none, it falls back to the type
     * entity's own contributionType.
     */
    object ReportContributionTypes {
        const val PRIVATE = "private"
        const val ASSIGNEE = "assignee"
        const val COEDITING = "coediting"
    }

    object FieldReportTypeQuickFilter {
        const val ASSIGNED_TO_ME = "assigned_to_ne"
    }

    /**
     * Action strings for actionExistingDraftsModal, which logs them unchanged under the action
     * key.
     */
    object ReportInstancePickerAction {
        const val CANCEL = "cancel"
        const val MORE = "more"
        const val NEW = "new"
        const val OPEN = "open"
    }

    /**
     * Event names passed as the first argument to logEvent. The field_report. and pg_form.
     * prefixes are part of the strings themselves and are not added anywhere here.
     */
    object Event {
        const val LOG_VIEW = "field_report.log.view"
        const val VIEW = "field_report.view"
        const val LOG_FILTER = "field_report.log.filter"
        const val SAVE = "field_report.save"
        const val SUBMIT = "field_report.submit"
        const val SUBMIT_CONFIRM = "field_report.submit.confirm"
        const val SUBMIT_CANCEL = "field_report.submit.cancel"
        const val ARCHIVE = "field_report.archive"
        const val ARCHIVE_CONFIRM = "field_report.archive.confirm"
        const val ARCHIVE_CANCEL = "field_report.archive.cancel"
        const val DISCARD = "field_report.discard"
        const val DISCARD_CONFIRM = "field_report.discard.confirm"
        const val DISCARD_CANCEL = "field_report.discard.cancel"
        const val RESTORE = "field_report.restore"
        const val RESTORE_CONFIRM = "field_report.restore.confirm"
        const val RESTORE_CANCEL = "field_report.restore.cancel"
        const val EXPORT = "field_report.export"
        const val EXPORT_SHARE = "field_report.export.share"
        const val EDIT = "field_report.edit"
        const val CREATE = "field_report.create"
        const val REFERENCE_ADD = "field_report.reference.add"
        const val REFERENCE_REMOVE = "field_report.reference.remove"
        const val PHOTO_REMOVE = "field_report.photo.remove"
        const val PHOTO_CREATE = "field_report.photo.create"
        const val PHOTO_UPDATE = "field_report.photo.update"
        const val REFERENCE_TYPE_CLICK = "field_report.reference.type.click"
        const val PDF_VIEW = "field_report.pdf.view"
        const val PDF_TOOLBAR_TOGGLE = "field_report.pspdfkit_toolbar"
        const val PDF_SAVE = "field_report.pdf.save"
        const val PDF_ANNOTATION_EDIT = "field_report.pdf.annotation.edit"
        const val SYNC_DATA = "field_report.sync.data"
        const val COPY = "field_report.copy"
        const val COPY_CONFIRM = "field_report.copy.confirm"
        const val COPY_CANCEL = "field_report.copy.cancel"
        const val COPY_SUCCESS = "field_report.copy.success"
        const val COPY_ERROR = "field_report.copy.error"
        const val LOADED_FIELD_REPORT_TYPES = "field_report.list.loaded"
        const val FOLDER_CLICK = "field_report.folder_picker.click"
        const val FIELD_REPORT_PICKER_VIEW = "field_report.existing_drafts.view"
        const val FIELD_REPORT_PICKER_ACTION = "field_report.existing_drafts.action"
        const val POLLING_MISSING_REFS = "field_report.references.missing"
        const val POLLING_STATUS_CHANGE = "field_report.status.changed"
        const val POLLING_RETURNS_NEW_DATA = "field_report.report.live_sync"
        const val ASSIGNEE_CHANGE_COMPLETE = "field_report.assignee.change.complete"
        const val SECTION_ASSIGNEE_CHANGE_COMPLETE = "field_report.section.assignee.change.complete"
        const val ASSIGNEE_CHANGE_VIEW = "field_report.assignee.change.view"
        const val FIELD_REPORT_TYPE_QUICK_FILTER = "field_report.quick_filter"
        const val ADD_SIGNATURE = "pg_form.add_signature"
        const val EDIT_SIGNATURE = "pg_form.edit_signature"
        const val SAVE_SIGNATURE = "pg_form.add_signature.save"
        const val CANCEL_SIGNATURE = "pg_form.add_signature.cancel"
        const val CLEARS_SIGNATURE = "pg_form.add_signature.clear"
        const val AT_A_GLANCE_TAP = "field_report.at_a_glance"
        const val ALL_FORMS_TAP = "field_report.all_forms"
        const val SEARCH = "field_report.log.search"
        const val OPEN_FILTER = "field_report.filters.drawer_open"
        const val APPLY_FILTER = "field_report.filters.apply_filters"
        const val DISMISS_TOAST = "field_report.onboarding_toast.dismiss"
        const val MY_CURRENT_FORM_SELECTION = "field_report.current_forms.select"
        const val FORCE_UPDATE_SHOWN = "field_report.force_update.view"
        const val FORCE_UPDATE_CANCEL = "field_report.force_update.cancel"
        const val FORCE_UPDATE_UPDATE = "field_report.force_update.update"
        private const val FORCE_UPDATE = "field_report.force_update"

        const val SHOW_PROGRESS_DETAILS = "field_report.show_progress_details"

        const val REVIEWER_REOPEN_SECTION = "field_report.reviewer.reopen"
        const val RENAMING_FORMS = "field_report.edit.name"

        const val OPEN_LOCATION_FILTER = "field_report.locations.open"
        const val SELECT_LOCATIONS_FILTER = "field_report.locations.select"
    }

    /**
     * Map keys used by genericEvent, clickFolder and sectionReassigned. Several differ from their
     * constant names: REPORT_INSTANCE is "report", NUMBER is "num", SHOW_ARCHIVED is "archived",
     * and SEARCH carries the query text.
     */
    object Key {
        const val UID = "uid"
        const val PROJECT = "project"
        const val PROJECT_ID = "project_id"
        const val REPORT_TYPE = "report_type"
        const val SOURCE = "source"
        const val REPORT_INSTANCE = "report"
        const val IS_ACTIVE = "is_active"
        const val FIELD = "field"
        const val SHOW_ARCHIVED = "archived"
        const val IS_SUBMITTED = "is_submitted"
        const val SHOW_TOOLBAR = "show_toolbar"
        const val ANNOTATION_TYPE = "annotation_type"
        const val DURATION = "duration"
        const val FORM = "form"
        const val NUMBER = "num"
        const val STATUS = "status"
        const val IS_USER_ASSIGNEE = "is_user_assignee"
        const val IS_USER_REVIEWER = "is_user_reviewer"
        const val IS_USER_MANAGER = "is_user_manager"
        const val REPORT_CONTRIBUTION_TYPE = "report_contribution_type"
        const val NUM_ASSIGNEES = "num_of_assignees"
        const val NUM_REPORTS = "num_of_reports"
        const val ACTION = "action"
        const val NUM_MISSING_REFS = "num_of_missing_references"
        const val NEW_STATUS = "new_status"
        const val IS_INITIAL_LOAD = "is_initial_load"
        const val NEW_ASSIGNEE = "new_assignee"
        const val FILTER = "filter"
        const val CURRENT_USER_SIGNATURE = "current_users_signature"
        const val DISCARDED_EDITS = "discarded_edits"
        const val SCRIBBLE_INCLUDED = "scribble_included"
        const val NAME_INCLUDED = "name_included"
        const val REFERENCE_TYPE = "reference_type"
        const val REFERENCES_ADDED_COUNT = "references_added_count"
        const val REFERENCED_ON_ITEM = "referenced_on_item"
        const val SEARCH = "search"
        const val TYPE = "type"
        const val CREATED_ON = "created_on"
        const val IS_EMPTY = "is_empty"
        const val LOCATION_IDS = "location_ids"
        const val INCLUDE_SUB_ITEMS = "include_sub_items"
        /**
         * SECTION_ASSIGNEE_TYPE ("assignee_type") and ASSIGNEE_TYPE ("assigneeType") are separate
         * keys and cannot be swapped. sectionReassigned uses the first, and
         * assigneeChangeCompleted uses the second through genericEvent.
         */
        const val SECTION_ASSIGNEE_TYPE = "assignee_type"
        const val ASSIGNEE_TYPE = "assigneeType"
        const val TOOL_ID = "tool_id"
        const val SECTION_ASSIGNMENT = "section_assignment"
        const val SUBMISSION_TYPE = "submission_type"
        const val REOPEN_TYPE = "reopen_type"
    }

    /**
     * value feeds submission_type in confirmationAnalytics. ReopenType below holds the same
     * strings but is a separate type.
     */
    enum class SubmissionType(val value: String) {
        Form("form"),
        Section("section")
    }

    /**
     * value is logged as source. viewExistingDraftsModal defaults to Carousel, so its source is
     * "report_list" unless the caller overrides it.
     */
    enum class CreationSource(val value: String) {
        Carousel("report_list"),
        InstanceLog("report_log"),
        ReferencePicker("reference_picker")
    }

    /**
     * Logged by constant name through edit, so these names are themselves the logged values.
     */
    enum class Field {
        Date,
        Description,
        Title,
        Status
    }

    /**
     * The three stages of a confirmable operation: the request, the user's confirmation and the
     * user's rejection. Each maps to a base, .confirm or .cancel event.
     */
    enum class ConfirmableAction {
        Action,
        Confirmed,
        Rejected
    }

    /**
     * value is logged under reopen_type by reviewerReopenSection.
     */
    enum class ReopenType(val value: String) {
        Form("form"),
        Section("section")
    }

    /**
     * Being inner gives PDF access to the outer instance. Its methods call the private
     * genericEvent and so get tool_id and the doubled project keys.
     */
    inner class PDF {
        /**
         * showToolbar is written under show_toolbar as "true" or "false", with the
         * PDF_TOOLBAR_TOGGLE event name.
         */
        fun showToolbar(projectUid: String, typeUid: String, instanceUid: String, showToolbar: Boolean) = genericEvent(
            Event.PDF_TOOLBAR_TOGGLE,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid,
            showToolbar = showToolbar
        )

        /**
         * Distinct from the outer save: this logs PDF_SAVE with ids passed in as strings rather
         * than read from an instance.
         */
        fun save(projectUid: String, typeUid: String, instanceUid: String) = genericEvent(
            Event.PDF_SAVE,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid
        )

        /**
         * annotationType is logged as given under annotation_type, alongside the three ids.
         */
        fun editAnnotation(projectUid: String, typeUid: String, instanceUid: String, annotationType: String) = genericEvent(
            Event.PDF_ANNOTATION_EDIT,
            projectUid = projectUid,
            typeUid = typeUid,
            instanceUid = instanceUid,
            annotationType = annotationType
        )
    }
}
