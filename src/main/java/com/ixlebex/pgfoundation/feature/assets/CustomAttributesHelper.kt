/*
 * Declares the operations on asset custom attributes that move values between JSON strings, typed
 * wrapper maps and filter models. Most methods take the list of attribute models next to the
 * values, so a value's name can be matched to its model. Parsing methods turn JSON into maps keyed
 * by attribute name. Serializing methods turn those maps back into a JSON string.
 */
package com.ixlebex.pgfoundation.feature.assets

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter

interface CustomAttributesHelper {
    /**
     * A name that matches no attribute gets a null entry.
     */
    fun parseCustomAttributesWithValues(
        customAttributesStrings: Map<String, String>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): Map<String, CustomAttributeValueWrapper?>

    /**
     * The result is null when the attribute holds no value.
     */
    fun getCustomAttributeValue(
        customAttribute: GGAssetCustomAttributeModel,
        json: String
    ): String?

    fun updateTextCustomAttr(
        caName: String,
        caNewValue: String,
        serializedCAs: String
    ): String

    /**
     * Callers that leave out addMissingCustomAttributes get true.
     */
    fun serializeMap(
        map: Map<String, CustomAttributeValueWrapper>,
        customAttributes: List<GGAssetCustomAttributeModel>,
        addMissingCustomAttributes: Boolean = true
    ): String

    fun getFilterCustomAttributeValues(
        caFilter: AssetCustomAttributeFilter,
        customAttributeModel: GGAssetCustomAttributeModel,
        localizer: Localizer
    ): List<CustomAttributeValue>

    /**
     * Unlike currentValues, updatedValues allows null wrapper values, so an update entry can carry
     * null.
     */
    fun getJsonWithNewCAValues(
        currentValues: Map<String, CustomAttributeValueWrapper>,
        updatedValues: Map<String, CustomAttributeValueWrapper?>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): String

    fun parseValuesOfAttributes(
        valuesJson: String,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): Map<String, CustomAttributeValueWrapper>

    /**
     * newValue is typed Any?, so one method serves every data type, and the change comes back as a
     * returned read-only map.
     */
    fun updateMapWithNewCAValue(
        map: Map<String, CustomAttributeValueWrapper>,
        customAttribute: GGAssetCustomAttributeModel,
        newValue: Any?
    ): Map<String, CustomAttributeValueWrapper>

    fun serializeRequiredAttributes(
        customAttributes: List<GGAssetCustomAttributeModel>
    ): String

    fun getAppliedCustomAttributes(
        attributes: List<GGAssetCustomAttributeFilter>
    ): List<AssetCustomAttributeFilter>

    /**
     * Here the attribute models come keyed by String, unlike the lists the other methods take.
     */
    fun getIndexableCAsJsonString(
        valuesJsonString: String,
        customAttributes: Map<String, GGAssetCustomAttributeModel>
    ): String

    /**
     * Unlike updateMapWithNewCAValue, this method takes a non-null newValue.
     */
    fun buildNewJsonString(
        customAttributeName: String,
        newValue: Any,
        valuesMap: Map<String, CustomAttributeValueWrapper>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): String

    /**
     * Takes one serialized string per asset plus a separate asset count, and returns the
     * per-attribute sharing summary as SharedCAValuesData.
     */
    fun getSharedCustomAttributesFromAssetsList(
        customAttributesStrings: List<String>,
        numberOfAssets: Int
    ): SharedCAValuesData

    /**
     * Only uid is required and every other input is nullable, so building the model must cope with
     * any of them being null.
     */
    fun mapCustomAttributesToModel(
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
        values: String?
    ): GGAssetCustomAttributeModel
}
