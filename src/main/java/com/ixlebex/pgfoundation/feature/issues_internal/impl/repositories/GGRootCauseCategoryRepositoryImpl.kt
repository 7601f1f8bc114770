/*
 * Reads root cause categories as models that carry their root causes, decoded from a JSON column
 * in each row. Reads cover all categories, one category by uid, or a text search. Every read path
 * maps rows through the shared categoryMapper, so a change to the row shape or the JSON format
 * touches all three. Writes are upserts and deletes by uid.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseJson
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.serializer

internal class GGRootCauseCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val categoryQueries: GGRootCauseCategoryQueries
) : ProjectScopedRepository<GGRootCauseCategory>(projectUid), GGRootCauseCategoryRepository {
    /**
     * Upserts:
     * - [GGRootCauseCategory]
     */
    override fun upsert(item: GGRootCauseCategory) = categoryQueries.upsert(item)

    override fun all(): ListQuery<GGRootCauseCategoryModel> =
        ListQuery(categoryQueries.selectAllGGRootCauseCategories(mapper = ::categoryMapper))

    /**
     * Wraps the single-row query for this uid in OneQuery, using the same mapper as the list
     * reads.
     */
    override fun getRootCauseCategory(uid: GGRootCauseCategoryUid): OneQuery<GGRootCauseCategoryModel> =
        OneQuery(categoryQueries.forGGRootCauseCategoryUid(uid = uid, mapper = ::categoryMapper))

    /**
     * Every root cause takes this category's title as its categoryTitle.
     */
    private fun categoryMapper(
        uid: GGRootCauseCategoryUid,
        title: String,
        createdAt: AbsoluteDateTime?,
        createdByUid: OxygenUid?,
        deletedAt: AbsoluteDateTime?,
        deletedByUid: OxygenUid?,
        isActive: Boolean,
        updatedAt: AbsoluteDateTime?,
        updatedByUid: OxygenUid?,
        rootCausesJson: String
    ) : GGRootCauseCategoryModel {
        // jsonArray throws if the column holds JSON that is not an array, and parseToJsonElement
        // throws on malformed text, so one bad row fails the whole query mapping.
        val rootCauses = PG_JSON.parseToJsonElement(rootCausesJson).jsonArray.mapNotNull {
            when {
                // Entries flagged by recursiveIsObjNull are dropped before decoding, so only the
                // remaining elements reach the GGRootCauseJson serializer; a decoding error on any
                // of those propagates out of the mapper.
                it.recursiveIsObjNull() -> null
                else -> PG_JSON.decodeFromJsonElement(serializer<GGRootCauseJson>(), it)
            }
        }.map { rootCauseJsonModel ->
            GGRootCauseModel(
                uid = rootCauseJsonModel.uid,
                title = rootCauseJsonModel.title,
                isActive = rootCauseJsonModel.isActive,
                categoryUid = rootCauseJsonModel.categoryUid,
                categoryTitle = title,
                createdAt = rootCauseJsonModel.createdAt,
                createdByUid = rootCauseJsonModel.createdByUid,
                deletedAt = rootCauseJsonModel.deletedAt,
                deletedByUid = rootCauseJsonModel.deletedByUid,
                updatedAt = rootCauseJsonModel.updatedAt,
                updatedByUid = rootCauseJsonModel.updatedByUid
            )
        }

        // Arguments are positional, so their order must follow the GGRootCauseCategoryModel
        // constructor; note that isActive and rootCauses sit between title and the audit fields
        // here, unlike the row order.
        return GGRootCauseCategoryModel(
            uid,
            title,
            isActive,
            rootCauses,
            createdAt,
            createdByUid,
            deletedAt,
            deletedByUid,
            updatedAt,
            updatedByUid,
        )
    }


    /**
     * Returns every category the search parameter matches, mapped the same way as all().
     */
    override fun queriedRootCauseCategories(query: String): ListQuery<GGRootCauseCategoryModel> {
        // Kotlin does not format this string, so query "pump" becomes the literal pattern
        // %%pump%%; in an SQL LIKE pattern a doubled % acts like a single wildcard, giving a
        // contains-match, and any % or _ inside query keeps its wildcard meaning.
        return ListQuery(
            categoryQueries.queryCategories(
                search = "%%$query%%",
                mapper = ::categoryMapper
            )
        )
    }

    override val transacter: Transacter = categoryQueries

    /**
     * Deletes categories by uid; the lambda receives the value chunkedTransaction supplies and
     * passes it to the generated delete query.
     */
    fun delete(uids: List<GGRootCauseCategoryUid>) {
        chunkedTransaction(uids) { categoryQueries.delete(it) }
    }
}
