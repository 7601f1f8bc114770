/*
 * Contributes ACSSheetsReferenceFragment into the ActivityScope map of Fragment bindings, keyed by
 * its class, so lookups by fragment class in that map can obtain it through its injected
 * constructor.
 */
package com.ixlebex.android.components.sheets.acs

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
    scope = ActivityScope::class
)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = ACSSheetsReferenceFragment::class
)
public interface ACSSheetsReferenceFragment_Fragment_ActivityScope_MultiBindingModule_f97e4baf {
  @Binds
  @IntoMap
  @FragmentKey(ACSSheetsReferenceFragment::class)
  public fun bindFragment(real: ACSSheetsReferenceFragment): Fragment
}
