/*
 * Dagger factory for AssetStringProviderImpl. create only wraps a context provider. Each get call
 * resolves that provider and constructs a new instance through newInstance, which also allows
 * direct construction.
 */
package com.ixlebex.assets.utils

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class AssetStringProviderImpl_Factory(
  private val context: Provider<Context>,
) : Factory<AssetStringProviderImpl> {
  public override fun `get`(): AssetStringProviderImpl = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): AssetStringProviderImpl_Factory =
        AssetStringProviderImpl_Factory(context)

    @JvmStatic
    public fun newInstance(context: Context): AssetStringProviderImpl =
        AssetStringProviderImpl(context)
  }
}
