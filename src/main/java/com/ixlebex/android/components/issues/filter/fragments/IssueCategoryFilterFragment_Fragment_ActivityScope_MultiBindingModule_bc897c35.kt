/*
 * Adds IssueCategoryFilterFragment to the activity-scoped map of Fragment bindings, under its own
 * class as the FragmentKey, so consumers of that map can build it through its injectable
 * constructor.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true, originClass =
    IssueCategoryFilterFragment::class)
@ContributesTo(ActivityScope::class)
public interface IssueCategoryFilterFragment_Fragment_ActivityScope_MultiBindingModule_bc897c35 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueCategoryFilterFragment::class)
  public fun bindFragment(real: IssueCategoryFilterFragment): Fragment
}
