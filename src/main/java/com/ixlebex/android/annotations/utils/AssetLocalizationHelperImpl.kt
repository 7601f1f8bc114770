/*
 * Builds localized asset names from Android string resources, using the activity context that
 * Dagger injects. A new name combines the category name with the current local date and time. A
 * duplicated name wraps the given client asset id.
 */
package com.ixlebex.android.annotations.utils

import android.content.Context
import com.ixlebex.android.annotations.R
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.squareup.anvil.annotations.ContributesBinding
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

@ContributesBinding(scope = ActivityScope::class, boundType = AssetLocalizationHelper::class)
class AssetLocalizationHelperImpl @Inject constructor(
    @ActivityContext private val context: Context
): AssetLocalizationHelper {

    /**
     * Built on first use and then reused by every call; month and day names follow the device's
     * default locale.
     */
    private val datetimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yy/MM/dd_HH:mm:ss", Locale.getDefault())
    }

    override fun getNewAssetName(category: GGAssetCategoryModel): String {
        // If reading the clock or formatting throws, the error is logged and an empty date string
        // goes to the resource instead, so a name is still returned.
        val dateTime = try {
            LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).format(datetimeFormatter)
        } catch(e: Exception) {
            Timber.e(e)
            ""
        }
        return context.getString(
            R.string.asset_pt_new_asset_name_from_category,
            category.assetCategoryName,
            dateTime
        )
    }

    override fun getDuplicatedAssetName(clientAssetId: String): String {
        return context.getString(
            R.string.asset_pt_duplicated_asset_name,
            clientAssetId
        )
    }
}
