/*
 * Queues and sends a change to one field of one asset. A new operation wraps the chosen
 * AssetFieldValue with the asset uid as its target. One rebuilt from a PushOperationState decodes
 * the same FieldState shape through stateSerializer. applyFieldUpdate writes the value into the
 * local repository, fetchCurrentValue reads the stored value back for the same field variant, and
 * performOperation sends the value as a ModifyAssetRequest and saves the returned sync token. The
 * repository passed in must be an AssetRepositoryImpl, or either constructor fails on the cast.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation

class ModifyAssetOperation : SingleFieldModifyOperation<AssetRepositoryImpl, AssetFieldValue> {

    override val operationType = OperationType.MODIFY_ASSET

    /**
     * Derived from targetIdentifier on every access, so it always matches the identifier the base
     * operation holds rather than a value captured at construction.
     */
    private val assetUid get() = AssetUid(targetIdentifier)

    /**
     * Assigned in both constructors; it is passed into the request and used to save the sync token
     * after each push.
     */
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilds an operation from a stored state row; the serializer must match the one used when
     * the operation was created, or the field value cannot be decoded.
     */
    constructor(
        operationState: PushOperationState,
        assetRepository: AssetRepository,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, stateSerializer(), assetRepository as AssetRepositoryImpl) {
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Creates a new operation for one field change; the uid string becomes targetIdentifier, which
     * assetUid later turns back into an AssetUid.
     */
    constructor(
        localizedDescription: String,
        assetUid: AssetUid,
        value: AssetFieldValue,
        assetRepository: AssetRepository,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        assetUid.uidString,
        assetRepository as AssetRepositoryImpl
    ) {
        this.syncStateRepository = syncStateRepository
    }

    companion object {
        /**
         * Shared by both constructors so that rebuilt and newly created operations encode
         * FieldState<AssetFieldValue> in one format.
         */
        fun stateSerializer() =
            FieldState.serializer(AssetFieldValue.serializer())
    }

    /**
     * Reads the asset's current local value for whichever field state.value names. The payload of
     * state.value is ignored and only its subtype picks the field, so a pending Barcode state
     * yields Barcode(asset.barcode) and the result always has the same subtype as the state.
     */
    override fun fetchCurrentValue(
        state: FieldState<AssetFieldValue>,
        repository: AssetRepositoryImpl
    ): AssetFieldValue {
        val asset =
            repository.ggForUid(assetUid).maybe() ?: run {
                throw InvalidPushOperationException("asset with uid: $targetIdentifier does not exist")
            }
        return when (state.value) {
            is AssetFieldValue.ClientAssetId -> AssetFieldValue.ClientAssetId(asset.clientAssetId)
            is AssetFieldValue.Category -> AssetFieldValue.Category(asset.category?.uid?.uidString)
            is AssetFieldValue.Status -> AssetFieldValue.Status(asset.status?.uid?.uidString)
            is AssetFieldValue.AssetDescription -> AssetFieldValue.AssetDescription(asset.assetDescription)
            is AssetFieldValue.LocationId -> AssetFieldValue.LocationId(asset.location?.uid?.uidString)
            is AssetFieldValue.Barcode -> AssetFieldValue.Barcode(asset.barcode)
            is AssetFieldValue.SerialNumber -> AssetFieldValue.SerialNumber(asset.serialNumber)
            is AssetFieldValue.Submittal -> AssetFieldValue.Submittal(asset.submittal)
            is AssetFieldValue.SpecSection -> AssetFieldValue.SpecSection(asset.specSection)
            is AssetFieldValue.PurchaseOrder -> AssetFieldValue.PurchaseOrder(asset.purchaseOrder)
            is AssetFieldValue.PurchaseDate -> AssetFieldValue.PurchaseDate(asset.purchaseDate)
            is AssetFieldValue.InstalledBy -> AssetFieldValue.InstalledBy(asset.installedBy)
            is AssetFieldValue.InstallationDate -> AssetFieldValue.InstallationDate(asset.installationDate)
            is AssetFieldValue.WarrantyStartDate -> AssetFieldValue.WarrantyStartDate(asset.warrantyStartDate)
            is AssetFieldValue.WarrantyEndDate -> AssetFieldValue.WarrantyEndDate(asset.warrantyEndDate)
            is AssetFieldValue.ExpectedLifeYears -> AssetFieldValue.ExpectedLifeYears(asset.expectedLifeYears)
            is AssetFieldValue.Manufacturer -> AssetFieldValue.Manufacturer(asset.manufacturer)
            is AssetFieldValue.Model -> AssetFieldValue.Model(asset.model)
            is AssetFieldValue.CustomAttributes -> AssetFieldValue.CustomAttributes(asset.customAttributes)
        }
    }

    /**
     * Writes the pending value into the local asset through updateGGAssetDetails, choosing the
     * AssetDetailsField from the value's subtype and passing the value as text.
     */
    override fun applyFieldUpdate(
        state: FieldState<AssetFieldValue>,
        repository: AssetRepositoryImpl
    ) {
        when (val value = state.value) {
            is AssetFieldValue.ClientAssetId -> repository.updateGGAssetDetails(
                AssetDetailsField.CLIENT_ASSET_ID,
                value.value,
                assetUid
            )
            is AssetFieldValue.Category -> repository.updateGGAssetDetails(
                AssetDetailsField.CATEGORY,
                value.value.orEmpty(),
                assetUid
            )
            is AssetFieldValue.Status -> repository.updateGGAssetDetails(
                AssetDetailsField.STATUS,
                value.value.orEmpty(),
                assetUid
            )
            is AssetFieldValue.AssetDescription -> repository.updateGGAssetDetails(
                AssetDetailsField.TITLE,
                value.value,
                assetUid
            )
            is AssetFieldValue.LocationId -> repository.updateGGAssetDetails(
                AssetDetailsField.LOCATION,
                value.value,
                assetUid
            )
            is AssetFieldValue.Barcode -> repository.updateGGAssetDetails(
                AssetDetailsField.BARCODE,
                value.value,
                assetUid
            )
            is AssetFieldValue.SerialNumber -> repository.updateGGAssetDetails(
                AssetDetailsField.SERIAL_NUMBER,
                value.value,
                assetUid
            )
            is AssetFieldValue.Submittal -> repository.updateGGAssetDetails(
                AssetDetailsField.SUBMITTAL,
                value.value,
                assetUid
            )
            is AssetFieldValue.SpecSection -> repository.updateGGAssetDetails(
                AssetDetailsField.SPEC_SECTION,
                value.value,
                assetUid
            )
            is AssetFieldValue.PurchaseOrder -> repository.updateGGAssetDetails(
                AssetDetailsField.PURCHASE_ORDER,
                value.value,
                assetUid
            )
            is AssetFieldValue.PurchaseDate -> repository.updateGGAssetDetails(
                AssetDetailsField.PURCHASE_DATE,
                value.value.toString(),
                assetUid
            )
            is AssetFieldValue.InstalledBy -> repository.updateGGAssetDetails(
                AssetDetailsField.INSTALLED_BY,
                value.value,
                assetUid
            )
            is AssetFieldValue.InstallationDate -> repository.updateGGAssetDetails(
                AssetDetailsField.INSTALLATION_DATE,
                value.value.toString(),
                assetUid
            )
            is AssetFieldValue.WarrantyStartDate -> repository.updateGGAssetDetails(
                AssetDetailsField.WARRANTY_START_DATE,
                value.value.toString(),
                assetUid
            )
            is AssetFieldValue.WarrantyEndDate -> repository.updateGGAssetDetails(
                AssetDetailsField.WARRANTY_END_DATE,
                value.value.toString(),
                assetUid
            )
            is AssetFieldValue.ExpectedLifeYears -> repository.updateGGAssetDetails(
                AssetDetailsField.EXPECTED_LIFE,
                value.value.toString(),
                assetUid
            )
            is AssetFieldValue.Manufacturer -> repository.updateGGAssetDetails(
                AssetDetailsField.MANUFACTURER,
                value.value,
                assetUid
            )
            is AssetFieldValue.Model -> repository.updateGGAssetDetails(
                AssetDetailsField.MODEL,
                value.value,
                assetUid
            )
            is AssetFieldValue.CustomAttributes -> repository.updateGGAssetDetails(
                AssetDetailsField.CUSTOM_ATTRIBUTES,
                value.value,
                assetUid
            )
        }
    }

    /**
     * Sends the single pending value to the server, then stores the returned sync token before
     * handing back the response; if pushRequest throws, no token is saved.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The request carries a one-element list holding the new value, plus the project uid and
        // the API environment taken from the network.
        val request = ModifyAssetRequest(
            assetUid,
            listOf(newState.value),
            repository.projectUid,
            network.forgeAPIEnvironment,
            syncStateRepository
        )
        val tokenResult = network.pushRequest(request)
        tokenResult.saveSyncToken(syncStateRepository)
        return tokenResult.operationResponse
    }
}
