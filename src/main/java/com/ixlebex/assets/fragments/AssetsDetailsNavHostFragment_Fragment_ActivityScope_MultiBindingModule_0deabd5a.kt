/*
 * Adds AssetsDetailsNavHostFragment to the activity-scoped Fragment map under its own class key,
 * so fragment creation driven by that map can build it by class.
 */
package com.ixlebex.assets.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = AssetsDetailsNavHostFragment::class,
    isMultibinding = true,
)
public interface AssetsDetailsNavHostFragment_Fragment_ActivityScope_MultiBindingModule_0deabd5a {
  /**
   * The FragmentKey must name the bound class. Reusing the same key in another binding into this
   * map would fail the component.
   */
  @Binds
  @IntoMap
  @FragmentKey(AssetsDetailsNavHostFragment::class)
  public fun bindFragment(real: AssetsDetailsNavHostFragment): Fragment
}
