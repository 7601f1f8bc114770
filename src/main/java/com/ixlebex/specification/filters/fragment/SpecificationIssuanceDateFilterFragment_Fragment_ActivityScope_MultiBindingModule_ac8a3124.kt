/*
 * Dagger module contributed to ActivityScope that binds SpecificationIssuanceDateFilterFragment
 * into the multibound map of Fragment, keyed by its class through FragmentKey.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = SpecificationIssuanceDateFilterFragment::class
)
public interface SpecificationIssuanceDateFilterFragment_Fragment_ActivityScope_MultiBindingModule_ac8a3124 {
  /**
   * Binds adds no factory code, since the injected fragment itself becomes the Fragment map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(SpecificationIssuanceDateFilterFragment::class)
  public fun bindFragment(`real`: SpecificationIssuanceDateFilterFragment): Fragment
}
