/*
 * Declares the issue store's contract: creating, updating, deleting and sheet-linking issues
 * through calls that return an OperationUid, plus reading issues, counts, attachments and their
 * document, sheet and markup associations. Most reads come in pairs: one method returns a OneQuery
 * or ListQuery wrapper, and a _safe twin returns the value directly, nullable for single lookups
 * and a plain List or Long for lists and counts. A group of single-field update methods changes
 * one attribute of an issue by uid, and most of them return nothing. The filtered list query
 * defaults every filter to empty or null and sorts by displayId with orderDirection true, but
 * viewableGuid has no default, so a caller that skips earlier arguments must pass it by name.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.GGDocumentAssociated
import com.ixlebex.pgfoundation.feature.issues.GGSheetAssociated
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueListModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueReportRequestBody
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.models.IssueAnnotationTransformDetails
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel

/**
 * The create, update, delete and sheet-link calls take a taskDescription string alongside their
 * data.
 */
interface GGIssueRepository {
    // Issue Creation
    fun createIssue(taskDescription: String, issue: GGIssueDraftModel): OperationUid

    /**
     * Returns nothing, so unlike createIssue no OperationUid comes back for this report.
     */
    fun createIssueReport(taskDescription: String, projectUid: ProjectUid, reportRequest: GGIssueReportRequestBody)

    // Queries

    fun getIssue(ggIssueUid: GGIssueUid): OneQuery<GGIssueModel>

    /**
     * Returns the issue directly rather than a OneQuery; the nullable result means callers must
     * handle absence themselves.
     */
    fun getIssue_safe(ggIssueUid: GGIssueUid): GGIssueModel?

    fun getIssues(uids: Collection<GGIssueUid>): ListQuery<GGIssueModel>

    /**
     * Plain List form of getIssues; uids is any Collection, so a Set works as well as a List.
     */
    fun getIssues_safe(uids: Collection<GGIssueUid>): List<GGIssueModel>

    /**
     * Statuses are passed as plain strings rather than a typed value, for both this method and
     * getIssuesWithoutStatuses.
     */
    fun getIssuesWithStatuses(statuses: Collection<String>): ListQuery<GGIssueModel>

    fun getIssuesWithStatuses_safe(statuses: Collection<String>): List<GGIssueModel>

    fun getIssuesWithoutStatuses(statuses: Collection<String>): ListQuery<GGIssueModel>

    fun getIssuesWithoutStatuses_safe(statuses: Collection<String>): List<GGIssueModel>

    fun issuesByTypeUid(typeUid: GGIssueTypeUid): ListQuery<GGIssueModel>

    fun issuesByTypeUid_safe(typeUid: GGIssueTypeUid): List<GGIssueModel>

    /**
     * Not a query: returns the details directly as a nullable value, and needs the current user's
     * OxygenUid as well as the issue uid.
     */
    fun getAnnotationTransformDetails(
        ggIssueUid: GGIssueUid,
        currentUser: OxygenUid,
    ): IssueAnnotationTransformDetails?

    fun issueAnnotation(ggIssueUid: GGIssueUid): AnnotationUid?

    fun issueAnnotation_safe(ggIssueUid: GGIssueUid): AnnotationUid?

    fun issueByAnnotationUid(annotationUid: AnnotationUid): OneQuery<GGIssueModel>

    /**
     * Like getIssue_safe, this _safe form has a nullable result.
     */
    fun issueByAnnotationUid_safe(annotationUid: AnnotationUid): GGIssueModel?

    fun countIssuesWithLocation(): OneQuery<Long>

    /**
     * Returns a non-null Long, unlike the nullable _safe forms of single-record lookups.
     */
    fun countIssuesWithLocation_safe(): Long

    /**
     * Selects attachments by a set of download statuses and yields core binary models; none of the
     * three attachment methods has a _safe twin.
     */
    fun activeIssueAttachments(downloadStatus: Set<BinaryDownloadStatus>): ListQuery<CoreBinaryDataModel>

    /**
     * Takes the same kind of status set as activeIssueAttachmentsCount, so both counts can be
     * taken under one filter.
     */
    fun allIssueAttachmentsCount(statuses: Set<BinaryDownloadStatus>): OneQuery<Long>

    fun activeIssueAttachmentsCount(statuses: Set<BinaryDownloadStatus>): OneQuery<Long>

    fun documentAssociated(ggIssueUid: GGIssueUid): OneQuery<GGDocumentAssociated>

    fun documentAssociated_safe(ggIssueUid: GGIssueUid): GGDocumentAssociated?

    fun issueSurfaceType(ggIssueUid: GGIssueUid): SurfaceType?

    fun sheetAssociated(ggIssueUid: GGIssueUid): OneQuery<GGSheetAssociated>

    fun sheetAssociated_safe(ggIssueUid: GGIssueUid): GGSheetAssociated?

    fun countIssuesForLocationIds(locationIds: List<GGLocationUid>): OneQuery<Long>

    fun countIssuesForLocationIds_safe(locationIds: List<GGLocationUid>): Long

    fun getMarkupAssociated(ggIssueUid: GGIssueUid): OneQuery<String>

    fun getMarkupAssociated_safe(ggIssueUid: GGIssueUid): String?

    fun getIssueListModel(ggIssueUid: GGIssueUid): OneQuery<GGIssueListModel>

    fun getIssueListModel_safe(ggIssueUid: GGIssueUid): GGIssueListModel?

    fun documentAssociatedName(ggIssueUid: GGIssueUid): OneQuery<String>

    fun documentAssociatedName_safe(ggIssueUid: GGIssueUid): String?

    fun all(): ListQuery<GGIssueModel>

    fun all_safe(): List<GGIssueModel>

    fun allListIssues(): ListQuery<GGIssueListModel>

    fun allListIssues_safe(): List<GGIssueListModel>

    /**
     * Whole-model update that returns an OperationUid, unlike the single-field setters further
     * down, which mostly return nothing.
     */
    fun updateIssue(taskDescription: String, updateModel: GGIssueUpdateModel): OperationUid

    fun issuesBySheetUid(sheetUid: SheetUid): ListQuery<GGIssueModel>

    fun issuesBySheetUid_safe(sheetUid: SheetUid): List<GGIssueModel>

    fun unclosedGGIssueCount(): OneQuery<Long>

    fun unclosedGGIssueCount_safe(): Long

    fun unclosedOverdueIssueCount(): OneQuery<Long>

    fun unclosedOverdueIssueCount_safe(): Long

    /**
     * The per-user counts take an OxygenUid, and each comes as a query form plus a _safe form
     * returning a plain Long.
     */
    fun unclosedOverdueIssueCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long>

    fun unclosedOverdueIssueCountForOxygenUid_safe(oxygenUid: OxygenUid): Long

    fun unclosedIssueCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long>

    fun unclosedIssueCountForOxygenUid_safe(oxygenUid: OxygenUid): Long

    /**
     * deleteComment is nullable, so a delete can be issued without a comment.
     */
    fun deleteIssue(
        taskDescription: String,
        uid: GGIssueUid,
        deleteComment: String?,
    ): OperationUid

    /**
     * Takes no task description and returns no OperationUid, unlike deleteIssue.
     */
    fun deleteAll()

    // Specific Mutations

    fun updateTitle(uid: GGIssueUid, title: String)

    /**
     * Setters with a nullable argument, like this one, accept null, while updateTitle and
     * updateStatus require a non-null string.
     */
    fun updateDescription(uid: GGIssueUid, description: String?)

    fun updateLocationDetails(uid: GGIssueUid, details: String?)

    fun updateStatus(uid: GGIssueUid, status: String)

    fun updateLocationUid(uid: GGIssueUid, locationUid: GGLocationUid?)

    /**
     * Accepts null as well as a coordinates value.
     */
    fun updateGpsCoordinates(uid: GGIssueUid, geoEntityCoordinates: GeoEntityCoodinates?)

    fun updateRootCauseUid(uid: GGIssueUid, rootCauseUid: GGRootCauseUid?)

    fun updateStartDate(uid: GGIssueUid, startDate: RelativeDate?)

    /**
     * The issue parameter is named ggIssueUid here, not uid as in the setters above, so callers
     * using named arguments must match it.
     */
    fun updateDueDate(ggIssueUid: GGIssueUid, dueDate: RelativeDate?)

    fun updatePermittedAttributes(ggIssueUid: GGIssueUid, permittedAttributes: List<String>)

    fun updatePermittedStatuses(ggIssueUid: GGIssueUid, statuses: List<String>)

    /**
     * Takes full assignee models, whereas updateWatchers takes bare OxygenUids and
     * updateWatcherObjects takes watcher models.
     */
    fun updateAssignees(ggIssueUid: GGIssueUid, assignees: List<GGIssueAssigneeModel>)

    fun updateWatchers(ggIssueUid: GGIssueUid, watchers: List<OxygenUid>)

    fun updateWatcherObjects(ggIssueUid: GGIssueUid, watcherObjects: List<GGIssueWatcherModel>)

    fun updateIsPublished(ggIssueUid: GGIssueUid, isPublished: Boolean)

    /**
     * Unlike updateIsPublished, also takes lastViewedBy and returns the issue model, which may be
     * null.
     */
    fun updateIsPublishedWithModel(ggIssueUid: GGIssueUid, isPublished: Boolean, lastViewedBy: OxygenUid): GGIssueModel?

    fun issueListWithFilters(
        searchQuery: String? = null,
        statusTypes: List<String> = emptyList(),
        issueCategoryUids: List<GGIssueCategoryUid> = emptyList(),
        issueTypeUids: List<GGIssueTypeUid> = emptyList(),
        createdByList: List<String> = emptyList(),
        rootCauseUids: List<GGRootCauseUid> = emptyList(),
        issueLocationUids: List<GGLocationUid> = emptyList(),
        assignees: List<String> = emptyList(),
        isPublished: Boolean? = null,
        dueDateFrom: RelativeDate? = null,
        dueDateTo: RelativeDate? = null,
        startDateFrom: RelativeDate? = null,
        startDateTo: RelativeDate? = null,
        absoluteDateRange: AbsoluteDateRange? = null,
        orderDirection: Boolean = true,
        orderColumn: String = "displayId",
        viewableGuid: String?,
    ): ListQuery<IssueLightListModel>

    /**
     * Linking needs the whole annotation and its drafting context; unlinking below needs only the
     * annotation uid.
     */
    fun linkSheetAssociation(
        taskDescription: String,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        ggIssueUid: GGIssueUid,
    ): OperationUid

    fun unlinkSheetAssociation(
        taskDescription: String,
        annotationUid: AnnotationUid,
    ): OperationUid

    /**
     * Takes watchers as bare OxygenUids with the issue uid last, the reverse of the argument order
     * the update methods use.
     */
    fun saveIssueWatcherObjectsFromOldList(watchers: List<OxygenUid>, ggIssueUid: GGIssueUid)
}
