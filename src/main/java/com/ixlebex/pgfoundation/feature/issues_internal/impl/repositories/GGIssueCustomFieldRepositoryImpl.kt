/*
 * Stores and reads issue custom field values for one project through generated SQL queries, which
 * also act as the transacter for the inherited project-scoped base class. Reads run selectAll with
 * fieldMapper, so each row becomes a model whose free-text type column is resolved to a
 * GGIssueCustomFieldDataType. Writes pass rows to the upsert query, and deletions by issue uid go
 * through the inherited chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

internal class GGIssueCustomFieldRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: GGIssueCustomFieldQueries,
) : GGIssueCustomFieldRepository, ProjectScopedRepository<GGIssueCustomField>(projectUid),
    Upsertable<GGIssueCustomField> {

    /**
     * The queries object doubles as the Transacter the base class needs, so its transactions run
     * on the same database as these queries.
     */
    override val transacter: Transacter = queries

    /**
     * Called once per row by selectAll; issueUid is taken to fit the query's column shape but is
     * not kept in the model.
     */
    private fun fieldMapper(
        definitionUid: GGIssueCustomFieldDefinitionUid,
        value: String?,
        oxygenType: String?,
        name: String?,
        issueUid: GGIssueUid?
    ): GGIssueCustomFieldModel {
        // Case-insensitive match on the type name; missing or unmatched types map to unknown
        val dataType = (oxygenType ?: GGIssueCustomFieldDataType.unknown.name).let {
            // Scans every constant and takes the first whose name matches; for example a null
            // oxygenType becomes "unknown", which matches unknown itself.
            GGIssueCustomFieldDataType.values().firstOrNull { possibleType ->
                possibleType.name.equals(it, ignoreCase = true)
            } ?: GGIssueCustomFieldDataType.unknown
        }
        return GGIssueCustomFieldModel(
            definitionUid,
            value,
            dataType,
            name
        )
    }

    /**
     * Wraps the query without running it, so rows are only fetched and mapped when the ListQuery
     * is executed.
     */
    override fun all(): ListQuery<GGIssueCustomFieldModel> {
        return ListQuery(
            queries.selectAll(::fieldMapper)
        )
    }

    override fun upsert(item: GGIssueCustomField) {
        queries.upsert(item)
    }

    override fun deleteForIssueUids(uids: List<GGIssueUid>) {
        // Hands the uid list and the single-issue delete query to the inherited
        // chunkedTransaction.
        return chunkedTransaction(uids, queries::deleteByIssueUid)
    }
}
