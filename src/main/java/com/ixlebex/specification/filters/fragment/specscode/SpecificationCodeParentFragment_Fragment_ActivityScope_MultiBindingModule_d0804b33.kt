/*
 * Adds SpecificationCodeParentFragment to the activity-scoped Dagger map of fragments, keyed by
 * its class. A lookup under that key then yields an instance built by Dagger.
 */
package com.ixlebex.specification.filters.fragment.specscode

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(originClass = SpecificationCodeParentFragment::class, isMultibinding = true)
@ContributesTo(ActivityScope::class)
public interface SpecificationCodeParentFragment_Fragment_ActivityScope_MultiBindingModule_d0804b33 {
  @Binds
  @IntoMap
  @FragmentKey(SpecificationCodeParentFragment::class)
  public fun bindFragment(real: SpecificationCodeParentFragment): Fragment
}
