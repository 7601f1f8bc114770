/*
 * Adds the fragment to the activity-scoped graph as a multibinding, so it appears in a map of
 * Fragment instances keyed by its class.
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
@InternalBindingMarker(isMultibinding = true, originClass = SpecificationVersionSetFilterFragment::class)
@ContributesTo(ActivityScope::class)
public interface SpecificationVersionSetFilterFragment_Fragment_ActivityScope_MultiBindingModule_5effa8f0 {
  @Binds
  @IntoMap
  @FragmentKey(SpecificationVersionSetFilterFragment::class)
  public fun bindFragment(real: SpecificationVersionSetFilterFragment): Fragment
}
