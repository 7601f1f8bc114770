/*
 * Supplies asset detail tabs read from a string array resource, and is bound as AssetTabsProvider
 * in the activity scope through an Anvil contribution.
 */
package com.ixlebex.assets.providers

import android.content.Context
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.assets.R
import com.ixlebex.assets.models.AssetDetailTab
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class AssetTabsProviderImpl @Inject constructor(
    @AppContext val context: Context,
) : AssetTabsProvider {
    /**
     * This getter has no backing field, so every access rereads the array and returns a new list
     * with one tab per entry, in resource order.
     */
    override val assetTabs: List<AssetDetailTab> get() {
        return context.resources.getStringArray(R.array.assets_tab_sections)
            .map(::AssetDetailTab)
    }
}
