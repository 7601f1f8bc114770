/*
 * Stores issue custom field definitions for one project and exposes them as SQLDelight queries of
 * GGIssueCustomFieldDefinitionModel. Every read passes the row columns through the private mapper.
 * The mapper copies them across unchanged except for the metadata JSON, which it reduces to its
 * list options. Writes go through the generated queries, which also act as this repository's
 * Transacter. Deleting a list of uids is delegated to the inherited chunkedTransaction helper.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMetadataJson
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinitionQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGIssueCustomFieldDefinitionRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: GGIssueCustomFieldDefinitionQueries
) : ProjectScopedRepository<GGIssueCustomFieldDefinition>(projectUid), GGIssueCustomFieldDefinitionRepository {
    override val transacter: Transacter
        get() = queries

    override fun upsert(item: GGIssueCustomFieldDefinition) {
        queries.upsert(item)
    }

    override fun allDefinitions(): ListQuery<GGIssueCustomFieldDefinitionModel> {
        return ListQuery(queries.selectAllGGIssueCustomFieldDefinitions(::mapper))
    }

    override fun forDefinitionUid(uid: GGIssueCustomFieldDefinitionUid): OneQuery<GGIssueCustomFieldDefinitionModel> {
        return OneQuery(queries.forGGIsueCustomFieldDefinitionUid(uid = uid, mapper = ::mapper))
    }

    /**
     * Delegates to the inherited chunkedTransaction helper, passing the uid list and the generated
     * delete query as the operation to run.
     */
    fun delete(uids: List<GGIssueCustomFieldDefinitionUid>) {
        chunkedTransaction(uids, queries::delete)
    }

    private fun mapper(
        uid: GGIssueCustomFieldDefinitionUid,
        title: String,
        description: String?,
        fieldType: GGIssueCustomFieldDataType,
        metadata: GGIssueCustomFieldMetadataJson,
        isRequiredDefault: Boolean,
        createdAt: AbsoluteDateTime,
        createdByUid: OxygenUid,
        updatedAt: AbsoluteDateTime?,
        updatedByUid: OxygenUid?,
        deletedAt: AbsoluteDateTime?,
        deletedByUid: OxygenUid?
    ) : GGIssueCustomFieldDefinitionModel {
        // Only the list part of the metadata survives. If metadata.list or its options is null,
        // listOptions is null, while an empty options list gives an empty list rather than null.
        val listInfo = metadata.list
        // Each option keeps its id and value in the same order, e.g. two stored options become two
        // GGIssueCustomFieldListOptionModel entries in that order.
        val listOptions = listInfo?.options?.map { option ->
            GGIssueCustomFieldListOptionModel(option.id, option.value)
        }

        // The model's metadata field receives the list options, not the raw metadata JSON. All
        // other columns, including the nullable update and delete audit fields, pass through
        // unchanged.
        return GGIssueCustomFieldDefinitionModel(
            uid = uid,
            title = title,
            description = description,
            fieldType = fieldType,
            metadata = listOptions,
            isRequiredDefault = isRequiredDefault,
            createdAt = createdAt,
            createdByUid = createdByUid,
            updatedAt = updatedAt,
            updatedByUid = updatedByUid,
            deletedAt = deletedAt,
            deletedByUid = deletedByUid
        )
    }
}
