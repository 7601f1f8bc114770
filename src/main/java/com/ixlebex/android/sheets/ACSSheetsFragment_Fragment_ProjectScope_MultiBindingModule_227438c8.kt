/*
 * Dagger module that Anvil contributes to ProjectScope, adding ACSSheetsFragment to a map of
 * Fragment bindings keyed by its class, so code that injects that map can look up the fragment by
 * class.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ACSSheetsFragment::class,
)
public interface ACSSheetsFragment_Fragment_ProjectScope_MultiBindingModule_227438c8 {
  /**
   * Binds needs no body: Dagger reuses the existing ACSSheetsFragment binding and exposes it as a
   * Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = ACSSheetsFragment::class)
  public fun bindFragment(real: ACSSheetsFragment): Fragment
}
