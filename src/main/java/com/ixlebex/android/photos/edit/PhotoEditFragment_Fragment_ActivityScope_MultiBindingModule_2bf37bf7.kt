/*
 * Binds PhotoEditFragment into the activity-scope map of Fragment bindings, keyed by its class
 * through FragmentKey. Code that reads that map by class can then get the fragment built by its
 * injected constructor.
 */
package com.ixlebex.android.photos.edit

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
@InternalBindingMarker(originClass = PhotoEditFragment::class, isMultibinding = true)
public interface PhotoEditFragment_Fragment_ActivityScope_MultiBindingModule_2bf37bf7 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = PhotoEditFragment::class)
  public fun bindFragment(real: PhotoEditFragment): Fragment
}
