/*
 * Reads and writes issue types for one project through SQLDelight queries, wrapping each read in
 * ListQuery or OneQuery so callers decide whether they want one result or a list. Every read
 * passes its rows through issueTypeMapper, which turns the stored field metadata into typed
 * models. checkRequiredFields combines a project feature flag with that mapped metadata. Writes
 * and deletes go straight to the generated queries, and deletes are chunked through the inherited
 * chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTypeQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson

public class GGIssueTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val issueTypeQueries: GGIssueTypeQueries,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
) :
    ProjectScopedRepository<GGIssueType>(projectUid),
    GGIssueTypeRepository {

    /**
     * The generated queries object also serves as the Transacter, so transactions opened through
     * this property run against the same database as the queries below.
     */
    override val transacter: Transacter = issueTypeQueries

    override fun upsert(item: GGIssueType) {
        issueTypeQueries.upsert(item)
    }

    override fun all(): ListQuery<GGIssueTypeModel> =
        ListQuery(issueTypeQueries.selectAll(::issueTypeMapper))

    /**
     * getIssueTypeAsList runs the same query, but wraps it as a list for callers that want an
     * empty list instead of a single optional value.
     */
    override fun getIssueType(uid: GGIssueTypeUid): OneQuery<GGIssueTypeModel> =
        OneQuery(issueTypeQueries.forGGIssueTypeUid(uid, ::issueTypeMapper))

    override fun getIssueTypeAsList(uid: GGIssueTypeUid): ListQuery<GGIssueTypeModel> =
        ListQuery(issueTypeQueries.forGGIssueTypeUid(uid, ::issueTypeMapper))

    /**
     * The limit is converted to Long because the generated query takes a Long parameter, and the
     * lambda forwards all seven selected columns, including lastUsedAt, to the mapper.
     */
    override fun getAllSortedByLastUsed(limit: Int): ListQuery<GGIssueTypeModel> =
        ListQuery(
            issueTypeQueries.selectAllSortedByLastUsed(
                limit.toLong(),
                { uid, name, isActive, categoryUid, code, fieldsMetadataToJson, lastUsedAt ->
                    issueTypeMapper(
                        uid, name, isActive, categoryUid, code, fieldsMetadataToJson, lastUsedAt
                    )
                }
            )
        )

    override fun checkRequiredFields(model: GGIssueDraftModel): Boolean {
        // The && short-circuits, so the issue type is only looked up when the flag is on. If
        // maybe() gives null, or no field is required, the comparison with true yields false.
        return projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ISSUES_REQUIRED_FIELDS) &&
            getIssueType(model.typeUid).maybe()?.fieldsMetadataToJson?.any { it.isRequired } == true
    }

    /**
     * Takes issue uids and returns the uids of their issue types, not the issue uids themselves.
     */
    override fun getIssueTypesByUids(uids: Collection<GGIssueUid>): ListQuery<GGIssueTypeUid> =
        ListQuery(issueTypeQueries.getIssueTypesByUids(uids))

    fun delete(uids: List<GGIssueTypeUid>) {
        // The uid list and the delete query are handed to chunkedTransaction instead of making one
        // delete call with the whole list.
        chunkedTransaction(uids, issueTypeQueries::delete)
    }

    /**
     * Maps a stored issue type row to a GGIssueTypeModel, turning each FieldsMetadataToJson
     * into a GGIssueFieldMetaDataModel. Field types that match no enum name (ignoring case)
     * fall back to STANDARD.
     */
    private fun issueTypeMapper(
        uid: GGIssueTypeUid,
        name: String,
        isActive: Boolean,
        categoryUid: GGIssueCategoryUid,
        code: String?,
        fieldsMetadataToJson: List<FieldsMetadataToJson>,
        lastUsedAt: AbsoluteDateTime? = null
    ): GGIssueTypeModel {
        return GGIssueTypeModel(
            uid,
            name,
            isActive,
            categoryUid,
            code,
            fieldsMetadataToJson.map { source ->
                val type =
                    GGIssueFieldMetaDataTypeEnum.values()
                        .firstOrNull { it.name.equals(source.type, ignoreCase = true) }
                        ?: GGIssueFieldMetaDataTypeEnum.STANDARD
                GGIssueFieldMetaDataModel(
                    type,
                    source.fieldId,
                    source.visible,
                    source.isRequired
                )
            }
        )
    }
}
