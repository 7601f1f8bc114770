/*
 * Stores and reads the links between asset categories and status step sets for one project, using
 * SQLDelight's generated queries. Each read wraps a generated query in ListQuery or OneQuery and
 * passes one of two mapper functions, which turn the same five columns into either the plain model
 * or the GG model. Writes go through upsert, and commitAssetCategoryStatusStepSet turns a model
 * back into a row first. Deletes by uid run inside chunkedTransaction, which is inherited from
 * ProjectScopedRepository and relies on transacter.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCategoryStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryStatusStepSetRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class AssetCategoryStatusStepSetRepositoryImpl(
    projectUid: ProjectUid,
    private val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries
) : ProjectScopedRepository<AssetCategoryStatusStepSet>(projectUid),
    AssetCategoryStatusStepSetRepository {
    /**
     * The queries object also serves as the Transacter, so transactions opened by the base class
     * run against the same database as these queries.
     */
    override val transacter: Transacter = assetCategoryStatusStepSetQueries
    override fun upsert(item: AssetCategoryStatusStepSet) {
        assetCategoryStatusStepSetQueries.upsert(item)
    }

    /**
     * Takes no arguments, unlike delete, so no uid or category filter is applied in this code.
     */
    fun deleteAll() {
        assetCategoryStatusStepSetQueries.deleteAll()
    }

    /**
     * The list is handed to the inherited chunkedTransaction, and the generated delete query
     * receives whatever that helper passes to the block.
     */
    fun delete(uids: List<AssetCategoryStatusStepSetUid>) {
        chunkedTransaction(uids) {
            assetCategoryStatusStepSetQueries.delete(it)
        }
    }

    override fun allAssetCategoryStatusStepSets(): ListQuery<AssetCategoryStatusStepSetModel> {
        return ListQuery(assetCategoryStatusStepSetQueries.selectAll(::assetCategoryStatusStepSetModelMapper))
    }

    override fun ggAllAssetCategoryStatusStepSets(): ListQuery<GGAssetCategoryStatusStepSetModel> {
        return ListQuery(assetCategoryStatusStepSetQueries.selectAll(::ggAssetCategoryStatusStepSetModelMapper))
    }

    /**
     * The category filter passes the raw uidString because categoryId is a String column, as the
     * mappers' parameter types show. Lookups by uid use the typed uid instead.
     */
    override fun allAssetCategoryStatusStepSetsWithCategoryId(
        categoryId: AssetCategoryUid
    ): ListQuery<AssetCategoryStatusStepSetModel> {
        return ListQuery(
            assetCategoryStatusStepSetQueries.selectAllWithcategoryId(
                categoryId.uidString,
                ::assetCategoryStatusStepSetModelMapper
            )
        )
    }

    override fun ggAllAssetCategoryStatusStepSetsWithCategoryId(
        categoryId: AssetCategoryUid
    ): ListQuery<GGAssetCategoryStatusStepSetModel> {
        return ListQuery(
            assetCategoryStatusStepSetQueries.selectAllWithcategoryId(
                categoryId.uidString,
                ::ggAssetCategoryStatusStepSetModelMapper
            )
        )
    }

    override fun forUid(uid: AssetCategoryStatusStepSetUid): OneQuery<AssetCategoryStatusStepSetModel> {
        return OneQuery(assetCategoryStatusStepSetQueries.uid(uid, ::assetCategoryStatusStepSetModelMapper))
    }

    override fun ggForUid(uid: AssetCategoryStatusStepSetUid): OneQuery<GGAssetCategoryStatusStepSetModel> {
        return OneQuery(assetCategoryStatusStepSetQueries.uid(uid, ::ggAssetCategoryStatusStepSetModelMapper))
    }

    /**
     * Parameter order and types must match the columns returned by the generated selects: uid,
     * version, isActive, categoryId, statusStepSetId. The nullable version and isActive are passed
     * through unchanged.
     */
    internal fun assetCategoryStatusStepSetModelMapper(
        uid: AssetCategoryStatusStepSetUid,
        version: Long?,
        isActive: Boolean?,
        categoryId: String,
        statusStepSetId: String
    ): AssetCategoryStatusStepSetModel {
        return AssetCategoryStatusStepSetModel(
            uid,
            version,
            isActive,
            categoryId,
            statusStepSetId
        )
    }

    /**
     * Takes the same columns in the same order as the plain mapper and differs only in the model
     * type it builds.
     */
    internal fun ggAssetCategoryStatusStepSetModelMapper(
        uid: AssetCategoryStatusStepSetUid,
        version: Long?,
        isActive: Boolean?,
        categoryId: String,
        statusStepSetId: String
    ): GGAssetCategoryStatusStepSetModel {
        return GGAssetCategoryStatusStepSetModel(
            uid,
            version,
            isActive,
            categoryId,
            statusStepSetId
        )
    }

    /**
     * Copies every field of the model into a table row by name and upserts it. What happens when
     * that uid already exists is decided by the generated upsert statement.
     */
    fun commitAssetCategoryStatusStepSet(assetCategoryStatusStepSetModel: AssetCategoryStatusStepSetModel) {
        upsert(
            AssetCategoryStatusStepSet(
                uid = assetCategoryStatusStepSetModel.uid,
                version = assetCategoryStatusStepSetModel.version,
                isActive = assetCategoryStatusStepSetModel.isActive,
                categoryId = assetCategoryStatusStepSetModel.categoryId,
                statusStepSetId = assetCategoryStatusStepSetModel.statusStepSetId,
            )
        )
    }
}
