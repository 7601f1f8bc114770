/*
 * Reads and writes the issue categories of one project, where each category row carries its issue
 * types as a JSON array string. Every read query wraps its rows in a list or single-row wrapper
 * built with issueCategoryMapper. That mapper parses the JSON into type models with their field
 * metadata. Writes upsert single rows. Deletes go through the inherited chunkedTransaction helper.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.GGIssueTypeJson
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

class GGIssueCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val issueCategoryQueries: GGIssueCategoryQueries,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
) : ProjectScopedRepository<GGIssueCategory>(projectUid),
    GGIssueCategoryRepository {
    /**
     * Exposing the generated queries as the Transacter lets inherited helpers such as
     * chunkedTransaction wrap these same queries.
     */
    override val transacter: Transacter = issueCategoryQueries

    override fun upsert(item: GGIssueCategory) {
        issueCategoryQueries.upsert(item)
    }

    override fun all(): ListQuery<GGIssueCategoryModel> {
        return ListQuery(issueCategoryQueries.selectAllGGIssueCategories(::issueCategoryMapper))
    }

    /**
     * This query shares the mapper with all(), so its columns must arrive in the mapper's
     * parameter order: uid, name, isActive, typesJson.
     */
    override fun getAllWithTemplatesCount(): ListQuery<GGIssueCategoryModel> {
        return ListQuery(issueCategoryQueries.selectAllGGIssueCategoryCountTemplatesStatuses(::issueCategoryMapper))
    }

    override fun getIssueCategory(uid: GGIssueCategoryUid): OneQuery<GGIssueCategoryModel> {
        return OneQuery(issueCategoryQueries.forGGIssueCategoryUid(uid, ::issueCategoryMapper))
    }

    /**
     * Batches deletes of the given category uids through the inherited chunkedTransaction helper,
     * using the generated delete query.
     */
    fun delete(uids: List<GGIssueCategoryUid>) {
        chunkedTransaction(uids, issueCategoryQueries::delete)
    }

    /**
     * @param uid
     * @param name - The name of the issue category
     * @param isActive - Whether the category is active or not
     * @param typesJson - Json string of a list of issue types; null entries are skipped
     *
     * Field metadata types that match no known type fall back to STANDARD.
     */
    internal fun issueCategoryMapper(
        uid: GGIssueCategoryUid,
        name: String,
        isActive: Boolean,
        typesJson: String
    ): GGIssueCategoryModel {
        // typesJson must hold a JSON array, because jsonArray throws for any other element.
        // Decoding throws if a remaining entry does not fit GGIssueTypeJson, and that fails the
        // whole row.
        val types =
            PG_JSON.parseToJsonElement(typesJson).jsonArray.filter { !it.recursiveIsObjNull() }
                .map {
                    PG_JSON.decodeFromJsonElement<GGIssueTypeJson>(it)
                }

        // Field metadata type names match enum names regardless of case, so a JSON type "standard"
        // resolves to STANDARD. A null fieldsMetadata list becomes an empty list rather than null.
        val typeJsonToTypeModel = types.map { typeJson ->

            val issueFieldMetaDataModels = typeJson.fieldsMetadata?.map { fieldMetaDataJson ->
                val type = GGIssueFieldMetaDataTypeEnum.values()
                    .firstOrNull { it.name.equals(fieldMetaDataJson.type, ignoreCase = true) }
                    ?: GGIssueFieldMetaDataTypeEnum.STANDARD

                // The visible and isRequired flags and fieldId are copied unchanged from the JSON
                // entry.
                GGIssueFieldMetaDataModel(
                    type = type,
                    fieldId = fieldMetaDataJson.fieldId,
                    visible = fieldMetaDataJson.visible,
                    isRequired = fieldMetaDataJson.isRequired
                )
            } ?: emptyList()

            // Type models keep the order of the JSON array, minus skipped entries, and templates
            // pass through without conversion.
            GGIssueTypeModel(
                uid = typeJson.uid,
                name = typeJson.name,
                isActive = typeJson.isActive,
                categoryUid = typeJson.categoryUid,
                code = typeJson.code,
                fieldsMetadataToJson = issueFieldMetaDataModels,
                templates = typeJson.templates
            )
        }

        // The category's own columns come straight from the row, and only its types are built from
        // the parsed JSON.
        return GGIssueCategoryModel(
            uid = uid,
            name = name,
            isActive = isActive,
            types = typeJsonToTypeModel
        )
    }
}
