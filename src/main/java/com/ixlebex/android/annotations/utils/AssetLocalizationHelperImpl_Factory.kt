/*
 * Dagger factory that builds AssetLocalizationHelperImpl from a Context provider.
 */
package com.ixlebex.android.annotations.utils

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier"]
)
public class AssetLocalizationHelperImpl_Factory(
  private val context: Provider<Context>,
) : Factory<AssetLocalizationHelperImpl> {
  /**
   * Each get() asks the provider for a Context and constructs a new helper, so this factory caches
   * no instance; create and newInstance are the static entry points.
   */
  override fun `get`(): AssetLocalizationHelperImpl = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): AssetLocalizationHelperImpl_Factory =
        AssetLocalizationHelperImpl_Factory(context)

    @JvmStatic
    public fun newInstance(context: Context): AssetLocalizationHelperImpl =
        AssetLocalizationHelperImpl(context)
  }
}
