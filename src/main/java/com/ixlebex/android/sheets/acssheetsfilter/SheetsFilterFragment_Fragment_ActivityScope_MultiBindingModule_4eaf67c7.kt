/*
 * Dagger module contributed to ActivityScope. It puts SheetsFilterFragment into a map of fragments
 * keyed by class, so a lookup by that class gets an injected SheetsFilterFragment.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = SheetsFilterFragment::class,
)
public interface SheetsFilterFragment_Fragment_ActivityScope_MultiBindingModule_4eaf67c7 {
  @Binds
  @IntoMap
  @FragmentKey(SheetsFilterFragment::class)
  public fun bindFragment(real: SheetsFilterFragment): Fragment
}
