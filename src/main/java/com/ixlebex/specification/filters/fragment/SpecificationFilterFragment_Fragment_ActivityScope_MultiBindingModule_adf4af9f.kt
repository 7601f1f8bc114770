/*
 * Registers SpecificationFilterFragment in a Dagger map of fragments keyed by class, contributed
 * to the ActivityScope component through Anvil.
 */
package com.ixlebex.specification.filters.fragment

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = SpecificationFilterFragment::class
)
public interface SpecificationFilterFragment_Fragment_ActivityScope_MultiBindingModule_adf4af9f {
  /**
   * Binds the concrete fragment as a Fragment map entry keyed by its class, so a lookup by that
   * class yields this binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(SpecificationFilterFragment::class)
  public fun bindFragment(real: SpecificationFilterFragment): Fragment
}
