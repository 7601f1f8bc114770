/*
 * Dagger module for ActivityScope that binds DisciplineListFragment into the injected map of
 * Fragments under its FragmentKey. Other code can then look up the fragment by its class.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
  isMultibinding = true,
  originClass = DisciplineListFragment::class
)
@ContributesTo(ActivityScope::class)
public interface DisciplineListFragment_Fragment_ActivityScope_MultiBindingModule_7487a32f {
  @Binds
  @IntoMap
  @FragmentKey(DisciplineListFragment::class)
  public fun bindFragment(real: DisciplineListFragment): Fragment
}
