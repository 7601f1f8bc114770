/*
 * Dagger module contributed to ProjectScope that binds SheetsMasterDetailFragment into a map of
 * Fragments keyed by its class, so the fragment can be looked up by class through that
 * multibinding.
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
@InternalBindingMarker(isMultibinding = true, originClass = SheetsMasterDetailFragment::class)
public interface SheetsMasterDetailFragment_Fragment_ProjectScope_MultiBindingModule_13621708 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = SheetsMasterDetailFragment::class)
  public fun bindFragment(real: SheetsMasterDetailFragment): Fragment
}
