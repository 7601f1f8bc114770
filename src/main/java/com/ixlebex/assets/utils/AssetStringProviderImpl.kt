/*
 * Supplies localized root category labels for assets and systems, read from the activity context.
 * It is bound as AssetsStringProvider within the activity scope. Each property reads its string
 * resource on every access, so no value is cached.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(scope = ActivityScope::class)
class AssetStringProviderImpl @Inject constructor(
    @ActivityContext val context: Context,
) : AssetsStringProvider {
    override val assetsRootCategoryLabel: String get() {
        return context.getString(R.string.assets_root_category_label)
    }

    override val systemsRootCategoryLabel: String get() {
        return context.getString(R.string.assets_system_root_category_label)
    }
}
