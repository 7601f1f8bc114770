/*
 * Stores and reads project-scoped asset custom attribute rows through SQLDelight-generated
 * queries, producing one of two model shapes. Reads wrap a generated query in ListQuery or
 * OneQuery together with a row mapper. The local assetCustomAttributeModelMapper yields
 * AssetCustomAttributeModel and ignores the values column, while the helper's
 * mapCustomAttributesToModel yields the GG model. Writes go through the commitAssetCustomAttribute
 * overloads, which rebuild a row from either model and pass it to upsert. Bulk deletes by uid go
 * through the base class's chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.asJson
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.encodeToString

/**
 * @suppress
 */
internal class AssetCustomAttributeRepositoryImpl(
    projectUid: ProjectUid,
    private val assetCustomAttributeQueries: AssetCustomAttributeQueries,
    private val customAttributesHelper: CustomAttributesHelper
) : ProjectScopedRepository<AssetCustomAttribute>(projectUid),
    AssetCustomAttributeRepository {

    /**
     * The generated queries object also implements Transacter, so it is handed to the base class
     * as the source of transactions.
     */
    override val transacter: Transacter = assetCustomAttributeQueries

    override fun upsert(item: AssetCustomAttribute) {
        // Insert-or-update is delegated to the generated statement, and both commit overloads
        // funnel through this method.
        assetCustomAttributeQueries.upsert(item)
    }

    /**
     * Deletes all [AssetCustomAttribute]s from the database
     */
    fun deleteAll() {
        assetCustomAttributeQueries.deleteAll()
    }

    fun delete(uids: List<AssetCustomAttributeUid>) {
        // The uid list is handed to the base class's chunkedTransaction, with the generated delete
        // query as the action it runs.
        chunkedTransaction(uids, assetCustomAttributeQueries::delete)
    }

    /**
     * Rows are mapped with the local mapper, so these results carry no values data.
     * ggAllAssetCustomAttributes reads the same rows in the GG shape.
     */
    override fun allAssetCustomAttributes() = ListQuery(
        assetCustomAttributeQueries.selectAll(::assetCustomAttributeModelMapper)
    )

    /**
     * Rows of the given category are turned into GG models by the helper's mapper rather than the
     * local one.
     */
    override fun getAssetCustomAttributesByCategory(categoryUid: AssetCategoryUid) =
        ListQuery(
            assetCustomAttributeQueries.getByCategory(
                categoryUid,
                customAttributesHelper::mapCustomAttributesToModel
            )
        )

    override fun ggAllAssetCustomAttributes() =
        ListQuery(assetCustomAttributeQueries.selectAll(customAttributesHelper::mapCustomAttributesToModel))

    /**
     * The result type is nullable, and the local mapper leaves out the values column.
     */
    override fun forUid(uid: AssetCustomAttributeUid): OneQuery<AssetCustomAttributeModel?> {
        return OneQuery(assetCustomAttributeQueries.uid(uid, ::assetCustomAttributeModelMapper))
    }

    override fun ggForUid(uid: AssetCustomAttributeUid): OneQuery<GGAssetCustomAttributeModel?> {
        return OneQuery(
            assetCustomAttributeQueries.uid(
                uid,
                customAttributesHelper::mapCustomAttributesToModel
            )
        )
    }

    /**
     * The query string is passed unchanged to the generated searchByDisplayName statement, which
     * decides how it matches display names.
     */
    override fun ggSearchCustomAttributesByName(query: String) = ListQuery(
        assetCustomAttributeQueries.searchByDisplayName(
            query,
            customAttributesHelper::mapCustomAttributesToModel
        )
    )

    /**
     * The whole name list goes to a single generated query, and matching rows come back as GG
     * models.
     */
    override fun getByNames(names: List<String>) =
        ListQuery(
            assetCustomAttributeQueries.getByNames(
                names,
                customAttributesHelper::mapCustomAttributesToModel
            )
        )

    /**
     * Used as the row mapper for selectAll and uid, so its parameters must follow the generated
     * column order. The trailing values column is accepted but not passed to the model. For
     * example, a row whose values is a JSON string still maps to a model without it.
     */
    internal fun assetCustomAttributeModelMapper(
        uid: AssetCustomAttributeUid,
        display_name: String?,
        description: String?,
        max_length_on_ingress: Long?,
        default_value: String?,
        data_type: String?,
        enum_values: String?,
        created_at: AbsoluteDateTime?,
        created_by: String?,
        updated_at: AbsoluteDateTime?,
        updated_by: String?,
        deleted_at: AbsoluteDateTime?,
        deleted_by: String?,
        version: Long?,
        name: String?,
        is_required: Boolean?,
        values: String?
    ) = AssetCustomAttributeModel(
        uid,
        display_name,
        description,
        max_length_on_ingress,
        default_value,
        data_type,
        enum_values,
        created_at,
        created_by,
        updated_at,
        updated_by,
        deleted_at,
        deleted_by,
        version,
        name,
        is_required
    )

    /**
     * Copies every field of the plain model into a row and upserts it. valuesJson is set to null
     * because this model carries no values.
     */
    fun commitAssetCustomAttribute(assetCustomAttributeModel: AssetCustomAttributeModel) {
        upsert(
            AssetCustomAttribute(
                uid = assetCustomAttributeModel.uid,
                displayName = assetCustomAttributeModel.displayName,
                description = assetCustomAttributeModel.description,
                maxLengthOnIngress = assetCustomAttributeModel.maxLengthOnIngress,
                defaultValue = assetCustomAttributeModel.defaultValue,
                dataType = assetCustomAttributeModel.dataType,
                enumValues = assetCustomAttributeModel.enumValues,
                createdAt = assetCustomAttributeModel.createdAt,
                createdBy = assetCustomAttributeModel.createdBy,
                updatedAt = assetCustomAttributeModel.updatedAt,
                updatedBy = assetCustomAttributeModel.updatedBy,
                deletedAt = assetCustomAttributeModel.deletedAt,
                deletedBy = assetCustomAttributeModel.deletedBy,
                version = assetCustomAttributeModel.version,
                name = assetCustomAttributeModel.name,
                isRequired = assetCustomAttributeModel.isRequired,
                valuesJson = null
            )
        )
    }

    /**
     * Each entry of values is converted with asJson and the resulting list is encoded to one
     * string. A null values list leaves valuesJson null, while an empty list still yields an
     * encoded string.
     */
    fun commitAssetCustomAttribute(assetCustomAttributeModel: GGAssetCustomAttributeModel) {
        upsert(
            AssetCustomAttribute(
                uid = assetCustomAttributeModel.uid,
                displayName = assetCustomAttributeModel.displayName,
                description = assetCustomAttributeModel.description,
                maxLengthOnIngress = assetCustomAttributeModel.maxLengthOnIngress,
                defaultValue = assetCustomAttributeModel.defaultValue,
                dataType = assetCustomAttributeModel.dataType,
                enumValues = assetCustomAttributeModel.enumValues,
                createdAt = assetCustomAttributeModel.createdAt,
                createdBy = assetCustomAttributeModel.createdBy,
                updatedAt = assetCustomAttributeModel.updatedAt,
                updatedBy = assetCustomAttributeModel.updatedBy,
                deletedAt = assetCustomAttributeModel.deletedAt,
                deletedBy = assetCustomAttributeModel.deletedBy,
                version = assetCustomAttributeModel.version,
                name = assetCustomAttributeModel.name,
                isRequired = assetCustomAttributeModel.isRequired,
                valuesJson = assetCustomAttributeModel.values?.map { it.asJson() }?.encodeToString()
            )
        )
    }
}
