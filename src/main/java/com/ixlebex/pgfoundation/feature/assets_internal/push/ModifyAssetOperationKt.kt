/*
 * Defines string constants for asset field keys such as the category, status and location ids,
 * available across this package.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

const val SERIAL_NAME_CATEGORY_ID = "categoryId"

const val SERIAL_NAME_CLIENT_ASSET_ID = "clientAssetId"

const val SERIAL_NAME_BARCODE = "barcode"

const val SERIAL_NAME_STATUS_ID = "statusId"

const val SERIAL_NAME_LOCATION_ID = "locationId"

const val SERIAL_NAME_DESCRIPTION = "description"

const val SERIAL_NAME_CUSTOM_ATTRS = "customAttributes"
