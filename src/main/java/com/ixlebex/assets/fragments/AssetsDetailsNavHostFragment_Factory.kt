/*
 * Dagger Factory for AssetsDetailsNavHostFragment. create stores the view-model factory Provider,
 * and each get resolves it and builds the fragment through newInstance.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "FunctionName",
    "RedundantVisibilityModifier",
    "RedundantModalityModifier",
    "RedundantCompanionReference",
    "PrivatePropertyName",
)
public class AssetsDetailsNavHostFragment_Factory(
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
) : Factory<AssetsDetailsNavHostFragment> {
  /**
   * Nothing is cached, so each get asks the Provider again and returns a new fragment.
   */
  public override fun `get`(): AssetsDetailsNavHostFragment = newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<AssetsHomeViewModelFactory>):
        AssetsDetailsNavHostFragment_Factory = AssetsDetailsNavHostFragment_Factory(viewModelFactory)

    // Builds the fragment from an already resolved dependency, without the Provider.
    @JvmStatic
    public fun newInstance(viewModelFactory: AssetsHomeViewModelFactory):
        AssetsDetailsNavHostFragment = AssetsDetailsNavHostFragment(viewModelFactory)
  }
}
