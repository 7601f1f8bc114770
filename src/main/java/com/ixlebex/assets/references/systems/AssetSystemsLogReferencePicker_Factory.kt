/*
 * Dagger provider for the picker fragment, resolving its view-model factory dependency from a
 * Provider.
 */
package com.ixlebex.assets.references.systems

import dagger.internal.Factory
import javax.inject.Provider

public class AssetSystemsLogReferencePicker_Factory(
  private val systemsReferencePickerFactory: Provider<AssetSystemsReferencePickerMobius.ViewModelFactory>,
) : Factory<AssetSystemsLogReferencePicker> {
  /**
   * Calls the provider on every get and builds a new picker each time, with no caching.
   */
  public override fun `get`(): AssetSystemsLogReferencePicker =
      newInstance(systemsReferencePickerFactory.`get`())

  /**
   * create wraps a provider for lazy use, while newInstance calls the constructor directly with a
   * resolved dependency.
   */
  public companion object {
    @JvmStatic
    public fun create(systemsReferencePickerFactory: Provider<AssetSystemsReferencePickerMobius.ViewModelFactory>):
        AssetSystemsLogReferencePicker_Factory = AssetSystemsLogReferencePicker_Factory(systemsReferencePickerFactory)

    @JvmStatic
    public fun newInstance(systemsReferencePickerFactory: AssetSystemsReferencePickerMobius.ViewModelFactory):
        AssetSystemsLogReferencePicker = AssetSystemsLogReferencePicker(systemsReferencePickerFactory)
  }
}
