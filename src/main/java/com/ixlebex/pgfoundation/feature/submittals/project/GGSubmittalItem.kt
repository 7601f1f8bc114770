/*
 * Holds one submittal item as an immutable value, together with a nested holder for the SQLDelight
 * column adapters that map its typed fields to and from stored columns. The item carries identity,
 * links to a spec and a package, review state, dates, people and watchers. Adapter has no logic of
 * its own. It only groups adapter instances supplied through its constructor, one per typed field,
 * so that all of them can be passed together.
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
 * As a data class, its equals, hashCode and copy use every constructor property, and the watchers
 * list is compared element by element. So two items with the same uid but a different revision or
 * watcher are unequal. Properties typed without a question mark (uid, title, typeUid, revision,
 * stateId, identifier, specIdentifier, ccList, consultantsList, coReviewersList and watchers) must
 * always be supplied. ccList, consultantsList and coReviewersList are each held as a single
 * String, whereas watchers is a typed List.
 */
data class GGSubmittalItem(
    val uid: GGSubmittalItemUid,
    val specUid: GGSubmittalSpecUid?,
    val packageUid: GGSubmittalPackageUid?,
    val title: String,
    val typeUid: GGSubmittalTypeUid,
    val responseComment: String?,
    val assignedTo: String?,
    val assignedToField: String?,
    val revision: Int,
    val respondedBy: String?,
    val description: String?,
    val respondedAt: AbsoluteDateTime?,
    val dueDate: RelativeDate?,
    val requiredOnJobDate: RelativeDate?,
    val requiredDate: RelativeDate?,
    val requiredApprovalDate: RelativeDate?,
    val leadTime: Int?,
    val priority: String?,
    val manager: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val stateId: String,
    val responseId: String?,
    val subsection: String?,
    val subcontractor: String?,
    val identifier: Int,
    val updatedBy: String?,
    val updatedAt: AbsoluteDateTime?,
    val folderUrn: String?,
    val statusId: String?,
    val ccList: String,
    val consultantsList: String,
    val packageIdentifier: Int?,
    val packageSpecIdentifier: String?,
    val packageTitle: String?,
    val reviewer: String?,
    val specIdentifier: String,
    val coReviewersList: String,
    val watchers: List<GGSubmittalWatcher>,
) {

    /**
     * SQLDelight column adapters, one for each column whose Kotlin type isn't String. Plain String
     * columns such as title and stateId need none. revision, leadTime, identifier
     * and packageIdentifier are stored as integers, the others as text, and watchers is packed
     * into one text value. The adapters are typed non-null, so for nullable
     * columns such as leadTime they only see non-null values.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val specUidAdapter: ColumnAdapter<GGSubmittalSpecUid, String>,
        val packageUidAdapter: ColumnAdapter<GGSubmittalPackageUid, String>,
        val typeUidAdapter: ColumnAdapter<GGSubmittalTypeUid, String>,
        val revisionAdapter: ColumnAdapter<Int, Long>,
        val respondedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val dueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val requiredOnJobDateAdapter: ColumnAdapter<RelativeDate, String>,
        val requiredDateAdapter: ColumnAdapter<RelativeDate, String>,
        val requiredApprovalDateAdapter: ColumnAdapter<RelativeDate, String>,
        val leadTimeAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val identifierAdapter: ColumnAdapter<Int, Long>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val packageIdentifierAdapter: ColumnAdapter<Int, Long>,
        val watchersAdapter: ColumnAdapter<List<GGSubmittalWatcher>, String>
    )
}
