/*
 * Dagger module for ActivityScope that binds TagListFragment into a Fragment map keyed by its
 * class through FragmentKey.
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

@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  originClass = TagListFragment::class,
  isMultibinding = true,
)
@Module
public interface TagListFragment_Fragment_ActivityScope_MultiBindingModule_93d9d5f8 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = TagListFragment::class)
  public
      fun bindFragment(real: TagListFragment): Fragment
}
