/*
 * Stores and reads assets for one project in a SQLDelight database and keeps an asset
 * full-text-search (FTS) table in step with the asset table. Reads wrap generated queries in
 * ListQuery, OneQuery or PagingQueryDataSource. They pass rows through the mapper functions
 * defined here, which swap a status label and colour for the localized UNSPECIFIED text when the
 * status check fails. Writes either go straight to the asset table (upsert and the set* helpers)
 * or are queued as create and modify push operations through the consumer provider. With the FTS
 * flag on, each search-relevant setter also writes the matching FTS column in the same
 * transaction. The bulk indexers clear the FTS table, page through it and verify it, recording
 * integrity and timing in AssetsPreferences.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFTS
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetIn3DModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetLocationUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetName
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCreateModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetMarkupLinkModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetFTSQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemQueries
import com.ixlebex.pgfoundation.feature.assets.project.Gg_complete_asset_detail
import com.ixlebex.pgfoundation.feature.assets.project.SelectAllPaginatedForIndexing
import com.ixlebex.pgfoundation.feature.assets.project.SelectWithLocationsByUids
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase
import com.ixlebex.pgfoundation.feature.assets_internal.logging.AssetsIndexAnalytics
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetCreatable
import com.ixlebex.pgfoundation.feature.assets_internal.models.toAssetCreatable
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.convertToAsset
import com.ixlebex.pgfoundation.feature.assets_internal.push.CreateAssetOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifyAssetOperation
import com.ixlebex.pgfoundation.feature.assets_internal.queries.AssetAndSystemsQueriesResolverImpl
import com.ixlebex.pgfoundation.feature.assets_internal.queries.AssetQueriesResolver
import com.ixlebex.pgfoundation.feature.assets_internal.queries.AssetQueriesResolverImpl
import com.ixlebex.pgfoundation.feature.assets_internal.queries.FTSHelper
import com.ixlebex.pgfoundation.feature.assets_internal.util.AssetsPreferences
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetFTSListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusJson
import com.ixlebex.pgfoundation.wire_internal.models.location.GGLocationJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Project-scoped repository for the asset table and its FTS mirror. countsQueries, ftsListQueries
 * and assetsAndSystemsQueries are plain constructor parameters, not fields; only the lazy
 * resolvers below capture them. The two feature flags are fixed for the life of the instance, so
 * turning a flag on or off needs a new repository. pushOperationConsumerProvider is called again
 * for each queued operation rather than held as a single consumer.
 */
class AssetRepositoryImpl(
    projectUid: ProjectUid,
    private val assetQueries: AssetQueries,
    private val systemQueries: AssetSystemQueries,
    private val assetCompositeQueries: AssetCompositeQueries,
    internal val assetFTSQueries: AssetFTSQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val localizer: Localizer,
    private val listsQueries: AssetListsQueries,
    countsQueries: AssetCountsQueries,
    ftsListQueries: AssetFTSListsQueries,
    assetsAndSystemsQueries: AssetWithSystemsListsQueries,
    private val systemNodeRepository: AssetSystemNodeRepository,
    internal val assetsAndSystemsCountsQueries: AssetWithSystemsCountsQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val isFTSFeatureFlagEnabled: Boolean,
    private val isSystemsFeatureFlagEnabled: Boolean,
    internal val assetsPreferences: AssetsPreferences,
    private val networkLogger: PgfNetworkLogger?,
) : ProjectScopedRepository<Asset>(projectUid),
    Upsertable<Asset>,
    Deletable<AssetUid>,
    AssetRepository {

    /**
     * Transactions opened through the base class, such as chunkedTransaction in delete and the
     * transaction in updateMultipleAssetValues, run on assetQueries.
     */
    override val transacter: Transacter
        get() = assetQueries

    /**
     * Each indexing run reads this once into a local pageSize, so changing it mid-run does not
     * shift that run's offsets. With the default 20,000, page i reads from offset i * 20,000: page
     * 0 starts at 0 and page 2 at 40,000.
     */
    var ftsIndexProcessPageSize = 20_000

    private val customAttributesHelper: CustomAttributesHelper by lazy {
        CustomAttributeHelperImpl()
    }

    /**
     * Resolver for lists that mix assets and systems, picked by getQueriesResolverByFilter. It
     * receives both the mixed-row mapper and the asset-only mapper. Because it is lazy, the mixed
     * queries are only wrapped once a request is first routed here.
     */
    private val assetsAndSystemsQueriesResolver: AssetQueriesResolver by lazy {
        AssetAndSystemsQueriesResolverImpl(
            assetsAndSystemsQueries,
            assetsAndSystemsCountsQueries,
            ::ggAssetAndSystemWithIssuesCountListModelMapper,
            ::ggAssetWithIssuesCountListModelMapper,
            assetsPreferences
        )
    }

    /**
     * Passing ggAssetWithIssuesCountListModelMapper means every row from this resolver goes through
     * status validation, and the rows' seventh column, the open-issues count, reaches
     * openIssueCount.
     */
    private val assetsQueriesResolver: AssetQueriesResolver by lazy {
        // The resolver also receives ftsListQueries and the FTS flag, so it holds the FTS list
        // queries alongside the plain and count queries.
        AssetQueriesResolverImpl(
            listsQueries,
            ftsListQueries,
            countsQueries,
            ::ggAssetWithIssuesCountListModelMapper,
            isFTSFeatureFlagEnabled,
            assetsPreferences
        )
    }

    /**
     * Decodes the response body as AssetJson, converts it to an Asset and upserts it. A body that
     * fails to decode throws before anything is written. Only the asset table is updated; the FTS
     * table is not touched here.
     */
    override fun commitAssetRespons(data: HTTPResponseData) {
        val json = data.toKString()
        PG_JSON.decodeFromString<AssetJson>(json)
            .convertToAsset()
            .run {
                upsert(this)
            }
    }

    private fun customAttributesModelMapper(
        uid: AssetCustomAttributeUid,
        displayName: String?,
        description: String?,
        maxLengthOnIngress: Long?,
        defaultValue: String?,
        dataType: String?,
        enumValues: String?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        version: Long?,
        name: String?,
        isRequired: Boolean?,
        values: String?,
        sortOrder: Long?
    ): GGAssetCustomAttributeModel {
        // A null or empty column gives a null list instead of reaching the JSON decoder, which
        // rejects empty input.
        val deserializedValues: List<CustomAttributeValue>? =
            if (values.isNullOrEmpty()) {
                null
            } else {
                PG_JSON.decodeFromString(values)
            }
        return GGAssetCustomAttributeModel(
            uid = uid,
            displayName = displayName,
            description = description,
            maxLengthOnIngress = maxLengthOnIngress,
            defaultValue = defaultValue,
            dataType = dataType,
            enumValues = enumValues,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            deletedAt = deletedAt,
            deletedBy = deletedBy,
            version = version,
            name = name,
            isRequired = isRequired,
            values = deserializedValues,
            sortOrder = sortOrder
        )
    }

    /**
     * Builds the full detail model from a complete-detail row by decoding its three JSON columns,
     * each with different failure rules. Status is required, and a decode error propagates to the
     * caller. Category is optional, and any error while decoding it is swallowed. Location is
     * optional, but a decode error propagates. Validating the status runs one extra isStatusValid
     * query per call.
     */
    internal fun ggAssetDetailMapper(model: Gg_complete_asset_detail): GGAssetDetailModel {
        // statusJson is read without a null check, so every row must carry a status object;
        // malformed JSON throws from here.
        val ggAssetStatusModel = model.statusJson.let {
            val assetStatusJson: AssetStatusJson = PG_JSON.decodeFromString(it)
            // If the asset's status is not valid, or the label is null, the label becomes the
            // localized UNSPECIFIED text and the colour becomes null; otherwise both pass through
            // unchanged.
            val (label, color) =
                getValidatedStatusData(
                    statusLabel = assetStatusJson.label,
                    statusColor = assetStatusJson.color,
                    assetUid = model.uid
                )
            GGAssetStatusModel(
                uid = assetStatusJson.uid,
                createdAt = assetStatusJson.createdAt,
                createdBy = assetStatusJson.createdBy,
                description = assetStatusJson.description,
                label = label,
                bucket = assetStatusJson.bucket,
                color = color,
                statusStepSetId = assetStatusJson.statusStepSetId,
                isActive = assetStatusJson.isActive
            )
        }
        // A bad category JSON turns into a null category, so one broken category does not fail the
        // whole detail screen.
        val ggAssetCategoryModel = try {
            val ggAssetCategory = model.categoryJson?.let {
                val assetCategoryJson: AssetCategoryJson = PG_JSON.decodeFromString(it)
                GGAssetCategoryModel(
                    uid = assetCategoryJson.uid,
                    createdAt = assetCategoryJson.createdAt,
                    createdBy = assetCategoryJson.createdBy,
                    assetCategoryName = assetCategoryJson.assetCategoryName,
                    assetCategoryDescription = assetCategoryJson.assetCategoryDescription,
                    parentId = assetCategoryJson.parentId,
                    isRoot = assetCategoryJson.isRoot,
                    isActive = assetCategoryJson.isActive
                )
            }
            ggAssetCategory
        } catch (e: Exception) {
            null
        }
        // Unlike the category, this decode is not wrapped in try, so malformed location JSON
        // throws out of the mapper.
        val assetLocationModel = model.locationJson?.let {
            val locationJson: GGLocationJson = PG_JSON.decodeFromString(it)
            GGLocationModel(
                uid = locationJson.uid,
                parentId = locationJson.parentId,
                type = locationJson.type,
                name = locationJson.name,
                description = locationJson.description,
                barcode = locationJson.barcode,
                locationOrder = locationJson.locationOrder,
                documentCount = locationJson.documentCount,
                areaDefined = locationJson.areaDefined
            )
        }
        // customAttributes is copied as the raw column value; no deserialization happens in this
        // mapper.
        return GGAssetDetailModel(
            uid = model.uid,
            createdAt = model.createdAt,
            createdBy = model.createdBy,
            version = model.version,
            updatedAt = model.updatedAt,
            updatedBy = model.updatedBy,
            deletedAt = model.deletedAt,
            deletedBy = model.deletedBy,
            clientAssetId = model.clientAssetId,
            category = ggAssetCategoryModel,
            status = ggAssetStatusModel,
            assetDescription = model.assetDescription,
            location = assetLocationModel,
            barcode = model.barcode,
            serialNumber = model.serialNumber,
            submittal = model.submittal,
            specSection = model.specSection,
            purchaseOrder = model.purchaseOrder,
            purchaseDate = model.purchaseDate,
            installedBy = model.installedBy,
            installationDate = model.installationDate,
            warrantyStartDate = model.warrantyStartDate,
            warrantyEndDate = model.warrantyEndDate,
            expectedLifeYears = model.expectedLifeYears,
            manufacturer = model.manufacturer,
            model = model.model,
            customAttributes = model.customAttributes,
            companyId = model.companyId,
        )
    }

    /**
     * Maps one markup-link row. The status goes through the same validity check as the other
     * mappers. categoryJson is decoded with no null check and straight into GGAssetCategoryModel,
     * so each row must carry valid category JSON. locationJson is optional and decoded only when
     * present.
     */
    internal fun ggAssetMarkupLinkMapper(asset: SelectWithLocationsByUids): GGAssetMarkupLinkModel {
        val (label, color) = getValidatedStatusData(asset.label, asset.color, assetUid = asset.uid)
        return GGAssetMarkupLinkModel(
            uid = asset.uid,
            clientAssetId = asset.clientAssetId,
            statusLabel = label,
            statusColor = color,
            category = PG_JSON.decodeFromString<GGAssetCategoryModel>(asset.categoryJson),
            location = asset.locationJson?.let { PG_JSON.decodeFromString<GGLocationModel>(it) }
        )
    }

    override fun getAllAssetsByModel(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        colors: List<String>
    ): ListQuery<AssetIn3DModel> {
        // The colour palette reaches SQL as one JSON array string. defaultColorIndex is the last
        // index as text: for three colours it is "2", and for an empty list it is "-1".
        val colorsJson = PG_JSON.encodeToString(colors)
        // Search is switched on only when the escaped query is non-null and non-empty, so ""
        // disables it. Up to ten custom-attribute filters fill slots 1 to 10 with name, value and
        // SQL type from list indices 0 to 9. Unused slots are null, and any filter past the tenth
        // is dropped. Each filter flag is a Boolean turned into a SQL long by toSqlLong.
        return listsQueries.allAssetsBy3DModel(
            colors = colorsJson,
            defaultColorIndex = colors.lastIndex.toString(),
            documentId = filterModel.documentUid,
            searchQueryEnabled = (!searchQuery.escapePercentAndUnderscore().isNullOrEmpty()).toSqlLong(),
            searchQuery = searchQuery.escapePercentAndUnderscore(),
            statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
            statusUids = filterModel.statusUids,
            categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            categoryUids = filterModel.categoryUids,
            locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
            locationIds = filterModel.locationIds,
            onlyWithOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),
            customAttrsEnabled = filterModel.customAttributes.isNotEmpty().toSqlLong(),
            can1 = filterModel.customAttributes.getOrNull(0)?.name,
            can2 = filterModel.customAttributes.getOrNull(1)?.name,
            can3 = filterModel.customAttributes.getOrNull(2)?.name,
            can4 = filterModel.customAttributes.getOrNull(3)?.name,
            can5 = filterModel.customAttributes.getOrNull(4)?.name,
            can6 = filterModel.customAttributes.getOrNull(5)?.name,
            can7 = filterModel.customAttributes.getOrNull(6)?.name,
            can8 = filterModel.customAttributes.getOrNull(7)?.name,
            can9 = filterModel.customAttributes.getOrNull(8)?.name,
            can10 = filterModel.customAttributes.getOrNull(9)?.name,
            cav1 = filterModel.customAttributes.getOrNull(0)?.value,
            cav2 = filterModel.customAttributes.getOrNull(1)?.value,
            cav3 = filterModel.customAttributes.getOrNull(2)?.value,
            cav4 = filterModel.customAttributes.getOrNull(3)?.value,
            cav5 = filterModel.customAttributes.getOrNull(4)?.value,
            cav6 = filterModel.customAttributes.getOrNull(5)?.value,
            cav7 = filterModel.customAttributes.getOrNull(6)?.value,
            cav8 = filterModel.customAttributes.getOrNull(7)?.value,
            cav9 = filterModel.customAttributes.getOrNull(8)?.value,
            cav10 = filterModel.customAttributes.getOrNull(9)?.value,
            cat1 = filterModel.customAttributes.getOrNull(0)?.type?.sqlValue,
            cat2 = filterModel.customAttributes.getOrNull(1)?.type?.sqlValue,
            cat3 = filterModel.customAttributes.getOrNull(2)?.type?.sqlValue,
            cat4 = filterModel.customAttributes.getOrNull(3)?.type?.sqlValue,
            cat5 = filterModel.customAttributes.getOrNull(4)?.type?.sqlValue,
            cat6 = filterModel.customAttributes.getOrNull(5)?.type?.sqlValue,
            cat7 = filterModel.customAttributes.getOrNull(6)?.type?.sqlValue,
            cat8 = filterModel.customAttributes.getOrNull(7)?.type?.sqlValue,
            cat9 = filterModel.customAttributes.getOrNull(8)?.type?.sqlValue,
            cat10 = filterModel.customAttributes.getOrNull(9)?.type?.sqlValue,
            mapper = ::mapper
        ).asListQuery()
    }

    /**
     * Recomputes colour indices for only the given asset uids, with no search or filter. The
     * colours are encoded the same way as in getAllAssetsByModel, so the last colour is the
     * default here as well.
     */
    override fun getUpdatedAssetsByModel(assets: List<AssetUid>, availableColors: List<String>): ListQuery<AssetIn3DModel> {
        val colorsJson = PG_JSON.encodeToString(availableColors)
        return assetCompositeQueries.getUpdatedAssetsByModel(
            colors = colorsJson,
            defaultColorIndex = availableColors.lastIndex.toString(),
            assetUids = assets,
            mapper = ::mapper
        ).asListQuery()
    }

    override fun projectHasAssets(): OneQuery<Boolean> {
        // Any non-zero value from hasAssets counts as true; only 0 gives false.
        return OneQuery(QuerySource.SQLDelightQuerySource(assetQueries.hasAssets()).map { it != 0L })
    }

    /**
     * Positional upsert: the argument order must match the parameter order of the SQL statement,
     * and it follows the field order of Asset. The barcode is trimmed before storing, so " AB12 "
     * is saved as "AB12". The FTS table is not updated here.
     */
    override fun upsert(item: Asset) {
        assetQueries.upsert(
            item.uid,
            item.createdAt,
            item.createdBy,
            item.version,
            item.updatedAt,
            item.updatedBy,
            item.deletedAt,
            item.deletedBy,
            item.clientAssetId,
            item.categoryId,
            item.statusId,
            item.assetDescription,
            item.locationId,
            item.barcode?.trim(),
            item.serialNumber,
            item.submittal,
            item.specSection,
            item.purchaseOrder,
            item.purchaseDate,
            item.installedBy,
            item.installationDate,
            item.warrantyStartDate,
            item.warrantyEndDate,
            item.expectedLifeYears,
            item.manufacturer,
            item.model,
            item.customAttributes,
            item.companyId,
        )
    }

    /**
     * Clears the asset table only; FTS rows and preferences stay as they are.
     */
    override fun deleteAll() {
        assetQueries.deleteAll()
    }

    override fun delete(key: AssetUid) {
        // A single delete is routed through the list version so both share the chunked transaction
        // path.
        delete(listOf(key))
    }

    fun delete(uids: List<AssetUid>) {
        // The base class's chunkedTransaction runs assetQueries.delete over the uid list within
        // transactions. FTS rows are removed separately, through deleteAssetsFTS.
        chunkedTransaction(uids, assetQueries::delete)
    }

    override fun allAssets(): ListQuery<AssetListModel> {
        return ListQuery(
            assetQueries.selectAll(
                mapper = { uid, assetDescription, clientAssetId, statusId, _ ->
                    assetListModelMapper(uid, assetDescription, clientAssetId, statusId)
                }
            )
        )
    }

    override fun assetName(uid: AssetUid): String? {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.getAssetName(uid))
        ).maybe()
    }

    override fun assetHasLocation(uid: AssetUid): Boolean {
        // The identity map only adapts the query into a QuerySource. The result is true only when
        // a row exists and its locationId is non-null.
        val assetLocationUid = OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.getAssetLocationUid(uid))
                .map { it }
        ).maybe()
        return assetLocationUid != null && assetLocationUid.locationId != null
    }

    override fun map3dObjectIdToAssetUid(objectId: UInt): OneQuery<AssetUid> {
        // The UInt is widened to Long, so ids above Int.MAX_VALUE stay positive in SQL.
        return OneQuery(assetQueries.map3dObjectIdToAssetUid(objectId.toLong()))
    }

    /**
     * Row mapper for 3D-model colouring; the open-issues count is accepted to match the query
     * shape but ignored. A null model object id becomes 0, and a Long id is narrowed with toInt.
     * colorIndex arrives as text and is parsed with toInt, so "2" becomes 2, "-1" (the default for
     * an empty palette) becomes -1, and non-numeric text throws NumberFormatException.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun mapper(
        uid: AssetUid,
        modelSvf2Id: Long?,
        colorIndex: String,
        mOpenIssuesCount: Long? = null
    ) = AssetIn3DModel(
        assetUid = uid,
        objectId = modelSvf2Id?.toInt() ?: 0,
        colorIndex = colorIndex.toInt()
    )

    override fun assetListSearchBy(
        searchQuery: String?,
        filterModel: AssetFilterModel
    ): ListQuery<AssetListModel> {
        // Here search is on whenever searchQuery is non-null, so an empty string still turns it
        // on, unlike getAllAssetsByModel. Status, category and location filters are each enabled
        // only by a non-empty list.
        return ListQuery(
            assetQueries.selectAssetWithSearch(
                searchQueryEnabled = (searchQuery != null).toSqlLong(),
                searchQuery = searchQuery?.escapePercentAndUnderscore(),
                statusFilterEnabled = (filterModel.statusUids.isNotEmpty()).toSqlLong(),
                statusUids = filterModel.statusUids,
                categoryFilterEnabled = (filterModel.categoryUids.isNotEmpty()).toSqlLong(),
                categoryUids = filterModel.categoryUids,
                locationFilterEnabled = (filterModel.locationIds.isNotEmpty()).toSqlLong(),
                locationIds = filterModel.locationIds,
                mapper = ::assetListModelMapper
            )
        )
    }

    override fun ggAssetListSearchAndFilter(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        pageSize: Int,
    ): PagingQueryDataSource<GGAssetListModel> {
        // The filter picks the resolver, either asset-only or assets-and-systems, and the resolver
        // builds the paged query.
        return getQueriesResolverByFilter(filterModel).getQuery(
            mSearchQuery = searchQuery,
            filterModel = filterModel,
            pageSize = pageSize,
        )
    }

    override fun ggAssetListSearchAndFilterWithOpenIssues(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        // Takes the same route as ggAssetListSearchAndFilter: the same resolver selection and the
        // same arguments.
        return getQueriesResolverByFilter(filterModel).getQuery(
            mSearchQuery = searchQuery,
            filterModel = filterModel,
            pageSize = pageSize,
        )
    }

    override fun ggAllAssets(): ListQuery<GGAssetListModel> {
        // Every row passes through ggAssetListModelMapper, which runs one isStatusValid query per
        // row, so cost grows with the number of assets.
        return ListQuery(
            assetQueries.selectAllComplete(
                mapper = ::ggAssetListModelMapper
            )
        )
    }

    override fun ggAllAssetsPaginatedSearchBy(
        searchQuery: String,
        pageSize: Int,
    ): PagingQueryDataSource<GGAssetListModel> {
        // The count query and each page query get the same escaped search text. Each page's limit
        // and offset come from the QueryPage that PagingQueryDataSource hands to the provider.
        return PagingQueryDataSource(
            pageSize = pageSize,
            countQuery = assetQueries.paginationTotalCountWithSearch(searchQuery.escapePercentAndUnderscore()),
            queryProvider = { queryPage: PagingQueryDataSource.QueryPage ->
                assetQueries.selectAllPaginatedWithSearch(
                    searchQuery = searchQuery.escapePercentAndUnderscore(),
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = ::ggAssetListModelMapper
                )
            }
        )
    }

    override fun forUid(uid: AssetUid): OneQuery<AssetDetailModel> {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.uid(uid))
                .map {
                    // Positional copy of the row into the detail model, in the same field order
                    // used by upsert and commitAsset.
                    AssetDetailModel(
                        it.uid,
                        it.createdAt,
                        it.createdBy,
                        it.version,
                        it.updatedAt,
                        it.updatedBy,
                        it.deletedAt,
                        it.deletedBy,
                        it.clientAssetId,
                        it.categoryId,
                        it.statusId,
                        it.assetDescription,
                        it.locationId,
                        it.barcode,
                        it.serialNumber,
                        it.submittal,
                        it.specSection,
                        it.purchaseOrder,
                        it.purchaseDate,
                        it.installedBy,
                        it.installationDate,
                        it.warrantyStartDate,
                        it.warrantyEndDate,
                        it.expectedLifeYears,
                        it.manufacturer,
                        it.model,
                        it.customAttributes,
                        it.companyId,
                    )
                }
        )
    }

    override fun ggForUid(uid: AssetUid): OneQuery<GGAssetDetailModel> {
        // The complete-detail row goes through ggAssetDetailMapper, so decode errors for status or
        // location surface when the query is read.
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.selectAssetComplete(uid))
                .map(::ggAssetDetailMapper)
        )
    }

    override fun getAssetName(uid: AssetUid): OneQuery<AssetName> {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.getAssetName(uid))
                .map { AssetName(it) }
        )
    }

    override fun getAssetLocationUid(uid: AssetUid): OneQuery<AssetLocationUid> {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.getAssetLocationUid(uid))
                .map { AssetLocationUid(it.locationId) }
        )
    }

    override fun ggForUidList(uids: List<AssetUid>): ListQuery<GGAssetListModel> {
        // Each matched row is validated per asset by ggAssetListModelMapper.
        return ListQuery(assetQueries.selectByUids(uid = uids, mapper = ::ggAssetListModelMapper))
    }

    override fun getAssetBasicInfo(uid: AssetUid): OneQuery<GGAssetListModel> {
        // The basic-info row is mapped with ggAssetListModelMapper, so its status is checked like
        // the list rows.
        return OneQuery(listsQueries.selectBasicAssetInfoByUid(uid, ::ggAssetListModelMapper))
    }

    override fun ggAssetMarkupLinks(uids: List<AssetUid>, separator: String): ListQuery<GGAssetMarkupLinkModel> {
        // separator is passed through as the query's first argument, and each row is then mapped
        // by ggAssetMarkupLinkMapper.
        return ListQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.selectWithLocationsByUids(separator, uids))
                .map(::ggAssetMarkupLinkMapper)
        )
    }

    /**
     * Runs isStatusValid for the asset and keeps the given label and colour only when the result
     * is exactly 1 and the label is non-null. A missing row, 0 or any other number, or a null
     * label gives the localized UNSPECIFIED text and a null colour. Example: label "Installed",
     * colour "#00f", result 0 gives UNSPECIFIED and null.
     */
    private fun getValidatedStatusData(
        statusLabel: String?,
        statusColor: String?,
        assetUid: AssetUid,
    ): Pair<String, String?> {
        val isValid = OneQuery(assetQueries.isStatusValid(assetUid)).maybe()
        return if (isValid == null || isValid != 1L || statusLabel == null) {
            Pair(localizer.get(LocalizedString.UNSPECIFIED), null)
        } else {
            Pair(statusLabel, statusColor)
        }
    }

    /**
     * System counterpart of getValidatedStatusData. single() expects validStatusForSystemCategory
     * to return exactly one Boolean row. The label passes through only when that is true and the
     * label is non-null.
     */
    private fun getSystemValidatedStatusData(
        statusLabel: String?,
        statusColor: String?,
        systemUid: AssetSystemUid,
    ): Pair<String?, String?> {
        return if (OneQuery(systemQueries.validStatusForSystemCategory(systemUid))
                .single() && statusLabel != null
        ) {
            Pair(statusLabel, statusColor)
        } else {
            Pair(localizer.get(LocalizedString.UNSPECIFIED), null)
        }
    }

    override fun forBarcode(barcode: String): OneQuery<AssetDetailModel> {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(assetQueries.getBarcode(barcode))
                .map {
                    // Same positional mapping as forUid. The barcode argument goes to the query
                    // exactly as given, with no trimming.
                    AssetDetailModel(
                        it.uid,
                        it.createdAt,
                        it.createdBy,
                        it.version,
                        it.updatedAt,
                        it.updatedBy,
                        it.deletedAt,
                        it.deletedBy,
                        it.clientAssetId,
                        it.categoryId,
                        it.statusId,
                        it.assetDescription,
                        it.locationId,
                        it.barcode,
                        it.serialNumber,
                        it.submittal,
                        it.specSection,
                        it.purchaseOrder,
                        it.purchaseDate,
                        it.installedBy,
                        it.installationDate,
                        it.warrantyStartDate,
                        it.warrantyEndDate,
                        it.expectedLifeYears,
                        it.manufacturer,
                        it.model,
                        it.customAttributes,
                        it.companyId,
                    )
                }
        )
    }

    override fun ggAssetUidFromBarcode(barcode: String): OneQuery<AssetUid> {
        return OneQuery(assetQueries.ggAssetUidFromBarcode(barcode))
    }

    override fun ggAssetUidsWithBarcode(barcode: String): ListQuery<AssetUid> {
        return ListQuery(assetQueries.ggAssetUidsWithBarcode(barcode))
    }

    override fun getAssetUidsByBarcodeOrTextCustomAttrs(scannedContent: String): ListQuery<AssetUid> {
        return ListQuery(assetQueries.getAssetUidsByBarcodeOrTextCustomAttrs(scannedContent))
    }

    /**
     * Writes one field straight to the local tables, with no push operation. The raw string is
     * converted per field: dates are wrapped in RelativeDate, status and category in their uid
     * types, and expected life is parsed with toFloat. Text that is not a number, such as "ten",
     * therefore throws NumberFormatException. Any field not listed is ignored.
     */
    override fun updateAssetDetails(
        field: AssetDetailsField,
        value: String,
        uid: AssetUid
    ) {
        when (field) {
            AssetDetailsField.CLIENT_ASSET_ID -> setClientAssetId(value, uid)
            AssetDetailsField.TITLE -> setAssetDescription(value, uid)
            AssetDetailsField.LOCATION -> setAssetLocation(value, uid)
            AssetDetailsField.BARCODE -> setAssetBarcode(value, uid)
            AssetDetailsField.SERIAL_NUMBER -> setAssetSerialNumber(value, uid)
            AssetDetailsField.SUBMITTAL -> setAssetSubmittal(value, uid)
            AssetDetailsField.PURCHASE_ORDER -> setAssetPurchaseOrder(value, uid)
            AssetDetailsField.PURCHASE_DATE -> setAssetPurchaseDate(RelativeDate(value), uid)
            AssetDetailsField.INSTALLED_BY -> setAssetInstalledBy(value, uid)
            AssetDetailsField.INSTALLATION_DATE -> setAssetInstallationDate(RelativeDate(value), uid)
            AssetDetailsField.WARRANTY_START_DATE -> setAssetWarrantyStartDate(RelativeDate(value), uid)
            AssetDetailsField.WARRANTY_END_DATE -> setAssetWarrantyEndDate(RelativeDate(value), uid)
            AssetDetailsField.EXPECTED_LIFE -> setExpectedLifeYears(value.toFloat(), uid)
            AssetDetailsField.SPEC_SECTION -> setAssetSpecSection(value, uid)
            AssetDetailsField.MANUFACTURER -> setAssetManufacturer(value, uid)
            AssetDetailsField.MODEL -> setAssetModel(value, uid)
            AssetDetailsField.CREATED_BY -> setCreatedBy(value, uid)
            AssetDetailsField.STATUS -> setAssetStatusId(AssetStatusUid(value), uid)
            AssetDetailsField.CATEGORY -> setAssetCategoryId(AssetCategoryUid(value), uid)
            AssetDetailsField.CUSTOM_ATTRIBUTES -> setAssetCustomAttributes(value, uid)
            else -> Unit
        }
    }

    /**
     * Variant that accepts null and treats an empty string as null before dispatching. Fields
     * whose setters take null receive null, such as title, location and barcode. Client id, spec
     * section, manufacturer, model and created-by receive "" instead. Dates receive
     * RelativeDate(""). For example, "" for TITLE stores null, but "" for MANUFACTURER stores "".
     */
    internal fun updateGGAssetDetails(
        field: AssetDetailsField,
        newValue: String?,
        uid: AssetUid
    ) {
        val value = when {
            // Only an empty string is normalized; whitespace such as " " is kept as a value.
            newValue?.isEmpty() == true -> null
            else -> newValue
        }
        when (field) {
            AssetDetailsField.CLIENT_ASSET_ID -> setClientAssetId(value ?: "", uid)
            AssetDetailsField.TITLE -> setAssetDescription(value, uid)
            AssetDetailsField.LOCATION -> setAssetLocation(value, uid)
            AssetDetailsField.BARCODE -> setAssetBarcode(value, uid)
            AssetDetailsField.SERIAL_NUMBER -> setAssetSerialNumber(value, uid)
            AssetDetailsField.SUBMITTAL -> setAssetSubmittal(value, uid)
            AssetDetailsField.PURCHASE_ORDER -> setAssetPurchaseOrder(value, uid)
            AssetDetailsField.PURCHASE_DATE -> setAssetPurchaseDate(RelativeDate(value ?: ""), uid)
            AssetDetailsField.INSTALLED_BY -> setAssetInstalledBy(value, uid)
            AssetDetailsField.INSTALLATION_DATE -> setAssetInstallationDate(RelativeDate(value ?: ""), uid)
            AssetDetailsField.WARRANTY_START_DATE -> setAssetWarrantyStartDate(RelativeDate(value ?: ""), uid)
            AssetDetailsField.WARRANTY_END_DATE -> setAssetWarrantyEndDate(RelativeDate(value ?: ""), uid)
            // A null or empty expected life skips the write entirely, so the stored value stays
            // unchanged rather than being cleared.
            AssetDetailsField.EXPECTED_LIFE -> value?.let { setExpectedLifeYears(it.toFloat(), uid) }
            AssetDetailsField.SPEC_SECTION -> setAssetSpecSection(value ?: "", uid)
            AssetDetailsField.MANUFACTURER -> setAssetManufacturer(value ?: "", uid)
            AssetDetailsField.MODEL -> setAssetModel(value ?: "", uid)
            AssetDetailsField.CREATED_BY -> setCreatedBy(value ?: "", uid)
            AssetDetailsField.STATUS -> setAssetStatusId(AssetStatusUid(value ?: ""), uid)
            AssetDetailsField.CATEGORY -> setAssetCategoryId(AssetCategoryUid(value ?: ""), uid)
            AssetDetailsField.CUSTOM_ATTRIBUTES -> setAssetCustomAttributes(value, uid)
            else -> Unit
        }
    }

    fun updateMultipleAssetValues(fields: List<AssetFieldValue>, assetUid: AssetUid) {
        // All field writes run inside one transaction on assetQueries, so an exception thrown by
        // the body rolls back the writes made in it.
        transacter.transaction(body = UpdateMultipleAssetValuesTransaction(fields, this, assetUid))
    }

    override fun updateGGAsset(
        operationDescription: String,
        updatedField: AssetFieldValue,
        uid: AssetUid,
        postUpdateUseCase: PostAssetUpdateUseCase?
    ): OperationUid {
        // Wraps the change in a ModifyAssetOperation that holds this repository and the sync-state
        // repository.
        val modifyAssetOperation = ModifyAssetOperation(
            localizedDescription = operationDescription,
            assetUid = uid,
            value = updatedField,
            assetRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        // The provider is called each time, and the operation is queued on whatever consumer it
        // returns.
        pushOperationConsumerProvider().add(modifyAssetOperation)

        // The post-update use case runs right after queuing, not after the push completes.
        postUpdateUseCase?.run()

        // The operation's uid is returned so callers can track that particular push.
        return modifyAssetOperation.uid
    }

    override fun updateAssetId(value: String, uid: AssetUid) {
        // Changes the asset's primary uid in the asset table only; FTS rows keep the old uid
        // string.
        assetQueries.setAssetId(AssetUid(value), uid)
    }

    override fun deleteAssetFieldValue(
        field: AssetDetailsField,
        uid: AssetUid
    ) {
        // Only the four date fields can be cleared here, by writing null; any other field is a
        // no-op.
        when (field) {
            AssetDetailsField.PURCHASE_DATE -> setAssetPurchaseDate(null, uid)
            AssetDetailsField.INSTALLATION_DATE -> setAssetInstallationDate(null, uid)
            AssetDetailsField.WARRANTY_START_DATE -> setAssetWarrantyStartDate(null, uid)
            AssetDetailsField.WARRANTY_END_DATE -> setAssetWarrantyEndDate(null, uid)
            else -> Unit
        }
    }

    override fun deleteAsset(uid: AssetUid) {
        delete(uid)
    }

    /**
     * Also removes the integrity key from preferences, so an integrity mark left from before does
     * not stay with the emptied table.
     */
    override fun deleteAssetFTSIndex() {
        assetFTSQueries.deleteAssetFTSEntries()
        assetsPreferences.deleteFTSTableIntegrityKey()
    }

    /**
     * Rebuilds the whole FTS index. The start time is recorded first so the elapsed time covers
     * the clear as well. Then the table is cleared, the rows are counted, and pages are copied one
     * by one. A final integrity check with isFullIndex set logs the timing. Any failure marks the
     * FTS table corrupted; only a cancellation is then rethrown.
     */
    override suspend fun populateAssetFTSTable(onProgressUpdate: suspend (Int) -> Unit) {
        Logging.info("Indexing assets", "Starting indexing")
        val ftsHelper = FTSHelper()
        try {
            assetsPreferences.setIndexingStartTime(AbsoluteDateTime.now().unixMillis())
            deleteAssetFTSIndex()
            Logging.info("Indexing assets", "FTS table was cleared")
            // Snapshot of the page size, so every offset in this run uses the same step.
            val pageSize = ftsIndexProcessPageSize
            // A missing count is treated as 0 assets. The loop then does nothing, but the
            // integrity check still runs.
            val assetsCount = OneQuery(assetQueries.paginationTotalCount())
                .maybe() ?: 0L
            val pagesCount = ftsHelper.calculateNumberOfPages(assetsCount, pageSize)
            Logging.info("Indexing assets", "There are $assetsCount assets to index, in $pagesCount pages")
            // i is a Long, so i * pageSize is computed as a Long. With pageSize 20,000, page 0
            // reads offset 0 and page 1 reads offset 20,000.
            for (i in 0L until pagesCount) {
                val assetFTSList = ListQuery(
                    assetQueries.selectAllPaginatedForIndexing(
                        limit = pageSize.toLong(),
                        offset = (i * pageSize)
                    )
                )
                    .list()
                    .map { mapToAssetFTS(it) }
                ftsHelper.saveAssetsListToFTSTable(
                    assetsPage = assetFTSList,
                    assetFTSQueries = assetFTSQueries
                )
                Logging.info("Indexing assets", "page $i was indexed")
                // The helper turns the last finished page and the page total into an Int
                // percentage.
                val currentProgress =
                    ftsHelper.getIndexProcessProgressPercentage(lastIndexedPage = i, totalPages = pagesCount)
                // The progress callback is invoked on Dispatchers.Default rather than on the
                // caller's context.
                withContext(Dispatchers.Default) {
                    onProgressUpdate(currentProgress)
                }
            }
            // isFullIndex is true, so the count check also logs the elapsed time as a success or
            // failure.
            verifyFTSTableIntegrity(ftsHelper, true)
        } catch (e: Exception) {
            // kotlinx.coroutines.CancellationException is this same JVM class, so cancelling the
            // calling coroutine also lands in this catch block. It is logged as cancelled by the
            // user, the FTS table is marked corrupted, and the cancellation is rethrown.
            val isCanceledByUser = e is CancellationException
            Logging.error("Indexing assets", "Indexing failed", e)
            // The cancellation flag goes into the analytics record; the table is marked corrupted
            // only after timing is logged.
            logIndexingTime(ftsHelper, false, isCanceledByUser)
            assetsPreferences.setFTSTableCorrupted()
            if (isCanceledByUser) throw e
        }
    }

    /**
     * Callback-based indexer that can resume. Pages before startingPage are taken as already
     * indexed, and the FTS table is cleared only when starting at page 0. The start time is reset
     * on every call, so logged timing covers only this call. Failures are reported through onError
     * and not rethrown, and a cancellation gets no special handling.
     */
    override fun iosPopulateAssetFTSTable(
        startingPage: Int,
        onPageIndexed: (Int) -> Unit,
        onSuccesfullyFinished: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        Logging.info("Indexing assets", "Starting indexing from page $startingPage")
        val ftsHelper = FTSHelper()
        try {
            assetsPreferences.setIndexingStartTime(AbsoluteDateTime.now().unixMillis())
            // Resuming from a later page keeps the rows written by earlier calls, so clearing here
            // would lose them.
            if (startingPage == 0) {
                deleteAssetFTSIndex()
                Logging.info("Indexing assets", "FTS table was cleared")
            }
            val pageSize = ftsIndexProcessPageSize
            val assetsCount = OneQuery(assetQueries.paginationTotalCount())
                .maybe() ?: 0L
            val pagesCount = ftsHelper.calculateNumberOfPages(assetsCount, pageSize)
            Logging.info("Indexing assets", "There are $assetsCount assets in this project, and $pagesCount pages")

            // The page total is recomputed from the current asset count, so rows added or removed
            // between calls shift where later pages start.
            for (i in startingPage.toLong() until pagesCount) {
                // Reads one page at offset i * pageSize, maps it to FTS rows and saves it. The
                // wrapper runs the block and returns no measured duration.
                val duration = measureTimeInDebug {
                    ListQuery(
                        assetQueries
                            .selectAllPaginatedForIndexing(
                                pageSize.toLong(), (i * pageSize)
                            )
                    )
                        .list()
                        .map { mapToAssetFTS(it) }
                        .also { assetFTSList ->
                            ftsHelper.saveAssetsListToFTSTable(
                                assetsPage = assetFTSList,
                                assetFTSQueries = assetFTSQueries,
                            )
                        }
                }
                Logging.info("Indexing assets", "page $i was indexed and took ${duration?.inWholeSeconds} seconds")
                // Reports the index of the page just saved, so a caller can pass index + 1 as
                // startingPage to resume.
                onPageIndexed(i.toInt())
            }
            // After the last page the counts are compared, and onSuccesfullyFinished is called
            // even if the check records a mismatch; only exceptions reach onError.
            verifyFTSTableIntegrity(ftsHelper, true)
            onSuccesfullyFinished()
        } catch (e: Exception) {
            Logging.error("Indexing assets", "Indexing failed", e)
            assetsPreferences.setFTSTableCorrupted()
            // Here the table is marked corrupted before timing is logged, and no cancellation flag
            // is passed.
            logIndexingTime(ftsHelper, false)
            onError.invoke(e)
        }
    }

    /**
     * Runs [block] without timing it, so the returned duration is always null.
     */
    private fun measureTimeInDebug(block: () -> Unit): Duration? {
        block()
        return null
    }

    /**
     * Refreshes FTS rows for the given assets by deleting their existing rows by uid and then
     * inserting fresh ones, so upserting an asset twice does not leave duplicates. It ends with an
     * integrity check that does not log timing. No FTS flag check happens here. Any exception
     * marks the table corrupted and is not rethrown. An empty input still calls the helpers with
     * empty lists and runs the check.
     */
    fun upsertAssetFTS(assets: Iterable<Asset>) {
        Logging.info("Indexing assets", "Upserting assets to FTS table")
        val ftsHelper = FTSHelper()
        try {
            assets.map {
                AssetFTS(
                    uid = it.uid.uidString,
                    clientAssetId = it.clientAssetId,
                    assetDescription = it.assetDescription,
                    barcode = it.barcode,
                    customAttributes = it.customAttributes,
                    statusId = it.statusId?.uidString,
                    categoryId = it.categoryId?.uidString,
                    locationId = it.locationId,
                )
            }.also { ftsAssets ->
                val assetsUids = ftsAssets.map { it.uid }
                // The delete must come first; inserting before it would leave the old and new rows
                // for the same uid side by side.
                ftsHelper.deleteAssetsFromFTSTable(
                    uids = assetsUids,
                    assetFTSQueries = assetFTSQueries,
                )
                ftsHelper.saveAssetsListToFTSTable(
                    assetsPage = ftsAssets,
                    assetFTSQueries = assetFTSQueries,
                )
                verifyFTSTableIntegrity(ftsHelper, false)
            }
        } catch (e: Exception) {
            Logging.error("Indexing assets", "Indexing failed", e)
            assetsPreferences.setFTSTableCorrupted()
        }
    }

    fun deleteAssetsFTS(assets: Iterable<AssetUid>) {
        // All FTS deletions happen in one transaction. Uids are turned into strings because FTS
        // rows store plain string uids.
        assetFTSQueries.transaction {
            assetFTSQueries.deleteAssetsByUid(assets.map { it.uidString })
        }
    }

    /**
     * Adds one FTS row for an asset just queued for creation. There is no delete first and no
     * integrity check afterwards. A failure marks the table corrupted instead of failing the
     * create.
     */
    private fun insertNewCreatedAssetToFTSIndex(assetDetail: AssetCreatable) {
        val ftsHelper = FTSHelper()
        try {
            AssetFTS(
                uid = assetDetail.uid.uidString,
                clientAssetId = assetDetail.clientAssetId,
                assetDescription = assetDetail.assetDescription,
                barcode = assetDetail.barcode,
                customAttributes = assetDetail.customAttributes,
                statusId = assetDetail.statusId?.uidString,
                categoryId = assetDetail.categoryId?.uidString,
                locationId = assetDetail.locationId,
            ).also { assetsFTS ->
                ftsHelper.saveAssetToFTSTable(
                    asset = assetsFTS,
                    assetFTSQueries = assetFTSQueries
                )
                Logging.info("Indexing assets", "Asset ${assetDetail.clientAssetId} was indexed")
            }
        } catch (e: Exception) {
            Logging.error("Indexing assets", "Indexing failed", e)
            assetsPreferences.setFTSTableCorrupted()
        }
    }

    /**
     * The count query returns one Boolean telling whether the asset and FTS row counts match. A
     * match records integrity as OK; a mismatch logs an error and marks the table corrupted.
     * Timing is logged only when isFullIndex is true, so single-asset updates never send indexing
     * analytics.
     */
    private fun verifyFTSTableIntegrity(ftsHelper: FTSHelper, isFullIndex: Boolean = false) {
        val assetsCountMatch = OneQuery(assetFTSQueries.verifyAssetFTSTableCount()).single()
        if (assetsCountMatch) {
            assetsPreferences.setFTSTableIntegrityOk()
            if (isFullIndex) logIndexingTime(ftsHelper, true)
        } else {
            if (isFullIndex) logIndexingTime(ftsHelper, false)
            Logging.error(
                "Indexing assets",
                "Verifying FTS integrity failed, seems like the count between Assets and" +
                        " AssetFTS tables doesn't match"
            )
            assetsPreferences.setFTSTableCorrupted()
        }
    }

    /**
     * Elapsed time is measured from the start time stored in preferences. When the helper returns
     * null, nothing is logged and the start key is kept. Otherwise an analytics record is sent if
     * a network logger exists, and the start key is deleted, so the same run's start time is not
     * reported twice.
     */
    private fun logIndexingTime(
        ftsHelper: FTSHelper,
        success: Boolean,
        cancelledByUser: Boolean? = null
    ) {
        val elapsedTime =
            ftsHelper.calculateIndexingElapsedTime(assetsPreferences.getIndexingStartTime())
        if (elapsedTime != null) {
            networkLogger?.log(
                networkLog = AssetsIndexAnalytics(
                    executionTimeMs = elapsedTime,
                    success = success,
                    cancelledByUser = cancelledByUser
                )
            )
            assetsPreferences.deleteIndexingStartTimeKey()
            Logging.info("Indexing assets", "Indexing completed in $elapsedTime")
        }
    }

    /**
     * Maps an indexing row to an AssetFTS row, turning uid, status and category into plain
     * strings; a null status or category stays null.
     */
    private fun mapToAssetFTS(indexing: SelectAllPaginatedForIndexing): AssetFTS {
        return AssetFTS(
            uid = indexing.uid.uidString,
            clientAssetId = indexing.clientAssetId,
            assetDescription = indexing.assetDescription,
            barcode = indexing.barcode,
            customAttributes = indexing.customAttributes,
            statusId = indexing.statusId?.uidString,
            categoryId = indexing.categoryId?.uidString,
            locationId = indexing.locationId,
        )
    }

    /**
     * The asset column and the FTS column are written in one transaction, so an exception in
     * either write rolls back both. With the FTS flag off, only the asset table changes.
     */
    private fun setClientAssetId(clientAssetId: String, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setClientAssetId(clientAssetId = clientAssetId, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetName(clientAssetId, uid.uidString)
            }
        }
    }

    /**
     * Same pattern as setClientAssetId: the description and its FTS copy change together, and null
     * clears both.
     */
    private fun setAssetDescription(description: String?, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setAssetDescription(title = description, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetDescription(description, uid.uidString)
            }
        }
    }

    /**
     * Location id and its FTS column change in one transaction; null clears the location.
     */
    private fun setAssetLocation(locationId: String?, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setLocation(locationId = locationId, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetLocationId(locationId, uid.uidString)
            }
        }
    }

    /**
     * This path stores the barcode as given, without the trimming that upsert does.
     */
    private fun setAssetBarcode(barcode: String?, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setBarcode(barcode = barcode, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetBarcode(barcode, uid.uidString)
            }
        }
    }

    /**
     * Serial number has no FTS column, so this is a single update with no transaction wrapper; the
     * same holds for the plain setters below.
     */
    private fun setAssetSerialNumber(serialNumber: String?, uid: AssetUid) {
        assetQueries.setSerialNumber(serialNumber = serialNumber, uid = uid)
    }

    private fun setAssetSubmittal(submittal: String?, uid: AssetUid) {
        assetQueries.setSubmittal(submittal = submittal, uid = uid)
    }

    private fun setAssetPurchaseOrder(purchaseOrder: String?, uid: AssetUid) {
        assetQueries.setPurchaseOrder(purchaseOrder = purchaseOrder, uid = uid)
    }

    private fun setAssetPurchaseDate(purchaseDate: RelativeDate?, uid: AssetUid) {
        assetQueries.setPurchaseDate(purchaseDate = purchaseDate, uid = uid)
    }

    private fun setAssetInstalledBy(installedBy: String?, uid: AssetUid) {
        assetQueries.setInstalledBy(installedBy = installedBy, uid = uid)
    }

    private fun setAssetInstallationDate(installationDate: RelativeDate?, uid: AssetUid) {
        assetQueries.setInstallationDate(installationDate = installationDate, uid = uid)
    }

    private fun setAssetWarrantyStartDate(warrantyStartDate: RelativeDate?, uid: AssetUid) {
        assetQueries.setWarrantyStartDate(warrantyStartDate = warrantyStartDate, uid = uid)
    }

    private fun setAssetWarrantyEndDate(warrantyEndDate: RelativeDate?, uid: AssetUid) {
        assetQueries.setWarrantyEndDate(warrantyEndDate = warrantyEndDate, uid = uid)
    }

    /**
     * The FTS row receives the status uid as a string, in the same transaction as the asset
     * column.
     */
    private fun setAssetStatusId(statusUid: AssetStatusUid, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setStatusId(statusId = statusUid, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetStatusName(statusUid.uidString, uid.uidString)
            }
        }
    }

    /**
     * FTS is updated only for a non-null category with the flag on; a null category changes the
     * asset column alone. This setter checks the flag directly instead of going through
     * runIfFTSIsEnabled.
     */
    private fun setAssetCategoryId(categoryId: AssetCategoryUid?, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setCategoryId(categoryId = categoryId, uid = uid)
            if (categoryId != null && isFTSFeatureFlagEnabled) {
                assetFTSQueries.updateFTSAssetCategory(categoryId.uidString, uid.uidString)
            }
        }
    }

    private fun setAssetSpecSection(specSection: String?, uid: AssetUid) {
        assetQueries.setSpecSection(specSection = specSection, uid = uid)
    }

    /**
     * Stored as a Float; updateAssetDetails and updateGGAssetDetails parse it from text before
     * calling here.
     */
    private fun setExpectedLifeYears(expectedLife: Float, uid: AssetUid) {
        assetQueries.setExpectedLifeYears(expectedLifeYears = expectedLife, uid = uid)
    }

    private fun setAssetManufacturer(manufacturer: String?, uid: AssetUid) {
        assetQueries.setManufacturer(manufacturer = manufacturer, uid = uid)
    }

    private fun setAssetModel(model: String?, uid: AssetUid) {
        assetQueries.setModel(model = model, uid = uid)
    }

    private fun setCreatedBy(createdBy: String, uid: AssetUid) {
        assetQueries.setCreatedBy(createdBy = createdBy, uid = uid)
    }

    /**
     * Custom attributes are stored as one string and copied as-is into the FTS row, so search sees
     * the same raw text.
     */
    private fun setAssetCustomAttributes(customAttributes: String?, uid: AssetUid) {
        assetQueries.transaction {
            assetQueries.setCustomAttributes(customAttributes = customAttributes, uid = uid)
            runIfFTSIsEnabled {
                assetFTSQueries.updateFTSAssetCustomAttributes(customAttributes, uid.uidString)
            }
        }
    }

    /**
     * Copies every detail field positionally into an Asset and upserts it, which trims the
     * barcode. The FTS table is not updated here.
     */
    override fun commitAsset(assetDetailModel: AssetDetailModel) {
        upsert(
            Asset(
                assetDetailModel.uid,
                assetDetailModel.createdAt,
                assetDetailModel.createdBy,
                assetDetailModel.version,
                assetDetailModel.updatedAt,
                assetDetailModel.updatedBy,
                assetDetailModel.deletedAt,
                assetDetailModel.deletedBy,
                assetDetailModel.clientAssetId,
                assetDetailModel.categoryId,
                assetDetailModel.statusId,
                assetDetailModel.assetDescription,
                assetDetailModel.locationId,
                assetDetailModel.barcode,
                assetDetailModel.serialNumber,
                assetDetailModel.submittal,
                assetDetailModel.specSection,
                assetDetailModel.purchaseOrder,
                assetDetailModel.purchaseDate,
                assetDetailModel.installedBy,
                assetDetailModel.installationDate,
                assetDetailModel.warrantyStartDate,
                assetDetailModel.warrantyEndDate,
                assetDetailModel.expectedLifeYears,
                assetDetailModel.manufacturer,
                assetDetailModel.model,
                assetDetailModel.customAttributes,
                assetDetailModel.companyId,
            )
        )
    }

    /**
     * Central gate for the FTS writes in the setters and on create; with the flag off, the block
     * is never invoked.
     */
    private fun runIfFTSIsEnabled(block: () -> Unit) {
        if (isFTSFeatureFlagEnabled) {
            block.invoke()
        }
    }

    /**
     * Escapes SQL LIKE wildcards with a backslash, so they can be matched literally by a LIKE that
     * uses backslash as its escape. For example, "50%_off" becomes "50\%\_off". A null input stays
     * null.
     */
    private fun String?.escapePercentAndUnderscore() = this
        ?.replace(
            oldValue = "%",
            newValue = "\\%",
        )
        ?.replace(
            oldValue = "_",
            newValue = "\\_",
        )

    override fun createAsset(
        asset: GGAssetDetailModel,
        description: String
    ): OperationUid {
        // The detail model is converted to an AssetCreatable and shares the create path with
        // createAssetFromModel.
        return internalCreateAssetFromCreatable(
            assetCreatable = asset.toAssetCreatable(),
            operationDescription = description
        )
    }

    override fun createAssetFromModel(
        createModel: GGAssetCreateModel,
        description: String
    ): OperationUid {
        // Same create path, starting from the create model.
        return internalCreateAssetFromCreatable(
            assetCreatable = createModel.toAssetCreatable(),
            operationDescription = description
        )
    }

    private fun internalCreateAssetFromCreatable(
        assetCreatable: AssetCreatable,
        operationDescription: String
    ): OperationUid {
        // The create operation receives this repository and the sync-state repository.
        val createAssetOperation = CreateAssetOperation(
            localizedDescription = operationDescription,
            creatable = assetCreatable,
            repository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        // The operation is queued on the consumer from the provider; no asset-table insert happens
        // in this method.
        pushOperationConsumerProvider().add(createAssetOperation)
        // With FTS on, the new asset is indexed right away from the creatable, without waiting for
        // the push.
        runIfFTSIsEnabled {
            insertNewCreatedAssetToFTSIndex(assetCreatable)
        }
        // The returned uid identifies the queued create operation.
        return createAssetOperation.uid
    }

    internal fun assetListModelMapper(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        statusId: AssetStatusUid?,
    ) = AssetListModel(
        uid = uid,
        assetDescription = assetDescription,
        clientAssetId = clientAssetId,
        statusId = statusId,
    )

    /**
     * Row mapper shared by the paged and plain list queries; each call runs one status-validity
     * query. rowId and openIssuesCount default to 0 for queries that lack those columns. Both are
     * narrowed with toInt, and null stays null.
     */
    internal fun ggAssetListModelMapper(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        statusLabel: String?,
        statusColor: String?,
        rowId: Long? = 0L,
        openIssuesCount: Long? = 0L
    ): GGAssetListModel {
        val (label, color) = getValidatedStatusData(statusLabel, statusColor, assetUid = uid)
        return GGAssetListModel(
            uid = uid,
            assetDescription = assetDescription,
            clientAssetId = clientAssetId,
            status = label,
            statusColor = color,
            categoryName = categoryName,
            rowId = rowId?.toInt(),
            openIssueCount = openIssuesCount?.toInt(),
        )
    }

    /**
     * Validates the status here and passes the validated pair to ggAssetListModelMapper, which
     * validates it again, so each row costs two isStatusValid queries. If the first check gives
     * UNSPECIFIED, the second check keeps that text or sets UNSPECIFIED again, and the colour
     * stays null either way.
     */
    internal fun ggAssetSheetViewMapper(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        statusLabel: String?,
        statusColor: String?,
        hasAnnotations: Boolean
    ): GGAssetSheetViewModel {
        val (validatedLabel, validatedColor) = getValidatedStatusData(
            statusLabel,
            statusColor,
            uid
        )
        return GGAssetSheetViewModel(
            asset = ggAssetListModelMapper(
                uid = uid,
                assetDescription = assetDescription,
                clientAssetId = clientAssetId,
                categoryName = categoryName,
                statusLabel = validatedLabel,
                statusColor = validatedColor,
            ),
            hasAnnotations = hasAnnotations,
        )
    }

    /**
     * Same as ggAssetListModelMapper but without a rowId. It is the asset-only mapper handed to
     * both resolvers, and it carries the open-issues count into openIssueCount.
     */
    internal fun ggAssetWithIssuesCountListModelMapper(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        statusLabel: String?,
        statusColor: String?,
        openIssuesCount: Long? = 0L
    ): GGAssetListModel {
        val (label, color) = getValidatedStatusData(statusLabel, statusColor, assetUid = uid)
        return GGAssetListModel(
            uid = uid,
            assetDescription = assetDescription,
            clientAssetId = clientAssetId,
            status = label,
            statusColor = color,
            categoryName = categoryName,
            openIssueCount = openIssuesCount?.toInt(),
        )
    }

    /**
     * Mapper for mixed asset and system rows. Only an entityType of exactly "asset" uses the asset
     * status check; any other value is checked as a system, whose query must return a row. The uid
     * is wrapped as AssetUid even for systems. A null category becomes the localized UNSPECIFIED
     * text, unlike the asset-only mappers, which keep null. createdAt is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun ggAssetAndSystemWithIssuesCountListModelMapper(
        uid: String,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        statusLabel: String?,
        statusColor: String?,
        openIssuesCount: Long? = 0L,
        createdAt: AbsoluteDateTime?,
        entityType: String
    ): GGAssetListModel {
        val (label, color) = if (entityType == "asset") {
            getValidatedStatusData(statusLabel, statusColor, assetUid = AssetUid(uid))
        } else {
            getSystemValidatedStatusData(statusLabel, statusColor, systemUid = AssetSystemUid(uid))
        }
        return GGAssetListModel(
            uid = AssetUid(uid),
            assetDescription = assetDescription,
            clientAssetId = clientAssetId,
            status = label,
            statusColor = color,
            categoryName = categoryName ?: localizer.get(LocalizedString.UNSPECIFIED),
            openIssueCount = openIssuesCount?.toInt(),
            entityType = entityType
        )
    }

    override fun countAssetsWithLocation(): OneQuery<Long> {
        // Wraps the count query in a OneQuery without changing its value.
        return assetQueries.countAssetsWithLocation()
            .asOneQuery()
    }

    override fun countAssetsForLocationIds(locationIds: List<String>): OneQuery<Long> {
        // Counts assets whose location is in the given list of ids.
        return assetQueries.countAssetsForLocationIds(locationIds)
            .asOneQuery()
    }

    override fun searchAssetsWithAnnotations(
        searchQuery: String?,
        sheetUid: String
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        // Always uses the asset-only resolver, whatever the systems flag says, with a fixed page
        // size of 100; rows are mapped by ggAssetSheetViewMapper.
        return assetsQueriesResolver.getAssetsWithMarkupsQuery(
            mSearchQuery = searchQuery,
            pageSize = 100,
            sheetUid = sheetUid,
            mapper = ::ggAssetSheetViewMapper,
        )
    }

    override fun getAssetAnnotations(assetUid: AssetUid): ListQuery<AssetMarkupModel> {
        // The query takes the uid as a string, and each row becomes an AssetMarkupModel through
        // markupMapper.
        return ListQuery(
            assetCompositeQueries.getAssetMarkup(
                assetUid = assetUid.uidString,
                mapper = ::markupMapper,
            )
        )
    }

    override fun countDifferentCategories(assetUids: List<AssetUid>): OneQuery<Long> {
        return OneQuery(assetQueries.countDifferentCategories(assetUids))
    }

    /**
     * The placement uid is re-wrapped as an AnnotationUid through its string form; the other
     * columns pass through unchanged.
     */
    internal fun markupMapper(
        annotationUid: PlacementUid,
        sheetUid: SheetUid,
        sheetName: String,
        collectionName: String?
    ): AssetMarkupModel {
        return AssetMarkupModel(
            annotationUid = AnnotationUid(annotationUid.uidString),
            sheetUid = sheetUid,
            sheetName = sheetName,
            collectionName = collectionName
        )
    }

    /**
     * The mixed assets-and-systems resolver is used only when all of these hold: the systems flag
     * is on, the list type is not Assets, no custom attributes are applied, there is no location
     * filter and there is no document. Example: flag on and a non-Assets type, but locationIds
     * ["L1"], goes to the asset-only resolver. Only the resolver actually chosen is built, because
     * both are lazy.
     */
    private fun getQueriesResolverByFilter(filterModel: AssetFilterModel): AssetQueriesResolver =
        if (isSystemsFeatureFlagEnabled &&
            filterModel.listElementType != AssetsListElementType.Assets &&
            !filterModel.isApplyingCustomAttributes() &&
            filterModel.locationIds.isEmpty() &&
            filterModel.documentUid == null
        ) {
            assetsAndSystemsQueriesResolver
        } else {
            assetsQueriesResolver
        }.also {
            // Logs on every call which resolver was picked, judged by the chosen object's runtime
            // type.
            Logging.info(
                "assetQueriesResolver",
                if (it is AssetAndSystemsQueriesResolverImpl) {
                    "Using Assets and System queries"
                } else {
                    "Using Assets only queries"
                }
            )
        }
}
