/*
 * Answers bulk-edit questions for a set of assets and applies bulk changes to them. The getShared
 * methods ask the bulk queries for one value common to every selected asset; when there is none,
 * they ask whether the field is unset on all of them. Row mappers turn query columns and embedded
 * status JSON into list, status, status-set and relationship models. performBulkModification first
 * queues one push operation per asset for its field edits, then runs reference add and remove
 * operations one by one. It returns only the operations that got through without an exception.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.SharedCAValuesData
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation.AssetEditableOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation.AssetReferenceOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation.AssetRemoveReferenceOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetBulkOperationsQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.GetCustomAttributesByAssetUids
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.SharedBulkValueResponse
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifyAssetOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifyMultipleAssetFieldsOperation
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusJson

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

/**
 * Reads through the injected repositories and generated queries, and writes only by queueing push
 * operations or by calling the relationship repository. The push consumer comes from a provider
 * that is called again for each queued operation instead of being held in a field.
 */
class AssetBulkRepositoryImpl(
    private val assetRepository: AssetRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val relationshipRepository: RelationshipRepository,
    private val bulkQueries: AssetBulkOperationsQueries,
    private val assetCustomAttributeQueries: AssetCustomAttributeQueries,
    private val customAttributesHelper: CustomAttributesHelper,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val localizer: Localizer,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val assetStatusStepSetRepository: AssetStatusStepSetRepository,
) : AssetBulkRepository {

    /**
     * Row mapper that pairs an asset uid with a status step set uid, in the column order of the
     * query it is passed to.
     */
    private fun pairMapper(
        assetUid: AssetUid,
        statusStepSetUid: AssetStatusStepSetUid,
    ) = assetUid to statusStepSetUid

    /**
     * Row mapper that copies the status columns one to one into a GGAssetStatusModel. Unlike the
     * step-set mapper, it sets no sortOrder.
     */
    private fun ggAssetStatusModelMapper(
        uid: AssetStatusUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        description: String?,
        label: String,
        bucket: String,
        color: String?,
        statusStepSetId: String?,
        isActive: Boolean?,
    ) = GGAssetStatusModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        description = description,
        label = label,
        bucket = bucket,
        color = color,
        statusStepSetId = statusStepSetId,
        isActive = isActive,
    )

    /**
     * Builds the list model from the joined asset and current-status columns, then decodes the
     * asset's initial status from its JSON column. The pair therefore holds the current status
     * label and colour on the asset and the initial status as a full model. Malformed JSON makes
     * the decode throw while the row is being mapped.
     */
    private fun assetWithStatusMapper(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        label: String?,
        color: String?,
        categoryName: String?,
        initialStatus: String,
    ): Pair<GGAssetListModel, GGAssetStatusModel> {
        val asset = GGAssetListModel(
            uid = uid, assetDescription = assetDescription, clientAssetId = clientAssetId,
            status = label, statusColor = color, categoryName = categoryName
        )
        val status = PG_JSON.decodeFromString<AssetStatusJson>(initialStatus)
        return asset to GGAssetStatusModel(
            uid = status.uid,
            createdAt = status.createdAt,
            createdBy = status.createdBy,
            description = status.description,
            label = status.label,
            bucket = status.bucket,
            color = status.color,
            statusStepSetId = status.statusStepSetId,
            isActive = status.isActive
        )
    }

    /**
     * Turns the stored type string and domain enum into model values. A domain the enum does not
     * recognise becomes RelationshipDomain.UNKNOWN instead of failing the row.
     */
    private fun relationshipModelMapper(
        uid: RelationshipEntityUid,
        createdAt: AbsoluteDateTime,
        type: String,
        domain: DbEnum<RelationshipDomain>,
        isCreatedLocal: Boolean,
    ) = RelationshipEntityModel(
        uid = uid,
        createdAt = createdAt,
        type = RelationshipEntityType.typeFromString(type),
        domain = domain.enumValue(RelationshipDomain.UNKNOWN),
        isCreatedLocal = isCreatedLocal
    )

    /**
     * Maps one status step set row together with its statuses, which arrive as a JSON array
     * string.
     */
    private fun completeAssetStatusStepSetModelMapper(
        uid: AssetStatusStepSetUid,
        name: String?,
        description: String?,
        isActive: Boolean?,
        isDefault: Boolean,
        inheritedFromCategoryId: String?,
        statusesJson: String,
        sortOrder: Long? = null,
    ): CompleteAssetStatusSet {
        // An element that recursiveIsObjNull reports as null is dropped, so an array like [status,
        // null] gives one status. Any other element that does not decode as AssetStatusJson
        // throws.
        val statusListJson = PG_JSON.parseToJsonElement(statusesJson).jsonArray.mapNotNull { element ->
            // Null entries are skipped
            if (recursiveIsObjNull(element)) null else PG_JSON.decodeFromJsonElement<AssetStatusJson>(element)
        }
        val statuses = statusListJson.map { status ->
            GGAssetStatusModel(
                uid = status.uid,
                createdAt = status.createdAt,
                createdBy = status.createdBy,
                description = status.description,
                label = status.label,
                bucket = status.bucket,
                color = status.color,
                statusStepSetId = status.statusStepSetId,
                isActive = status.isActive,
                sortOrder = status.sortOrder
            )
        }
        // A default set always shows the localized DEFAULT name, whatever name is stored. Other
        // sets keep their stored name, which may be null.
        return CompleteAssetStatusSet(
            uid = uid,
            name = if (isDefault) localizer.get(LocalizedString.DEFAULT) else name,
            description = description,
            isActive = isActive,
            inheritedFromCategoryId = inheritedFromCategoryId,
            statuses = statuses,
            isDefault = isDefault
        )
    }

    /**
     * The query gets the uid list and its size, so a common value can be checked against the full
     * count. For example, three selected assets pass 3.
     */
    override fun getSharedDescription(bulkAssetsList: List<AssetUid>): SharedBulkValueResponse<String> {
        val sharedDescriptionQuery = OneQuery(
            bulkQueries.getSharedDescriptionBetweenAssets(
                bulkAssetsList, bulkAssetsList.size.toLong()
            )
        )
        // maybe() gives null both when no common description is found and when the common row has
        // a null description.
        val sharedValue = sharedDescriptionQuery.maybe()?.assetDescription
        return if (sharedValue == null) {
            //unset assets are counted as the same value and we need to account for that since
            //obviously we can't select one common value in that case. So we check whether
            //the value is unset in all assets
            val allNullQuery = OneQuery(
                bulkQueries.assetsHaveAllNullDescription(
                    bulkAssetsList.size.toLong(),
                    bulkAssetsList,
                )
            ).maybe()
            // The flag is true only when the all-null query says every asset lacks a description.
            // A missing result counts as false, meaning the values differ.
            return SharedBulkValueResponse(null, allNullQuery?: false)
        } else {
            // A concrete shared value always comes with the all-null flag set to false.
            return SharedBulkValueResponse(sharedValue, false)
        }
    }

    /**
     * Follows the same two-step pattern as getSharedDescription, using the location queries.
     */
    override fun getSharedLocation(bulkAssetsList: List<AssetUid>): SharedBulkValueResponse<GGLocationModel> {
        val sharedLocationQuery = OneQuery(
            bulkQueries.getSharedLocationBetweenAssets(
                bulkAssetsList, bulkAssetsList.size.toLong()
            )
        )
        // The whole location row counts as the shared value, so a null here means no location is
        // common to all assets.
        val sharedValue = sharedLocationQuery.maybe()
        return if (sharedValue == null) {
            // When no location is shared, the second query decides between "all unset" (true) and
            // "mixed" (false or no row).
            SharedBulkValueResponse(
                null, OneQuery(
                    bulkQueries.assetsHaveAllNullLocation(
                        bulkAssetsList.size.toLong(), bulkAssetsList
                    )
                ).maybe() ?: false
            )
        } else {
            // Copies the shared location row into the model field by field.
            SharedBulkValueResponse(
                GGLocationModel(
                    uid = sharedValue.uid,
                    parentId = sharedValue.parentId,
                    type = sharedValue.type,
                    name = sharedValue.name,
                    description = sharedValue.description,
                    barcode = sharedValue.barcode,
                    locationOrder = sharedValue.locationOrder,
                    documentCount = sharedValue.documentCount,
                    areaDefined = sharedValue.areaDefined
                ), false
            )
        }
    }

    /**
     * Same shared-or-all-null pattern, applied to the asset status.
     */
    override fun getSharedStatus(bulkAssetsList: List<AssetUid>): SharedBulkValueResponse<GGAssetStatusModel> {
        val sharedStatusQuery = OneQuery(
            bulkQueries.getSharedStatusBetweenAssets(
                bulkAssetsList, bulkAssetsList.size.toLong()
            )
        )
        val sharedValue: AssetStatus? = sharedStatusQuery.maybe()
        return if (sharedValue == null) {
            SharedBulkValueResponse(
                null, OneQuery(
                    bulkQueries.assetsHaveAllNullStatus(
                        bulkAssetsList.size.toLong(), bulkAssetsList
                    )
                ).maybe() ?: false
            )
        } else {
            // The model is built from the status row without a createdAt argument, so that field
            // takes whatever default GGAssetStatusModel gives it.
            SharedBulkValueResponse(
                GGAssetStatusModel(
                    uid = sharedValue.uid,
                    createdBy = sharedValue.createdBy,
                    description = sharedValue.description,
                    label = sharedValue.label,
                    bucket = sharedValue.bucket,
                    color = sharedValue.color,
                    statusStepSetId = sharedValue.statusStepSetId,
                    isActive = sharedValue.isActive,
                    sortOrder = sharedValue.sortOrder
                ), false
            )
        }
    }

    /**
     * Same shared-or-all-null pattern, applied to the asset category.
     */
    override fun getSharedCategory(bulkAssetsList: List<AssetUid>): SharedBulkValueResponse<GGAssetCategoryModel> {
        val sharedCategoryQuery = OneQuery(
            bulkQueries.getSharedCategoryBetweenAssets(
                bulkAssetsList, bulkAssetsList.size.toLong()
            )
        )
        val sharedValue: AssetCategory? = sharedCategoryQuery.maybe()
        return if (sharedValue == null) {
            SharedBulkValueResponse(
                null, OneQuery(
                    bulkQueries.assetsHaveAllNullCategory(
                        bulkAssetsList.size.toLong(), bulkAssetsList
                    )
                ).maybe() ?: false
            )
        } else {
            // The last positional argument of GGAssetCategoryModel is passed as null.
            SharedBulkValueResponse(
                GGAssetCategoryModel(
                    uid = sharedValue.uid,
                    createdAt = sharedValue.createdAt,
                    createdBy = sharedValue.createdBy,
                    assetCategoryName = sharedValue.categoryName,
                    assetCategoryDescription = sharedValue.categoryDescription,
                    parentId = sharedValue.parentId,
                    isRoot = sharedValue.isRoot,
                    isActive = sharedValue.isActive,
                    null
                ), false
            )
        }
    }

    /**
     * Resolves every selected asset's custom attributes, with values inherited through its
     * category chain, before working out which names and values are common to all of them.
     */
    override fun getSharedCustomAttributes(bulkAssetsList: List<AssetUid>): SharedCAValuesData {
        // Row i of the query result is paired with bulkAssetsList[i], so the rows are expected in
        // the same order and number as the input uids.
        val inheritedCustomAttributesForSelectedItems = bulkQueries
            .getCustomAttributesByAssetUids(bulkAssetsList)
            .asListQuery()
            .list()
            .mapIndexed { i: Int, json: GetCustomAttributesByAssetUids ->
                val inherited = categoryRepository
                    .seekCustomAttributesThroughCategories(bulkAssetsList[i])
                    .list()
                // An asset with no stored attribute JSON is parsed from an empty string, which
                // leaves only the inherited attributes to take part.
                val assetAttributes = customAttributesHelper.parseValuesOfAttributes(
                    json.customAttributes ?: "", inherited
                )
                // Each asset ends up as one serialized map, so the helper can compare assets in a
                // single form.
                customAttributesHelper.serializeMap(assetAttributes, inherited)
            }
        // The asset count is passed so that only values present on all selected assets count as
        // shared.
        val sharedCustomAttributeValues = customAttributesHelper.getSharedCustomAttributesFromAssetsList(
            inheritedCustomAttributesForSelectedItems,
            bulkAssetsList.size
        )
        // Loads attribute definitions only for the shared names. Each definition is mapped to the
        // first shared value for its name, or to an empty string when the map has no entry for it.
        val sharedCustomAttributes = assetCustomAttributeQueries
            .getByNames(
                sharedCustomAttributeValues.sharedValuesMap.map { it.key },
                customAttributesHelper::mapCustomAttributesToModel
            )
            .asListQuery()
            .list()
            .associateWith { attribute ->
                sharedCustomAttributeValues.sharedValuesMap[attribute.name]?.first()
                    ?: ""
            }
        // Keeps the other fields of the shared data and replaces only the values map with the
        // model-keyed one.
        return sharedCustomAttributeValues.copy(values = sharedCustomAttributes)
    }

    /**
     * The domain goes to the query as a DbEnum built from its server string, together with the
     * list size. The query runs right away, and the result comes back as a plain list rather than
     * a ListQuery.
     */
    override fun getSharedReferences(
        bulkAssetsList: List<RelationshipEntityUid>,
        domain: RelationshipDomain,
    ) = bulkQueries
        .getSharedReferencesBetweenAssets(
            bulkAssetsList, DbEnum.Unknown(domain.serverDomain),
            bulkAssetsList.size.toLong(), ::relationshipModelMapper
        )
        .asListQuery()
        .list()

    /**
     * Returns an unexecuted ListQuery, so the caller decides when the status sets, including their
     * parsed status JSON, are loaded.
     */
    override fun getStatusStepSets(
        stepSetUids: List<AssetStatusStepSetUid>
    ): ListQuery<CompleteAssetStatusSet> {
        return ListQuery(
            query = bulkQueries
                .getStatusStepSets(stepSetUids, ::completeAssetStatusStepSetModelMapper)
        )
    }

    /**
     * Valid means the status belongs to the given step set. This is checked by looking up the set
     * that owns the status and comparing uids.
     */
    override fun isValidStatus(
        categoryStatusSet: AssetStatusStepSetUid,
        statusId: AssetStatusUid
    ): Boolean {
        val assetStatusStepSet = assetStatusStepSetRepository
            .getStatusSetByStatusUid(statusId)
            .single()
        // If no set owns the status, the lookup is null and the comparison gives false.
        return categoryStatusSet == assetStatusStepSet?.uid
    }

    /**
     * Wraps the query without running it, and maps each row through ggAssetStatusModelMapper.
     */
    override fun getAssetStatusList(statusUids: List<AssetStatusUid>) =
        ListQuery(bulkQueries.getAssetStatusList(statusUids, ::ggAssetStatusModelMapper))

    /**
     * Wraps the query without running it. Each row becomes an asset paired with its decoded
     * initial status, so a bad initial status JSON fails when the list is read, not here.
     */
    override fun getAssetsWithStatus(
        assetUids: List<AssetUid>
    ): ListQuery<Pair<GGAssetListModel, GGAssetStatusModel>> {
        return ListQuery(
            query = bulkQueries.getAssetsWithInitialStatus(assetUids, ::assetWithStatusMapper)
        )
    }

    /**
     * Returns a subset of the input, in processing order: field edits first, then reference
     * operations. For example, asset A with two field edits and a reference add queues one
     * multi-field push operation and then adds the reference. If all of that succeeds, it returns
     * the two edits followed by the reference operation.
     */
    override fun performBulkModification(
        operations: List<AssetBulkOperation>,
        descriptionProvider: (editedFields: List<AssetDetailsField>, oldAssetId: String) -> String,
    ): List<AssetBulkOperation> {
        // Only operations that finished without throwing are added here, so the caller can compare
        // it with the input list to find the failures.
        val successfulOperations = mutableListOf<AssetBulkOperation>()

        // Editing operations first. This will seperate current editable operations, of which
        // you may have more than 1 of, and build up optimal sets of them to apply by assetUid
        operations.groupBy { it.assetUid }
            .forEach { (assetUid, ops) ->
                // Filter GG-specific editable operation
                val gGEditableOperations = ops.filterIsInstance<AssetEditableOperation>()
                // Editable operations are added to the result once their push operation has been
                // queued.
                val editedFields = gGEditableOperations.map { op -> op.updatedField }

                // This call is made only for assets whose group holds editable operations.
                if (editedFields.isNotEmpty()) {
                    // One dispatch covers all edits for the asset, so a failure drops every
                    // editable operation of that asset from the result.
                    try {
                        dispatchModifyOperationPerAsset(assetUid, editedFields, descriptionProvider)
                        successfulOperations.addAll(gGEditableOperations)
                    } catch (e: Exception) {
                        // already logged by dispatchModifyOperationPerAsset
                    }
                }
            }

        // Non editing operations, can execute now
        operations.filter {
            // Reference operations are picked out of the full input, regardless of asset and in
            // their original order.
            it is AssetReferenceOperation || it is AssetRemoveReferenceOperation
        }.forEach { operation ->
            try {
                // Each reference operation runs on its own, so one failure is logged and skipped
                // without stopping the rest.
                when (operation) {
                    is AssetEditableOperation -> {
                        // editable operations were already dispatched per asset above
                    }
                    is AssetReferenceOperation -> addReference(operation)
                    is AssetRemoveReferenceOperation -> removeReference(operation)
                    else -> {}
                }

                // Reached only when the when branch returned without throwing.
                successfulOperations.add(operation)

            } catch (e: Exception) {
                // The log entry uses the operation's own description to identify which one failed.
                Logging.error(
                    "AssetBulkRepository",
                    "Error running operation: '${operation.description}'",
                    e
                )
            }
        }

        // Editable operations that were queued come first in the returned list, followed by the
        // reference operations that succeeded.
        return successfulOperations
    }

    /**
     * Queues exactly one push operation for the asset. The caller passes a non-empty list, which
     * is what makes first() safe on the single-value path. Any failure is logged here and then
     * rethrown.
     */
    private fun dispatchModifyOperationPerAsset(
        assetUid: AssetUid,
        valuesToModify: List<AssetFieldValue>,
        descriptionProvider: (editedFields: List<AssetDetailsField>, oldAssetId: String) -> String,
    ) {
        try {
            // The push operations need the concrete repository, for ggForUid and their own work,
            // so any other AssetRepository implementation ends in an IllegalArgumentException.
            val instanceAssetRepository = assetRepository as? AssetRepositoryImpl
                ?: throw IllegalArgumentException("couldn't cast asset repository interface to implementation")
            // Dispatch operation per asset
            val oldAssetValues = instanceAssetRepository.ggForUid(assetUid).maybe()
            // Two or more values go into one multi-field operation whose description comes from
            // the caller. A single value uses ModifyAssetOperation with the fixed localized
            // bulk-editing text.
            if (valuesToModify.size > 1) {
                // Values with no matching AssetDetailsField are left out of the description input
                // only. All values are still sent to be modified.
                val descriptionArr = valuesToModify.mapNotNull { it.toAssetDetailsField() }
                // If the asset cannot be loaded, the description gets an empty client asset id
                // instead of failing.
                val operation = ModifyMultipleAssetFieldsOperation(
                    description = descriptionProvider(
                        descriptionArr,
                        oldAssetValues?.clientAssetId.orEmpty()
                    ),
                    assetUid = assetUid,
                    valuesToModify = valuesToModify,
                    assetRepository = instanceAssetRepository,
                    categoryRepository = categoryRepository,
                    syncStateRepository = projectDownloadSyncStateRepository
                )
                // The provider is called at this point, so the operation goes to whichever
                // consumer it returns.
                pushOperationConsumerProvider().add(operation)
            } else {
                // The single-value operation gets no categoryRepository and no caller-built
                // description.
                val operation = ModifyAssetOperation(
                    localizedDescription = localizer.get(LocalizedString.BULK_EDITING_ASSET),
                    assetUid = assetUid,
                    value = valuesToModify.first(),
                    assetRepository = instanceAssetRepository,
                    syncStateRepository = projectDownloadSyncStateRepository
                )
                pushOperationConsumerProvider().add(operation)
            }
        } catch (e: Exception) {
            Logging.error(
                "AssetBulkRepository",
                "Error performing bulk editing on asset '$assetUid'",
                e
            )
            // Rethrown so performBulkModification leaves this asset's edits out of its result.
            throw e
        }
    }

    /**
     * Applies one field edit straight through the repository, using the operation's description,
     * field and asset uid.
     */
    private fun updateAssetField(operation: AssetEditableOperation) {
        assetRepository.updateGGAsset(
            operationDescription = operation.description,
            updatedField = operation.updatedField,
            uid = operation.assetUid
        )
    }

    /**
     * Creates relationships from the asset to all target entities, stamped with the current time.
     * The forge flag is passed through unchanged.
     */
    private fun addReference(operation: AssetReferenceOperation) {
        relationshipRepository.createAssetRelationship(
            description = operation.description,
            fromUid = operation.assetUid.uidString,
            createdOn = AbsoluteDateTime.now(),
            toEntities = operation.targets,
            forge = operation.forge
        )
    }

    /**
     * Deletes a single relationship. The asset uid string is wrapped as a RelationshipEntityUid so
     * it can serve as the relationship source.
     */
    private fun removeReference(operation: AssetRemoveReferenceOperation) {
        relationshipRepository.deleteAssetRelationship(
            description = operation.description,
            fromUid = RelationshipEntityUid(operation.assetUid.uidString),
            toEntityUid = operation.target.uid,
            forge = operation.forge
        )
    }
}
