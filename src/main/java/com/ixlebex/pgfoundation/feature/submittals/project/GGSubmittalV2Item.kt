/*
 * Holds one submittal item as an immutable value, paired with an Adapter that bundles the
 * SQLDelight ColumnAdapters for its non-primitive fields. Each adapter encodes a Kotlin type
 * (typed uids, Int, lists, watchers, relative dates, absolute timestamps) into a String or Long
 * column value and decodes it back. Fields with no adapter are plain String or Long values, and
 * their Kotlin types already match column types. The Adapter is only a holder and has no
 * conversion logic of its own.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * Only uid, identifier, typeUid, specIdentifier, title, revision, stateId and watchers are
 * non-null, so a row missing any of them cannot form an item. An empty watcher set is an empty
 * list, while the ball-in-court lists use null for absent values. Planning dates are RelativeDate;
 * event timestamps such as sentToReview are AbsoluteDateTime. Data-class equality compares every
 * field, including list contents, so two items differing only in updatedAt are unequal.
 */
data class GGSubmittalV2Item(
    val uid: GGSubmittalItemUid,
    val identifier: Int,
    val customIdentifier: String?,
    val customIdOrdinalPrefix: String?,
    val customIdOrdinalPostfix: Long?,
    val customIdentifierHumanReadable: String?,
    val typeUid: GGSubmittalTypeUid,
    val specUid: GGSubmittalSpecUid?,
    val specIdentifier: String,
    val specTitle: String?,
    val subsection: String?,
    val title: String,
    val description: String?,
    val priority: String?,
    val revision: Int,
    val stateId: String,
    val statusId: String?,
    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>?,
    val ballInCourtCompanies: List<String>?,
    val ballInCourtRoles: List<String>?,
    val manager: String?,
    val managerType: String?,
    val subcontractor: String?,
    val subcontractorType: String?,
    val watchers: List<GGSubmittalWatcher>,
    val dueDate: RelativeDate?,
    val requiredOnJobDate: RelativeDate?,
    val leadTime: Int?,
    val requiredDate: RelativeDate?,
    val requiredApprovalDate: RelativeDate?,
    val submitterDueDate: RelativeDate?,
    val sentToSubmitter: AbsoluteDateTime?,
    val receivedFromSubmitter: AbsoluteDateTime?,
    val submittedBy: String?,
    val managerDueDate: RelativeDate?,
    val sentToReview: AbsoluteDateTime?,
    val sentToReviewBy: String?,
    val receivedFromReview: AbsoluteDateTime?,
    val publishedDate: AbsoluteDateTime?,
    val publishedBy: String?,
    val responseId: String?,
    val responseComment: String?,
    val respondedAt: AbsoluteDateTime?,
    val respondedBy: String?,
    val packageUid: GGSubmittalPackageUid?,
    val packageIdentifier: Int?,
    val packageTitle: String?,
    val packageSpecIdentifier: String?,
    val folderUrn: String?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
) {

    // The constructor takes one adapter per converted column, and the parameter order follows the
    // item's field order. Int fields (identifier, revision, leadTime, packageIdentifier) use
    // ColumnAdapter<Int, Long> because SQLite integers surface as Long. Nullable fields such as
    // specUid still take adapters with non-null type parameters.
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val identifierAdapter: ColumnAdapter<Int, Long>,
        val typeUidAdapter: ColumnAdapter<GGSubmittalTypeUid, String>,
        val specUidAdapter: ColumnAdapter<GGSubmittalSpecUid, String>,
        val revisionAdapter: ColumnAdapter<Int, Long>,
        val ballInCourtUsersAdapter: ColumnAdapter<List<String>, String>,
        val ballInCourtCompaniesAdapter: ColumnAdapter<List<String>, String>,
        val ballInCourtRolesAdapter: ColumnAdapter<List<String>, String>,
        val watchersAdapter: ColumnAdapter<List<GGSubmittalWatcher>, String>,
        val dueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val requiredOnJobDateAdapter: ColumnAdapter<RelativeDate, String>,
        val leadTimeAdapter: ColumnAdapter<Int, Long>,
        val requiredDateAdapter: ColumnAdapter<RelativeDate, String>,
        val requiredApprovalDateAdapter: ColumnAdapter<RelativeDate, String>,
        val submitterDueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val sentToSubmitterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val receivedFromSubmitterAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val managerDueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val sentToReviewAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val receivedFromReviewAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val publishedDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val respondedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val packageUidAdapter: ColumnAdapter<GGSubmittalPackageUid, String>,
        val packageIdentifierAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,

    )
}
