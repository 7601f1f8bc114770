/*
 * Builds AssetPTFiltersFragment for Dagger. The fragment needs no dependencies, so one stateless
 * object serves as the factory: create returns it, and each get constructs a fresh fragment.
 */
package com.ixlebex.assetspt.fragments

import dagger.internal.Factory

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RemoveRedundantQualifierName",
    "cast",
    "DEPRECATION",
    "nullness:initialization.field.uninitialized"
)
public object AssetPTFiltersFragment_Factory : Factory<AssetPTFiltersFragment> {
  public override fun `get`(): AssetPTFiltersFragment = newInstance()

  @JvmStatic
  public fun create(): AssetPTFiltersFragment_Factory = this

  @JvmStatic
  public fun newInstance(): AssetPTFiltersFragment = AssetPTFiltersFragment()
}
