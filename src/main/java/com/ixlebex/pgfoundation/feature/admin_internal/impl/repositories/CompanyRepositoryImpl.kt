/*
 * Reads and writes company rows for one project through the generated SQLDelight CompanyQueries.
 * Each select method passes a mapper reference to its query, so rows come back as CompanyModel,
 * CompanyListModel or CompanyMembersCount, and wraps the query in ListQuery or OneQuery. Server
 * data enters through saveResponse, which turns each CompanyJson into a Company row for the
 * inherited saveFromServer, while upsert and the delete methods write straight to the table.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.company.toCompany
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.company.CompanyJson

class CompanyRepositoryImpl(
    projectUid: ProjectUid,
    private val companyQueries: CompanyQueries
) : ProjectScopedRepository<Company>(projectUid),
    CompanyRepository {

    /**
     * Uses companyQueries as the Transacter the base class asks for; SQLDelight query classes
     * implement Transacter, so no separate handle is needed.
     */
    override val transacter: Transacter = companyQueries

    override fun upsert(item: Company) {
        companyQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<CompanyModel> = ListQuery(
        companyQueries.selectAll(::companyModelMapper)
    )

    /**
     * Converts each CompanyJson to a Company with toCompany through lazyMap, then hands the result
     * to the inherited saveFromServer, which decides how the rows are stored.
     */
    fun saveResponse(companiesJson: List<CompanyJson>) {
        saveFromServer(companiesJson.lazyMap { it.toCompany() })
    }

    /**
     * Both member queries share companyListModelMapper, so they must return the same five columns
     * in the same order: uid, name, memberGroupId, imageUrl and the member count.
     */
    override fun selectAllWithMembers(): ListQuery<CompanyListModel> {
        return ListQuery(companyQueries.selectAllWithMembers(::companyListModelMapper))
    }

    override fun selectAllWithMemberCount(): ListQuery<CompanyListModel> {
        return ListQuery(companyQueries.selectAllWithMemberCount(::companyListModelMapper))
    }

    /**
     * The search text goes to the SQL unchanged; any matching or wildcard rules are set in the
     * query, not here.
     */
    override fun selectQueriedCompanies(
        searchQuery: String
    ): ListQuery<CompanyModel> {
        return ListQuery(
            companyQueries.selectQueriedCompanies(
                searchQuery = searchQuery,
                mapper = ::companyModelMapper
            )
        )
    }

    /**
     * OneQuery wraps a query that yields at most one company for the given uid.
     */
    override fun byCompanyUid(uid: CompanyUid): OneQuery<CompanyModel> = OneQuery(
        companyQueries.byCompanyUid(uid, ::companyModelMapper)
    )

    override fun byMemberGroupId(groupId: OxygenUid): OneQuery<CompanyModel> = OneQuery(
        companyQueries.byMemberGroupId(groupId, ::companyModelMapper)
    )

    /**
     * The group ids are bound as a SQL list, so an empty list gives a query with nothing to match.
     */
    override fun byMemberGroupIds(groupIds: List<OxygenUid>): ListQuery<CompanyListModel> = ListQuery(
        companyQueries.byMemberGroupIds(groupIds, ::companyListModelMapper)
    )

    override fun membersCount(): ListQuery<CompanyMembersCount> {
        return ListQuery(companyQueries.companyMembersCount(::companyMembersCountMapper))
    }

    override fun byCompanyUids(uids: List<CompanyUid>): ListQuery<CompanyModel> {
        return ListQuery(companyQueries.byCompanyUids(uids, ::companyModelMapper))
    }

    override fun byCompanyUidsWithList(uids: List<CompanyUid>): ListQuery<CompanyListModel> {
        return ListQuery(companyQueries.byCompanyUidsWithList(uids, ::companyListModelMapper))
    }

    fun deleteCompanies(companyUids: Collection<CompanyUid>) {
        companyQueries.delete(companyUids)
    }

    fun deleteAll() {
        companyQueries.deleteAll()
    }

    // region Model mappers

    internal fun companyModelMapper(
        uid: CompanyUid,
        name: String,
        createdAt: AbsoluteDateTime,
        updatedAt: AbsoluteDateTime,
        memberGroupId: OxygenUid?,
        imageUrl: String?
    ) = CompanyModel(
        uid = uid,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt,
        memberGroupId = memberGroupId,
        imageUrl = imageUrl
    )

    /**
     * SQLDelight passes the member count as Long, and toInt narrows it, so 3 stays 3 but a count
     * above 2147483647 would wrap.
     */
    internal fun companyListModelMapper(
        uid: CompanyUid,
        name: String,
        memberGroupId: OxygenUid?,
        imageUrl: String?,
        members: Long
    ) = CompanyListModel(
        uid = uid,
        name = name,
        memberGroupId = memberGroupId,
        imageUrl = imageUrl,
        members = members.toInt()
    )

    /**
     * Unlike companyListModelMapper, this mapper keeps the member count as Long.
     */
    internal fun companyMembersCountMapper(
        uid: CompanyUid,
        memberCount: Long
    ): CompanyMembersCount {
        return CompanyMembersCount(
            uid,
            memberCount
        )
    }

    // endregion
}
