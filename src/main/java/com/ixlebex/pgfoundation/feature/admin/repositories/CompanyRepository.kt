/*
 * Declares read queries over companies, keyed by company UID, by member group ID, or unfiltered,
 * plus a text search. Single-key lookups return a OneQuery of CompanyModel, while multi-key and
 * listing lookups return a ListQuery of either CompanyModel or CompanyListModel.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel

interface CompanyRepository {

    fun byCompanyUid(uid: CompanyUid): OneQuery<CompanyModel>

    fun byCompanyUids(uids: List<CompanyUid>): ListQuery<CompanyModel>

    fun byCompanyUidsWithList(uids: List<CompanyUid>): ListQuery<CompanyListModel>

    fun byMemberGroupId(groupId: OxygenUid): OneQuery<CompanyModel>

    /**
     * Unlike the single byMemberGroupId, this plural form yields CompanyListModel rather than
     * CompanyModel.
     */
    fun byMemberGroupIds(groupIds: List<OxygenUid>): ListQuery<CompanyListModel>

    fun selectAll(): ListQuery<CompanyModel>

    fun selectAllWithMembers(): ListQuery<CompanyListModel>

    /**
     * Counts come back as separate CompanyMembersCount rows, not inside a company model.
     */
    fun membersCount(): ListQuery<CompanyMembersCount>

    fun selectAllWithMemberCount(): ListQuery<CompanyListModel>

    fun selectQueriedCompanies(searchQuery: String): ListQuery<CompanyModel>
}
