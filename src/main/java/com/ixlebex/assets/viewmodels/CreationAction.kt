/*
 * Defines a closed set of action values for creating an asset: parameterless singleton objects for
 * plain signals, and data classes carrying payloads such as text, models, barcodes or identifiers.
 */
package com.ixlebex.assets.viewmodels

import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an `else`, so adding a
 * subclass forces every such `when` to handle it.
 */
sealed class CreationAction {
    /**
     * Singleton objects carry no data, and every use refers to the same instance.
     */
    object CreationViewCreated : CreationAction()
    object ResetState : CreationAction()
    /**
     * As a data class, two instances with the same text and cursorIndex compare equal.
     */
    data class UpdateAssetName(val newName: String, val cursorIndex: Int) : CreationAction()
    data class UpdateDescription(val description: String, val cursorIndex: Int) : CreationAction()
    data class UpdateStatus(val status: GGAssetStatusModel) : CreationAction()
    data class UpdateStatusSet(val statusSet: CompleteAssetStatusSet) : CreationAction()
    data class UpdateBarcode(val barcode: String) : CreationAction()
    data class UpdateCategory(val categorySelected: GGAssetCategoryModel) : CreationAction()
    data class UpdateCustomAttributes(val customAttributes: List<GGAssetCustomAttributeModel>) : CreationAction()
    /**
     * `value` is typed `Any`, so its type is not checked at compile time, and cursorIndex may be
     * omitted, unlike in the name and description actions.
     */
    data class UpdateCustomAttributeValue(
        val customAttributeName: String,
        val value: Any,
        val cursorIndex: Int? = null
    ) : CreationAction()

    data class UpdateLocation(val locationSelected: GGLocationModel): CreationAction()
    data class AssetCreationDispatched(val uid: AssetUid) : CreationAction()
    object ClearLocation: CreationAction()
    object CreateAsset : CreationAction()
    object ShowLocationPicker : CreationAction()
    object ShowCategoryPicker : CreationAction()
    object ScanBarcode : CreationAction()
    /**
     * Carries the barcode as a plain String, whereas AssignBarcodeToCustomAttr carries a
     * ScannerResult.BarcodeResult.
     */
    data class BarcodeDetected(val barcode: String) : CreationAction()
    data class AssignBarcodeToCustomAttr(
        val caName: String,
        val barcode: ScannerResult.BarcodeResult
    ) : CreationAction()
    /**
     * cursorIndex is required and non-null here.
     */
    data class ScanForCustomAttribute(
        val caName: String,
        val cursorIndex: Int
    ) : CreationAction()
}
