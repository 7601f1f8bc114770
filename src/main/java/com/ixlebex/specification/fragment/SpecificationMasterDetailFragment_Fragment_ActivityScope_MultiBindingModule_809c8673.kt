/*
 * Adds SpecificationMasterDetailFragment to the activity-scoped Dagger map of Fragment bindings,
 * keyed by its class, so a class-based fragment lookup returns an injected instance. Anvil
 * contributes this module to the ActivityScope component.
 */
package com.ixlebex.specification.fragment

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
@InternalBindingMarker(isMultibinding = true, originClass =
    SpecificationMasterDetailFragment::class)
public interface SpecificationMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_809c8673 {
  @Binds
  @IntoMap
  @FragmentKey(SpecificationMasterDetailFragment::class)
  public abstract fun bindFragment(real: SpecificationMasterDetailFragment): Fragment
}
