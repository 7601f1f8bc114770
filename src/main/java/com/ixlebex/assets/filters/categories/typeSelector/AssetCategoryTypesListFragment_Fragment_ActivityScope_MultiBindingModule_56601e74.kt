/*
 * Adds AssetCategoryTypesListFragment to the ActivityScope map of Fragment bindings, keyed by its
 * class.
 */
package com.ixlebex.assets.filters.categories.typeSelector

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
    originClass = AssetCategoryTypesListFragment::class,
    isMultibinding = true,
)
public interface AssetCategoryTypesListFragment_Fragment_ActivityScope_MultiBindingModule_56601e74 {
  @Binds
  @IntoMap
  @FragmentKey(AssetCategoryTypesListFragment::class)
  public fun bindFragment(real: AssetCategoryTypesListFragment): Fragment
}
