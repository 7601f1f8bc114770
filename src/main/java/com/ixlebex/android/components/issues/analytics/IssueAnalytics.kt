/*
 * Turns issue screen actions into analytics events. Each method builds one AnalyticsEvents object
 * from its arguments and hands it to the injected project-scoped datasource's logAnalyticsEvent.
 * Issue ids arrive as strings and are wrapped in AnalyticsLibUid before sending. drawerView also
 * translates app types into library values. The class keeps no state besides the datasource, so
 * its methods can be called in any order.
 */
package com.ixlebex.android.components.issues.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.EditableIssueFields
import com.evrinex.analyticslib.IssueStatus
import com.evrinex.analyticslib.IssueWatcherType
import com.evrinex.analyticslib.issueDetailsOrigin
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.issues.IssuePlacementType
import javax.inject.Inject

/**
 * Constructor injection lets IssueAnalytics_Factory build this class from a single datasource
 * provider.
 */
class IssueAnalytics @Inject constructor(private val analytics: ProjectScopedAnalyticsDatasource) {

    /**
     * Optional custom-field and watcher details default to null, and oldValue defaults to an empty
     * string when an edit has no prior value; newValue is always required.
     */
    fun editSave(
        issueUid: String,
        field: EditableIssueFields,
        customField: String? = null,
        watcher: String? = null,
        watcherTypes: List<IssueWatcherType>? = null,
        oldValue: String = "",
        newValue: String
    ){
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueEditSave(
                AnalyticsLibUid(issueUid),
                field,
                customField,
                watcher,
                watcherTypes,
                oldValue,
                newValue
            )
        )
    }

    /**
     * Delete tracking is a sequence: a click, then either deleteCancel or deleteConfirmation.
     */
    fun deleteClick() = analytics.logAnalyticsEvent(AnalyticsEvents.IssueDeleteClick())

    fun deleteCancel() = analytics.logAnalyticsEvent(AnalyticsEvents.IssueDeleteCancel())

    /**
     * The comment flag is forwarded as is, alongside the wrapped issue id.
     */
    fun deleteConfirmation(
        issueUid: String,
        comment : Boolean
    ) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueDeleteConfirm(AnalyticsLibUid(issueUid), comment))

    /**
     * Sheet and document ids default to empty strings when the caller does not know them, rather
     * than null.
     */
    fun issuesRemoveIssueAnnotation(
        issueUid: String,
        sheetUid: String = "",
        documentUid: String = ""
    ) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueRemoveIssueAnnotationSuccess(AnalyticsLibUid(issueUid), sheetUid, documentUid))

    fun drawerView(
        issueUid: String,
        placementType: IssuePlacementType,
        origin: IssueDetailsOrigin,
    ) {
        // viewableType collapses placements into strings through an exhaustive when with no else
        // branch, so any new IssuePlacementType subtype fails to compile until it is mapped; for
        // example, Doc2D, Sheet and Pdf all report "2d".
        analytics.logAnalyticsEvent(
            AnalyticsEvents.IssueDrawerView(
                AnalyticsLibUid(issueUid),
                viewableType = when (placementType) {
                    is IssuePlacementType.Doc2D,
                    is IssuePlacementType.Sheet,
                    is IssuePlacementType.Pdf -> "2d"

                    is IssuePlacementType.Doc3D -> "3d"
                    is IssuePlacementType.Image -> "image"
                    is IssuePlacementType.Other -> "unknown"
                    is IssuePlacementType.None -> "none"
                },
                origin = when(origin) {
                    // The origin when is exhaustive over the local enum, so each local constant
                    // must map to a library constant; its lowercase name never reaches the event.
                    IssueDetailsOrigin.file_viewer -> issueDetailsOrigin.FILE_VIEWER
                    IssueDetailsOrigin.issues_log -> issueDetailsOrigin.ISSUES_LOG
                    IssueDetailsOrigin.reference_picker -> issueDetailsOrigin.REFERENCE_PICKER
                    IssueDetailsOrigin.sheet_viewer -> issueDetailsOrigin.SHEET_VIEWER
                }
            )
        )
    }

    /**
     * The search query text is sent verbatim.
     */
    fun searchClick(query: String) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueSearchClick(query))

    fun logView() = analytics.logAnalyticsEvent(AnalyticsEvents.IssueLogView())

    fun createClick() = analytics.logAnalyticsEvent(AnalyticsEvents.IssueCreateClick())

    fun createCancel() = analytics.logAnalyticsEvent(AnalyticsEvents.IssueCreateCancel())

    /**
     * isPublished is always sent as true (as V2AnnotationsAnalytics does); the fields the caller
     * does not have go as null.
     */
    fun createSuccess(
        issueUid: String,
        title: String,
        status: IssueStatus,
        type: String,
        category: String
    ) = analytics.logAnalyticsEvent(
        AnalyticsEvents.IssueCreateSuccess(
            AnalyticsLibUid(issueUid),
            displayId = null,
            placement = null,
            documentFileType = null,
            isPublished = true,
            referencePicker = null,
            title = title,
            status = status,
            category = category,
            type = type,
            description = null,
            assignee = null,
            watchers = null,
            startDate = null,
            dueDate = null,
            location = null,
            locationDetails = null,
            rootCause = null
        )
    )

    /**
     * This overload sends the enum's rawValue as the field name; the String overload below sends
     * the name as given, and both produce the same event type.
     */
    fun filterApplied(field: EditableIssueFields, value: String) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueFilterApply(field.rawValue, value))

    fun filterApplied(field: String, value: String) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueFilterApply(field, value))

    fun createIssueUsingTemplate(issueUid: String, templateUid: String) = analytics.logAnalyticsEvent(AnalyticsEvents.IssueTemplateIssueCreationSuccess(AnalyticsLibUid(issueUid), templateUid))

    /**
     * All mention counts are forwarded unchecked, including zeros.
     */
    fun addIssueComment(
        issueUid: String,
        numberOfMembers: Int, numberOfRoles : Int , numberOfCompanies : Int, aggregatedMentionees: Int)
    = analytics.logAnalyticsEvent(AnalyticsEvents.IssueAddComments(
        AnalyticsLibUid(issueUid),
        numberOfMembers,
        numberOfRoles,
        numberOfCompanies,
        aggregatedMentionees
    ))


    /**
     * Only the wrapped issue id is sent for a map view.
     */
    fun geoLocation(
        issueUid: String,
    ) = analytics.logAnalyticsEvent(
        AnalyticsEvents.IssueGeoLocationMapView(
            issueUid = AnalyticsLibUid(issueUid)
        )
    )

    /**
     * The three attachment events share the same shape and carry only the file type string
     * supplied by the caller.
     */
    fun clickIssueAttachment(attachmentFileType: String) = analytics.logAnalyticsEvent(
        AnalyticsEvents.IssueAttachmentClick(
            attachmentFileType = attachmentFileType
        )
    )

    fun addIssueAttachment(attachmentFileType: String) = analytics.logAnalyticsEvent(
        AnalyticsEvents.IssueAttachmentAdd(
            attachmentFileType = attachmentFileType
        )
    )

    fun removeIssueAttachment(attachmentFileType: String) = analytics.logAnalyticsEvent(
        AnalyticsEvents.IssueAttachmentRemove(
            attachmentFileType = attachmentFileType
        )
    )

    /**
     * drawerView maps these lowercase constants to the library's issueDetailsOrigin values.
     */
    enum class IssueDetailsOrigin {
        issues_log, file_viewer, sheet_viewer, reference_picker
    }
}
