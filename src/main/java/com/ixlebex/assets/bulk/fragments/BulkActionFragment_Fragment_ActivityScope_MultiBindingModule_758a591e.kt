/*
 * Adds BulkActionFragment to the ActivityScope map of Fragment bindings, using the fragment's
 * class as the key.
 */
package com.ixlebex.assets.bulk.fragments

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
@InternalBindingMarker(isMultibinding = true, originClass = BulkActionFragment::class)
public interface BulkActionFragment_Fragment_ActivityScope_MultiBindingModule_758a591e {
  /**
   * Declares no body, so the map entry for this key is supplied by whatever binding provides
   * BulkActionFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = BulkActionFragment::class)
  public fun bindFragment(`real`: BulkActionFragment): Fragment
}
