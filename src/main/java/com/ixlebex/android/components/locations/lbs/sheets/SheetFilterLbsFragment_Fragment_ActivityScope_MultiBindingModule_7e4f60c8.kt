/*
 * Contributes to ActivityScope a Dagger module that binds SheetFilterLbsFragment into the Fragment
 * map under its own class key. A lookup of that class then yields an instance built by its
 * injected constructor.
 */
package com.ixlebex.android.components.locations.lbs.sheets

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = SheetFilterLbsFragment::class)
public interface SheetFilterLbsFragment_Fragment_ActivityScope_MultiBindingModule_7e4f60c8 {
  @Binds
  @IntoMap
  @FragmentKey(SheetFilterLbsFragment::class)
  public fun bindFragment(real: SheetFilterLbsFragment): Fragment
}
