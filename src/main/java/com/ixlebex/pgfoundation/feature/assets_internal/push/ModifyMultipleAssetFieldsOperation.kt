/*
 * Queues a change to several fields of one asset and applies it both locally and remotely. The
 * requested values become the operation's new state, serialized through FieldsState.
 * fetchCurrentState reads the asset's stored values for the same fields, which rollback later
 * writes back. commit writes the new values to the local database. Before that save, any
 * custom-attribute value is merged into the asset's whole custom-attribute JSON. performOperation
 * sends the requested values in a ModifyAssetRequest and stores the sync token from the response.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation

import kotlinx.serialization.Serializable

/**
 * Both the new state and the previous state are a FieldsState, a list of AssetFieldValue entries
 * that each name one asset field and its value.
 */
class ModifyMultipleAssetFieldsOperation : ModifyOperation<ModifyMultipleAssetFieldsOperation.FieldsState> {
    private val assetRepository: AssetRepositoryImpl
    private val categoryRepository: AssetCategoryRepository
    private val customAttributesHelper: CustomAttributesHelper
    private val assetUid: AssetUid
    private val valuesToModify: List<AssetFieldValue>
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    // Create new ModifyMultipleAssetFieldsOperation
    constructor(
        description: String,
        assetUid: AssetUid,
        valuesToModify: List<AssetFieldValue>,
        assetRepository: AssetRepositoryImpl,
        customAttributesHelper: CustomAttributesHelper = CustomAttributeHelperImpl(),
        categoryRepository: AssetCategoryRepository,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
            localizedDescription = description,
            newState = SerializableValue(
                value = FieldsState(valuesToModify),
                serializer = FieldsState.serializer()
            ),
            targetUid = assetUid.uidString
        ) {
        // The super call has already serialized FieldsState(valuesToModify) as the new state and
        // set the target to assetUid.uidString; these lines only keep the collaborators and inputs
        // for later calls.
        this.assetRepository = assetRepository
        this.categoryRepository = categoryRepository
        this.customAttributesHelper = customAttributesHelper
        this.assetUid = assetUid
        this.valuesToModify = valuesToModify
        this.syncStateRepository = syncStateRepository
    }

    /**
     * This constructor rebuilds a persisted operation from its PushOperationState, decoding the
     * stored state with the same FieldsState serializer the first constructor used.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        operationState: PushOperationState,
        assetRepository: AssetRepositoryImpl,
        categoryRepository: AssetCategoryRepository,
        syncStateRepository: ProjectDownloadSyncStateRepository,
        customAttributesHelper: CustomAttributesHelper = CustomAttributeHelperImpl()
    ) : super(
            operationState = operationState,
            serializer = FieldsState.serializer()
        ) {
        this.assetRepository = assetRepository
        this.categoryRepository = categoryRepository
        this.customAttributesHelper = customAttributesHelper
        // targetUid holds the uidString written by the first constructor, so wrapping it in
        // AssetUid again gives back the same asset.
        this.assetUid = AssetUid(operationState.targetUid)
        // The field list is read from the decoded new state, so a restored operation modifies
        // exactly the fields that were originally queued.
        this.valuesToModify = state.newState.values
        this.syncStateRepository = syncStateRepository
    }

    override fun commit(newState: FieldsState) {
        // Commit goes through the custom-attribute merge, so a partial custom-attribute change
        // does not overwrite attributes it does not mention.
        saveValuesToLocalDatabase(newState.values)
    }

    override fun rollback(previousState: FieldsState) {
        // Rollback writes the previous values with no merge, because fetchCurrentState captured
        // the asset's whole custom-attribute JSON.
        assetRepository.updateMultipleAssetValues(previousState.values, assetUid)
    }

    /*
    * This method will find the CA field in values and it will merge the new CA values
    * into the entire JSON CA of the asset, then it will replace the CA field in values
    * with that entire JSON CA before saving.
    * */
    private fun saveValuesToLocalDatabase(values: List<AssetFieldValue>) {
        var newFieldValues = values
        // Only the first CustomAttributes entry supplies the modified values, but the map further
        // down replaces every CustomAttributes entry with the merged JSON.
        val newCAValues = values.filterIsInstance<AssetFieldValue.CustomAttributes>().firstOrNull()
        newCAValues?.let { customAttributes ->
            val newCategoryUidFromValues =
                values.filterIsInstance<AssetFieldValue.Category>().firstOrNull()
            // The asset's stored row supplies both its current category and its existing
            // custom-attribute JSON.
            val ggDetailModel = assetRepository.ggForUid(assetUid).single()
            // A category set in this same batch decides which attribute definitions apply. For
            // example, Category("c2") in values, with "c1" stored, gives "c2". Category(null) or
            // Category("") falls back to "c1".
            val possibleCategoryUid = if (newCategoryUidFromValues?.value.isNullOrEmpty()) {
                ggDetailModel.category?.uid?.uidString
            } else {
                newCategoryUidFromValues?.value
            }
            // If neither the batch nor the stored asset has a category, no merge happens and the
            // custom-attribute value is saved as it was given.
            possibleCategoryUid?.let { categoryUid ->
                val listOfCustomAttributesThroughCategories =
                    categoryRepository.seekCustomAttributesThroughCategories(
                        AssetCategoryUid(
                            categoryUid
                        )
                    )
                        .list()
                // The existing JSON is parsed against the attribute definitions reached through
                // the chosen category; a missing JSON is passed on as an empty string.
                val parsedCustomAttributesValues =
                    customAttributesHelper.parseValuesOfAttributes(
                        ggDetailModel.customAttributes
                            ?: "", // If CA is null, it will be replaced by empty string JSON
                        listOfCustomAttributesThroughCategories
                    )

                // The parsed existing values, overlaid with the modified values, are turned into
                // one full JSON string.
                val newCAJsonString =
                    customAttributesHelper.getJsonWithNewCAValues(
                        parsedCustomAttributesValues,
                        customAttributes.modifiedCustomAttributesValues,
                        listOfCustomAttributesThroughCategories
                    )
                newFieldValues = values.map { assetFieldValue ->
                    if (assetFieldValue is AssetFieldValue.CustomAttributes) {
                        AssetFieldValue.CustomAttributes(newCAJsonString)
                    } else {
                        assetFieldValue
                    }
                }
            }
        }
        // Either the original list or the list with merged JSON is saved, depending on the
        // branches above.
        assetRepository.updateMultipleAssetValues(newFieldValues, assetUid)
    }

    /**
     * Builds one entry per requested field, in the same order, holding the asset's current stored
     * value. This snapshot is what rollback later writes back.
     */
    override fun fetchCurrentState(): FieldsState {
        val assetFromLocalDatabase =
            assetRepository.ggForUid(assetUid).maybe()
        if (assetFromLocalDatabase == null) {
            // A missing asset makes the operation invalid rather than producing an empty snapshot.
            throw InvalidPushOperationException("asset with uid: $targetIdentifier does not exist")
        }

        // Only the kind of each requested value is used; its own value is replaced by the matching
        // column of the stored asset. Reference fields keep only the referenced uid string.
        val fieldValues = valuesToModify.map { fieldValue ->
            when (fieldValue) {
                is AssetFieldValue.ClientAssetId -> AssetFieldValue.ClientAssetId(assetFromLocalDatabase.clientAssetId)
                is AssetFieldValue.Category -> AssetFieldValue.Category(assetFromLocalDatabase.category?.uid?.uidString)
                is AssetFieldValue.Status -> AssetFieldValue.Status(assetFromLocalDatabase.status?.uid?.uidString)
                is AssetFieldValue.AssetDescription -> AssetFieldValue.AssetDescription(assetFromLocalDatabase.assetDescription)
                is AssetFieldValue.LocationId -> AssetFieldValue.LocationId(assetFromLocalDatabase.location?.uid?.uidString)
                is AssetFieldValue.Barcode -> AssetFieldValue.Barcode(assetFromLocalDatabase.barcode)
                is AssetFieldValue.SerialNumber -> AssetFieldValue.SerialNumber(assetFromLocalDatabase.serialNumber)
                is AssetFieldValue.Submittal -> AssetFieldValue.Submittal(assetFromLocalDatabase.submittal)
                is AssetFieldValue.SpecSection -> AssetFieldValue.SpecSection(assetFromLocalDatabase.specSection)
                is AssetFieldValue.PurchaseOrder -> AssetFieldValue.PurchaseOrder(assetFromLocalDatabase.purchaseOrder)
                is AssetFieldValue.PurchaseDate -> AssetFieldValue.PurchaseDate(assetFromLocalDatabase.purchaseDate)
                is AssetFieldValue.InstalledBy -> AssetFieldValue.InstalledBy(assetFromLocalDatabase.installedBy)
                is AssetFieldValue.InstallationDate -> AssetFieldValue.InstallationDate(assetFromLocalDatabase.installationDate)
                is AssetFieldValue.WarrantyStartDate -> AssetFieldValue.WarrantyStartDate(assetFromLocalDatabase.warrantyStartDate)
                is AssetFieldValue.WarrantyEndDate -> AssetFieldValue.WarrantyEndDate(assetFromLocalDatabase.warrantyEndDate)
                is AssetFieldValue.ExpectedLifeYears -> AssetFieldValue.ExpectedLifeYears(assetFromLocalDatabase.expectedLifeYears)
                is AssetFieldValue.Manufacturer -> AssetFieldValue.Manufacturer(assetFromLocalDatabase.manufacturer)
                is AssetFieldValue.Model -> AssetFieldValue.Model(assetFromLocalDatabase.model)
                is AssetFieldValue.CustomAttributes -> AssetFieldValue.CustomAttributes(assetFromLocalDatabase.customAttributes)
            }
        }
        return FieldsState(
            values = fieldValues
        )
    }

    override val operationType: OperationType
        get() = OperationType.BULK_MODIFY_ASSET

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The request carries newState.values as they were queued, not the merged custom-attribute
        // JSON that commit saves locally.
        val modifyAssetResponse = ModifyAssetRequest(
            assetUid = assetUid,
            assetFieldValues = newState.values,
            projectUid = assetRepository.projectUid,
            environment = network.forgeAPIEnvironment,
            syncStateRepository = syncStateRepository
        )
            .let { request -> network.pushRequest(request) }
        // The sync token from the response is stored before the operation response is returned to
        // the queue.
        modifyAssetResponse.saveSyncToken(syncStateRepository)
        return modifyAssetResponse.operationResponse
    }

    /**
     * Serializable, so the state can be stored in PushOperationState and decoded again by the
     * second constructor.
     */
    @Serializable
    class FieldsState(val values: List<AssetFieldValue>)
}
