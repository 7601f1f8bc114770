/*
 * Builds DaggerFragmentFactory instances from a provider of the fragment provider map, so the map
 * is resolved only when get is called.
 */
package com.ixlebex.android.components.di

import androidx.fragment.app.Fragment
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "KotlinInternal",
    "KotlinInternalInJava"
)
class DaggerFragmentFactory_Factory(
  private val fragmentProviderMap: Provider<Map<Class<out Fragment>, Provider<Fragment>>>
) : Factory<DaggerFragmentFactory> {
  /**
   * Each call reads the map anew and returns a new factory.
   */
  override fun get(): DaggerFragmentFactory = newInstance(fragmentProviderMap.get())

  companion object {
    @JvmStatic
    fun create(fragmentProviderMap: Provider<Map<Class<out Fragment>,
        Provider<Fragment>>>): DaggerFragmentFactory_Factory =
        DaggerFragmentFactory_Factory(fragmentProviderMap)

    // Builds the factory directly from a map that is already resolved.
    @JvmStatic
    fun newInstance(fragmentProviderMap: Map<Class<out Fragment>, Provider<Fragment>>):
        DaggerFragmentFactory = DaggerFragmentFactory(fragmentProviderMap)
  }
}
