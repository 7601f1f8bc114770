/*
 * Lists the asset fields that AssetDetailModel.getValue can read; every entry must have a branch
 * there.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

enum class AssetDetailsField {
    CLIENT_ASSET_ID,
    TITLE,
    CATEGORY,
    LOCATION,
    BARCODE,
    SERIAL_NUMBER,
    SUBMITTAL,
    PURCHASE_ORDER,
    PURCHASE_DATE,
    INSTALLED_BY,
    INSTALLATION_DATE,
    WARRANTY_START_DATE,
    WARRANTY_END_DATE,
    EXPECTED_LIFE,
    SPEC_SECTION,
    MANUFACTURER,
    MODEL,
    CREATED_BY,
    STATUS,
    CUSTOM_ATTRIBUTES,
    COMPANY_ID;

    companion object {
        /**
         * Returns the entries in the order they are declared above.
         */
        fun allCases(): List<AssetDetailsField> = entries
    }
}
