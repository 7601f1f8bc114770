/*
 * Supplies AssetStatusFilterMobius.Factory to the dependency graph. It reads a StatusProcessor
 * from its provider each time get() is called and wraps it in a new factory.
 */
package com.ixlebex.assets.filters.status

import dagger.internal.Factory

import javax.inject.Provider

class AssetStatusFilterMobius_Factory_Factory(
  private val processor: Provider<StatusProcessor>
) : Factory<AssetStatusFilterMobius.Factory> {

  override fun get(): AssetStatusFilterMobius.Factory = newInstance(processor.get())

  companion object {
    @JvmStatic
    fun create(processor: Provider<StatusProcessor>): AssetStatusFilterMobius_Factory_Factory =
        AssetStatusFilterMobius_Factory_Factory(processor)

    @JvmStatic
    fun newInstance(processor: StatusProcessor): AssetStatusFilterMobius.Factory =
        AssetStatusFilterMobius.Factory(processor)
  }
}
