/*
 * Reads and writes the project's links between system categories and status step sets through
 * SQLDelight queries, and builds a complete status set for a given system category.
 * allCategoryStatusSets turns each selected row into a model and converts the stored category type
 * string with fromString. statusSetBySystemCategoryOrDefault hands
 * completeAssetStatusStepSetModelMapper to the generated query as its row mapper. That mapper
 * decodes the statuses JSON into GGAssetStatusModel values and swaps in the localized default name
 * for default sets. The same queries object serves as the transacter, so writes and transactions
 * go through one instance.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetSystemCategoryStatusSetCategoryType
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetSystemCategoryStatusSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSetQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryStatusSetRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusJson
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

class AssetSystemCategoryStatusStepSetRepositoryImpl(
    projectUid: ProjectUid,
    private val localizer: Localizer,
    private val systemCategoryStatusStepSetQueries: AssetSystemCategoryStatusSetQueries,
) : ProjectScopedRepository<AssetSystemCategoryStatusSet>(
    projectUid
),
    AssetSystemCategoryStatusSetRepository {
    /**
     * Returning the queries object makes transactions opened by the base class run on the same
     * SQLDelight transacter that the queries below use.
     */
    override val transacter: Transacter
        get() = systemCategoryStatusStepSetQueries

    /**
     * The lambda's parameters are bound by position to the columns of selectAll, so they must
     * follow that query's column order.
     */
    override fun allCategoryStatusSets(): ListQuery<AssetSystemCategoryStatusSetModel> =
        ListQuery(
            systemCategoryStatusStepSetQueries.selectAll { uid, isActive, categoryId, statusStepSetId, categoryType ->
                AssetSystemCategoryStatusSetModel(
                    uid,
                    isActive,
                    categoryId,
                    statusStepSetId,
                    AssetSystemCategoryStatusSetCategoryType.fromString(categoryType),
                )
            }
        )

    override fun upsert(item: AssetSystemCategoryStatusSet) {
        systemCategoryStatusStepSetQueries.upsert(item)
    }

    override fun deleteAll() {
        systemCategoryStatusStepSetQueries.deleteAll()
    }

    /**
     * Passed as a function reference to statusSetByCategoryOrDefault, so its parameter types and
     * order must match that query's columns; sortOrder defaults to null.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun completeAssetStatusStepSetModelMapper(
        uid: AssetStatusStepSetUid,
        name: String?,
        description: String?,
        isActive: Boolean?,
        isDefault: Boolean,
        inheritedFromCategoryId: String?,
        statusesJson: String,
        sortOrder: Long? = null,
    ): CompleteAssetStatusSet {
        // statusesJson must hold a JSON array: parseToJsonElement throws on malformed text and
        // jsonArray throws on a non-array element. Elements that recursiveIsObjNull flags are
        // filtered out before decoding, so they never reach AssetStatusJson decoding.
        val statuses = PG_JSON.parseToJsonElement(statusesJson).jsonArray.filter {
            !it.recursiveIsObjNull()
        }.map { jsonElement -> PG_JSON.decodeFromJsonElement<AssetStatusJson>(jsonElement) }
            .map { status ->
                GGAssetStatusModel(
                    uid = status.uid,
                    bucket = status.bucket,
                    color = status.color,
                    createdAt = status.createdAt,
                    createdBy = status.createdBy,
                    description = status.description,
                    label = status.label,
                    statusStepSetId = status.statusStepSetId,
                    isActive = status.isActive,
                    sortOrder = status.sortOrder,
                )
            }

        // Only the name is rewritten; description, flags and the inherited category id are copied
        // straight from the row.
        return CompleteAssetStatusSet(
            uid = uid,
            name = getLocalizedStatusSetName(
                isDefault = isDefault,
                setName = name,
            ),
            description = description,
            isActive = isActive,
            isDefault = isDefault,
            inheritedFromCategoryId = inheritedFromCategoryId,
            statuses = statuses,
        )
    }

    /**
     * The uid list is handed to chunkedTransaction, and the block issues the delete query with
     * whatever parameter list it receives.
     */
    override fun delete(uids: List<AssetSystemCategoryStatusSetUid>) {
        chunkedTransaction(uids) { parameters ->
            systemCategoryStatusStepSetQueries.delete(parameters)
        }
    }

    /**
     * The query yields a single row, which asOneQuery wraps as a OneQuery of the mapped status
     * set.
     */
    override fun statusSetBySystemCategoryOrDefault(systemCategoryUid: AssetSystemCategoryUid): OneQuery<CompleteAssetStatusSet> = systemCategoryStatusStepSetQueries.statusSetByCategoryOrDefault(
        systemCategoryUid,
        ::completeAssetStatusStepSetModelMapper,
    ).asOneQuery()

    /**
     * With isDefault true and setName "Phases", the result is the localizer's DEFAULT string. With
     * isDefault false, the result is "Phases" unchanged, or null if the row had no name.
     */
    private fun getLocalizedStatusSetName(
        isDefault: Boolean,
        setName: String?,
    ) = if (isDefault) {
        localizer.get(LocalizedString.DEFAULT)
    } else {
        setName
    }
}
