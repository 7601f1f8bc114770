/*
 * Reads and writes custom-field mapping rows for one project through SQLDelight generated queries.
 * Every read wraps a generated query in ListQuery or OneQuery and passes the private mapper as the
 * row factory, so callers receive GGIssueCustomFieldMappingModel values rather than raw rows.
 * Writes go straight to the queries object, which also serves as the transacter, so transactions
 * opened through the base class run against the same queries. Deletion is batched through the
 * inherited chunkedTransaction helper.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldMappingModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMappingQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGIssueCustomFieldMappingRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: GGIssueCustomFieldMappingQueries
) : ProjectScopedRepository<GGIssueCustomFieldMapping>(projectUid),
    GGIssueCustomFieldMappingRepository {

    /**
     * The generated queries class implements SQLDelight's Transacter, so it can be handed over
     * directly without needing a separate database handle.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: GGIssueCustomFieldMapping) {
        queries.upsert(item)
    }

    override fun all() = ListQuery(queries.selectAllGGIssueCustomFieldMappings(::mapper))

    override fun forMappingUid(uid: GGIssueCustomFieldMappingUid) =
        OneQuery(queries.forGGIssueCustomFieldMappingUid(uid, ::mapper))

    /**
     * The mapped item uid column holds a plain string for every mapping type, so the typed uid is
     * unwrapped with uidString before matching.
     */
    override fun forIssueTypeUid(uid: GGIssueTypeUid) =
        ListQuery(queries.forTypeUid(uid.uidString, ::mapper))

    override fun forIssueCategoryUid(uid: GGIssueCategoryUid) =
        ListQuery(queries.forCategoryUid(uid.uidString, ::mapper))

    fun delete(uids: List<GGIssueCustomFieldMappingUid>) {
        // Hands the whole uid list and the generated delete statement to the inherited
        // chunkedTransaction helper rather than deleting row by row here.
        chunkedTransaction(uids, queries::delete)
    }

    // Builds the model from a row; the mapped item uid is typed according to the mapping type
    private fun mapper(
        uid: GGIssueCustomFieldMappingUid,
        fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
        mappedItemType: GGIssueCustomFieldMappingType,
        mappedItemUid: String,
        mappedOrder: Long,
        isRequired: Boolean,
        createdAt: AbsoluteDateTime,
        createdByUid: OxygenUid,
        updatedAt: AbsoluteDateTime?,
        updatedByUid: OxygenUid?,
        deletedAt: AbsoluteDateTime?,
        deletedByUid: OxygenUid?
    ) = GGIssueCustomFieldMappingModel(
        uid = uid,
        fieldDefinitionUid = fieldDefinitionUid,
        mappedItemType = mappedItemType,
        mappedItemUid = when (mappedItemType) {
            // The when has no else branch, so adding a value to GGIssueCustomFieldMappingType
            // stops compilation until it is mapped here; CONTAINER rows resolve to a ProjectUid.
            GGIssueCustomFieldMappingType.CATEGORY -> GGIssueCategoryUid(mappedItemUid)
            GGIssueCustomFieldMappingType.TYPE -> GGIssueTypeUid(mappedItemUid)
            GGIssueCustomFieldMappingType.CONTAINER -> ProjectUid(mappedItemUid)
        },
        mappedOrder = mappedOrder.toInt(),
        isRequired = isRequired,
        createdAt = createdAt,
        createdByUid = createdByUid,
        updatedAt = updatedAt,
        updatedByUid = updatedByUid,
        deletedAt = deletedAt,
        deletedByUid = deletedByUid
    )
}
