/*
 * Adds CategoriesFilterFragment into the ActivityScope component's multibound map of Fragment,
 * keyed by its FragmentKey class.
 */
package com.ixlebex.assets.filters.categories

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
@InternalBindingMarker(isMultibinding = true, originClass = CategoriesFilterFragment::class)
public interface CategoriesFilterFragment_Fragment_ActivityScope_MultiBindingModule_79c4f8e7 {
  @Binds
  @IntoMap
  @FragmentKey(CategoriesFilterFragment::class)
  public fun bindFragment(real: CategoriesFilterFragment): Fragment
}
