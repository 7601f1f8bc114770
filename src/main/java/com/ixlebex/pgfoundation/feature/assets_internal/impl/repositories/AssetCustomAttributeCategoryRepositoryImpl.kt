/*
 * Stores and reads one project's asset custom attribute category rows through generated SQLDelight
 * queries. Writes go in as AssetCustomAttributeCategory rows through upsert, either directly or
 * after commitAssetCustomAttributeCategory converts a model into a row. Deletes by uid go through
 * the base class's chunkedTransaction. Reads wrap the selectAll and uid queries in ListQuery or
 * OneQuery, each given one of two private mappers that copy the twelve columns into either the
 * plain model or the GG model.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCustomAttributeCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeCategoryModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeCategoryRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class AssetCustomAttributeCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries,
) : ProjectScopedRepository<AssetCustomAttributeCategory>(projectUid), AssetCustomAttributeCategoryRepository {

    /**
     * Generated SQLDelight query classes implement Transacter, so transactions the base class
     * opens run on the same database as these queries.
     */
    override val transacter: Transacter = assetCustomAttributeCategoryQueries

    /**
     * Hands the whole row to the generated upsert statement without changing any field.
     */
    override fun upsert(item: AssetCustomAttributeCategory) {
        assetCustomAttributeCategoryQueries.upsert(item)
    }

    fun deleteAll() {
        assetCustomAttributeCategoryQueries.deleteAll()
    }

    /**
     * The lambda gets whatever batch chunkedTransaction passes it and sends that batch to the
     * delete query.
     */
    fun delete(uids: List<AssetCustomAttributeCategoryUid>) {
        chunkedTransaction(uids) { assetCustomAttributeCategoryQueries.delete(it) }
    }

    /**
     * This reader and ggAllAssetCustomAttributesCategories run the same selectAll query and differ
     * only in the mapper, so both return the same rows as different model types.
     */
    override fun allAssetCustomAttributesCategories(): ListQuery<AssetCustomAttributeCategoryModel> =
        ListQuery(assetCustomAttributeCategoryQueries.selectAll(::assetCustomAttributeCategoryModelMapper))

    override fun ggAllAssetCustomAttributesCategories(): ListQuery<GGAssetCustomAttributeCategoryModel> =
        ListQuery(assetCustomAttributeCategoryQueries.selectAll(::ggAssetCustomAttributeCategoryModelMapper))

    /**
     * Same pairing as the list readers: one uid query, with the model type chosen by the mapper
     * reference.
     */
    override fun forUid(uid: AssetCustomAttributeCategoryUid): OneQuery<AssetCustomAttributeCategoryModel> =
        OneQuery(assetCustomAttributeCategoryQueries.uid(uid, ::assetCustomAttributeCategoryModelMapper))

    override fun ggForUid(uid: AssetCustomAttributeCategoryUid): OneQuery<GGAssetCustomAttributeCategoryModel> =
        OneQuery(assetCustomAttributeCategoryQueries.uid(uid, ::ggAssetCustomAttributeCategoryModelMapper))

    /**
     * SQLDelight passes columns to this mapper by position, so the parameter order must match the
     * column order of the selectAll and uid queries. Null columns pass through unchanged.
     */
    private fun assetCustomAttributeCategoryModelMapper(
        uid: AssetCustomAttributeCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        version: Long?,
        isActive: Boolean?,
        categoryId: String?,
        customAttributeId: String?,
        sortOrder: Long?,
    ): AssetCustomAttributeCategoryModel = AssetCustomAttributeCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        version = version,
        isActive = isActive,
        categoryId = categoryId,
        customAttributeId = customAttributeId,
        sortOrder = sortOrder,
    )

    /**
     * Takes the same twelve columns, in the same positional order, as the plain mapper. The only
     * difference is that it builds the GG model.
     */
    private fun ggAssetCustomAttributeCategoryModelMapper(
        uid: AssetCustomAttributeCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        version: Long?,
        isActive: Boolean?,
        categoryId: String?,
        customAttributeId: String?,
        sortOrder: Long?,
    ): GGAssetCustomAttributeCategoryModel = GGAssetCustomAttributeCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        version = version,
        isActive = isActive,
        categoryId = categoryId,
        customAttributeId = customAttributeId,
        sortOrder = sortOrder,
    )

    fun commitAssetCustomAttributeCategory(
        assetCustomAttributeCategoryModel: AssetCustomAttributeCategoryModel,
    ) {
        // The arguments are positional, so they must follow the column order of the generated row
        // class. Swapping two fields of the same type, such as createdBy and updatedBy, would
        // still compile but would store each value in the other's column.
        val assetCustomAttributeCategory = AssetCustomAttributeCategory(
            assetCustomAttributeCategoryModel.uid,
            assetCustomAttributeCategoryModel.createdAt,
            assetCustomAttributeCategoryModel.createdBy,
            assetCustomAttributeCategoryModel.updatedAt,
            assetCustomAttributeCategoryModel.updatedBy,
            assetCustomAttributeCategoryModel.deletedAt,
            assetCustomAttributeCategoryModel.deletedBy,
            assetCustomAttributeCategoryModel.version,
            assetCustomAttributeCategoryModel.isActive,
            assetCustomAttributeCategoryModel.categoryId,
            assetCustomAttributeCategoryModel.customAttributeId,
            assetCustomAttributeCategoryModel.sortOrder,
        )
        // Uses this class's own upsert, so committed models are written by the same statement as
        // direct row upserts.
        upsert(assetCustomAttributeCategory)
    }
}
