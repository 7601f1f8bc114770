/*
 * Builds AssetsBulkUpdater instances for dagger from providers of preferences, the custom
 * attributes helper, the string provider and the app context. Each get() call resolves every
 * provider again and passes the results in constructor order to newInstance. The create function
 * only wraps the providers, and newInstance constructs the updater directly.
 */
package com.ixlebex.assets.bulk.mobius

import android.content.Context
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsBulkUpdater_Factory(
  private val preferences: Provider<Preferences>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val stringProvider: Provider<SyncOperationStringProvider>,
  private val context: Provider<Context>,
) : Factory<AssetsBulkUpdater> {
  /**
   * Resolves all four providers on every call, in the order the AssetsBulkUpdater constructor
   * expects.
   */
  public override fun `get`(): AssetsBulkUpdater {
    return newInstance(preferences.`get`(),
        customAttributesHelper.`get`(),
        stringProvider.`get`(),
        context.`get`())
  }

  public companion object {
    @JvmStatic
    public fun create(
      preferences: Provider<Preferences>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      stringProvider: Provider<SyncOperationStringProvider>,
      context: Provider<Context>,
    ): AssetsBulkUpdater_Factory = AssetsBulkUpdater_Factory(
        preferences,
        customAttributesHelper,
        stringProvider,
        context
    )

    /**
     * Direct construction from resolved dependencies, in the same positional order as get().
     */
    @JvmStatic
    public fun newInstance(
      preferences: Preferences,
      customAttributesHelper: CustomAttributesHelper,
      stringProvider: SyncOperationStringProvider,
      context: Context,
    ): AssetsBulkUpdater = AssetsBulkUpdater(preferences, customAttributesHelper, stringProvider,
        context)
  }
}
