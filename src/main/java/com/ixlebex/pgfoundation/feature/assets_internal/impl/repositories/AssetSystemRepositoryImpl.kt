/*
 * Stores, deletes and reads the asset systems of one project through SQLDelight queries, and
 * builds a system's detail view from several related repositories. Sync data arrives through
 * upsert, delete and insertSystems. A user edit of a field is not written here at once: it becomes
 * a ModifySystemOperation that is handed to the push consumer, and that operation is given this
 * repository and the download sync state repository. Reads return ListQuery or OneQuery wrappers,
 * and their rows are mapped by parser or parseToAssetListModel. The detail lookup chains status,
 * category, status set, child-node count and open-issue count, and returns null if any step
 * throws.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryStatusSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifySystemOperation
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

class AssetSystemRepositoryImpl(
    projectUid: ProjectUid,
    private val localizer: Localizer,
    private val assetSystemQueries: AssetSystemQueries,
    private val assetsAndSystemsCountsQueries: AssetWithSystemsCountsQueries,
    private val assetsAndSystemsQueries: AssetWithSystemsListsQueries,
    private val assetStepSetRepository: AssetStatusStepSetRepository,
    private val systemStepSetRepository: AssetSystemCategoryStatusSetRepository,
    private val assetStatusRepository: AssetStatusRepository,
    private val assetCategoryRepository: AssetCategoryRepository,
    private val assetsystemCategoryRepository: AssetSystemCategoryRepository,
    private val nodesRepository: AssetSystemNodeRepository,
    // Supplies the push operation consumer lazily, at the time an operation is enqueued.
    private val pushOperationConsumerProvider: () -> Any?,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : AssetSystemRepository, ProjectScopedRepository<AssetSystem>(projectUid) {
    /**
     * The generated queries object doubles as the transacter required by the base class, so
     * transactional helpers such as chunkedTransaction run against the same database as the
     * queries.
     */
    override val transacter: Transacter = assetSystemQueries

    override fun upsert(item: AssetSystem) {
        assetSystemQueries.upsertSystem(item)
    }

    override fun delete(deleted: List<AssetSystemUid>) {
        // The uid list is split by chunkedTransaction, and each chunk it passes to the lambda is
        // removed with one delete call.
        chunkedTransaction(deleted) {
            assetSystemQueries.delete(it)
        }
    }

    /**
     * Systems are listed in the shared asset list shape, so each row is mapped through
     * parseToAssetListModel.
     */
    override fun listByUids(uids: List<AssetSystemUid>): ListQuery<GGAssetListModel>  = ListQuery(
        assetsAndSystemsQueries.selectSystemsListbyUids(uids, ::parseToAssetListModel))

    /**
     * The system uid string is rewrapped as an AssetUid, the name becomes clientAssetId, and the
     * status column is stored as entityType while statusLabel fills status. The Long issue count
     * is narrowed with toInt, so values above Int.MAX_VALUE wrap around.
     */
    internal fun parseToAssetListModel(systemUid: AssetSystemUid,
                                       description: String?,
                                       name: String,
                                       categoryLabel: String?,
                                       statusLabel: String?,
                                       statusColor: String?,
                                       totalOpenIssuesCount: Long,
                                       createdAt: AbsoluteDateTime,
                                       status: String ): GGAssetListModel {

        return GGAssetListModel(
            uid = AssetUid(systemUid.uidString),
            assetDescription = description,
            clientAssetId = name,
            status = statusLabel,
            statusColor = statusColor,
            categoryName = categoryLabel,
            openIssueCount = totalOpenIssuesCount.toInt(),
            entityType = status

        )
    }

    /**
     * Enqueues a push operation that modifies the given field of the system.
     */
    override fun updateSystemField(
        operationDescription: String,
        updatedField: SystemFieldValue,
        uid: AssetSystemUid
    ) {
        // The operation keeps a reference to this repository and the sync state repository, so it
        // can act on them when the consumer processes it.
        val planOperation = ModifySystemOperation(
            localizedDescription = operationDescription,
            assetUid = uid,
            value = updatedField,
            systemRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository
        )

        // The provider is called on every update, not once at construction. Its result is cast to
        // PushOperationConsumer, and a null or any other type fails with an exception before the
        // add.
        val pushOperationConsumer = pushOperationConsumerProvider.invoke() as PushOperationConsumer
        pushOperationConsumer.add(planOperation)
    }

    /**
     * Update system details fields
     */
    fun updateSystemDetails(
        field: SystemDetailsField,
        value: String,
        uid: AssetSystemUid
    ) {

        // Only STATUS is persisted: the raw string is wrapped as an AssetStatusUid and written
        // directly with setStatusId, with no push operation. Every other field is ignored.
        when (field) {
            SystemDetailsField.STATUS -> setAssetStatusId(AssetStatusUid(value), uid)
            else -> Unit
        }

    }

    private fun setAssetStatusId(assetStatusId: AssetStatusUid, uid: AssetSystemUid) {
        assetSystemQueries.setStatusId(assetStatusId, uid)
    }

    override fun deleteAll() {
        assetSystemQueries.deleteAll()
    }

    override fun allSystems(): ListQuery<AssetSystemModel> =
        ListQuery(
            assetSystemQueries.allSystems(::parser)
        )

    /**
     * Unlike allSystems and byNodeEntityId, the single-row query is wrapped in
     * QuerySource.SQLDelightQuerySource before it is given to OneQuery.
     */
    override fun byUid(uid: AssetSystemUid): OneQuery<AssetSystemModel> =
        OneQuery(QuerySource.SQLDelightQuerySource(assetSystemQueries.bySystemUid(uid, ::parser)))

    override fun byNodeEntityId(entityUid: String): ListQuery<AssetSystemModel> =
        ListQuery(assetSystemQueries.systemsByNodeEntityId(entityUid, ::parser))

    override fun projectHasSystems(): Boolean {
        // The hasSystems query is read once, synchronously, through single().
        return OneQuery(assetSystemQueries.hasSystems()).single()
    }

    override fun getSystemDetails(uid: AssetSystemUid): AssetSystemDetailModel? {
        // Any exception from the lookup chain is logged and turned into null. For example,
        // single() on a missing system row, or a failed status cast, both lead to null.
        return try {
            fetchSystemDetailModelFrom(uid)
        } catch (exception: Exception) {
            Logging.info("Assset systems", "Fetching detail model failed", exception)
            null
        }
    }

    /**
     * getSystemValidatedStatusData reads this check to decide whether a stored status label can be
     * shown.
     */
    override fun isStatusValidForSystem(uid: AssetSystemUid): OneQuery<Boolean> {
        return assetSystemQueries.validStatusForSystemCategory(uid)
            .asOneQuery()
    }

    override fun insertSystems(systems: List<AssetSystem>) {
        saveFromServer(items = systems)
    }

    /**
     * This is the row mapper for allSystems, byUid, byNodeEntityId and the detail lookup. The
     * defaults only apply when it is called directly with fewer arguments.
     */
    internal fun parser(
        uid: AssetSystemUid,
        name: String,
        description: String? = null,
        assetCategoryUid: AssetSystemCategoryUid? = null,
        assetStatusUid: AssetStatusUid? = null
    ) = AssetSystemModel(uid, name, description, assetCategoryUid, assetStatusUid)

    private fun getSystemValidatedStatusData(
        statusName: String?,
        statusColor: String?,
        assetUid: AssetSystemUid
    ): Pair<String, String?> {
        // The stored label and color are kept only when two things are true: the status query
        // returns true for this system, and the label is not null. Otherwise the result is the
        // localized UNSPECIFIED text with a null color. For example, a non-null label with a false
        // validity check still yields (UNSPECIFIED text, null).
        return if (isStatusValidForSystem(assetUid).single() && statusName != null) {
            Pair(statusName, statusColor)
        } else {
            Pair(localizer.get(LocalizedString.UNSPECIFIED), null)
        }
    }

    /**
     * Each step runs its own query synchronously with single(). A missing system row therefore
     * throws here, and getSystemDetails turns that into null.
     */
    private fun fetchSystemDetailModelFrom(assetSystemUid: AssetSystemUid): AssetSystemDetailModel {
        // Status and category
        val assetSystemModel =
            assetSystemQueries.bySystemUid(assetSystemUid, ::parser).asOneQuery().single()

        // The status is resolved only when the system has a statusId, and the result is cast to
        // GGAssetStatusModel. Its label and color are then replaced by the validated pair, so an
        // invalid status still appears but is shown as unspecified.
        val status: GGAssetStatusModel? = assetSystemModel.statusId?.let { statusUid ->
            val status = assetStatusRepository.ggForUid(statusUid).single() as GGAssetStatusModel
            val validStatusData =
                getSystemValidatedStatusData(status.label, status.color, assetSystemUid)
            status.copy(label = validStatusData.first, color = validStatusData.second)
        }

        // The system's categoryId is rewrapped as AssetSystemCategoryUid from its uid string
        // before the category is looked up.
        val assetSystemCategoryModel = assetSystemModel.categoryId?.let {
            assetsystemCategoryRepository.byUid(AssetSystemCategoryUid(it.uidString), ">").maybe()
        }

        val systemCategory = assetSystemCategoryModel?.let {
            // The system category is reshaped into the asset category model. Its uid string is
            // rewrapped as AssetCategoryUid, and it is marked active as toGGAssetCategoryModel does.
            GGAssetCategoryModel(
                uid = AssetCategoryUid(assetSystemCategoryModel.uid.uidString),
                assetCategoryName = assetSystemCategoryModel.name,
                assetCategoryDescription = assetSystemCategoryModel.description,
                parentId = assetSystemCategoryModel.parentId,
                isRoot = assetSystemCategoryModel.isRoot,
                isActive = true,
                parentName = assetSystemCategoryModel.parentName
            )
        }
        // The statuses come from the category's status set or a default set. When the system has
        // no categoryId, the lookup is skipped entirely and statusList stays null, even if a
        // default set exists.
        val systemStepSet =
            assetSystemModel.categoryId?.let { systemCategoryUid ->
                systemStepSetRepository.statusSetBySystemCategoryOrDefault(
                    AssetSystemCategoryUid(systemCategoryUid.uidString)
                ).single()?.statuses
            }

        // The sub-component and open-issue counts are keyed by the system's uid string and are
        // read once, at the moment this model is built.
        val systemDetailModel = AssetSystemDetailModel(
            uid = assetSystemModel.uid,
            name = assetSystemModel.name,
            category = systemCategory,
            description = assetSystemModel.description,
            status = status,
            statusList = systemStepSet,
            subComponentsCount = nodesRepository.countSystemChildNodes(assetSystemUid.uidString)
                .single(),
            openIssuesCount = assetsAndSystemsCountsQueries.countSubcomponentsOpenIssues(
                assetSystemUid.uidString
            ).asOneQuery().single()

        )
        return systemDetailModel
    }
}
