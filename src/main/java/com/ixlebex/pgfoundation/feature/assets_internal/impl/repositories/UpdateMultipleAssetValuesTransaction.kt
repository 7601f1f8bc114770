/*
 * Writes a batch of edited asset fields into the asset details table, one column update per value.
 * The caller supplies the transaction, and each value's subtype picks the AssetDetailsField it
 * goes to. Nullable date and number values become text, and null is passed on as null.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue

/**
 * Transaction class used to update the values in the GGAssetDetails table.
 * Each [AssetFieldValue] subclass is written to its matching [AssetDetailsField].
 */
internal class UpdateMultipleAssetValuesTransaction(
    private val fields: List<AssetFieldValue>,
    private val impl: AssetRepositoryImpl,
    private val uid: AssetUid,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * Updates run one by one in list order, so if the list holds two values of the same subtype,
     * the later one is written last and its value stands. An empty list issues no update. All
     * calls go through AssetRepositoryImpl.updateGGAssetDetails with the same asset uid.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {

        fields.forEach {
            // Some field names differ from their subtypes: AssetDescription goes to TITLE,
            // LocationId to LOCATION and ExpectedLifeYears to EXPECTED_LIFE. PurchaseDate,
            // InstallationDate, both warranty dates and ExpectedLifeYears are turned into text
            // with toString, and the safe call keeps a null value null. For example, a
            // ExpectedLifeYears of 15 is stored as "15". The other subtypes pass their value
            // through unchanged.
            when (it) {
                is AssetFieldValue.ClientAssetId ->
                    impl.updateGGAssetDetails(AssetDetailsField.CLIENT_ASSET_ID, newValue = it.value, uid)

                is AssetFieldValue.Category ->
                    impl.updateGGAssetDetails(AssetDetailsField.CATEGORY, newValue = it.value, uid)

                is AssetFieldValue.Status ->
                    impl.updateGGAssetDetails(AssetDetailsField.STATUS, newValue = it.value, uid)

                is AssetFieldValue.AssetDescription ->
                    impl.updateGGAssetDetails(AssetDetailsField.TITLE, newValue = it.value, uid)

                is AssetFieldValue.LocationId ->
                    impl.updateGGAssetDetails(AssetDetailsField.LOCATION, newValue = it.value, uid)

                is AssetFieldValue.Barcode ->
                    impl.updateGGAssetDetails(AssetDetailsField.BARCODE, newValue = it.value, uid)

                is AssetFieldValue.SerialNumber ->
                    impl.updateGGAssetDetails(AssetDetailsField.SERIAL_NUMBER, newValue = it.value, uid)

                is AssetFieldValue.Submittal ->
                    impl.updateGGAssetDetails(AssetDetailsField.SUBMITTAL, newValue = it.value, uid)

                is AssetFieldValue.SpecSection ->
                    impl.updateGGAssetDetails(AssetDetailsField.SPEC_SECTION, newValue = it.value, uid)

                is AssetFieldValue.PurchaseOrder ->
                    impl.updateGGAssetDetails(AssetDetailsField.PURCHASE_ORDER, newValue = it.value, uid)

                is AssetFieldValue.PurchaseDate ->
                    impl.updateGGAssetDetails(AssetDetailsField.PURCHASE_DATE, newValue = it.value?.toString(), uid)

                is AssetFieldValue.InstalledBy ->
                    impl.updateGGAssetDetails(AssetDetailsField.INSTALLED_BY, newValue = it.value, uid)

                is AssetFieldValue.InstallationDate ->
                    impl.updateGGAssetDetails(AssetDetailsField.INSTALLATION_DATE, newValue = it.value?.toString(), uid)

                is AssetFieldValue.WarrantyStartDate ->
                    impl.updateGGAssetDetails(AssetDetailsField.WARRANTY_START_DATE, newValue = it.value?.toString(), uid)

                is AssetFieldValue.WarrantyEndDate ->
                    impl.updateGGAssetDetails(AssetDetailsField.WARRANTY_END_DATE, newValue = it.value?.toString(), uid)

                is AssetFieldValue.ExpectedLifeYears ->
                    impl.updateGGAssetDetails(AssetDetailsField.EXPECTED_LIFE, newValue = it.value?.toString(), uid)

                is AssetFieldValue.Manufacturer ->
                    impl.updateGGAssetDetails(AssetDetailsField.MANUFACTURER, newValue = it.value, uid)

                is AssetFieldValue.Model ->
                    impl.updateGGAssetDetails(AssetDetailsField.MODEL, newValue = it.value, uid)

                is AssetFieldValue.CustomAttributes ->
                    impl.updateGGAssetDetails(AssetDetailsField.CUSTOM_ATTRIBUTES, newValue = it.value, uid)
            }
        }
    }
}
