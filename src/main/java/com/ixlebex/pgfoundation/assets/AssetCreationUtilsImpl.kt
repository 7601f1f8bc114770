/*
 * Validates data for a new asset and creates and stores one. Validation runs a fixed series of
 * checks and returns the error for the first one that fails, or null. createAsset uses the
 * category's initial status and falls back to the repository default. It serializes the category's
 * required custom attributes and builds a detail model with the current time. It then hands the
 * model to the asset repository and returns that same instance.
 */
package com.ixlebex.pgfoundation.assets

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.SharedAssetConstants

class AssetCreationUtilsImpl(
    private val assetsRepository: AssetRepository,
    private val assetStatusRepository: AssetStatusRepository,
    private val customAttrsRepository: AssetCustomAttributeRepository,
    private val customAttributesHelper: CustomAttributesHelper
) : AssetCreationUtils {
    override fun validateAssetCreationData(
        model: GGAssetDetailModel,
        // Required attributes will be derived from this list
        customAttributes: List<GGAssetCustomAttributeModel>,
        customAttributeValues: Map<String, CustomAttributeValueWrapper>
    ): CreateAssetValidationError? {
        // Branches are tried top to bottom and the first match wins, so an empty clientAssetId
        // yields MISSING_NAME even when status and category are also null.
        return when {
            model.clientAssetId.isEmpty() -> CreateAssetValidationError.MISSING_NAME

            // Lengths on either side of SharedAssetConstants.validNameRange report
            // ASSET_NAME_LENGTH_EXCEEDED.
            model.clientAssetId.length !in SharedAssetConstants.validNameRange -> CreateAssetValidationError.ASSET_NAME_LENGTH_EXCEEDED

            model.status == null -> CreateAssetValidationError.MISSING_STATUS

            model.category == null -> CreateAssetValidationError.MISSING_CATEGORY

            // Only attributes whose isRequired is exactly true are checked, so a null flag counts
            // as optional; with no required attributes the check passes because all() on an empty
            // list is true.
            !customAttributes.filter { it.isRequired == true }.areRequiredCustomAttributesSet(customAttributeValues) ->
                CreateAssetValidationError.MISSING_REQUIRED_CUSTOM_ATTRIBUTES

            else -> null
        }
    }

    override fun createAsset(
        assetUid: AssetUid,
        assetName: String,
        category: GGAssetCategoryModel,
        operationDescription: String
    ): GGAssetDetailModel {
        val nowDate = AbsoluteDateTime.now()

        // A status tied to the category wins; the default initial status is used only when the
        // category lookup yields null.
        val initialStatusBasedOnCategory =
            assetStatusRepository.getInitialStatusByCategory(category.uid).maybe()
        val defaultInitialStatus = assetStatusRepository.getDefaultInitialStatus().single()
        val initialStatus =
            initialStatusBasedOnCategory ?: defaultInitialStatus

        // Add required custom attributes
        val requiredCustomAttributes = customAttrsRepository
            .getAssetCustomAttributesByCategory(category.uid)
            .list()
            .filter { it.isRequired == true }
            .let { customAttributesHelper.serializeRequiredAttributes(it) }
            .let {
                // only set custom attributes if there are some
                if (it?.isNotEmpty() == true) it else null
            }

        // Arguments are positional: assetName, category and initialStatus follow the empty
        // strings, the 1 and the leading nulls, and requiredCustomAttributes is second to last, so
        // adding a constructor parameter shifts every later value.
        val assetModel = GGAssetDetailModel(
            assetUid,
            nowDate,
            "",
            1,
            nowDate,
            "",
            null,
            null,
            assetName,
            category,
            initialStatus,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            requiredCustomAttributes,
            null
        )

        // The returned object is the same model passed to the repository here, so callers see
        // exactly what was submitted for storage.
        assetsRepository.createAsset(assetModel, operationDescription)

        return assetModel
    }

    /**
     * A missing map entry makes value null, which fails every branch. BOOLEAN needs a non-null
     * boolean and MULTI_SELECT a non-empty values list. NUMERIC needs value to parse as an Int, so
     * "3.5" or "" fails. Any other type needs a non-empty value.
     */
    private fun List<GGAssetCustomAttributeModel>.areRequiredCustomAttributesSet(attributes: Map<String, CustomAttributeValueWrapper>): Boolean =
        all { attribute ->
            val value = attributes[attribute.name]

            when (attribute.dataType) {
                CustomAttributeDataType.BOOLEAN.type -> value?.boolean != null
                CustomAttributeDataType.MULTI_SELECT.type -> value?.values.isNullOrEmpty().not()
                CustomAttributeDataType.NUMERIC.type -> value?.value?.toIntOrNull() != null
                else -> value?.value.isNullOrEmpty().not()
            }
        }
}
