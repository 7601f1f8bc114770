/*
 * Registers SheetsFragment in the ProjectScope graph's map of Fragment bindings, keyed by its
 * class, so any code holding that map can look the fragment up by its class.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
  scope = ProjectScope::class,
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = SheetsFragment::class,
)
public interface SheetsFragment_Fragment_ProjectScope_MultiBindingModule_a026a755 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = SheetsFragment::class)
  public fun bindFragment(real: SheetsFragment): Fragment
}
