/*
 * Adds SpecificationPSPDFFragment to the activity-scoped Dagger map of Fragment bindings, keyed by
 * its class, so a lookup by that class yields an injected fragment. Anvil merges this module into
 * the ActivityScope component.
 */
package com.ixlebex.specification.fragment

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    SpecificationPSPDFFragment::class)
public interface SpecificationPSPDFFragment_Fragment_ActivityScope_MultiBindingModule_f57b79f3 {
  @Binds
  @IntoMap
  @FragmentKey(SpecificationPSPDFFragment::class)
  public abstract fun bindFragment(real: SpecificationPSPDFFragment): Fragment
}
