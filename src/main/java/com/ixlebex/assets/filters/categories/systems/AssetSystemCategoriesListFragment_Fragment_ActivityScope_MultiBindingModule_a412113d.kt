/*
 * A Dagger module contributed to ActivityScope that puts the fragment into a multibound map of
 * Fragment. The map key is the fragment's class, given through FragmentKey, so code injecting that
 * map can look the fragment up by class.
 */
package com.ixlebex.assets.filters.categories.systems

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
    AssetSystemCategoriesListFragment::class)
@ContributesTo(ActivityScope::class)
public interface AssetSystemCategoriesListFragment_Fragment_ActivityScope_MultiBindingModule_a412113d
    {
  // @Binds adds no construction logic. The map entry is produced by the fragment's injectable
  // constructor.
  @Binds
  @IntoMap
  @FragmentKey(clazz = AssetSystemCategoriesListFragment::class)
  public fun bindFragment(real: AssetSystemCategoriesListFragment): Fragment
}
