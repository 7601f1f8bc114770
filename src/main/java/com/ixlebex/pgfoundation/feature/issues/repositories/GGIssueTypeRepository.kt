/*
 * Declares issue type reads: all types, types sorted by last use up to a caller-given limit, and
 * one type by uid, either as a single result or as a list query. It also checks an issue draft's
 * required fields.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel

interface GGIssueTypeRepository {
    fun all(): ListQuery<GGIssueTypeModel>

    fun getAllSortedByLastUsed(limit: Int): ListQuery<GGIssueTypeModel>

    fun getIssueType(uid: GGIssueTypeUid): OneQuery<GGIssueTypeModel>

    fun getIssueTypeAsList(uid: GGIssueTypeUid): ListQuery<GGIssueTypeModel>

    /**
     * Takes issue uids, not type uids, and returns a list query of type uids.
     */
    fun getIssueTypesByUids(uids: Collection<GGIssueUid>): ListQuery<GGIssueTypeUid>

    /**
     * Returns a plain Boolean directly rather than a query.
     */
    fun checkRequiredFields(issueDraft: GGIssueDraftModel): Boolean
}
