/*
 * Declares a Dagger module contributed to ActivityScope that binds AssetCategoriesListFragment
 * into a map of Fragment values keyed by its FragmentKey class. Every component in that scope then
 * holds this entry, so code that looks fragments up by class in that map can build this one
 * through its injected constructor.
 */
package com.ixlebex.assets.picker

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true, originClass = AssetCategoriesListFragment::class)
@ContributesTo(scope = ActivityScope::class)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "CAST_NEVER_SUCCEEDS",
    "ClassName",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "UNCHECKED_CAST"
)
public interface AssetCategoriesListFragment_Fragment_ActivityScope_MultiBindingModule_f79a075a {
  @Binds
  @IntoMap
  @FragmentKey(AssetCategoriesListFragment::class)
  public abstract
      fun bindFragment(`real`: AssetCategoriesListFragment): Fragment
}
