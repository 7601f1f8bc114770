package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.assets.R
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.pgfoundation.feature.assets.SharedCAValuesData
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper

/**
 * Custom Attribute Epoxy Helper that handles all cases of multi-value [CustomAttributeValueWrapper]s
 * used in the bulk edit flow.
 */
class BulkCustomAttributesEpoxyHelper(
    context: Context,
    canEditAssetDetails: Boolean = false,
    datesDelegate: DatesDelegate,
    reportEditTextChangesOnType: Boolean = false
) : CustomAttributesEpoxyHelper(
    context = context,
    canEditAssetDetails = canEditAssetDetails,
    datesDelegate = datesDelegate,
    reportEditTextChangesOnType = reportEditTextChangesOnType
) {

    /**
     * Null until setSharedValuesGetter runs. Until then no field reports multiple or all-null
     * values, so every display falls through to single-asset behaviour.
     */
    private var sharedValuesDataGetter: (() -> SharedCAValuesData?)? = null

    private val multipleValuesString by lazy { context.getString(R.string.multiple_values) }

    fun setSharedValuesGetter(sharedValuesDataGetter: () -> SharedCAValuesData?) {
        this.sharedValuesDataGetter = sharedValuesDataGetter
    }

    /**
     * Mixed values still show the actual list when this asset's list is non-empty. Only an empty
     * or null list gets the placeholder.
     */
    override fun getMultiSelectDisplayValue(
        caName: String?,
        value: CustomAttributeValueWrapper?
    ): String? {
        // A null name throws IllegalStateException, because the shared-value lookups are keyed by
        // it.
        checkNotNull(caName)
        return if (hasMultipleValues(caName) && value?.values?.isNullOrEmpty() == false) {
            // multiple values (which are non-empty) are from completing this field in all assets
            super.getMultiSelectDisplayValue(caName, value)
        } else if (hasMultipleValues(caName)) {
            // multiple values (which are empty) are normal for multiselect
            multipleValuesString
        } else if (hasAllNullValues(caName)) {
            // This implies values are empty/null in all assets, logically equivalent to non-bulk
            null
        } else {
            // At this point, all values are equivalent which is represented normally when single asset
            super.getMultiSelectDisplayValue(caName, value)
        }
    }

    override fun getBooleanDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        checkNotNull(caName)
        // Booleans and dates have no non-empty exception, so any mix shows the placeholder.
        return if (hasMultipleValues(caName)) {
            multipleValuesString
        } else if (hasAllNullValues(caName)) {
            null
        } else {
            super.getBooleanDisplayValue(caName, value)
        }
    }

    override fun getDateDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        checkNotNull(caName)
        return if (hasMultipleValues(caName)) {
            multipleValuesString
        } else if (hasAllNullValues(caName)) {
            null
        } else {
            super.getDateDisplayValue(caName, value)
        }
    }

    override fun getSingleSelectDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        checkNotNull(caName)
        return if (hasMultipleValues(caName) && value?.value?.isNotEmpty() == true) {
            // multiple values (which are non-null) are from completing this field in all assets
            super.getSingleSelectDisplayValue(caName, value)
        } else if (hasMultipleValues(caName)) {
            // multiple values (which are null) are normal for singleselect
            multipleValuesString
        } else if (hasAllNullValues(caName)) {
            // This implies values are empty/null in all assets, logically equivalent to non-bulk
            null
        } else {
            // At this point, all values are equivalent which is represented normally when single asset
            super.getSingleSelectDisplayValue(caName, value)
        }
    }

    /**
     * Unlike the other kinds, text never returns null. All-null is not checked here and goes to
     * the base display.
     */
    override fun getTextDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String {
        checkNotNull(caName)
        return if (hasMultipleValues(caName) && value?.value?.isNotEmpty() == true) {
            // multiple values (which are non-null/non-empty) are from completing this field in all assets
            super.getTextDisplayValue(caName, value)
        } else if (hasMultipleValues(caName)) {
            // multiple values (which are null/empty) are normal when left blank until further edits
            multipleValuesString
        } else {
            // At this point, all values are equivalent which is represented normally when single asset
            super.getTextDisplayValue(caName, value)
        }
    }

    /**
     * The getter is invoked on every check, so each call reads the current shared data. A null
     * result counts as false.
     */
    private fun hasMultipleValues(caName: String): Boolean = sharedValuesDataGetter?.invoke()?.hasMultipleValues(caName) ?: false

    private fun hasAllNullValues(caName: String): Boolean = sharedValuesDataGetter?.invoke()?.hasAllNullValues(caName) ?: false

}
