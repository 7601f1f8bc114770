/*
 * Declares a private date-time pattern under JVM class AssetLocalizationHelperKt.
 */
@file:JvmName("AssetLocalizationHelperKt")

package com.ixlebex.android.annotations.utils

private const val NEW_ASSET_NAME_DATETIME_FORMAT = "YY/MM/dd_HH:mm:ss"
